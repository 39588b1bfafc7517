/*
 * Android activity that hosts the Cocos2d-x game view and wires up its Java-side services. A
 * static block loads the native audio, C++ runtime and game libraries before the class is used.
 * onCreate stores the application context, gives this activity to MobiusCocos2dxHelper, builds the
 * MobiusSensorManager, starts FMOD and starts the expansion file download service if it is needed.
 * Sensor events arrive here because this activity is the registered listener, and they are passed
 * on to the sensor manager. FMOD is closed again in onDestroy.
 */
package com.MitaLix.Beacon38;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

import net.hockeyapp.android.Constants;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.fmod.FMOD;

public class Beacon38 extends Cocos2dxActivity implements SensorEventListener
{
	/**
	 * Each library is loaded in its own try, so a failed load is only logged and the libraries
	 * after it are still attempted.
	 */
	static
	{        
        try
        {
	        System.loadLibrary("fmod"); 
	        System.loadLibrary("fmodstudio");
        }
		catch(UnsatisfiedLinkError e)
		{
			System.err.println("Beacon38: fmod libraries failed to load");
		}
        
        try
        {
            System.loadLibrary("gnustl_shared");
        }
		catch(UnsatisfiedLinkError e)
		{
			System.err.println("Beacon38: gnustl_shared library failed to load");
		}
        
        try
        {
            System.loadLibrary("cocos2dcpp");
        }
		catch(UnsatisfiedLinkError e)
		{
			System.err.println("Beacon38: cocos2dcpp library failed to load");
		}
	}
	  
	/**
	 * Static and set only in onCreate, so getContext returns null before the first onCreate.
	 */
	private static Context mContext;
	private MobiusSensorManager mMobiusSensorManager;

    public static native void setRotateScenes(boolean rotate);

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	    mContext = getApplicationContext();
	    // The helper needs the activity before any of its getters run, because it looks up the
	    // display here.
	    MobiusCocos2dxHelper.setActivity(this);
	    // Only builds the manager; listeners are registered later through its static
	    // registerSensorListeners.
	    mMobiusSensorManager = new MobiusSensorManager(this);
	    	    
	    // Paired with FMOD.close in onDestroy.
	    FMOD.init(this);
	    Cocos2dxHelper.setMainExpansionApkVersion(getString(R.string.main_expansion_apk_version));
	    Cocos2dxHelper.setPatchExpansionApkVersion(getString(R.string.patch_expansion_apk_version));
	    try
	    {
	        // Checks whether the expansion files are missing and, if so, starts
	        // ExpansionDownloadService. A NameNotFoundException is printed and startup continues.
	        DownloaderClientMarshaller.startDownloadServiceIfRequired(this,
	                getIntent(), ExpansionDownloadService.class);
	    }
	    catch (PackageManager.NameNotFoundException e)
	    {
	        e.printStackTrace();
	    }
	    
	    // Hockey App initialization
	    Constants.loadFromContext(this);
	}
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView()
    {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Asks for 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

    	return glSurfaceView;
    }
    
	@Override
    protected void onStart() 
	{
    	System.out.println("Beacon38.onStart");
        super.onStart();
    }

    @Override
    protected void onResume() 
    {
    	System.out.println("Beacon38.onResume");
        super.onResume();
    }

    @Override
    protected void onPause() 
    {
    	System.out.println("Beacon38.onPause");
        super.onPause();
    }

    @Override
    protected void onStop() 
    {
    	System.out.println("Beacon38.onStop");
        super.onStop();
    }
        
    @Override
    protected void onDestroy() 
    {
       	System.out.println("Beacon38.onDestroy");
       	// FMOD is closed before super.onDestroy tears down the activity.
       	FMOD.close();
       	super.onDestroy();
    }

    public static Context getContext() 
    {
        return mContext;
    }
    
    // ---------------------------------------------------------------------------------------------
    // Start of SensorEventListener methods
    // ---------------------------------------------------------------------------------------------
    
    @Override
	public void onSensorChanged(SensorEvent event) 
    {
    	// Every sensor type is handled by the manager, which tells them apart by type.
    	mMobiusSensorManager.onSensorChanged(event);
	}
    
    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) 
	{
	}
    
    // ---------------------------------------------------------------------------------------------
    // Hockey App crash reporting
    // ---------------------------------------------------------------------------------------------
    
    private void hockeyAppCheckForCrashes() 
    {
	}

	private void hockeyAppCheckForUpdates() 
	{
	}
	
	// Simple native crash project
	private native void nativeCrash();

}
