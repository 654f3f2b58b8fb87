/*
 * Stand-in for Unity's player activity (the host engine is not part of this project): a plain
 * Activity, so that kAdvManager's overlay sits on an empty screen.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
