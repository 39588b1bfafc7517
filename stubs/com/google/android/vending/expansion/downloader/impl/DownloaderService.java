// Small replacement for the Play APK expansion downloader's service, which no registry serves. Its
// licence check goes to a stand-in for Google Play's licence server, which can't be had here and
// always refuses, so nothing is ever downloaded.
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DownloaderService extends Service
{
	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (!isLicensed(getPublicKey(), getSALT()))
		{
			System.err.println("DownloaderService: licence refused, nothing is downloaded");
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	/**
	 * Stand-in for Google Play's licence server: it always refuses.
	 */
	private static boolean isLicensed(String publicKey, byte[] salt)
	{
		return false;
	}
}
