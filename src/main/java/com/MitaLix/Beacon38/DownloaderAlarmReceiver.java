/*
 * Broadcast receiver that restarts the expansion download service when the downloader's alarm
 * fires.
 */
package com.MitaLix.Beacon38;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class DownloaderAlarmReceiver extends BroadcastReceiver
{

   @Override
   public void onReceive(Context context, Intent intent)
   {
		// Passes the received intent on, so the service is started only if the download is still
		// needed. A missing package is printed and ignored.
		try 
		{
			DownloaderClientMarshaller.startDownloadServiceIfRequired(context,
					intent, ExpansionDownloadService.class);
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
   }
}
