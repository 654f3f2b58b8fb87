/*
 * Stand-in for the maru icon ad SDK's loader (an ad service, not rebuilt here): it logs when
 * loading starts and stops for its media code.
 */
package jp.maru.mrd;

import android.app.Activity;
import android.util.Log;

public class IconLoader<T> {
	private final String mMediaCode;

	public IconLoader(String mediaCode, Activity activity) {
		mMediaCode = mediaCode;
	}

	public void startLoading() {
		Log.i("IconLoader", "startLoading(" + mMediaCode + ")");
	}

	public void stopLoading() {
		Log.i("IconLoader", "stopLoading(" + mMediaCode + ")");
	}
}
