package braroza.project.hera.moonshine.launcher.fragment.icons.fragment;

import braroza.project.hera.moonshine.launcher.icons.core.IconLoad;

/**
 * The grid of the pack's docks.
 */
public class Icons_docks extends Icons_base {

	public Icons_docks() {
		super(IconLoad.getIconsDocks());
	}
}
