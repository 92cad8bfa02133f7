/*
 * Wires the settings layout to four actions. The theme button opens AppThemeDialog, whose result
 * goes to the activity. Two buttons empty the cache and the download folder through ThemeApp and
 * then relabel themselves with the new sizes through showSizes. A check box stores the tracking
 * flag in the default shared preferences.
 */
package braroza.project.hera.moonshine.launcher.fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import braroza.project.hera.moonshine.launcher.R;
import braroza.project.hera.moonshine.launcher.ThemeApp;
import braroza.project.hera.moonshine.launcher.dialog.settings.AppThemeDialog;

/**
 * The app theme, clearing the cache, deleting the downloads, and opting out of usage statistics.
 */
public class SettingsFrag extends Fragment {

	/**
	 * The check box shows false when this key has never been written.
	 */
	private static final String TRACKING_PREF_KEY = "trackingPreference";

	/**
	 * The labels of these buttons carry the current sizes. showSizes rewrites them and needs both
	 * fields to be set.
	 */
	private Button cache, downloads;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		cache = (Button) view.findViewById(R.id.settings_cache);
		downloads = (Button) view.findViewById(R.id.settings_downloads);
		showSizes();

		view.findViewById(R.id.settings_theme).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog reports the chosen theme to the hosting activity, not to this
				// fragment.
				new AppThemeDialog().show(getFragmentManager(), "AppThemeDialog");
			}
		});
		cache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ThemeApp.trimCache(getActivity());
				// The sizes are read again after the trim, so the label shows what remains,
				// usually zero.
				showSizes();
			}
		});
		downloads.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ThemeApp.trimDirectory();
				showSizes();
			}
		});

		CheckBox tracking = (CheckBox) view.findViewById(R.id.settings_tracking);
		// The stored value is set before the listener is attached, so restoring the box does not
		// write the preference back.
		tracking.setChecked(PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(TRACKING_PREF_KEY, false));
		tracking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean(TRACKING_PREF_KEY, isChecked).commit();
			}
		});
		return view;
	}

	/**
	 * Formats the byte counts from ThemeApp as readable sizes with a unit and uses each one as the
	 * format argument of its button's string.
	 */
	private void showSizes() {
		cache.setText(getString(R.string.settings_cache, Formatter.formatFileSize(getActivity(), ThemeApp.getCacheSize())));
		downloads.setText(getString(R.string.settings_downloads, Formatter.formatFileSize(getActivity(), ThemeApp.getDirectorySize())));
	}
}
