/*
 * Holds the shared enums and static helpers backed by SharedPreferences. Scores go to the
 * "kAdvData" file as one comma-separated string: addScore appends to it, getScore parses it and
 * clearScore deletes it. The result-screen counter instead goes through the static sharedPref,
 * which must be assigned before either interval method runs.
 */
package com.quaravan.kadvmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Shared types and the "kAdvData" preferences: stored scores and the count of result screens.
 */
public class Config {
	public enum AdsIconType { Banner, Column }

	public enum FROM { TWITTER_POST, TWITTER_LOGIN }

	public enum MESSAGE { SUCCESS, DUPLICATE, FAILED }

	// Set by kAdvController.kAdvManagerStart.
	public static SharedPreferences sharedPref;

	private static final String PREF_NAME = "kAdvData";
	private static final String KEY_SCORE = "score";
	private static final String KEY_RESULT_INTERVAL = "resultInterval";

	public static void linkToReview(Activity activity, String packageName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	// Scores are kept in order as one comma-separated string.
	public static void addScore(int score, Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		String scores = pref.getString(KEY_SCORE, "");
		// E.g. stored "1200" and score 300 give "1200,300"; commit writes the change before
		// returning.
		pref.edit().putString(KEY_SCORE, scores.isEmpty() ? "" + score : scores + "," + score).commit();
	}

	public static ArrayList<Integer> getScore(Context context) {
		String scores = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_SCORE, "");
		ArrayList<Integer> list = new ArrayList<Integer>();
		// When nothing is stored, the split yields one empty string, which is skipped, so the list
		// comes back empty.
		for (String score : scores.split(",")) {
			if (!score.isEmpty())
				list.add(Integer.parseInt(score));
		}
		return list;
	}

	public static void clearScore(Context context) {
		context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(KEY_SCORE).commit();
	}

	public static void setResultInterval() {
		// Reads, then writes: the default of 0 makes the first call store 1.
		sharedPref.edit().putInt(KEY_RESULT_INTERVAL, getResultInterval() + 1).commit();
	}

	public static int getResultInterval() {
		return sharedPref.getInt(KEY_RESULT_INTERVAL, 0);
	}
}
