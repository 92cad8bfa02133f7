/*
 * Builds the changelog dialog: an AlertDialog with a Close button around an inflated layout
 * holding the changelog text and an icon grid. The integer resource changelogicons decides whether
 * the grid is filled by an AsyncTaskIconsNew task or hidden. loadIconSize turns the screen size
 * and density names from GetDeviceInfo into a pixel icon size.
 */
package braroza.project.hera.moonshine.launcher.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import braroza.project.hera.moonshine.launcher.MainActivity;
import braroza.project.hera.moonshine.launcher.R;
import braroza.project.hera.moonshine.launcher.dialog.adapter.AsyncTaskIconsNew;
import braroza.project.hera.moonshine.launcher.util.ChangeLogUtil;
import braroza.project.hera.moonshine.launcher.util.GetDeviceInfo;

public class ChangelogDialog extends DialogFragment {
	final String TAG = "ChangelogDialog";
	/**
	 * Taken from MainActivity when the fragment is constructed. loadIconSize reads the screen size
	 * and density through it.
	 */
	private Activity activity = MainActivity.activity;
	/**
	 * Assigned only in the icon-preview branch of onCreateDialog.
	 */
	public int iconSize;
	public AsyncTaskIconsNew aTask;

	private GridView gridView;
	private TextView textView;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_changelog, null, false);

		// The neutral button simply dismisses the dialog, and no other buttons are added.
		builder.setView(v).setNeutralButton("Close", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		// 0 selects the text plus icon preview, and any other value shows the text alone.
		int changelogicons = getResources().getInteger(R.integer.changelogicons);

		// full icon preview
		if (changelogicons == 0) {
			if (v != null) {
				textView = (TextView) v.findViewById(R.id.changelog);
				gridView = (GridView) v.findViewById(R.id.icon_grid);
			}
			iconSize = loadIconSize();

			textView.setText(ChangeLogUtil.getBuild(getActivity()));
			gridView.setNumColumns(getResources().getInteger(R.integer.column_count_icon));

			// The task receives the grid, then the host activity, and only then is started.
			aTask = new AsyncTaskIconsNew(gridView);
			aTask.updateActivity(getActivity());
			aTask.execute();

			// changelog only
		} else {
			if (v != null) {
				textView = (TextView) v.findViewById(R.id.changelog);
				gridView = (GridView) v.findViewById(R.id.icon_grid);
			}
			// Hiding the grid leaves only the changelog text in the dialog.
			gridView.setVisibility(View.GONE);
			textView.setText(ChangeLogUtil.getBuild(getActivity()));
		}

		// Return the AlertDialog
		return builder.create();
	}

	/**
	 * Branches are checked in order, the first match wins, and names are compared ignoring case.
	 * For example, a "normal" screen at "xhdpi" skips the two mdpi/hdpi branches and returns 96.
	 * Any pair not listed, such as small xhdpi or any ldpi screen, falls through to the default
	 * 96.
	 */
	public int loadIconSize() {
		if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("small")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi") || GetDeviceInfo.getDensityName(activity)
				.equalsIgnoreCase("mdpi"))) {
			Log.i(TAG, "small mdpi/hdpi");
			return 48;
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi") || GetDeviceInfo.getDensityName(activity)
				.equalsIgnoreCase("mdpi"))) {
			Log.i(TAG, "normal mdpi/hdpi");
			return 72;
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xhdpi")) {
			Log.i(TAG, "normal xhdpi");
			return 96;
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("normal")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi")) {
			Log.i(TAG, "normal xxhdpi");
			return 144;
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("large")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi")) {
			Log.i(TAG, "large hdpi");
			return 72;
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("large")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi") || GetDeviceInfo.getDensityName(activity)
				.equalsIgnoreCase("xhdpi"))) {
			Log.i(TAG, "large xhdpi/xxhdpi");
			return 96;
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("xlarge")
				&& GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("hdpi")) {
			Log.i(TAG, "xlarge hdpi");
			return 96;
		} else if (GetDeviceInfo.getSizeName(activity).equalsIgnoreCase("xlarge")
				&& (GetDeviceInfo.getDensityName(activity).equalsIgnoreCase("xxhdpi") || GetDeviceInfo.getDensityName(activity)
				.equalsIgnoreCase("xhdpi"))) {
			Log.i(TAG, "xlarge xhdpi/xxhdpi");
			return 144;
		} else {
			Log.i(TAG, "other");
			return 96;
		}
	}
}
