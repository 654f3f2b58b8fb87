/*
 * Stand-in for Unity's player (the host engine is not part of this project): it logs each
 * message that the plug-in sends to a Unity object.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
	}
}
