/*
 * Writes the SDK's settings into one private SharedPreferences file under the public key
 * constants, which ParserTest reads back directly. getStore builds a new wrapper on each call, but
 * every wrapper opens the same named file, so all of them see the same values. Each setter saves
 * with apply(), which updates memory at once and writes to disk in the background.
 */
package com.app.pokktsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings, kept in the app's SharedPreferences.
 */
public class PokktStorage {

	public static final String PREFERENCES_NAME = "pokkt_preferences";

	public static final String PRE_CLOSE_ON_SUCCESS = "pre_close_on_success";
	public static final String PRE_ASSET_VALUE = "pre_asset_value";
	public static final String HTTP_TIMEOUT = "http_timeout";
	public static final String MAX_CACHED_VIDEOS = "max_cached_videos";
	public static final String NOTIFICATION_FREQUENCY = "notification_frequency";
	public static final String FACEBOOK_ENABLED = "facebook_enabled";
	public static final String GOOGLE_PLUS_ENABLED = "google_plus_enabled";
	/**
	 * Only read here; ParserTest writes it directly to set when the user was last seen.
	 */
	public static final String LAST_SEEN = "last_seen";

	private final SharedPreferences preferences;

	private PokktStorage(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	}

	public static PokktStorage getStore(Context context) {
		return new PokktStorage(context);
	}

	public void setPreCloseOnSuccessFlag(boolean closeOnSuccess) {
		preferences.edit().putBoolean(PRE_CLOSE_ON_SUCCESS, closeOnSuccess)
				.apply();
	}

	public void setPreAssetValue(String assetValue) {
		preferences.edit().putString(PRE_ASSET_VALUE, assetValue).apply();
	}

	public void setHttpTimeout(int httpTimeout) {
		preferences.edit().putInt(HTTP_TIMEOUT, httpTimeout).apply();
	}

	/**
	 * Kept as the text the server sent, e.g. "5", unlike the int timeout.
	 */
	public void setMaxCachedVideos(String maxCachedVideos) {
		preferences.edit().putString(MAX_CACHED_VIDEOS, maxCachedVideos)
				.apply();
	}

	public void setNotificationFrequency(int frequency) {
		preferences.edit().putInt(NOTIFICATION_FREQUENCY, frequency).apply();
	}

	public void setFacebookEnabled(boolean enabled) {
		preferences.edit().putBoolean(FACEBOOK_ENABLED, enabled).apply();
	}

	public void setGooglePlusEnabled(boolean enabled) {
		preferences.edit().putBoolean(GOOGLE_PLUS_ENABLED, enabled).apply();
	}

	/**
	 * @return when the user last opened the app, in ms; 0 when never saved
	 */
	public long getLastSeen() {
		return preferences.getLong(LAST_SEEN, 0);
	}
}
