/*
 * Covers MainActivity's startup shell: the licence gate and its dialogs, the home screen with a
 * changelog shown once per build, double back to exit, the global font override with its analytics
 * app view, and restoring the static wallpaper category from saved state. The licence tests first
 * clear the "PREFERENCE" shared preferences, so the start lands on LicenseFrag with a dialog.
 * State kept in statics such as MainActivity.node, and state kept in preferences, carries over
 * between activities within one test, and several tests rely on that.
 */
package braroza.project.hera.moonshine.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import braroza.project.hera.moonshine.launcher.dialog.ChangelogDialog;
import braroza.project.hera.moonshine.launcher.fragment.HomeFrag;
import braroza.project.hera.moonshine.launcher.fragment.LicenseFrag;
import braroza.project.hera.moonshine.launcher.wallpaper.core.NodeCategory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class ShellTest extends AppTestBase {

	@Test
	public void unlicensedStartShowsBuyDialogAndQuitFinishes() {
		// Clearing "PREFERENCE" drops whatever the app stored there, so the start takes the
		// unlicensed path.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Activity.MODE_PRIVATE).edit().clear().commit();
		MainActivity activity = start(Intent.ACTION_MAIN);
		assertTrue(shown(activity) instanceof LicenseFrag);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.unlicensed_dialog_body), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.buy_button), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The negative button quits: once queued work has run, the activity is finishing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void iconPickDoesNotPassTheLicenceCheck() {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Activity.MODE_PRIVATE).edit().clear().commit();
		// ACTION_PICK gets no exemption from the licence check and shows the same unlicensed
		// dialog title.
		start(Intent.ACTION_PICK);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unlicensed_dialog_title),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void retryDialogRunsTheCheckAgain() {
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Activity.MODE_PRIVATE).edit().clear().commit();
		MainActivity activity = start(Intent.ACTION_MAIN);
		LicenseFrag first = (LicenseFrag) shown(activity);
		// Dialog id 1 shows the retry body; its positive button puts a new LicenseFrag in place
		// and keeps the activity open.
		activity.showDialog(1);
		AlertDialog retry = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.unlicensed_dialog_retry_body), shadowOf(retry).getMessage().toString());
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shown(activity) instanceof LicenseFrag && shown(activity) != first);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void homeAndChangelogOncePerBuild() throws Exception {
		final MainActivity activity = start(Intent.ACTION_MAIN);
		assertTrue(shown(activity) instanceof HomeFrag);
		// Home is checked at position 1 because row 0 is the header.
		assertEquals(1, ((ListView) activity.findViewById(R.id.left_drawer)).getCheckedItemPosition());
		// The changelog is added under the tag "Dialog" on the first start of a build only; the
		// second start below must find no fragment with that tag.
		final ChangelogDialog changelog = (ChangelogDialog) activity.getSupportFragmentManager().findFragmentByTag("Dialog");
		TextView text = (TextView) changelog.getDialog().findViewById(R.id.changelog);
		assertEquals(activity.getString(R.string.changelog_text), text.getText().toString());
		// The icon grid inside the changelog fills asynchronously, so the test polls until its
		// adapter holds 3 items.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				GridView grid = (GridView) changelog.getDialog().findViewById(R.id.icon_grid);
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 3;
			}
		});
		assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(activity.findViewById(R.id.left_drawer)));

		MainActivity again = start(Intent.ACTION_MAIN);
		assertNull(again.getSupportFragmentManager().findFragmentByTag("Dialog"));
	}

	@Test
	public void backTwiceExits() {
		MainActivity activity = start(Intent.ACTION_MAIN);
		// The first back press only shows the back_twice toast; a second press right after it
		// finishes the activity.
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.back_twice), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startOverridesFontsAndSendsAnAppView() {
		ShadowLog.clear();
		start(Intent.ACTION_MAIN);
		// Roboto-Regular replaced the bold default, so it is no longer bold
		assertEquals(Typeface.NORMAL, Typeface.DEFAULT_BOLD.getStyle());
		// The first GAV3 log entry is the app view hit, whose &cd parameter names MainActivity.
		assertTrue(ShadowLog.getLogsForTag("GAV3").get(0).msg.contains("&cd=MainActivity"));
	}

	@Test
	public void savedWallpaperCategoryIsRestored() {
		// node is static, so it is set before setup, saved into the Bundle and then cleared, which
		// proves the second activity takes it from saved state.
		NodeCategory category = new NodeCategory();
		category.name = "Saved";
		MainActivity.node = category;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		MainActivity.node = null;
		Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup(state);
		assertEquals("Saved", MainActivity.node.name);
	}
}
