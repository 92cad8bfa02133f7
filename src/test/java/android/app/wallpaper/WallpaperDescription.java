package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its methods, so that
 * WallpaperManager cannot load on SDK 35 without it. Nothing uses it.
 */
public class WallpaperDescription {
}
