/*
 * Hosts the Unity player and lays a full-screen RelativeLayout over it. Ad banners, icon strips
 * and pop-ups are placed on that layer when Unity code calls the public methods. onCreate only
 * builds the layer and a first analytics tracker. initAdvManager must run next, because it creates
 * every ad controller, dialog and the tracker that the show, hide and send methods use. Each scene
 * method positions the banner with an "x,y,width,height" string that createLayoutParams turns into
 * margins and size, and hideAll clears the layer again. Scores, leaderboards and analytics are
 * passed on to Config, kGoogleGamePlay and kGoogleAnalytics.
 */
package com.quaravan.kadvmanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.obmelin.gameselection.adapter.GameSelection;
import jp.maru.mrd.astawall.MrdAstaWallActivity;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class kAdvManager extends UnityPlayerActivity {
	 private kPostUpAds _postUpAds;
    private kPostUpAds _exitPostUpAds;
    /**
     * The overlay layer: every banner is added to and removed from it, and its measured size
     * decides where the bottom banner goes.
     */
    private RelativeLayout _root;
    private AdfurikunLayout _adfurikunView;
    private AdfurikunLayout _adfurikunVfaView;
    private kAdsIconController _adsView;
    private kAdsIconController _adsResultView;
    private GameSelection _gameSelection;
    private kTwitterDialog _twitterDialog;
    private kGoogleAnalytics _gaTracker;
    private kSpecialBannerView _specialBanner;
    /**
     * Built on the first showLeaderboard call and reused by later calls.
     */
    private Intent _leaderboard;
    private String _leaderboardID;
    
    
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		
		Log.d("AdvDev", "onCreate");
		_root = new RelativeLayout(this);
       
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    	// A tracker with a fixed ID, so sendView and sendEvent have a target before initAdvManager
    	// runs; initAdvManager replaces it with one for the ID it is given.
    	_gaTracker = new kGoogleAnalytics(this, "UA-XXXXXXXX-X");
       
        // addContentView stacks _root over the Unity view instead of replacing it, so ads draw
        // above the game.
        this.addContentView(_root, layoutParams);
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
    	    	
        return super.onKeyDown(keyCode, evt);
    }

	public void initAdvManager(String gaID){
		// Reports the overlay height to Unity as a string; before the first layout pass getHeight
		// returns 0, so the value is only meaningful once the view has been measured.
		String strSize = "" + _root.getHeight();
		UnityPlayer.UnitySendMessage("kSceneManager","setHeightScreen", strSize);
		
		_leaderboardID = getString(R.string.leaderboard_unitybase);
		
		_adfurikunView = new AdfurikunLayout(kAdvManager.this);
       	_adfurikunView.setAdfurikunAppKey(getString(R.string.kAdfurikun));
       	// Both banner views start with rotation stopped; showAdfurikun starts the first one, and
       	// hideAll stops both.
       	_adfurikunView.stopRotateAd();
       	
       	_adfurikunVfaView = new AdfurikunLayout(kAdvManager.this);
       	_adfurikunVfaView.setAdfurikunAppKey(getString(R.string.kAdfurikun_VFA));
       	_adfurikunVfaView.stopRotateAd();
        
        _adsView = new kAdsIconController(Config.AdsIconType.Banner, getString(R.string.kMediaCode),Integer.parseInt(getString(R.string.kMediaCount)),kAdvManager.this);
        // Icon controllers stay hidden until a scene method shows them.
        _adsView.hide();
        _adsResultView = new kAdsIconController(Config.AdsIconType.Column, getString(R.string.kResultMediaCode),Integer.parseInt(getString(R.string.kResultMediaCount)),kAdvManager.this);
        _adsResultView.hide();

        Intent intent = new Intent("jp.maru.mrd.ACTION_CV");
        intent.putExtra("ast-promotion", "jp.ixmevo.android.snowboard3d");
        intent.putExtra("src-package", getPackageName());
        intent.putExtra("timestamp", System.currentTimeMillis());
        // Ordered broadcast carrying this app's package name and the current time in milliseconds.
        sendOrderedBroadcast(intent, null);
        
        
        // false builds the controller used after a result; the second one, built with true, serves
        // the exit pop-up.
        _postUpAds = new kPostUpAds(getString(R.string.kAidID), getString(R.string.kBeadID), kAdvManager.this, false);
        _exitPostUpAds = new kPostUpAds(getString(R.string.kExitAidID), getString(R.string.kBeadID), kAdvManager.this,true);
        
        _gameSelection = new GameSelection();
        _gameSelection.initialize(kAdvManager.this);

	    _twitterDialog = new kTwitterDialog(kAdvManager.this, "");
	    
	    _specialBanner = null;
        
        //init google analytics
        _gaTracker = new kGoogleAnalytics(this, gaID);
	}
	
	public void showTopScene(){
        _adsView.set_Type(Config.AdsIconType.Banner);
        _adsView.showWithLayout(_root,0);

       	int width = _root.getWidth();
       	// The banner height is 50 dp converted to pixels, e.g. density 2.0 gives 100 px.
       	int height = (int)(50 * getResources().getDisplayMetrics().density);
       	
       	// Adfurikun
       	int margin = 5;
       	// Bottom-aligned frame: with a 720x1280 root and a height of 100, y = 1280 - 100 - 5 =
       	// 1175, giving "0,1175,720,100".
       	String sBottom = String.format("0,%d,%d,%d", _root.getHeight() - height - margin, width, height);
		showAdfurikun(sBottom);
		
		
		if (_specialBanner != null){
			_specialBanner.hide();
			_specialBanner = null;
		}
	}
	
	public void showManualScene(){
		Log.d("AdvDev", "showManual");
		_adsView.set_Type(Config.AdsIconType.Banner);
        _adsView.showWithLayout(_root,0);

       	int width = _root.getWidth();
       	int height = (int)(50 * getResources().getDisplayMetrics().density);
       	
       	// Adfurikun
       	int margin = 5;
       	String sBottom = String.format("0,%d,%d,%d", _root.getHeight() - height - margin, width, height);
		showAdfurikun(sBottom);
	}

	public void showPlayScene(){
       	int width = _root.getWidth();
       	int height = (int)(50 * getResources().getDisplayMetrics().density);
       	
       	// Adfurikun
       	int margin = 5;
       	String sBottom = String.format("0,%d,%d,%d", _root.getHeight() - height - margin, width, height);
		showAdfurikun(sBottom);
	}
	
	public void showResultScene(){
        _adsView.set_Type(Config.AdsIconType.Banner);
        _adsView.showWithLayout(_root,0);
        _adsResultView.set_Type(Config.AdsIconType.Column);
        // Result icons use the column style and get 400 as their offset argument;
        // showResultAdsIcon lets Unity pass another offset.
        _adsResultView.showWithLayout(_root,400);

       	int width = _root.getWidth();
       	int height = (int)(50 * getResources().getDisplayMetrics().density);
       	
       	// Adfurikun
       	int margin = 5;
       	String sBottom = String.format("0,%d,%d,%d", _root.getHeight() - height - margin, width, height);
		showAdfurikun(sBottom);
		
		//Show Postup Ads
		_postUpAds.showWithActivity(kAdvManager.this);
	}
	
    public void showGamefeat(){
    	GameFeatAppController.show(kAdvManager.this);
    }
    
    public void showVitalifyGame(){
    	Intent it = new Intent(kAdvManager.this, WebviewActivity.class);
    	startActivity(it);
   }
    
	public void showGameSelection(){
        _gameSelection.callGameSelectionWall();
	}
	
	
	
	public void showMrdAstaWall(){
		Log.e("show tester", getString(R.string.kMrdAstaWallID));
		
		Intent it = new Intent(kAdvManager.this, MrdAstaWallActivity.class);
		it.putExtra("id", getString(R.string.kMrdAstaWallID));
		startActivity(it);
	}
	
	public void showAIDTtext(){
		Log.d("AdvDev", "showAIDText");
		_postUpAds.showAIDText(kAdvManager.this,getString(R.string.kAidIDText));
	}
	
	public void showReview(){
		Config.linkToReview(kAdvManager.this, getString(R.string.kReview));
	}
	
	public void showTwitter(String mess){
		Log.d("AdvDev","showTwitter(" + mess + ")");
		_twitterDialog.setMessage(mess);
		_twitterDialog.show();
	}
	
	public void showLine(String strMess){
		Log.d("AdvDev","showLine(" + strMess + ")");
	    final String mUrl = "http://line.naver.jp/R/msg/text/?" +strMess ;
	    // ACTION_VIEW hands the built address to whichever installed app handles it.
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setData(Uri.parse(mUrl));
	    startActivity(intent);
	}
    
	public void sendView(int i){
		// i indexes kGoogleAnalytics' view-name table, so only 0 to 8 are valid.
		_gaTracker.trackView(i);
	}
	
	public void sendEvent(int idxCategory, int idxLabel){
		_gaTracker.trackEvent(idxCategory, idxLabel);
	}

	public void sendScore(int score){
		Log.d("AdvDev", "sendScore(" + score + ")");
		Config.addScore(score, this);
	}
	
	public void showLeaderboard(){
		Log.d("AdvDev", "showLeaderboard");
		if (_leaderboard == null)
			_leaderboard = new Intent(this, kGoogleGamePlay.class);
		
		startActivity(_leaderboard);
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("AdvDev", "kAdvManager - onActivityResult: " + requestCode);
    }
	
	public void showAdsIcon(){
		_adsView.showWithLayout(_root,0);
	}
	
	public void showResultAdsIcon(int xOffset){
		_adsResultView.showWithLayout(_root,xOffset);
	}
	
	public void showAdfurikun(String frame) {
		
		RelativeLayout.LayoutParams layoutParams = createLayoutParams(frame);
		// A view can have only one parent, so _adfurikunView must be detached (hideAll does this)
		// before it is shown again.
		_root.addView(_adfurikunView, layoutParams);
		
       	_adfurikunView.startRotateAd();
       	_adfurikunView.onResume();
	}
	
	public void hideAdfurikun(){
		Log.d("AdvDev", "Hide Adfuikun");
		hideAll();
	}
	
	public void hideAll(){
		Log.d("AdvDev","HideAll");
		// Removing every child of _root detaches the banner, so the next showAdfurikun can add it
		// again.
		_root.removeAllViews();
		_adfurikunView.stopRotateAd();
		_adfurikunVfaView.stopRotateAd();
		_adsView.hide();
        _adsResultView.hide();
	}
	
	public void visibleAll(Boolean bVisible){
		// GONE also takes the layer out of layout; the child views stay attached and reappear with
		// VISIBLE.
		if (bVisible)
			_root.setVisibility(View.VISIBLE);
		else
			_root.setVisibility(View.GONE);
	}
	
	public void showExitPostUp(){
		_exitPostUpAds.showWithActivity(kAdvManager.this);
	}
	
	// Support Function: parses "x,y,width,height" into layout params
	private RelativeLayout.LayoutParams createLayoutParams(String frame) {
		
		// Expects four comma-separated integers: fewer parts throw ArrayIndexOutOfBoundsException,
		// and non-numeric parts throw NumberFormatException.
		String[] arr = frame.split(",");
		int x = Integer.parseInt(arr[0]);
		int y = Integer.parseInt(arr[1]);
		int width = Integer.parseInt(arr[2]);
		int height = Integer.parseInt(arr[3]);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		
		// x and y become the left and top margins, so positions are measured from the top-left of
		// _root.
		lp.topMargin = y;
		lp.leftMargin = x;
		return lp;
	}
}
