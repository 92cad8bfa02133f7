package braroza.project.hera.moonshine.launcher.fragment.drawer;

import android.content.Context;

/**
 * Rows of the right drawer, drawn as NavDrawerAdapter draws the left one.
 */
public class NavDrawerAdapterRight extends NavDrawerAdapter {

	public NavDrawerAdapterRight(Context context, int itemLayout, NavDrawerItem[] objects) {
		super(context, itemLayout, objects);
	}
}
