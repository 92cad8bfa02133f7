/*
 * Shows the wallpapers passed in the arguments as a two-column grid of name and thumbnail. A tap
 * hands the wallpaper at that position to the activity, which must implement
 * OnFragmentClickListener.
 */
package braroza.project.hera.moonshine.launcher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import braroza.project.hera.moonshine.launcher.R;
import braroza.project.hera.moonshine.launcher.ThemeApp;
import braroza.project.hera.moonshine.launcher.wallpaper.core.NodeWallpaper;
import braroza.project.hera.moonshine.launcher.wallpaper.core.OnFragmentClickListener;

import java.util.ArrayList;

/**
 * A grid of the wallpapers handed in as "WallpaperFrag_data". A tap opens the wallpaper.
 */
public class WallpaperFrag extends Fragment {

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The Bundle returns a Serializable, hence the unchecked cast. The arguments must contain
		// this key, or the adapter gets a null list.
		final ArrayList<NodeWallpaper> wallpapers = (ArrayList<NodeWallpaper>) getArguments().getSerializable("WallpaperFrag_data");
		GridView grid = new GridView(getActivity());
		// The grid is built in code with two columns, so there is no layout file for the grid
		// itself.
		grid.setNumColumns(2);
		grid.setAdapter(new ArrayAdapter<NodeWallpaper>(getActivity(), R.layout.item_wallpaper, wallpapers) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows scrolled off screen are reused, and a new row is inflated only when none is
				// offered.
				View view = convertView != null ? convertView : inflater.inflate(R.layout.item_wallpaper, parent, false);
				((TextView) view.findViewById(R.id.wallpaper_name)).setText(getItem(position).name);
				// The image loader fills the thumbnail asynchronously by URL, so a reused row is
				// given the thumbnail of its new position.
				ThemeApp.getImageLoader().displayImage(getItem(position).thumbUrl, (ImageView) view.findViewById(R.id.wallpaper_thumb));
				return view;
			}
		});
		// The position indexes the same list the adapter shows, so the activity receives exactly
		// the tapped wallpaper.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((OnFragmentClickListener) getActivity()).onWallpaperSelected(wallpapers.get(position));
			}
		});
		return grid;
	}
}
