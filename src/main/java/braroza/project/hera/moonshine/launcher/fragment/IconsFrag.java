/*
 * Shows the icon categories in a ViewPager whose pages are child fragments, and adds a search
 * action to the options menu. The categories are loaded through IconLoad only while LoadBoolean is
 * set, and the flag is cleared afterwards.
 */
package braroza.project.hera.moonshine.launcher.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import braroza.project.hera.moonshine.launcher.R;
import braroza.project.hera.moonshine.launcher.fragment.adapters.IconsFragmentAdapter;
import braroza.project.hera.moonshine.launcher.fragment.icons.LoadBoolean;
import braroza.project.hera.moonshine.launcher.icons.core.IconLoad;

/**
 * The icon pack's categories in a pager, with an icon search in the options menu.
 */
public class IconsFrag extends Fragment {

	private final String TAG = "IconsFrag";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		// Without this call, onCreateOptionsMenu is never invoked for this fragment.
		setHasOptionsMenu(true);
		// The flag is cleared right after loading, so recreating this view does not load the
		// categories again.
		if (LoadBoolean.getValue()) {
			IconLoad.loadIconCategories(getActivity());
			LoadBoolean.setValue(false);
		}
		ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_icons, container, false);
		// The child fragment manager is used because the pages are nested inside this fragment and
		// must follow its lifecycle.
		pager.setAdapter(new IconsFragmentAdapter(getChildFragmentManager(), getActivity()));
		return pager;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = new SearchView(getActivity());
		// The searchable configuration comes from the activity's own component, so submitted
		// queries are delivered as that activity's manifest declares.
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		MenuItem item = menu.add(R.string.search_hint);
		item.setIcon(android.R.drawable.ic_menu_search);
		// The item stays as an icon in the action bar when there is room and expands into the
		// SearchView when tapped.
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		item.setActionView(searchView);
	}
}
