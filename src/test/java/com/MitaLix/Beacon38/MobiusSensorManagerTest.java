/*
 * Adds shadow accelerometer, magnetometer and gyroscope sensors to the application's
 * SensorManager, then launches Beacon38. It feeds readings straight into the activity's
 * onSensorChanged and reads angles and rates back through MobiusCocos2dxHelper. Expected
 * orientation comes from Android's own getRotationMatrix and getOrientation, so the tests require
 * the activity to combine the latest gravity and magnetic readings the same way and report
 * degrees. Registration state is read from MobiusSensorManager, and the activity itself is the
 * listener.
 */
package com.MitaLix.Beacon38;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Tilt and rotation rate, with readings delivered as Android delivers them. */
@RunWith(RobolectricTestRunner.class)
public class MobiusSensorManagerTest
{
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
	private final Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
	private ShadowSensorManager sensorManager;
	private Beacon38 activity;

	@Before
	public void launch()
	{
		// The sensors are added before the activity is built, so they already exist whatever the
		// activity looks up at startup.
		sensorManager = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		sensorManager.addSensor(accelerometer);
		sensorManager.addSensor(magnetometer);
		sensorManager.addSensor(gyroscope);
		activity = Robolectric.buildActivity(Beacon38.class).setup().get();
	}

	private void deliver(Sensor sensor, float... values)
	{
		// Readings bypass registration by calling the listener directly, so these tests work
		// without registerSensorListeners.
		activity.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
	}

	private static float[] degrees()
	{
		return new float[] { MobiusCocos2dxHelper.getDegreesYaw(), MobiusCocos2dxHelper.getDegreesPitch(),
				MobiusCocos2dxHelper.getDegreesRoll() };
	}

	/**
	 * Builds the rotation matrix without an inclination matrix, then turns azimuth, pitch and roll
	 * from radians into degrees, in the same yaw, pitch, roll order that degrees() uses.
	 */
	private static float[] expectedDegrees(float[] gravity, float[] geomagnetic)
	{
		float[] r = new float[9];
		float[] orientation = new float[3];
		assertTrue(SensorManager.getRotationMatrix(r, null, gravity, geomagnetic));
		SensorManager.getOrientation(r, orientation);
		for (int i = 0; i < 3; i++)
		{
			orientation[i] = (float) Math.toDegrees(orientation[i]);
		}
		return orientation;
	}

	@Test
	public void registeringPutsTheActivityOnAllThreeSensorsAndUnregisteringTakesItOff()
	{
		// Registration must attach the activity to each of the three sensors, and unregistering
		// must detach it from each.
		MobiusSensorManager.registerSensorListeners();
		assertTrue(MobiusSensorManager.isSensorsRegistered());
		for (Sensor sensor : new Sensor[] { accelerometer, magnetometer, gyroscope })
		{
			assertTrue(sensorManager.hasListener(activity, sensor));
		}

		MobiusSensorManager.unregisterSensorListeners();
		assertFalse(MobiusSensorManager.isSensorsRegistered());
		for (Sensor sensor : new Sensor[] { accelerometer, magnetometer, gyroscope })
		{
			assertFalse(sensorManager.hasListener(activity, sensor));
		}
	}

	@Test
	public void orientationNeedsBothSensorsFollowsEachReadingAndKeepsTheLastOnARejectedOne()
	{
		float[] gravity = { 1f, 2f, 9f };
		deliver(accelerometer, gravity);
		// With only gravity seen, all three angles must stay exactly zero; orientation needs a
		// reading from both sensors.
		assertArrayEquals(new float[3], degrees(), 0f);

		deliver(magnetometer, 0f, 30f, -20f);
		float[] first = expectedDegrees(gravity, new float[] { 0f, 30f, -20f });
		assertArrayEquals(first, degrees(), 1e-3f);

		// A new magnetic reading with unchanged gravity must replace the old result; yaw moving by
		// more than one degree shows the first value was not kept.
		deliver(magnetometer, 25f, 10f, -20f);
		assertArrayEquals(expectedDegrees(gravity, new float[] { 25f, 10f, -20f }), degrees(), 1e-3f);
		assertNotEquals(first[0], MobiusCocos2dxHelper.getDegreesYaw(), 1f);

		float[] last = degrees();
		// In free fall getRotationMatrix rejects the reading.
		deliver(accelerometer, 0f, 0f, 0f);
		// A zero gravity vector makes getRotationMatrix return false, so the previous angles must
		// survive bit for bit, hence a tolerance of 0.
		assertArrayEquals(last, degrees(), 0f);
	}

	@Test
	public void gyroscopeReadingGivesDegreesPerSecond()
	{
		// Before any gyroscope reading the rate is exactly zero.
		assertEquals(0f, MobiusCocos2dxHelper.getRotationRateX(), 0f);
		// Rates arrive in radians per second: 3.14159 becomes 179.99985 degrees and -1.5707964
		// becomes -90.0, both within 1e-3 of the expected values.
		deliver(gyroscope, 3.14159f, -1.5707964f, 0f);
		assertEquals(180f, MobiusCocos2dxHelper.getRotationRateX(), 1e-3f);
		assertEquals(-90f, MobiusCocos2dxHelper.getRotationRateY(), 1e-3f);
		assertEquals(0f, MobiusCocos2dxHelper.getRotationRateZ(), 0f);
	}
}
