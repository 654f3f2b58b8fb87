/*
 * Wraps the GSPreference SharedPreferences file for the game selection wall: one saved wall URL
 * and one disable flag, each written synchronously with commit.
 */
package jp.co.obmelin.game.selection.adapter.utility;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.obmelin.game.selection.adapter.connect.GameSelectionConstants;

/**
 * Reads and writes the wall URL and the disable flag in the GSPreference preferences.
 */
public class GameSelectionUtility {
	private static final String KEY_WALL_URL = "wallUrl";
	private static final String KEY_DISABLE_FLAG = "disableFlag";
	private SharedPreferences mPreferences;

	public GameSelectionUtility(Context context) {
		mPreferences = context.getSharedPreferences(GameSelectionConstants.GAME_SELECTION_PREFERENCE, Context.MODE_PRIVATE);
	}

	public void savePreferenceWallUrl(String wallUrl) {
		mPreferences.edit().putString(KEY_WALL_URL, wallUrl).commit();
	}

	public String getPreferenceWallUrl() {
		// Null until a URL is saved; GameSelection then opens no wall.
		return mPreferences.getString(KEY_WALL_URL, null);
	}

	public void savePreferenceDisableFlag(boolean disableFlag) {
		mPreferences.edit().putBoolean(KEY_DISABLE_FLAG, disableFlag).commit();
	}

	public boolean getPreferenceDisableFlag() {
		// Defaults to false, so the wall counts as enabled when nothing was saved.
		return mPreferences.getBoolean(KEY_DISABLE_FLAG, false);
	}
}
