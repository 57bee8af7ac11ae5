// Stand-in for the Play APK expansion downloader's client side: Google Play's download server is not rebuilt.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class DownloaderClientMarshaller {

	public static void startDownloadServiceIfRequired(Context context, Intent notificationClient, Class<?> serviceClass)
			throws PackageManager.NameNotFoundException {
		// Always starts the service. The real one first checks whether a download is needed.
		context.startService(new Intent(context, serviceClass));
	}
}
