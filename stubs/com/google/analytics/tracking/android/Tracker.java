// Stand-in for Google Analytics v2's tracker: queues the views for GAServiceManager.
package com.google.analytics.tracking.android;

public class Tracker {

	public void sendView(String appScreen) {
		GAServiceManager.getInstance().queue.add(appScreen);
	}
}
