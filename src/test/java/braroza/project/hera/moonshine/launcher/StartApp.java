/*
 * Serves as a manual runner rather than an assertion test: it starts MainActivity with the chosen
 * action and lets the main looper run for a while. It then reports the title, the shown fragment
 * and any dialog title, and writes a PNG of whichever window is on top.
 */
package braroza.project.hera.moonshine.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts MainActivity as the launcher would, with the intent action from -Daction= (MAIN by
 * default), prints what is on screen and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Fifty rounds of idle plus a 100 ms sleep give background work about five seconds to post
		// its results to the main looper before the screen is read.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		System.out.println("Title: " + activity.getTitle());
		System.out.println("Fragment: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		}
		// A showing dialog has its own window, so its decor view is drawn instead of the
		// activity's; a dismissed dialog is ignored.
		View decor = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
		// NATIVE graphics mode lets decor.draw render real pixels; the size comes from the
		// laid-out decor view, and createBitmap throws if either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative, so the working directory must contain a target folder.
		FileOutputStream out = new FileOutputStream("target/screenshot.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/screenshot.png");
	}
}
