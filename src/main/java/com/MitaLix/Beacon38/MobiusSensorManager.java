/*
 * Turns raw motion sensor events into an orientation and a rotation rate for MobiusCocos2dxHelper.
 * The constructor looks up the default accelerometer, magnetometer and gyroscope into static
 * fields. The static register and unregister methods then attach the activity as listener at game
 * rate, so the constructor must run first. The activity forwards each event to onSensorChanged.
 * There, accelerometer and magnetometer readings give the orientation angles, and gyroscope
 * readings are passed on as rates.
 */
package com.MitaLix.Beacon38;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

public class MobiusSensorManager
{
	static Beacon38 mActivity;
	private static SensorManager mSensorManager;
	private static Sensor mMagnetometer;
	private static Sensor mGyroscope;
	private static Sensor mAccelerometer;
	/**
	 * Changed only by registerSensorListeners and unregisterSensorListeners.
	 */
	private static boolean mSensorsRegistered;

	/**
	 * Each holds the last reading of its type and stays null until the first event of that type.
	 */
	private float[] mGravity; 
	private float[] mGeomagnetic;
	private float[] mOrientation;
	private float[] mRotationRate;
	
	public MobiusSensorManager(Beacon38 activity)
	{
		System.out.println("MobiusCocos2dxHelper.setActivity");
		mActivity = activity;

	    // getDefaultSensor returns null on a device that lacks that sensor type.
	    mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
	    mGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
	    mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	    mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	    
		mOrientation = new float[3];
		mRotationRate = new float[3];
		
		mSensorsRegistered = false;
	}

	public static void registerSensorListeners() 
	{
		System.out.println("registerSensorListeners");
		// The accelerometer, magnetometer and gyroscope are registered, all at game rate.
		mSensorManager.registerListener(mActivity, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
		mSensorManager.registerListener(mActivity, mMagnetometer, SensorManager.SENSOR_DELAY_GAME);
		mSensorManager.registerListener(mActivity, mGyroscope, SensorManager.SENSOR_DELAY_GAME);
		mSensorsRegistered = true;
	}

	public static void unregisterSensorListeners()
	{
		// Unregisters the same three sensors that registerSensorListeners added.
		mSensorManager.unregisterListener(mActivity, mAccelerometer);
		mSensorManager.unregisterListener(mActivity, mMagnetometer);
		mSensorManager.unregisterListener(mActivity, mGyroscope);
		mSensorsRegistered = false;
	}

	public static boolean isSensorsRegistered() 
	{
		return mSensorsRegistered;
	}
	
	public void onSensorChanged(SensorEvent event) 
	{
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) 
		{
			// Keeps the event's own values array rather than a copy.
			mGravity = event.values;
		}
		
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) 
		{
			mGeomagnetic = event.values;
		}
		
		// Once both readings exist, the orientation is recomputed on every event, gyroscope events
		// included.
		if (mGravity != null && mGeomagnetic != null) 
		{
            float R[] = new float[9];
            float I[] = new float[9];
            // If no rotation matrix can be formed from these readings, the call returns false and
            // the previous orientation is kept.
            boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
            if (success) 
            {
                // Writes azimuth, pitch and roll in radians into mOrientation, the same array the
                // helper already holds.
                SensorManager.getOrientation(R, mOrientation);
                MobiusCocos2dxHelper.setOrientation(mOrientation);
            }
		}
		
		if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE)
		{
			// Rates in radians per second about the device's x, y and z axes.
			mRotationRate = event.values;
			MobiusCocos2dxHelper.setRotationRate(mRotationRate);
		}
	}
}
