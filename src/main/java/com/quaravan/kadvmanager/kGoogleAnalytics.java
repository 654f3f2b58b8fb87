/*
 * Sends screen views and click events to a Google Analytics tracker, turning the game's integer
 * indexes into fixed names. The constructor fills two lookup tables. trackView reads the view
 * table. trackEvent uses the view table for the category and the label table for the label.
 */
package com.quaravan.kadvmanager;

import android.content.Context;
import android.util.Log;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class kGoogleAnalytics {

    private Tracker _tracker;
    String[] _listView;
    String[] _listLabel;
    
    public kGoogleAnalytics(Context content, String gaID){
    	
    	Log.d("AdvDev","kGoogleAnalytics "+gaID);
    	//Get a Tracker
	    GoogleAnalytics mGaInstance = GoogleAnalytics.getInstance(content);
	    _tracker = mGaInstance.getTracker(gaID);
	    
	    // Valid indexes are 0 to 8; any other index makes trackView and trackEvent throw
	    // ArrayIndexOutOfBoundsException.
	    _listView = new String[9];
	    _listView[0] = "top";
	    _listView[1] = "howto";
	    _listView[2] = "info";
	    _listView[3] = "ranking";
	    _listView[4] = "vitalifygames";
	    _listView[5] = "play";
	    _listView[6] = "result";
	    _listView[7] = "splash";
	    _listView[8] = "ads";
	    
	    // Valid label indexes are 0 to 14.
	    _listLabel = new String[15];
	    _listLabel[0] = "ad_apb_cl";
	    _listLabel[1] = "ad_asta_cl";
	    _listLabel[2] = "ad_gf_cl";
	    _listLabel[3] = "ad_bead_cl";
	    _listLabel[4] = "play_cl";
	    _listLabel[5] = "ranking_cl";
	    _listLabel[6] = "howto_cl";
	    _listLabel[7] = "info_cl";
	    _listLabel[8] = "games_cl";
	    _listLabel[9] = "twitter_cl";
	    _listLabel[10] = "review_cl";
	    _listLabel[11] = "replay_cl";
	    _listLabel[12] = "top_cl";
	    _listLabel[13] = "back_cl";
	    _listLabel[14] = "wr_cl";
    }
    
    public void trackView(int i){
    	Log.d("AdvDev","trackView: "+_listView[i]);
    	_tracker.sendView(_listView[i]);
    }
    
    public void trackEvent(int idxCategory, int idxLabel){
    	Log.d("AdvDev","trackEvent: "+_listView[idxCategory]+", "+_listLabel[idxLabel]);
    	// The action is always "click" and no value is sent; e.g. (6, 11) sends category "result"
    	// with label "replay_cl".
    	_tracker.sendEvent(_listView[idxCategory], "click", _listLabel[idxLabel], null);
    }
}
