package braroza.project.hera.moonshine.launcher.icons.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

/**
 * Ends an icon pick: the launcher that asked gets the icon as a bitmap and as a resource.
 */
public class IntentUtil {

	public static void endWithIcon(Activity activity, int icon) {
		Intent intent = new Intent();
		intent.putExtra("icon", BitmapFactory.decodeResource(activity.getResources(), icon));
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, icon));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
