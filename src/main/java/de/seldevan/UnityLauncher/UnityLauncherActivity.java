/*
 * Unity player activity started by the proxy. It reports
 * InstallerBaseActivity.GAME_DATA_LOCAL_PATH in place of the package code path and sends a "/Game"
 * screen view to analytics each time it starts.
 */
package de.seldevan.UnityLauncher;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.unity3d.player.UnityPlayerActivity;

import de.seldevan.Installer.InstallerBaseActivity;

public class UnityLauncherActivity extends UnityPlayerActivity {

	@Override
	public String getPackageCodePath() {
		return InstallerBaseActivity.GAME_DATA_LOCAL_PATH;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		Tracker defaultTracker = analytics.getDefaultTracker();
		defaultTracker.sendView("/Game");
		// Dispatching here sends the queued view right away instead of waiting for the next
		// periodic send.
		GAServiceManager.getInstance().dispatch();
	}
}
