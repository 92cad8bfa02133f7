/*
 * Shows the themes array as single-choice items, with the index stored by ApplyTheme preselected.
 * A tap on an item only updates the field position. The activity is told only on OK, and Cancel
 * drops the choice. The hosting activity must implement AlertPositiveListener_app_theme, or the
 * cast on OK throws ClassCastException.
 */
package braroza.project.hera.moonshine.launcher.dialog.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import braroza.project.hera.moonshine.launcher.R;
import braroza.project.hera.moonshine.launcher.util.ApplyTheme;

/**
 * Lets the user choose the app theme. OK hands the chosen position to the activity.
 */
public class AppThemeDialog extends DialogFragment {

	public interface AlertPositiveListener_app_theme {
		public void onPositiveClick_app_theme(int position);
	}

	private int position;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		position = ApplyTheme.getSharedPref(getActivity());
		return new AlertDialog.Builder(getActivity()).setTitle(R.string.settings_theme)
				.setSingleChoiceItems(R.array.themes, position, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The choice is only remembered here, so moving between items changes
						// nothing until OK is pressed.
						position = which;
					}
				}).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((AlertPositiveListener_app_theme) getActivity()).onPositiveClick_app_theme(position);
					}
				}).setNegativeButton(android.R.string.cancel, null).create();
	}
}
