/*
 * Exercises the icon section of MainActivity under Robolectric: browsing the paged icon grids,
 * returning a picked icon to a launcher through a pick intent or a search suggestion, and mailing
 * an icon request with a zip of the checked apps. Each test starts a fresh activity through the
 * base class's start helper with a chosen intent action. The action decides what a tap does: the
 * pick actions finish with a result, while ACTION_MAIN only browses. firstPage is shared by the
 * tests that need the first grid.
 */
package braroza.project.hera.moonshine.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;

import braroza.project.hera.moonshine.launcher.fragment.IconsFrag;
import braroza.project.hera.moonshine.launcher.fragment.icons.ClickBoolean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

public class IconsTest extends AppTestBase {

	/**
	 * Looks up the first page by the tag a support FragmentPagerAdapter gives its pages,
	 * "android:switcher:" plus the pager id plus the position, in the child fragment manager of
	 * the shown fragment. The grid is taken as the page view's first child, so a layout change
	 * there breaks the cast.
	 */
	private static GridView firstPage(MainActivity activity) {
		Fragment page = shown(activity).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		return (GridView) ((ViewGroup) page.getView()).getChildAt(0);
	}

	@Test
	public void iconsPagerHasSevenTitledPagesAndASearch() {
		MainActivity activity = start(Intent.ACTION_MAIN);
		activity.onNavItemSelected(104);
		idle();
		ViewPager pager = (ViewPager) content(activity);
		assertEquals(7, pager.getAdapter().getCount());
		// Titles are read as consecutive string ids, R.string.icon_section1 + page, so page 2 maps
		// to icon_section1 + 2; this holds only while the seven title strings stay adjacent in the
		// generated R class.
		for (int page = 0; page < 7; page++) {
			assertEquals(activity.getString(R.string.icon_section1 + page), pager.getAdapter().getPageTitle(page));
		}
		// Three icons are expected on the first page, and a SearchView is expected as the first
		// menu item's action view.
		assertEquals(3, firstPage(activity).getAdapter().getCount());
		assertTrue(shadowOf(activity).getOptionsMenu().getItem(0).getActionView() instanceof SearchView);
	}

	@Test
	public void pickedIconIsReturnedToTheLauncher() {
		// With the icon-pick action string the activity goes straight to IconsFrag, and a tap
		// there returns a result.
		MainActivity activity = start("org.adw.launcher.icons.ACTION_PICK_ICON");
		assertTrue(shown(activity) instanceof IconsFrag);
		GridView grid = firstPage(activity);
		// A null view and position 0 are enough to fire the grid's item listener; position 0 must
		// be the calculator drawable, as the last assertion checks.
		grid.performItemClick(null, 0, 0);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		// The result carries a parcelable under "icon" and also a ShortcutIconResource naming the
		// drawable, so a launcher reading either extra gets the icon.
		assertNotNull(result.getParcelableExtra("icon"));
		Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(activity.getResources().getResourceName(R.drawable.calculator), icon.resourceName);
	}

	@Test
	public void tapOutsidePickModeReturnsNothing() {
		MainActivity activity = start(Intent.ACTION_MAIN);
		activity.onNavItemSelected(104);
		idle();
		// The same tap as in pick mode must leave the activity running when it was started with
		// ACTION_MAIN.
		firstPage(activity).performItemClick(null, 0, 0);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void searchSuggestionReturnsItsIconInPickModeOnly() {
		// ACTION_GET_CONTENT counts as pick mode as well: the suggestion below finishes the
		// activity with a result.
		MainActivity activity = start(Intent.ACTION_GET_CONTENT);
		// Queries the suggestion provider path directly with the term "cal"; two rows are
		// expected, the first one "calculator".
		Cursor suggestions = activity.getContentResolver().query(
				Uri.parse("content://braroza.project.hera.moonshine.launcher.icons/search_suggest_query/cal"), null, null, null, null);
		assertEquals(2, suggestions.getCount());
		suggestions.moveToFirst();
		assertEquals("calculator", suggestions.getString(suggestions.getColumnIndex("suggest_text_1")));
		// The row's intent data URI is what the search UI would deliver as ACTION_VIEW data, so it
		// is passed to onNewIntent unchanged.
		Uri row = Uri.parse(suggestions.getString(suggestions.getColumnIndex("suggest_intent_data")));
		suggestions.close();

		activity.onNewIntent(new Intent(Intent.ACTION_VIEW, row));
		assertTrue(activity.isFinishing());
		Intent.ShortcutIconResource icon = shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(activity.getResources().getResourceName(R.drawable.calculator), icon.resourceName);

		// ClickBoolean keeps the pick-mode flag in a static, so it would carry into the next start
		// unless reset here.
		ClickBoolean.setValue(false); // a new process, started from the home screen
		MainActivity browsing = start(Intent.ACTION_MAIN);
		browsing.onNewIntent(new Intent(Intent.ACTION_VIEW, row));
		assertFalse(browsing.isFinishing());
		// Outside pick mode the same suggestion only shows a toast explaining how to select icons.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("To select icons from search"));
	}

	@Test
	public void iconRequestZipsCheckedAppsAndMailsThem() throws Exception {
		MainActivity activity = start(Intent.ACTION_MAIN);
		// Registers two launchable activities with the shadow package manager, each with a
		// MAIN/LAUNCHER filter, so they appear in the request list.
		for (String app : new String[] { "com.example.clock", "com.example.notes" }) {
			ComponentName component = new ComponentName(app, app + ".Main");
			shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
			IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
			launcher.addCategory(Intent.CATEGORY_LAUNCHER);
			shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, launcher);
		}
		activity.onNavItemSelected(105);
		idle();
		ListView apps = (ListView) content(activity).findViewById(R.id.icon_request_list);
		View send = content(activity).findViewById(R.id.icon_request_send);
		// Sending with nothing checked only shows the icon_request_none toast.
		send.performClick();
		assertEquals(activity.getString(R.string.icon_request_none), ShadowToast.getTextOfLatestToast());

		// Checks each row whose label is not "Moonshine"; the asserts below expect two mail lines
		// and two zip entries, one per registered app.
		for (int i = 0; i < apps.getCount(); i++) {
			apps.setItemChecked(i, !apps.getItemAtPosition(i).toString().equals("Moonshine"));
		}
		send.performClick();
		final MainActivity host = activity;
		// The send completes asynchronously, so the test polls until an activity start has been
		// recorded.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(host).peekNextStartedActivity() != null;
			}
		});
		// The started intent wraps the mail intent under EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String[] lines = mail.getStringExtra(Intent.EXTRA_TEXT).split("\n");
		assertEquals(2, lines.length);
		// Lines follow list order, so the clock app comes first, and each line ends in the app's
		// flattened component name.
		assertTrue(lines[0].endsWith("com.example.clock/com.example.clock.Main"));
		// The attachment is opened through the stream URI's path, so it must point to a plain
		// file.
		ZipFile zip = new ZipFile(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(2, zip.size());
		zip.close();
	}
}
