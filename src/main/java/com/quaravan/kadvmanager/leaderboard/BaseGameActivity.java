package com.quaravan.kadvmanager.leaderboard;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base activity for the games services screens: it makes mHelper and reports sign-in outcomes.
 */
public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {
	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		mHelper = new GameHelper(this, this);
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	protected void pushAccomplishments() {
	}
}
