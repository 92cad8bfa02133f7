package braroza.project.hera.moonshine.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import braroza.project.hera.moonshine.launcher.fragment.WallpaperFrag;
import braroza.project.hera.moonshine.launcher.fragment.WallpaperFullFrag;
import braroza.project.hera.moonshine.launcher.util.booleans.WallpaperBoolean;
import braroza.project.hera.moonshine.launcher.wallpaper.core.RestClient;
import braroza.project.hera.moonshine.launcher.wallpaper.core.RestClientHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Runs against the wallpaper server's stand-in, stubs/wallpaper_server.py.
 */
public class WallpaperTest extends AppTestBase {

	/**
	 * Set once by startServer and destroyed by stopServer.
	 */
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ProcessBuilder("python3", "stubs/wallpaper_server.py").inheritIO().start();
		// Polls up to 100 times at 100 ms, about ten seconds, until the port accepts a connection;
		// if it never does, the loop ends quietly and the tests fail later.
		for (int i = 0; i < 100; i++) {
			try {
				new Socket("127.0.0.1", 8765).close();
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	/**
	 * Waits for the manifest before selecting item 103, so the list can be built from it at once.
	 */
	private static MainActivity listShown(String action) throws Exception {
		final MainActivity activity = start(action);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return WallpaperBoolean.getWallpaperReady();
			}
		});
		activity.onNavItemSelected(103);
		idle();
		return activity;
	}

	@Test
	public void wallpaperListShowsTheManifest() throws Exception {
		MainActivity activity = listShown(Intent.ACTION_MAIN);
		GridView grid = (GridView) content(activity);
		// The manifest gives three wallpapers, the first named Night.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Night", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.wallpaper_name)).getText());
		// Thumbnails load asynchronously into the view returned by getView, so its drawable is
		// polled.
		final ImageView thumb = (ImageView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.wallpaper_thumb);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// the thumbnail of Dusk is solid 6A1B9A
				return thumb.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF6A1B9A;
			}
		});
	}

	@Test
	public void fullWallpaperLoadsSavesAppliesAndGoesBack() throws Exception {
		final MainActivity activity = listShown(Intent.ACTION_MAIN);
		GridView grid = (GridView) content(activity);
		// Tapping the first wallpaper, Night, opens WallpaperFullFrag.
		grid.performItemClick(null, 0, 0);
		idle();
		assertTrue(shown(activity) instanceof WallpaperFullFrag);
		final View save = shown(activity).getView().findViewById(R.id.wallpaper_save);
		// Save stays disabled until the full image has arrived.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return save.isEnabled();
			}
		});
		save.performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), "Braroza/Moonshine/Wallpapers/night.png");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("Wallpaper Saved To, " + saved + "!", ShadowToast.getTextOfLatestToast());
		// The saved file must match the cached download in length.
		assertEquals(new File(activity.getCacheDir(), "night.png").length(), saved.length());

		shown(activity).getView().findViewById(R.id.wallpaper_apply).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getString(R.string.wallpaper_applied).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The applied bitmap is expected to be exactly screen-sized, and a crop_night.png file
		// must be left in the cache.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, wallpaper.getHeight());
		assertTrue(new File(activity.getCacheDir(), "crop_night.png").exists());

		// Back from the full view returns to the list fragment.
		activity.onBackPressed();
		idle();
		assertTrue(shown(activity) instanceof WallpaperFrag);
	}

	@Test
	public void setWallpaperWaitsForTheManifestThenShowsTheList() throws Exception {
		final MainActivity activity = start(Intent.ACTION_SET_WALLPAPER);
		// A SET_WALLPAPER start shows a progress dialog first; it must be dismissed once the list
		// appears and node is named "Moonshine".
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Initializing Wallpapers", shadowOf(wait).getMessage());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown(activity) instanceof WallpaperFrag;
			}
		});
		assertFalse(wait.isShowing());
		assertEquals("Moonshine", MainActivity.node.name);

		// After switching to item 101, a new SET_WALLPAPER intent must bring back the list with
		// wallpaper_title.
		activity.onNavItemSelected(101);
		activity.onNewIntent(new Intent(Intent.ACTION_SET_WALLPAPER));
		idle();
		assertTrue(shown(activity) instanceof WallpaperFrag);
		assertEquals(activity.getString(R.string.wallpaper_title), activity.getTitle());
	}

	@Test
	public void manifestArrivingAfterRotationOrWhileStoppedOpensTheList() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		// Clearing the flag after setup makes item 103 wait for the manifest; recreate then
		// replaces the activity, and the new instance must still open the list.
		WallpaperBoolean.setWallpaperReady(false);
		controller.get().onNavItemSelected(103);
		final MainActivity activity = controller.recreate().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shown(activity) instanceof WallpaperFrag;
			}
		});

		// Second case: the manifest finishes while the activity is stopped, and the list must show
		// once it resumes.
		WallpaperBoolean.setWallpaperReady(false);
		activity.onNavItemSelected(101);
		activity.onNavItemSelected(103);
		controller.pause().stop();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return WallpaperBoolean.getWallpaperLoad();
			}
		});
		controller.start().resume();
		idle();
		assertTrue(shown(activity) instanceof WallpaperFrag);
	}

	@Test
	public void noNetworkShowsAnAlert() {
		MainActivity activity = start(Intent.ACTION_MAIN);
		// With no active network, selecting item 103 raises an alert titled "No Connection
		// Found.".
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity.onNavItemSelected(103);
		assertEquals("No Connection Found.", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void failedOrBadManifestLeavesTheAppAsItWas() throws Exception {
		MainActivity activity = start(Intent.ACTION_MAIN);
		MainActivity.node = null;
		WallpaperBoolean.setWallpaperReady(false);
		// Feeds one handler a GET for a missing file, an HTML body and an empty JSON array; none
		// of them may set node or the ready flag. The sleep leaves time for the request to end.
		RestClientHandler handler = new RestClientHandler(activity);
		RestClient.get(activity, "http://127.0.0.1:8765/missing.json", handler);
		handler.onSuccess("<html>not a manifest</html>");
		handler.onSuccess("[]");
		Thread.sleep(500);
		idle();
		assertNull(MainActivity.node);
		assertFalse(WallpaperBoolean.getWallpaperReady());
	}
}
