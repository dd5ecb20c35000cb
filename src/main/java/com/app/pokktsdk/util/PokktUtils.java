package com.app.pokktsdk.util;

/**
 * Common helpers of the SDK.
 */
public class PokktUtils {

	/**
	 * @return true when the string is not null and not empty once trimmed
	 */
	public static boolean hasValue(String value) {
		return value != null && value.trim().length() > 0;
	}
}
