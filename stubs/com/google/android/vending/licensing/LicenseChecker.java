// Stand-in for Google Play Licensing's checker: no licence server is reached, so it always refuses.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

	private static final int NOT_LICENSED = 0x0231;

	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		// Answers before returning. The real checker answers later, after the server replies.
		callback.dontAllow(NOT_LICENSED);
	}

	public void onDestroy() {
	}
}
