/*
 * RestClient calls onSuccess with the fetched body, or onFailure with the exception, on the main
 * thread. onSuccess parses a JSON array of categories, each with a name and a wallpapers array
 * whose entries need name, author, url and thumbUrl. The listener gets the list only when the
 * whole manifest parses.
 */
package braroza.project.hera.moonshine.launcher.wallpaper.core;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the wallpaper manifest into categories for its listener. A failed fetch or a body that is
 * not a manifest is only logged.
 */
public class RestClientHandler {

	private static final String TAG = "RestClientHandler";

	public interface OnRestResponseHandler {
		public void onResponse(ArrayList<NodeCategory> response);
	}

	private OnRestResponseHandler listener;

	public RestClientHandler(OnRestResponseHandler listener) {
		this.listener = listener;
	}

	public void onSuccess(String body) {
		ArrayList<NodeCategory> categories = new ArrayList<NodeCategory>();
		try {
			JSONArray jsonCategories = new JSONArray(body);
			// getString and getJSONArray throw when a key is missing, so one bad entry drops the
			// whole manifest instead of skipping just that wallpaper.
			for (int i = 0; i < jsonCategories.length(); i++) {
				JSONObject jsonCategory = jsonCategories.getJSONObject(i);
				NodeCategory category = new NodeCategory();
				category.name = jsonCategory.getString("name");
				JSONArray jsonWallpapers = jsonCategory.getJSONArray("wallpapers");
				for (int j = 0; j < jsonWallpapers.length(); j++) {
					JSONObject jsonWallpaper = jsonWallpapers.getJSONObject(j);
					NodeWallpaper wallpaper = new NodeWallpaper();
					wallpaper.name = jsonWallpaper.getString("name");
					wallpaper.author = jsonWallpaper.getString("author");
					wallpaper.url = jsonWallpaper.getString("url");
					wallpaper.thumbUrl = jsonWallpaper.getString("thumbUrl");
					category.wallpaperList.add(wallpaper);
				}
				categories.add(category);
			}
			// An empty array is treated like malformed JSON, so the listener never receives an
			// empty list.
			if (categories.isEmpty()) {
				throw new JSONException("no categories");
			}
		} catch (JSONException e) {
			onFailure(e);
			return;
		}
		listener.onResponse(categories);
	}

	public void onFailure(Exception e) {
		Log.i(TAG, "manifest not loaded: " + e);
		Crashlytics.logException(e);
	}
}
