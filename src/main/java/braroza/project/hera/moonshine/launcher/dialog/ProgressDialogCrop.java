/*
 * Builds an indeterminate ProgressDialog whose text comes from getMessage, the one hook that
 * subclasses override to reuse this dialog with another message.
 */
package braroza.project.hera.moonshine.launcher.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import braroza.project.hera.moonshine.launcher.R;

/**
 * A spinner shown while the wallpaper is being prepared for cropping.
 */
public class ProgressDialogCrop extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(getString(getMessage()));
		dialog.setIndeterminate(true);
		// This is set on the fragment, which applies it to the dialog, so back presses and outside
		// taps leave the spinner up until dialogDismiss closes it.
		setCancelable(false);
		return dialog;
	}

	protected int getMessage() {
		return R.string.progress_crop;
	}

	public void dialogDismiss() {
		dismissAllowingStateLoss();
	}
}
