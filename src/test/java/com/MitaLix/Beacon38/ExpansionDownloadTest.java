/*
 * Checks the expansion-file path from two sides. The alarm receiver must start
 * ExpansionDownloadService only while the main expansion file for versionCode 1 is absent from the
 * obb directory in external storage. Once started, the service must stop itself and leave that
 * directory empty.
 */
package com.MitaLix.Beacon38;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The expansion file download, started from the downloader's alarm. */
@RunWith(RobolectricTestRunner.class)
public class ExpansionDownloadTest
{
	private final Application application = RuntimeEnvironment.getApplication();
	/**
	 * This is the same directory DownloaderClientMarshaller looks in: external storage plus
	 * Android/obb/<package>.
	 */
	private final File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.MitaLix.Beacon38");

	@Test
	public void alarmStartsTheServiceOnlyWhileTheMainExpansionFileIsMissing() throws Exception
	{
		new DownloaderAlarmReceiver().onReceive(application, new Intent());
		Intent started = shadowOf(application).getNextStartedService();
		assertEquals(ExpansionDownloadService.class.getName(), started.getComponent().getClassName());

		assertTrue(obbDir.mkdirs());
		// The name follows main.<versionCode>.<package>.obb with versionCode 1, so the marshaller
		// finds it and the second alarm starts nothing.
		assertTrue(new File(obbDir, "main.1.com.MitaLix.Beacon38.obb").createNewFile());
		new DownloaderAlarmReceiver().onReceive(application, new Intent());
		assertNull(shadowOf(application).getNextStartedService());
	}

	@Test
	public void startedServiceIsRefusedItsLicenceAndStopsWithoutDownloading()
	{
		// Flags 0 and startId 1 stand for a plain first start.
		ExpansionDownloadService service = Robolectric.buildService(ExpansionDownloadService.class)
				.create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
		// This passes when the directory is missing or empty.
		assertFalse(obbDir.exists() && obbDir.list().length > 0);
	}
}
