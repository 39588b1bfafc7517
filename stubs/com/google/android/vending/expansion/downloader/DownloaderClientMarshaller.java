// Small replacement for the Play APK expansion downloader library, which no registry serves: only
// the member that the project calls.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class DownloaderClientMarshaller
{
	public static final int NO_DOWNLOAD_REQUIRED = 0;
	public static final int DOWNLOAD_REQUIRED = 1;

	/**
	 * Starts serviceClass unless the expansion APK dir already holds the main expansion file for
	 * this package's versionCode.
	 */
	public static int startDownloadServiceIfRequired(Context context, Intent notificationIntent,
			Class<?> serviceClass) throws PackageManager.NameNotFoundException
	{
		String packageName = context.getPackageName();
		int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
		if (new File(obbDir, "main." + versionCode + "." + packageName + ".obb").isFile())
		{
			return NO_DOWNLOAD_REQUIRED;
		}
		context.startService(new Intent(context, serviceClass));
		return DOWNLOAD_REQUIRED;
	}
}
