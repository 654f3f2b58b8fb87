/*
 * Writes debug messages to logcat under GetJson's log tag.
 */
package jp.co.obmelin.game.selection.adapter.utility;

import android.util.Log;

import jp.co.obmelin.game.selection.adapter.connect.GetJson;

public class LogUtility {
	public static void debug(String message) {
		Log.d(GetJson.LOG_TAG, message);
	}
}
