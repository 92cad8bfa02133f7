/*
 * Uses reflection to replace a static Typeface field, named by the caller, with a typeface loaded
 * from an asset. Code that reads that field afterwards gets the new font.
 */
package braroza.project.hera.moonshine.launcher.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default fonts with a font from the assets.
 */
public class FontsOverride {

	public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
		Log.i("FontsOverride", "setDefaultFont " + staticTypefaceFieldName);
		try {
			Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
			field.setAccessible(true);
			field.set(null, Typeface.createFromAsset(context.getAssets(), fontAssetName));
		} catch (Exception e) {
			// An unknown field name or a missing asset ends here, and the field keeps its old
			// font.
			Crashlytics.logException(e);
		}
	}
}
