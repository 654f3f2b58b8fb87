/*
 * Wraps two ad networks for pop-up ads shown after a result or on exit, plus a plain-text ad. The
 * constructor creates and preloads all three controllers. showWithActivity picks one of the
 * pop-ups. showAIDText waits for the text ad to load, then shows it on the UI thread.
 */
package com.quaravan.kadvmanager;

import android.app.Activity;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import jp.beyond.sdk.Bead;
import jp.live_aid.aid.AdController;

public class kPostUpAds {
	private AdController _aidAds;
	private AdController _aidTextAds;
	private Bead _beadAds;
	private Activity _act;
	private boolean _isExit;
	
	public kPostUpAds(String aidID, String beadID, Activity content, boolean isExit){
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
    		  StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    		  StrictMode.setThreadPolicy(policy);
    	}
		
		_isExit = isExit;
		
		// Exit mode uses Bead's exit instance; otherwise an optional instance is created.
		if (isExit){
			_beadAds =  Bead.createExitInstance(beadID);
		}
		else
			_beadAds =  Bead.createOptionalInstance(beadID, 1);
			
		_beadAds.requestAd(content);
		
		_aidAds = new AdController( aidID, content);
		_aidAds.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
		_aidAds.startPreloading();
            
		// The text ad takes its ID from resources, not from a constructor argument.
		_aidTextAds = new AdController( content.getString(R.string.kAidIDText), content);
        _aidTextAds.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);
		_aidTextAds.startPreloading();
            
		_act = content;
	}
	
	public void showWithActivity(Activity content){
		int numShow = 0;
        AdController.DialogType dType = AdController.DialogType.ON_DEMAND;
        
        // Exit ads always pass the modulo check below, because numShow stays 0.
        if (_isExit){
        	dType = AdController.DialogType.ON_EXIT;
        }
        else{
        	Config.setResultInterval();
        	numShow = Config.getResultInterval();
        }
        
    	// Only counts divisible by 3 show anything: e.g. counts 3 and 6 show, but 4 and 5 do not.
    	if (numShow%3==0){
    		Random rand = new Random();
    		int n = rand.nextInt(100);
    		// n%10 is below 7 for 70 of the 100 possible values, so about 70% of shows use the
    		// popup and the rest use Bead; n = 47 gives 7 and picks Bead.
    		if ((n%10) < 7){
    			_aidAds.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
    			_aidAds.showDialog(dType);
    		}
    		else{
    			_beadAds.showAd (content);
    		}
		}
	}
	
	private void callShow(){
		// The Timer thread must not touch views, so the dialog is posted to the UI thread.
		_act.runOnUiThread(new Runnable(){
        	@Override
        	public void run(){
        		Log.d("AdvDev", "showAIDText");
        		_aidTextAds.showDialog(AdController.DialogType.ON_DEMAND);
        	}
        });
	}
	
	public void showAIDText(Activity content, String kAidIDText){
		// Each call starts a timer of its own, which its task cancels, so calling again before the
		// ad loads shows it once for each call.
		final Timer timer = new Timer();
        timer.schedule(new TimerTask() { 
            @Override 
            public void run() { 
            	// Poll every second until the text ad has loaded, then show it once
            	if (_aidTextAds.hasLoadedContent()){
            		timer.cancel();
            		timer.purge();
            		callShow();
            	}
           }        
       }, 0, 1000);
	}
}
