// Stand-in for Google Play Licensing's ServerManagedPolicy; the stand-in checker refuses whatever it holds.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {

	/**
	 * Ignores its arguments, which the real policy uses.
	 */
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
