/*
 * Stores the theme choice as an int under one key in the default shared preferences, and derives
 * everything else from whether that value equals 1. applyThemeMain picks the activity style, and
 * each getDrawer_ method picks the matching light or dark drawer icon. Each call reads the
 * preference again through ThemeApp's application context. A new choice therefore applies to the
 * next style or icon requested, and views that already exist keep their old look.
 */
package braroza.project.hera.moonshine.launcher.util;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import braroza.project.hera.moonshine.launcher.R;
import braroza.project.hera.moonshine.launcher.ThemeApp;

/**
 * The app theme that the user chose in the settings: 0 is light, 1 is dark. The drawer icons follow
 * it.
 */
public class ApplyTheme {

	private static final String KEY_APP_THEME = "app_theme";

	public static void applyThemeMain(Activity activity) {
		// setTheme has to run before the activity inflates its views, because views that already
		// exist keep the earlier style.
		activity.setTheme(isDark() ? R.style.AppThemeDark : R.style.AppThemeLight);
	}

	public static void setSharedPref(Context context, int position) {
		// commit writes synchronously before it returns, so the next read sees the new position.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_APP_THEME, position).commit();
	}

	public static int getSharedPref(Context context) {
		// With nothing stored the result is 0. isDark treats any value other than 1, such as 2, as
		// light.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_APP_THEME, 0);
	}

	private static boolean isDark() {
		return getSharedPref(ThemeApp.getAppContext()) == 1;
	}

	public static int getDrawer_home() {
		return isDark() ? R.drawable.drawer_home_dark : R.drawable.drawer_home_light;
	}

	public static int getDrawer_apply() {
		return isDark() ? R.drawable.drawer_apply_dark : R.drawable.drawer_apply_light;
	}

	public static int getDrawer_wallpaper() {
		return isDark() ? R.drawable.drawer_wallpaper_dark : R.drawable.drawer_wallpaper_light;
	}

	public static int getDrawer_icons() {
		return isDark() ? R.drawable.drawer_icons_dark : R.drawable.drawer_icons_light;
	}

	public static int getDrawer_request() {
		return isDark() ? R.drawable.drawer_request_dark : R.drawable.drawer_request_light;
	}

	public static int getDrawer_help() {
		return isDark() ? R.drawable.drawer_help_dark : R.drawable.drawer_help_light;
	}

	public static int getDrawer_contact() {
		return isDark() ? R.drawable.drawer_contact_dark : R.drawable.drawer_contact_light;
	}

	public static int getDrawer_about() {
		return isDark() ? R.drawable.drawer_about_dark : R.drawable.drawer_about_light;
	}

	public static int getDrawer_settings() {
		return isDark() ? R.drawable.drawer_settings_dark : R.drawable.drawer_settings_light;
	}

	public static int getDrawer_rate() {
		return isDark() ? R.drawable.drawer_rate_dark : R.drawable.drawer_rate_light;
	}

	public static int getDrawer_more() {
		return isDark() ? R.drawable.drawer_more_dark : R.drawable.drawer_more_light;
	}

	public static int getDrawer_comments() {
		return isDark() ? R.drawable.drawer_comments_dark : R.drawable.drawer_comments_light;
	}
}
