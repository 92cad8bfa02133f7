package braroza.project.hera.moonshine.launcher.dialog;

import braroza.project.hera.moonshine.launcher.R;

/**
 * A spinner shown while the icon request is being built.
 */
public class ProgressDialogIconRequest extends ProgressDialogCrop {

	@Override
	protected int getMessage() {
		return R.string.progress_icon_request;
	}
}
