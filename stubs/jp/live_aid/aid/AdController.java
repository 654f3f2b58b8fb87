/*
 * Stand-in for the AID pop-up ad SDK (an ad service, not rebuilt here): content counts as loaded
 * a second after preloading has started, and each dialog shown is logged.
 */
package jp.live_aid.aid;

import android.app.Activity;
import android.util.Log;

public class AdController {
	public enum CreativeStyle { POPUP_IMAGE, PLAIN_TEXT }

	public enum DialogType { ON_DEMAND, ON_EXIT }

	private final String mMediaCode;
	private CreativeStyle mStyle;
	private long mLoadedAt = Long.MAX_VALUE;

	public AdController(String mediaCode, Activity activity) {
		mMediaCode = mediaCode;
	}

	public void setCreativeStyle(CreativeStyle style) {
		mStyle = style;
	}

	public void startPreloading() {
		mLoadedAt = System.currentTimeMillis() + 1000;
		Log.i("AID", "startPreloading(" + mMediaCode + ")");
	}

	public boolean hasLoadedContent() {
		return System.currentTimeMillis() >= mLoadedAt;
	}

	public void showDialog(DialogType type) {
		Log.i("AID", "showDialog(" + mMediaCode + ", " + mStyle + ", " + type + ")");
	}
}
