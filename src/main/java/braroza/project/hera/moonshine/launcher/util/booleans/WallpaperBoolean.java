/*
 * Four static flags that last for the whole process and are shared across screens. They keep their
 * values when an activity is recreated and from one test to the next unless reset. wallpaperLoad
 * starts true and the other three start false.
 */
package braroza.project.hera.moonshine.launcher.util.booleans;

/**
 * Wallpaper state shared between MainActivity and the wallpaper fragments.
 */
public class WallpaperBoolean {

	private static boolean wallpaperAction = false;
	private static boolean wallpaperReady = false;
	private static boolean wallpaperLoad = true;
	private static boolean wallBackPressed = false;

	public static void setWallpaperAction(boolean value) {
		wallpaperAction = value;
	}

	public static boolean getWallpaperReady() {
		return wallpaperReady;
	}

	public static void setWallpaperReady(boolean value) {
		wallpaperReady = value;
	}

	public static boolean getWallpaperLoad() {
		return wallpaperLoad;
	}

	public static void setWallpaperLoad(boolean value) {
		wallpaperLoad = value;
	}

	public static boolean getWallBackPressed() {
		return wallBackPressed;
	}

	public static void setWallBackPressed(boolean value) {
		wallBackPressed = value;
	}
}
