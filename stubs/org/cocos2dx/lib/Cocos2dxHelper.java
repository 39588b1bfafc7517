// Plain stand-in for the cocos2d-x engine's helper, which is not rebuilt here: it keeps the
// expansion APK versions it is handed.
package org.cocos2dx.lib;

public class Cocos2dxHelper
{
	private static String sMainExpansionApkVersion;
	private static String sPatchExpansionApkVersion;

	public static void setMainExpansionApkVersion(String version)
	{
		sMainExpansionApkVersion = version;
	}

	public static void setPatchExpansionApkVersion(String version)
	{
		sPatchExpansionApkVersion = version;
	}

	public static String getMainExpansionApkVersion()
	{
		return sMainExpansionApkVersion;
	}

	public static String getPatchExpansionApkVersion()
	{
		return sPatchExpansionApkVersion;
	}
}
