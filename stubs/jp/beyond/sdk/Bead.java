/*
 * Stand-in for the Bead interstitial SDK (an ad service, not rebuilt here): it logs each request
 * and show of an exit or optional instance.
 */
package jp.beyond.sdk;

import android.app.Activity;
import android.util.Log;

public class Bead {
	private final String mName;

	private Bead(String name) {
		mName = name;
	}

	public static Bead createExitInstance(String sid) {
		return new Bead("exit " + sid);
	}

	public static Bead createOptionalInstance(String sid, int count) {
		return new Bead("optional " + sid);
	}

	public void requestAd(Activity activity) {
		Log.i("Bead", "requestAd(" + mName + ")");
	}

	public void showAd(Activity activity) {
		Log.i("Bead", "showAd(" + mName + ")");
	}
}
