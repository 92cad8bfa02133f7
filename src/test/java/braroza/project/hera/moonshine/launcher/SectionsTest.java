/*
 * Drives the navigation drawers and the simpler sections of MainActivity: the fragment behind each
 * drawer row, the expandable apply cards, the theme and cleanup settings, and the contact, about
 * and help screens. Sections are reached either by clicking drawer rows with the base class's
 * click helper or by calling onNavItemSelected with an item id. After either, idle() runs queued
 * main-looper work before the shown fragment is inspected. Some tests start a second activity to
 * read state the first one saved in preferences.
 */
package braroza.project.hera.moonshine.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import braroza.project.hera.moonshine.launcher.fragment.AboutFrag;
import braroza.project.hera.moonshine.launcher.fragment.ContactFrag;
import braroza.project.hera.moonshine.launcher.fragment.HelpFrag;
import braroza.project.hera.moonshine.launcher.fragment.HomeFrag;
import braroza.project.hera.moonshine.launcher.fragment.IconRequestFrag;
import braroza.project.hera.moonshine.launcher.fragment.IconsFrag;
import braroza.project.hera.moonshine.launcher.fragment.LauncherFrag;
import braroza.project.hera.moonshine.launcher.fragment.SettingsFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class SectionsTest extends AppTestBase {

	@Test
	public void eachDrawerRowOpensItsSection() {
		MainActivity activity = start(Intent.ACTION_MAIN);
		ListView left = (ListView) activity.findViewById(R.id.left_drawer);
		ListView right = (ListView) activity.findViewById(R.id.right_drawer);
		// Row 0 of the left drawer is a header showing theme_title, so section rows start at 1;
		// the right drawer's row 1 must carry a left compound drawable.
		assertEquals(activity.getString(R.string.theme_title), ((TextView) left.getAdapter().getView(0, null, left)).getText());
		assertNotNull(((TextView) right.getAdapter().getView(1, null, right)).getCompoundDrawables()[0]);
		// The null entry makes the loop skip row 3 without clicking it; row 6 is Help, which is
		// why the title reads "Help" afterwards.
		Class<?>[] leftSections = { HomeFrag.class, LauncherFrag.class, null, IconsFrag.class, IconRequestFrag.class, HelpFrag.class };
		for (int row = 1; row <= 6; row++) {
			if (leftSections[row - 1] != null) {
				click(left, row);
				assertEquals(leftSections[row - 1], shown(activity).getClass());
			}
		}
		assertEquals("Help", activity.getTitle());
		Class<?>[] rightSections = { ContactFrag.class, AboutFrag.class, SettingsFrag.class };
		for (int row = 1; row <= 3; row++) {
			click(right, row);
			assertEquals(rightSections[row - 1], shown(activity).getClass());
		}
		click(right, 4);
		assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
		// From here startActivity fails for intents that no activity resolves, so clicking row 6
		// takes the path that shows the "Cannot Find Play Store" toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(right, 6);
		assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void applyCardsExpandAndCollapse() {
		MainActivity activity = start(Intent.ACTION_MAIN);
		activity.onNavItemSelected(102);
		idle();
		// The cards are addressed by index in the first child of the content view: child 2 is the
		// Apex header and child 3 its steps.
		ViewGroup cards = (ViewGroup) ((ViewGroup) content(activity)).getChildAt(0);
		assertEquals(24, cards.getChildCount());
		TextView apexHeader = (TextView) cards.getChildAt(2);
		View apexSteps = cards.getChildAt(3);
		assertEquals(activity.getString(R.string.applyapex), apexHeader.getText());
		// Steps start GONE, and each click on the header toggles them between GONE and VISIBLE.
		assertEquals(View.GONE, apexSteps.getVisibility());
		apexHeader.performClick();
		assertEquals(View.VISIBLE, apexSteps.getVisibility());
		assertEquals(activity.getString(R.string.useapex_icons), ((TextView) apexSteps.findViewById(R.id.expand_text9)).getText());
		// expand_text10 stays INVISIBLE rather than GONE inside this card, so it keeps its space.
		assertEquals(View.INVISIBLE, apexSteps.findViewById(R.id.expand_text10).getVisibility());
		apexHeader.performClick();
		assertEquals(View.GONE, apexSteps.getVisibility());
	}

	@Test
	public void darkThemeIsSavedAndAppliedOnTheNextStart() {
		MainActivity activity = start(Intent.ACTION_MAIN);
		activity.onNavItemSelected(203);
		idle();
		shown(activity).getView().findViewById(R.id.settings_theme).performClick();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Picks item 1 in the theme dialog and confirms it; the choice is stored, so the next
		// start uses AppThemeDark.
		shadowOf(dialog).clickOnItem(1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		MainActivity dark = start(Intent.ACTION_MAIN);
		assertEquals(R.style.AppThemeDark, (int) shadowOf(dark).callGetThemeResId());
		ListView left = (ListView) dark.findViewById(R.id.left_drawer);
		// Drawer icons follow the theme as well: the Home row of the dark activity is built from
		// drawer_home_dark.
		assertEquals(R.drawable.drawer_home_dark, (int) shadowOf(((TextView) left.getAdapter().getView(1, null, left)).getCompoundDrawables()[0]).getCreatedFromResId());
	}

	@Test
	public void settingsClearCacheAndDownloadsAndOptOut() throws Exception {
		MainActivity activity = start(Intent.ACTION_MAIN);
		// Writes 2048 bytes into the cache and into the downloads folder; the label counts only
		// downloads, and 2048 / 1000 = 2.048 shows as "2.05 kB".
		File cached = new File(activity.getCacheDir(), "thumb");
		File wallpaper = new File(Environment.getExternalStorageDirectory(), "Braroza/Moonshine/Wallpapers/night.png");
		wallpaper.getParentFile().mkdirs();
		for (File file : new File[] { cached, wallpaper }) {
			FileOutputStream out = new FileOutputStream(file);
			out.write(new byte[2048]);
			out.close();
		}
		activity.onNavItemSelected(203);
		idle();
		View settings = shown(activity).getView();
		TextView downloads = (TextView) settings.findViewById(R.id.settings_downloads);
		assertEquals("Delete downloads (2.05 kB)", downloads.getText().toString());
		// Clearing the cache and then the downloads deletes both files, and the label is
		// recomputed to "0 B".
		settings.findViewById(R.id.settings_cache).performClick();
		downloads.performClick();
		assertFalse(cached.exists());
		assertFalse(wallpaper.exists());
		assertEquals("Delete downloads (0 B)", downloads.getText().toString());

		// the preference listener must outlive a collection
		System.gc();
		((CheckBox) settings.findViewById(R.id.settings_tracking)).setChecked(true);
		// Checking the tracking box writes trackingPreference as true.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("trackingPreference", false));
		ShadowLog.clear();
		// The next start reads that preference, and its first GAV3 log entry must be the opt-out.
		start(Intent.ACTION_MAIN);
		assertTrue(ShadowLog.getLogsForTag("GAV3").get(0).msg.startsWith("opted out"));
	}

	@Test
	public void contactAboutAndHelpShowTheirTexts() {
		MainActivity activity = start(Intent.ACTION_MAIN);
		activity.onNavItemSelected(202);
		idle();
		// Only the first 20 characters are compared: "Moonshine" is 9, "\n" is 1 and "by Braroza"
		// is 10.
		assertEquals("Moonshine\nby Braroza", ((TextView) shown(activity).getView().findViewById(R.id.text)).getText().toString().substring(0, 20));
		activity.onNavItemSelected(106);
		idle();
		assertEquals(activity.getString(R.string.help_text), ((TextView) shown(activity).getView().findViewById(R.id.text)).getText().toString());
		activity.onNavItemSelected(201);
		idle();
		View mail = shown(activity).getView().findViewById(R.id.button);
		mail.performClick();
		assertEquals("mailto:" + activity.getString(R.string.app_email), shadowOf(activity).getNextStartedActivity().getDataString());
		// With unresolved intents failing, the second mail click falls back to the no_mail_app
		// toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		mail.performClick();
		assertEquals(activity.getString(R.string.no_mail_app), ShadowToast.getTextOfLatestToast());
	}
}
