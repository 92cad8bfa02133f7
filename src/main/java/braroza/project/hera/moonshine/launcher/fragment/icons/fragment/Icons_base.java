/*
 * Shows one icon category as a grid whose column count comes from an integer resource, filled by
 * IconAdapter from the list given at construction. A tap does nothing unless the shared
 * ClickBoolean flag is set. When it is set, the tapped drawable id goes to IntentUtil.endWithIcon,
 * which returns it to the caller and finishes the activity.
 */
package braroza.project.hera.moonshine.launcher.fragment.icons.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import braroza.project.hera.moonshine.launcher.R;
import braroza.project.hera.moonshine.launcher.fragment.icons.ClickBoolean;
import braroza.project.hera.moonshine.launcher.fragment.icons.IconAdapter;
import braroza.project.hera.moonshine.launcher.icons.core.IntentUtil;

import java.util.ArrayList;

/**
 * A grid of icons. While MainActivity was opened to pick an icon, a tap returns that icon.
 */
public class Icons_base extends Fragment {

	private ArrayList<Integer> icons;

	public Icons_base(ArrayList<Integer> icons) {
		this.icons = icons;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(getResources().getInteger(R.integer.column_count_icon));
		grid.setAdapter(new IconAdapter(getActivity(), icons));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (ClickBoolean.getValue()) {
					// The position indexes the same list that the adapter shows, so it picks the
					// tapped icon's id.
					IntentUtil.endWithIcon(getActivity(), icons.get(position));
				}
			}
		});
		return grid;
	}
}
