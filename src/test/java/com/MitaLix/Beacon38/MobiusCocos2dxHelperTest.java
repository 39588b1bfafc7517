/*
 * Launches a fresh Beacon38 before each test, then compares each static answer of
 * MobiusCocos2dxHelper with what Android reports for that same activity. This covers display size,
 * clock, files and obb paths and heap figures, then the side effects of vibrate and openURL as
 * recorded by Robolectric's shadows.
 */
package com.MitaLix.Beacon38;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device facts, vibration and URLs that the engine asks the helper for. */
@RunWith(RobolectricTestRunner.class)
public class MobiusCocos2dxHelperTest
{
	private Beacon38 activity;

	@Before
	public void launch()
	{
		activity = Robolectric.buildActivity(Beacon38.class).setup().get();
	}

	@Test
	public void deviceFactsAreWhatAndroidReports()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		assertEquals(metrics.widthPixels, MobiusCocos2dxHelper.getDisplayWidth());
		assertEquals(metrics.heightPixels, MobiusCocos2dxHelper.getDisplayHeight());
		// Exact equality holds because Robolectric's SystemClock does not advance on its own
		// between the two calls.
		assertEquals(SystemClock.elapsedRealtime(), MobiusCocos2dxHelper.getElapsedRealtime());
		assertEquals(activity.getFilesDir().getAbsolutePath(), MobiusCocos2dxHelper.getFilesDir());
		// Unlike getFilesDir, a trailing slash is expected here.
		assertEquals(Environment.getExternalStorageDirectory() + "/Android/obb/com.MitaLix.Beacon38/",
				MobiusCocos2dxHelper.getExpAPKFilesDir());

		// Memory figures are compared in whole megabytes: for example a 512 MiB heap limit gives
		// 536870912 / 1048576 = 512, and free plus used may not exceed it, while used must be
		// strictly positive.
		long maxMegabytes = Runtime.getRuntime().maxMemory() / (1024 * 1024);
		long free = MobiusCocos2dxHelper.getFreeMemorySize();
		long used = MobiusCocos2dxHelper.getUsedMemorySize();
		assertTrue(free >= 0 && used > 0 && free + used <= maxMegabytes);
	}

	@Test
	public void vibratesForTheGivenTimeAndOpensTheURL()
	{
		MobiusCocos2dxHelper.vibrate(250);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The vibrator shadow records the length of the last vibration in milliseconds.
		assertEquals(250, shadowOf(vibrator).getMilliseconds());

		MobiusCocos2dxHelper.openURL("https://example.com/beacon");
		// getNextStartedActivity removes the intent it returns, so this must be the one openURL
		// sent, with VIEW action and the parsed URI as data.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://example.com/beacon"), started.getData());
	}
}
