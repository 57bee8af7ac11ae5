// Stand-in for Google Analytics v2 (an analytics service, not rebuilt).
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

	public static GoogleAnalytics getInstance(Context context) {
		// A new object each call, unlike the real singleton.
		return new GoogleAnalytics();
	}

	public Tracker getDefaultTracker() {
		return new Tracker();
	}
}
