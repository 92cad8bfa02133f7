package braroza.project.hera.moonshine.launcher.wallpaper.core;

/**
 * Implemented by the activity that hosts the wallpaper list and the single wallpaper.
 */
public interface OnFragmentClickListener {
	public void onWallpaperSelected(NodeWallpaper node);

	public void onWallpaperClosed();
}
