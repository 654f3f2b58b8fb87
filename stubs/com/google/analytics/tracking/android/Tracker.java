/*
 * Stand-in for the Google Analytics v2 tracker (an analytics service, not rebuilt here): it logs
 * each view and event with its tracking id.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String mTrackingId;

	Tracker(String trackingId) {
		mTrackingId = trackingId;
		Log.i("Tracker", "tracker(" + trackingId + ")");
	}

	public void sendView(String screen) {
		Log.i("Tracker", "sendView(" + mTrackingId + ", " + screen + ")");
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", "sendEvent(" + mTrackingId + ", " + category + ", " + action + ", " + label + ", " + value + ")");
	}
}
