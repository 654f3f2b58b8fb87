/*
 * Shows a promotional banner that slides in from above, moves up to its place, rests, then slides
 * out. showWithLayout attaches the banner and sets _bannerStatus to 0. The banner's onSuccess
 * callback waits one second, then starts the animation on the UI thread. Each onAnimationEnd
 * advances _bannerStatus through 1 and 2; once it passes 2, the banner is hidden. onDismiss resets
 * the status to -1, which stops the chain, and detaches the banner.
 */
package com.quaravan.kadvmanager;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import jp.ixmevo.android.kodokunatatakai.common.specialbanner.SpecialBannerAds;

public class kSpecialBannerView 
	implements SpecialBannerAds.OnBannerDismissListener, Animation.AnimationListener{
	private SpecialBannerAds _banner;
	private RelativeLayout _parent;
	/**
	 * -1 means not shown or dismissed; 0 to 2 select the animation step; above 2 means finished.
	 */
	private int _bannerStatus = -1;
	private boolean _loadingBannerDone = false;
	private Activity _context;
	TimerTask _task;
	
	public kSpecialBannerView(Activity context){
		_context = context;
		
		_banner = new SpecialBannerAds(context, this, "http://games.studio.example/newgames/newgames.xml");
		_banner.setInvisibleCrossImg(false);

		DisplayMetrics metrics = new DisplayMetrics();
       	context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
       	int width = metrics.widthPixels;
       	// Scales a 320x50 banner to screen width: 720 px wide gives 2.25 and a height of 112.
       	float value = width / 320.f;
       	int height = (int)(50 * value);
       	
       	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
       	_banner.setLayoutParams(lp);
	}
	
	public void showWithLayout(RelativeLayout layout){
		Log.d("AdvDev","AdvDev showWithLayout");
		// With no connected network nothing is attached, and the status keeps its previous value.
		if (isConnectingToInternet()){
			_parent = layout;
			_banner.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)_banner.getLayoutParams();
			Log.d("AdvDev","AdvDev params: "+params.leftMargin+" "+params.topMargin+" "+params.width+" "+params.height);
			layout.addView(_banner,params);
			_banner.setInvisibleCrossImg(false);
			_bannerStatus = 0;
		}
	}
	
	public void hide(){
    	// Removes the banner only while it is attached; _parent was set by the showWithLayout call
    	// that attached it.
    	if (_banner.getParent() != null){
    		_banner.setInvisibleCrossImg(false);
    		_parent.removeView(_banner);
    	}
    }
	
	@Override
	public void onDismiss() {
		Log.d("AdvDev","AdvDev onDismiss()");
		// _task exists only after onSuccess, so a dismiss before that has no task to cancel.
		if (_task != null)
			_task.cancel();
		// Only a banner that was shown gets torn down; -1 also makes any later animationBanner
		// call return.
		if (_bannerStatus >= 0){
			_bannerStatus = -1;
			_banner.clearAnimation();
			_banner.stopLoading();
			_parent.removeView(_banner);
			_banner.setVisibility(View.GONE);
			
		}
	}

	@Override
	public void onError(int reason) {
		Log.d("AdvDev","AdvDev onError()");
		_loadingBannerDone = false;
	}
	
	@Override
	public void onSuccess() {
		Log.d("AdvDev","AdvDev onSuccess()");
		_loadingBannerDone = true;
		
		// One-shot timer: after 1000 ms the task posts the animation to the UI thread, then
		// cancels its own timer.
		final Timer timer = new Timer();
		_task = new TimerTask() {
            @Override
            public void run() {
            	_context.runOnUiThread(_bannerRunnable);
            	timer.cancel();
            }
        };
		timer.schedule(_task, 1 * 1000);
	}
	
	Runnable _bannerRunnable = new Runnable() {
        @Override
        public void run() {
        	_banner.setInvisibleCrossImg(true);
            // Starts step 0 with 200 ms; later steps are started from onAnimationEnd with 2000 ms.
            animationBanner(_banner, 200);
        }
	};
	
	private boolean isConnectingToInternet() {
		ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] infoList = cm.getAllNetworkInfo();
			if (infoList != null) {
				// Returns true on the first network in state CONNECTED; a missing manager or
				// network list counts as offline.
				for (int i = 0; i < infoList.length; i++) {
					NetworkInfo info = infoList[i];
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	// Status 0: slide in, 1: move to top, 2: slide out after a pause
	private void animationBanner(ViewGroup view, int time) {
		_banner.bringToFront();
		_banner.setVisibility(View.VISIBLE);
		DisplayMetrics dm = new DisplayMetrics();
		_context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthOfBanner = dm.widthPixels;

		TranslateAnimation animation = null;
		// On a 1200 px high screen, step 0 runs from -width to 400, and step 1 runs from 400 back
		// to 0.
		if (_bannerStatus == 0) {
			animation = new TranslateAnimation(0, 0, -widthOfBanner, dm.heightPixels / 3);
		} 
		else if (_bannerStatus == 1) {
			animation = new TranslateAnimation(0, 0, dm.heightPixels / 3, 0);
			// The 2000 ms passed in from onAnimationEnd becomes 1000 ms here.
			time = time / 2;
		} 
		else if (_bannerStatus == 2) {
			animation = new TranslateAnimation(0, 0, 0, -widthOfBanner);
			// The banner rests for 5 seconds before sliding out over 2000 ms.
			animation.setStartOffset(5000);
		} 
		else {
			// Status -1 or above 2 starts no animation, though the banner was already brought to
			// the front and made visible.
			return;
		}
		animation.setDuration(time);
		// Without fill-after, the banner snaps back to its layout position between steps, and each
		// step starts from its own from-values.
		animation.setFillAfter(false);
		animation.setAnimationListener(this);
		view.startAnimation(animation);
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		if (_bannerStatus == 0) {
			_banner.setVisibility(View.INVISIBLE);
		} 
		else {
			_banner.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Each finished step advances the status; after step 2 it reaches 3 and the banner is
		// hidden.
		_bannerStatus++;
		if (_bannerStatus > 2) {
			_banner.setVisibility(View.INVISIBLE);
		} 
		else {
			animationBanner(_banner, 2000);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	
}
