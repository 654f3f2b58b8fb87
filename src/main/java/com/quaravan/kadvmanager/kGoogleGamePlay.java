/*
 * A short-lived activity that signs in to Google Play Games, submits locally stored scores and
 * shows the leaderboards. It finishes itself as soon as the leaderboard screen returns or sign-in
 * fails.
 */
package com.quaravan.kadvmanager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.GamesClient;
import com.quaravan.kadvmanager.leaderboard.BaseGameActivity;

import java.util.ArrayList;

public class kGoogleGamePlay extends BaseGameActivity {
	@Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // If already signed in, the leaderboards open at once; otherwise the sign-in callbacks
        // below carry the flow on.
        if (mHelper.isSignedIn()) {
        	startActivityForResult(mHelper.getGamesClient().getAllLeaderboardsIntent(), 5001);
        }
        else{
        	beginUserInitiatedSignIn();
        }
      
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 5001 tags the leaderboard screen, so returning from it closes this activity.
		if (requestCode == 5001){
			this.finish();
		}
	}
	
	@Override
	public void onSignInFailed() {
		this.finish();
	}
	
	@Override
	public void onSignInSucceeded() {
		startActivityForResult(mHelper.getGamesClient().getAllLeaderboardsIntent(), 5001);
		pushAccomplishments();
	}
	
	@Override
    protected void pushAccomplishments() {
		ArrayList<Integer> listScore = Config.getScore(this);
		
	    GamesClient mGamesClient = mHelper.getGamesClient();
	    if (listScore != null){
	    	for (Integer i : listScore){
	    		Log.d("AdvDev","send score: "+i);
	    		// Every stored score goes to the same leaderboard; the store is cleared only after
	    		// all are submitted, and a null list leaves it untouched.
	    		mGamesClient.submitScore(getString(R.string.leaderboard_unitybase), i);
	    	}
	    	
	    	Config.clearScore(this);
	    }
	}

}
