// Stand-in for the Play licensing server's checker, which cannot be had here: it ALWAYS refuses.
package com.google.android.vending.licensing;

import android.content.Context;
import android.util.Log;

public class LicenseChecker {
	private static final String TAG = "LicenseChecker";

	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		Log.i(TAG, "checkAccess: no licensing server here, not licensed");
		callback.dontAllow(Policy.NOT_LICENSED);
	}

	public void onDestroy() {
	}
}
