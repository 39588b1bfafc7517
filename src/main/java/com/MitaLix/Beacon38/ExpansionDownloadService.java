/*
 * Download service for the expansion files. It gives the downloader library the licensing public
 * key, the salt and the name of the receiver class that its alarm should wake.
 */
package com.MitaLix.Beacon38;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class ExpansionDownloadService extends DownloaderService 
{
	// Placeholder salt; replace with the application's own values
	public static final byte[] SALT = new byte[]
	{ 
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	@Override
	public String getPublicKey() 
	{
		// The licensing key comes from a string resource, not from code.
		return getString(R.string.google_license_key);
	}

	@Override
	public byte[] getSALT() 
	{
		return SALT;
	}

	@Override
	public String getAlarmReceiverClassName() 
	{
		// The downloader sets alarms for this receiver, which calls startDownloadServiceIfRequired
		// again.
		return DownloaderAlarmReceiver.class.getName();
	}
}
