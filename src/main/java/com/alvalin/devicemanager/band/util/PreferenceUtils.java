/*
 * Reads and writes string values in one private SharedPreferences file named activities_band, so
 * getString returns whatever putString last stored under the same key.
 */
package com.alvalin.devicemanager.band.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	
	public static void putString(Context context, String key, String value) {
		 SharedPreferences sp = context.getSharedPreferences("activities_band", Context.MODE_PRIVATE);
		 // apply writes to disk asynchronously, but the new value is visible to getString at once
		 // through the in-memory copy.
		 sp.edit().putString(key, value).apply();
	}
	
	public static String getString(Context context, String key, String defValue) {
		 SharedPreferences sp = context.getSharedPreferences("activities_band", Context.MODE_PRIVATE);
		 return sp.getString(key, defValue);
	}
	
}
