/*
 * Stand-in for the Adfurikun banner SDK (an ad service, not rebuilt here): a plain View that logs
 * its app key and when its rotation starts, stops and resumes.
 */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdfurikunLayout extends View {
	private String mAppKey;

	public AdfurikunLayout(Context context) {
		super(context);
	}

	public void setAdfurikunAppKey(String appKey) {
		mAppKey = appKey;
	}

	public void startRotateAd() {
		Log.i("Adfurikun", "startRotateAd(" + mAppKey + ")");
	}

	public void stopRotateAd() {
		Log.i("Adfurikun", "stopRotateAd(" + mAppKey + ")");
	}

	public void onResume() {
		Log.i("Adfurikun", "onResume(" + mAppKey + ")");
	}
}
