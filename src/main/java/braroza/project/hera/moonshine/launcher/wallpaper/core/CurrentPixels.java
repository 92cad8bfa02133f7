/*
 * Reads the display's width and height in pixels from the application context on every call
 * instead of caching them.
 */
package braroza.project.hera.moonshine.launcher.wallpaper.core;

import braroza.project.hera.moonshine.launcher.ThemeApp;

/**
 * The screen's size in pixels.
 */
public class CurrentPixels {

	public static int getWidth() {
		return ThemeApp.getAppContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight() {
		return ThemeApp.getAppContext().getResources().getDisplayMetrics().heightPixels;
	}
}
