/*
 * Helpers that locate and create the app's expansion folder, Android/obb/<package name> under
 * external storage, and act only while that storage is mounted.
 */
package de.seldevan.Installer;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class InstallerUtils {

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); 
	}

	public static String getAppExternalStoragePath(Context appContext) {
		// When storage is not mounted this returns an empty string rather than null.
		return isExternalStorageAvailable() ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/obb/" + appContext.getPackageName() : "";
	}

	public static boolean setupAppGameDataPath(Context appContext) {
		boolean result = false;
		if (isExternalStorageAvailable()) {
			File folder = new File(getAppExternalStoragePath(appContext) + "/");
			// mkdirs also returns false when the folder already exists, so false does not by
			// itself mean the folder is missing.
			result = folder.mkdirs();
		} 
		return result;
	}
}
