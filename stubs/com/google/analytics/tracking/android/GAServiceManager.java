// Stand-in for Google Analytics v2's dispatcher: logs the queued views instead of sending them.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GAServiceManager {

	private static final GAServiceManager INSTANCE = new GAServiceManager();
	final List<String> queue = new ArrayList<String>();

	public static GAServiceManager getInstance() {
		return INSTANCE;
	}

	public void dispatch() {
		for (String view : queue) {
			Log.i("GAV2", "Sent view " + view);
		}
		queue.clear();
	}
}
