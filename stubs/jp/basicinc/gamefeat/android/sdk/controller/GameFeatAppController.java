/*
 * Stand-in for the GameFeat ad SDK (an ad service, not rebuilt here): it logs that the wall was
 * asked for.
 */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.util.Log;

public class GameFeatAppController {
	public static void show(Activity activity) {
		Log.i("GameFeat", "show(" + activity.getClass().getSimpleName() + ")");
	}
}
