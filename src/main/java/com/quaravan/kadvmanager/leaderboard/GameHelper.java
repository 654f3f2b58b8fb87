/*
 * Wraps a GamesClient for a listener, usually the activity itself, and turns the client's connect
 * result into a sign-in success or failure callback.
 */
package com.quaravan.kadvmanager.leaderboard;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

/**
 * Holds the GamesClient and signs in through it, reporting the outcome to its listener.
 */
public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private GamesClient mGamesClient;
	private GameHelperListener mListener;

	public GameHelper(Activity activity, GameHelperListener listener) {
		mGamesClient = new GamesClient(activity);
		mListener = listener;
	}

	public boolean isSignedIn() {
		return mGamesClient.isConnected();
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	/**
	 * The callback runs inside this call, so the listener hears the outcome before the method
	 * returns.
	 */
	public void beginUserInitiatedSignIn() {
		if (mGamesClient.connect())
			mListener.onSignInSucceeded();
		else
			mListener.onSignInFailed();
	}
}
