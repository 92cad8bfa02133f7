/*
 * Holds seven static lists of drawable ids, one per icon category, all filled together by
 * loadIconCategories from string-array resources of drawable names. Readers such as Icons_docks
 * and IconLoadHelper go through the getters, so loading must come before any read.
 */
package braroza.project.hera.moonshine.launcher.icons.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import braroza.project.hera.moonshine.launcher.R;

import java.util.ArrayList;

/**
 * The icon pack's categories as lists of drawable ids, read from the string-arrays of drawable
 * names. Each list is null until loadIconCategories has run.
 */
public class IconLoad {

	private static ArrayList<Integer> iconsNew, iconsApps, iconsGames, iconsGoogle, iconsSystem, iconsMisc, iconsDocks;

	/**
	 * Each call rebuilds every list from resources and replaces the old ones; nothing is appended.
	 */
	public static void loadIconCategories(Context context) {
		Log.i("IconLoad", "loadIconCategories");
		iconsNew = load(context, R.array.icons_new);
		iconsApps = load(context, R.array.icons_apps);
		iconsGames = load(context, R.array.icons_games);
		iconsGoogle = load(context, R.array.icons_google);
		iconsSystem = load(context, R.array.icons_system);
		iconsMisc = load(context, R.array.icons_misc);
		iconsDocks = load(context, R.array.icons_docks);
	}

	private static ArrayList<Integer> load(Context context, int array) {
		Resources res = context.getResources();
		ArrayList<Integer> icons = new ArrayList<Integer>();
		for (String name : res.getStringArray(array)) {
			// getIdentifier returns 0 when this package has no drawable of that name. Such a name
			// is dropped without notice, so a list can be shorter than its array, and an empty
			// array gives an empty list.
			int id = res.getIdentifier(name, "drawable", context.getPackageName());
			if (id != 0) {
				icons.add(id);
			}
		}
		return icons;
	}

	public static ArrayList<Integer> getIconsNew() {
		return iconsNew;
	}

	public static ArrayList<Integer> getIconsApps() {
		return iconsApps;
	}

	public static ArrayList<Integer> getIconsGames() {
		return iconsGames;
	}

	public static ArrayList<Integer> getIconsGoogle() {
		return iconsGoogle;
	}

	public static ArrayList<Integer> getIconsSystem() {
		return iconsSystem;
	}

	public static ArrayList<Integer> getIconsMisc() {
		return iconsMisc;
	}

	public static ArrayList<Integer> getIconsDocks() {
		return iconsDocks;
	}
}
