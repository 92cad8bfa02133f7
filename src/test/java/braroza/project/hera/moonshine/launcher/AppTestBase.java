/*
 * Base class for Robolectric tests that run MainActivity with native graphics. Before each test it
 * stores license_check as true and resets the static flags and MainActivity.node, because statics
 * would otherwise carry over between tests in the same process. The helpers start the activity for
 * an intent action, drain the main looper, poll for background work, find the fragment in the
 * content frame and click list rows.
 */
package braroza.project.hera.moonshine.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import braroza.project.hera.moonshine.launcher.fragment.icons.ClickBoolean;
import braroza.project.hera.moonshine.launcher.fragment.icons.LoadBoolean;
import braroza.project.hera.moonshine.launcher.util.booleans.WallpaperBoolean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * Starts MainActivity behind the licence check, as a licensed user sees it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

	@Before
	public void licensed() {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Activity.MODE_PRIVATE).edit()
				.putBoolean("license_check", true).commit();
		WallpaperBoolean.setWallpaperReady(false);
		WallpaperBoolean.setWallpaperLoad(true);
		WallpaperBoolean.setWallBackPressed(false);
		ClickBoolean.setValue(false);
		LoadBoolean.setValue(false);
		MainActivity.node = null;
	}

	static MainActivity start(String action) {
		// setup takes the activity through create, start, resume and becoming visible, and idle
		// then runs whatever it posted to the main looper.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(action)).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 200 times at 50 ms, about ten seconds in all, and idles the looper between
		// polls so that main-thread callbacks of background tasks can run. A last check decides
		// whether it timed out.
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(50);
			idle();
		}
		if (!done.call()) {
			throw new AssertionError("timed out");
		}
	}

	static Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The fragment's own view, which the support library wraps in a frame. */
	static View content(MainActivity activity) {
		return ((ViewGroup) shown(activity).getView()).getChildAt(0);
	}

	static void click(ListView list, int position) {
		// The row view comes from the list's own adapter, and the position also serves as the row
		// id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}
}
