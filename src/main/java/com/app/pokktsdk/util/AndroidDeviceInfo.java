package com.app.pokktsdk.util;

import java.util.Locale;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the device and the app that runs the SDK.
 */
public class AndroidDeviceInfo {

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * @return the app's version name, "" when it has none
	 */
	public static String appVersion(Context context) {
		try {
			String versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			return versionName == null ? "" : versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * @return the English name of the device's country, "Unknown" when it has
	 *         none
	 */
	public static String getCountryName(Context context) {
		Locale locale = context.getResources().getConfiguration().getLocales()
				.get(0);
		String country = locale.getDisplayCountry(Locale.ENGLISH);
		return PokktUtils.hasValue(country) ? country : "Unknown";
	}
}
