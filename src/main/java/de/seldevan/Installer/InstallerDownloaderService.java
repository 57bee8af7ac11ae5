/*
 * Configures the expansion downloader service with its licensing public key, the salt for its
 * stored data, and the receiver class its alarms are sent to.
 */
package de.seldevan.Installer;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class InstallerDownloaderService extends DownloaderService{

	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	private static final byte[] SALT = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	@Override
	public String getPublicKey() {
		return BASE64_PUBLIC_KEY;
	}

	@Override
	public byte[] getSALT() {
		return SALT;
	}

	@Override
	public String getAlarmReceiverClassName() {
		// Naming InstallerAlarmReceiver here routes the service's alarms to that receiver, which
		// starts this service again when needed.
		return InstallerAlarmReceiver.class.getName();
	}
}
