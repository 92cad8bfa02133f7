/*
 * Maps the configuration's screen size and the display's dpi onto Android's resource qualifier
 * names.
 */
package braroza.project.hera.moonshine.launcher.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The screen's size and density buckets by name.
 */
public class GetDeviceInfo {

	public static String getSizeName(Context context) {
		// The mask keeps only the size bits of screenLayout, so undefined and normal sizes both
		// fall to the default and report normal.
		switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			return "small";
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			return "large";
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			return "xlarge";
		default:
			return "normal";
		}
	}

	public static String getDensityName(Context context) {
		int dpi = context.getResources().getDisplayMetrics().densityDpi;
		// Each bound is inclusive: 160 dpi gives mdpi, and 200 dpi passes medium but not high
		// (240), so it gives hdpi. Anything above xxhigh gives xxxhdpi.
		if (dpi <= DisplayMetrics.DENSITY_LOW) {
			return "ldpi";
		} else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
			return "mdpi";
		} else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
			return "hdpi";
		} else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
			return "xhdpi";
		} else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
			return "xxhdpi";
		}
		return "xxxhdpi";
	}
}
