// Stand-in for Google Analytics v3, which cannot be had here: hits are written to the log, not sent.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	private final Logger logger = new Logger();
	boolean appOptOut;
	boolean dryRun;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker getTracker(String propertyId) {
		return new Tracker(this, propertyId);
	}

	public Logger getLogger() {
		return logger;
	}

	public void setDryRun(boolean dryRun) {
		this.dryRun = dryRun;
	}

	public void setAppOptOut(boolean optOut) {
		appOptOut = optOut;
	}
}
