/*
 * Loads the icon categories in the background only when IconLoad has no list of new icons yet,
 * then puts that list into the grid through an IconAdapter on the UI thread. updateActivity has to
 * be called before execute, because both the load and the adapter use the stored activity.
 */
package braroza.project.hera.moonshine.launcher.dialog.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.GridView;

import braroza.project.hera.moonshine.launcher.fragment.icons.IconAdapter;
import braroza.project.hera.moonshine.launcher.icons.core.IconLoad;

import java.util.ArrayList;

/**
 * Fills the changelog's grid with the new icons of this build.
 */
public class AsyncTaskIconsNew extends AsyncTask<Void, Void, ArrayList<Integer>> {

	private GridView gridView;
	private Activity activity;

	public AsyncTaskIconsNew(GridView gridView) {
		this.gridView = gridView;
	}

	public void updateActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<Integer> doInBackground(Void... params) {
		if (IconLoad.getIconsNew() == null) {
			IconLoad.loadIconCategories(activity);
		}
		return IconLoad.getIconsNew();
	}

	@Override
	protected void onPostExecute(ArrayList<Integer> icons) {
		gridView.setAdapter(new IconAdapter(activity, icons));
	}
}
