/*
 * Static bridge that exposes device facts to the game. It reports display size, uptime, storage
 * paths, heap usage, vibration, URL opening, and the latest orientation and rotation rate.
 * setActivity must run first, because it stores the activity and display that the other methods
 * use. MobiusSensorManager pushes its sensor arrays in through setOrientation and setRotationRate.
 * The angle getters then convert those radians into degrees.
 */
package com.MitaLix.Beacon38;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Display;
import android.view.WindowManager;

public class MobiusCocos2dxHelper 
{
	/**
	 * Package-private and set only by setActivity.
	 */
	static Beacon38 mActivity;
	private static Display  mDisplay;
	private static float[] mRotationRate;
	private static float[] mOrientation;

	public static void setActivity(Beacon38 activity)
	{
		System.out.println("MobiusCocos2dxHelper.setActivity");
		mActivity = activity;
		
		WindowManager wm = (WindowManager)mActivity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	    mDisplay = wm.getDefaultDisplay();
	    
		// The arrays start as zeros, so the angle getters return 0 instead of failing before the
		// first sensor event.
		mOrientation = new float[3];
		mRotationRate = new float[3];
	}
	
	public static int getDisplayWidth()
	{
		return mDisplay.getWidth();
	}
	
	public static int getDisplayHeight()
	{
		return mDisplay.getHeight();
	}
	
	public static long getElapsedRealtime() 
	{
		// Milliseconds since boot, including time spent in deep sleep.
		return SystemClock.elapsedRealtime();
	}
	
	public static String getFilesDir()
    {
		System.out.println("getFilesDir: " + Beacon38.getContext().getFilesDir().getAbsolutePath());
		return Beacon38.getContext().getFilesDir().getAbsolutePath();
    }
	
    public static String getExpAPKFilesDir()
    {   
        String path = "";
        // The path has the form external storage root, then /Android/obb/, then the package name,
        // ending with a slash.
        path += Environment.getExternalStorageDirectory();
        path += "/Android/obb/";
        path += Beacon38.getContext().getPackageName();
        path += "/";

        System.out.println("Get Expansion APK path: " + path);
        return path;
    }
	
	public static long getFreeMemorySize()
    {
        long freeSize = 0L;
        try 
        {
        	Runtime info = Runtime.getRuntime();
            freeSize = info.freeMemory();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        // Integer division truncates to whole MiB, so 3.9 MiB of free heap reports 3. The value is
        // the free space within the current heap only.
        return freeSize / (1024*1024);
    }
	
    public static long getUsedMemorySize()
    {
        long usedSize = -1L;
        try 
        {
        	Runtime info = Runtime.getRuntime();
            // Used heap is total minus free, and the result is truncated to MiB below.
            usedSize = info.totalMemory() - info.freeMemory();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return usedSize / (1024*1024);
    }
    
	public static void vibrate(int milliseconds)
	{
		System.out.println("vibrate for " + milliseconds + " milliseconds");
		
		Vibrator vService = (Vibrator) mActivity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is skipped when the system returns no vibrator service.
        if (vService != null)
        {	
        	vService.vibrate(milliseconds);
        }
	}
	
	public static void openURL(String url)
	{
	    Intent i = new Intent(Intent.ACTION_VIEW);
	    i.setData(Uri.parse(url));
	    // Started from the stored activity, so the viewer opens in the game's task.
	    mActivity.startActivity(i);
	}
	
	public static void setOrientation(float[] orientation)
	{
		// Stores the caller's array without copying it. The sensor manager keeps writing into that
		// same array, so later reads see fresh angles.
		mOrientation = orientation;
	}
	
	public static void setRotationRate(float[] rotationRate)
	{
		mRotationRate = rotationRate;
	}
	
	public static float getRotationRateX()
	{
		// Gyroscope rates are in radians per second, so 1.0 becomes about 57.3 degrees per second.
		return (float) Math.toDegrees(mRotationRate[0]);
	}
	
	public static float getRotationRateY()
	{
		return (float) Math.toDegrees(mRotationRate[1]);
	}
	
	public static float getRotationRateZ()
	{
		return (float) Math.toDegrees(mRotationRate[2]);
	}
	
	public static float getDegreesYaw()
	{
		System.out.println("MobiusCocos2dxHelper get degrees yaw: " + mOrientation[0]);
		// Index 0 is the azimuth from SensorManager.getOrientation, in radians. A value of π/2 is
		// returned as 90.
		return (float) Math.toDegrees(mOrientation[0]);
	}
	
	public static float getDegreesPitch()
	{
		return (float) Math.toDegrees(mOrientation[1]);
	}
	
	public static float getDegreesRoll()
	{
		return (float) Math.toDegrees(mOrientation[2]);
	}
}
