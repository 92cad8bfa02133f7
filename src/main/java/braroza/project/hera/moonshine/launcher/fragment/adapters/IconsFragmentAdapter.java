/*
 * Backs a seven-page tabbed pager of icon sections. getItem builds the fragment for a page and
 * getPageTitle supplies its tab label, so both switch statements must keep the same position
 * order. Pages 0 to 5 each wrap one list from IconLoad in an Icons_base fragment, and page 6 is an
 * Icons_docks fragment.
 */
package braroza.project.hera.moonshine.launcher.fragment.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import braroza.project.hera.moonshine.launcher.R;
import braroza.project.hera.moonshine.launcher.fragment.icons.fragment.Icons_base;
import braroza.project.hera.moonshine.launcher.fragment.icons.fragment.Icons_docks;
import braroza.project.hera.moonshine.launcher.icons.core.IconLoad;

public class IconsFragmentAdapter extends FragmentPagerAdapter {

	FragmentManager mFragman;
	Context mContext;

	public IconsFragmentAdapter(FragmentManager fm, Context context) {
		super(fm);
		mFragman = fm;
		mContext = context;
	}

	@Override
	public Fragment getItem(int position) {
		// Stays null for any position outside 0 to 6. The pager asks only for positions below
		// getCount, so in normal paging no null is returned.
		Fragment fragment = null;

		switch (position) {
		case 0:{
			fragment = new Icons_base(IconLoad.getIconsNew());
			break;
		}
		case 1:{
			fragment = new Icons_base(IconLoad.getIconsApps());
			break;
		}
		case 2:{
			fragment = new Icons_base(IconLoad.getIconsGames());
			break;
		}
		case 3:{
			fragment = new Icons_base(IconLoad.getIconsGoogle());
			break;
		}
		case 4:{
			fragment = new Icons_base(IconLoad.getIconsSystem());
			break;
		}
		case 5:{
			fragment = new Icons_base(IconLoad.getIconsMisc());
			break;
		}
		case 6:{
			fragment = new Icons_docks();
			break;
		}
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Must equal the number of cases in getItem and getPageTitle. Raising it without adding
		// cases would hand the pager a null fragment and a null title for the extra page.
		return 7;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The position picks the matching section string: for example, position 3 gives
		// icon_section4, the label for the getIconsGoogle page built in getItem. Any other
		// position returns null.
		String title = null;

		switch (position) {
		case 0:
			title = mContext.getString(R.string.icon_section1);
			break;
		case 1:
			title = mContext.getString(R.string.icon_section2);
			break;
		case 2:
			title = mContext.getString(R.string.icon_section3);
			break;
		case 3:
			title = mContext.getString(R.string.icon_section4);
			break;
		case 4:
			title = mContext.getString(R.string.icon_section5);
			break;
		case 5:
			title = mContext.getString(R.string.icon_section6);
			break;
		case 6:
			title = mContext.getString(R.string.icon_section7);
			break;
		}
		return title;
	}
}
