// Stand-in for Google Analytics v3's tracker: logs each hit, or that it dropped it while opted out.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {
	static final String TAG = "GAV3";
	private final GoogleAnalytics analytics;
	private final String propertyId;

	Tracker(GoogleAnalytics analytics, String propertyId) {
		this.analytics = analytics;
		this.propertyId = propertyId;
	}

	public void send(Map<String, String> hit) {
		if (analytics.appOptOut) {
			Log.i(TAG, "opted out, dropped " + hit);
		} else {
			Log.i(TAG, (analytics.dryRun ? "dry run " : "hit ") + propertyId + " " + hit);
		}
	}
}
