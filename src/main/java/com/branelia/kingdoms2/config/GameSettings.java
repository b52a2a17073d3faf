/*
 * Holds the player's switches and the log settings in static fields; they keep their "OPEN" and
 * false or 0 defaults until load runs, which reads the shared preferences and the game context
 * config.
 */
package com.branelia.kingdoms2.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.branelia.kingdoms2.core.GameContext;

/**
 * The player's switches ("OPEN" or "CLOSE", kept in the shared preferences like NOTIFYSETTING)
 * and the traffic log settings of res/raw/config.
 */
public final class GameSettings {
	public static String musicState = "OPEN";
	public static String soundState = "OPEN";
	public static String customIcon = "OPEN";
	private static String showMap = "OPEN";
	public static boolean logEnabled;
	public static int logBatchSize;

	public static void load(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"com.branelia.kingdoms2.sharedPreferences", Context.MODE_PRIVATE);
		musicState = settings.getString("MUSICSETTING", "OPEN");
		soundState = settings.getString("SOUNDSETTING", "OPEN");
		customIcon = settings.getString("CUSTOMICON", "OPEN");
		showMap = settings.getString("SHOWMAP", "OPEN");
		// Boolean.parseBoolean gives true only for "true" in any case, and false for a missing
		// value.
		logEnabled = Boolean.parseBoolean(GameContext.getConfig("logEnabled"));
		logBatchSize = GameContext.getConfigInt("logBatchSize");
	}

	public static boolean isShowMap() {
		// Any stored value other than "OPEN" hides the map.
		return "OPEN".equals(showMap);
	}
}
