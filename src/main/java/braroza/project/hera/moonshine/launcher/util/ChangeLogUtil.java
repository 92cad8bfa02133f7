package braroza.project.hera.moonshine.launcher.util;

import android.content.Context;
import android.content.SharedPreferences;

import braroza.project.hera.moonshine.launcher.BuildConfig;
import braroza.project.hera.moonshine.launcher.R;

/**
 * Tells whether this build's changelog has been shown yet, and gives its text.
 */
public class ChangeLogUtil {

	private static final String KEY_BUILD = "build";

	/**
	 * Returns 0 and stores this build when the stored build differs from it, else the stored build.
	 */
	public static int checkBuild(Context context, SharedPreferences sharedPrefs) {
		int stored = sharedPrefs.getInt(KEY_BUILD, 0);
		if (stored != BuildConfig.VERSION_CODE) {
			sharedPrefs.edit().putInt(KEY_BUILD, BuildConfig.VERSION_CODE).commit();
			return 0;
		}
		return stored;
	}

	public static String getBuild(Context context) {
		return context.getString(R.string.changelog_text);
	}
}
