package braroza.project.hera.moonshine.launcher.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import braroza.project.hera.moonshine.launcher.MainActivity;
import braroza.project.hera.moonshine.launcher.R;

import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.StrictPolicy;

/**
 * Checks the licence with Google Play. Licensed: the flag is stored and HomeFrag opens. Otherwise
 * MainActivity shows its buy dialog, or its retry dialog when the server could not be asked.
 */
public class LicenseFrag extends Fragment {

	private final String TAG = "LicenseFrag";

	// The app's public key from the Play developer console.
	private static final String BASE64_PUBLIC_KEY = "";

	private LicenseChecker mChecker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// The answer is for the activity, which may have replaced this fragment in the meantime.
		final FragmentActivity activity = getActivity();
		mChecker = new LicenseChecker(activity, new StrictPolicy(), BASE64_PUBLIC_KEY);
		mChecker.checkAccess(new LicenseCheckerCallback() {
			public void allow(int reason) {
				Log.i(TAG, "allow");
				MainActivity.getHandler().post(new Runnable() {
					public void run() {
						if (activity.isFinishing()) {
							return;
						}
						activity.getSharedPreferences("PREFERENCE", Activity.MODE_PRIVATE).edit().putBoolean("license_check", true).commit();

						//Start HomeFrag Frag
						activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFrag(), "HomeFrag").commit();
					}
				});
			}

			public void dontAllow(int reason) {
				Log.i(TAG, "dontAllow");
				showDialog(reason == Policy.RETRY ? 1 : 0);
			}

			public void applicationError(int errorCode) {
				Log.i(TAG, "applicationError " + errorCode);
				showDialog(0);
			}

			@SuppressWarnings("deprecation")
			private void showDialog(final int id) {
				MainActivity.getHandler().post(new Runnable() {
					public void run() {
						if (!activity.isFinishing()) {
							activity.showDialog(id);
						}
					}
				});
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mChecker.onDestroy();
	}
}
