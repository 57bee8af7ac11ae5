/*
 * Routes a launch: it prepares the game data folder, then either forwards the launch intent's
 * extras to the player proxy when the versioned expansion file exists or asks the downloader
 * service to fetch it, and finishes itself either way.
 */
package de.seldevan.Installer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

import de.seldevan.UnityLauncher.CustomUnityPlayerProxyActivity;

import java.io.File;

public class InstallerBaseActivity extends Activity {

	public static String GAME_DATA_LOCAL_PATH;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InstallerUtils.setupAppGameDataPath(this);
		try {
			int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			// For version code 1 and package de.seldevan.launcher this ends in
			// main.1.de.seldevan.launcher.obb.
			GAME_DATA_LOCAL_PATH = InstallerUtils.getAppExternalStoragePath(this) + "/main." + versionCode + "." + getPackageName() + ".obb";
			if (new File(GAME_DATA_LOCAL_PATH).exists()) {
				startActivity(new Intent(this, CustomUnityPlayerProxyActivity.class).putExtras(getIntent()));
			} else {
				DownloaderClientMarshaller.startDownloadServiceIfRequired(this, getIntent(), InstallerDownloaderService.class);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Runs even after a lookup failure, so the installer never stays open.
			finish();
		}
	}
}
