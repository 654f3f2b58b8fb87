/*
 * Stand-in for the maru Asta wall screen (an ad service, not rebuilt here): an empty activity that
 * logs the wall id it was started with.
 */
package jp.maru.mrd.astawall;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MrdAstaWallActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("MrdAstaWall", "onCreate(id=" + getIntent().getStringExtra("id") + ")");
	}
}
