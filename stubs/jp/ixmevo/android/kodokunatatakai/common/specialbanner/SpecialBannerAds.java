/*
 * Stand-in for the studio's special banner view (outside code, not in this project): an empty
 * ViewGroup that reports a successful load once it is attached to a window.
 */
package jp.ixmevo.android.kodokunatatakai.common.specialbanner;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class SpecialBannerAds extends FrameLayout {
	public interface OnBannerDismissListener {
		void onDismiss();

		void onError(int reason);

		void onSuccess();
	}

	private final OnBannerDismissListener mListener;

	public SpecialBannerAds(Activity activity, OnBannerDismissListener listener, String url) {
		super(activity);
		mListener = listener;
		Log.i("SpecialBanner", "load(" + url + ")");
	}

	public void setInvisibleCrossImg(boolean invisible) {
	}

	public void stopLoading() {
		Log.i("SpecialBanner", "stopLoading()");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mListener.onSuccess();
	}
}
