/*
 * Stand-in for Google Play games services (a sign-in service, not rebuilt here): it signs in at
 * once, and logs each score that is submitted.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GamesClient {
	private boolean mConnected;

	public GamesClient(Context context) {
	}

	public boolean connect() {
		mConnected = true;
		Log.i("GamesClient", "connect()");
		return mConnected;
	}

	public boolean isConnected() {
		return mConnected;
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}

	public void submitScore(String leaderboardId, long score) {
		Log.i("GamesClient", "submitScore(" + leaderboardId + ", " + score + ")");
	}
}
