/*
 * Drives Beacon38 through a full Robolectric lifecycle and checks what its startup leaves behind:
 * the GL view as first content child, the FMOD context, the expansion versions handed to the
 * engine helper, the package name in the HockeyApp constants and a started download service.
 * Standard output is captured for the whole run, so each lifecycle callback can later be required
 * to have printed a "Beacon38.<callback>" line.
 */
package com.MitaLix.Beacon38;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import net.hockeyapp.android.Constants;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.fmod.FMOD;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Beacon38 launched as Android launches it, then taken through its lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class Beacon38Test
{
	@Test
	public void startsPausesResumesAndQuits()
	{
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on so every println lands in the buffer at once, before the buffer is read.
		System.setOut(new PrintStream(printed, true));
		try
		{
			// setup() runs create, start, postCreate, resume and visible, so the activity is
			// already resumed when the checks begin.
			ActivityController<Beacon38> controller = Robolectric.buildActivity(Beacon38.class).setup();
			Beacon38 activity = controller.get();

			ViewGroup content = activity.findViewById(android.R.id.content);
			assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
			assertSame(activity, FMOD.getContext());
			assertEquals("1", Cocos2dxHelper.getMainExpansionApkVersion());
			assertEquals("1", Cocos2dxHelper.getPatchExpansionApkVersion());
			assertEquals("com.MitaLix.Beacon38", Constants.APP_PACKAGE);
			assertNotNull(Beacon38.getContext());
			// No expansion file is on the device, so the download service is started.
			assertEquals(ExpansionDownloadService.class.getName(),
					shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());

			// A second resume after a pause is included before stop and destroy; afterwards FMOD's
			// context must be null, which with the FMOD class shown needs close() to have run.
			controller.pause().resume().pause().stop().destroy();
			assertNull(FMOD.getContext());
		}
		finally
		{
			// Restored in finally so a failing assertion still leaves System.out working for later
			// tests, and the captured text is echoed to the real output.
			System.setOut(stdout);
			System.out.print(printed);
		}
		// Only presence is checked, not order; this runs after the finally so failures are
		// reported with standard output restored.
		for (String line : new String[] { "onStart", "onResume", "onPause", "onStop", "onDestroy" })
		{
			assertTrue(line, printed.toString().contains("Beacon38." + line));
		}
	}
}
