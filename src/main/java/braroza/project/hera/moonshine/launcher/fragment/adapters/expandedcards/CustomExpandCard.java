/*
 * Fills the expanded area of a card with instruction text for one launcher, chosen by the key
 * string given at construction. The card is built on the card_expanded_expanded_area layout, and
 * setupInnerViewElements looks up ten TextViews in the inflated view and writes a resource string
 * into each one for the matching key. Twelve keys are handled. tx1, tx2, tx4, tx5, tx6 and tx8 get
 * the same string for every key, while tx3, tx7, tx9 and tx10 carry per-launcher text or are
 * hidden. A key with no block here, such as "themer", which CustomHeader does accept, leaves the
 * views with whatever text the layout already holds.
 */
package braroza.project.hera.moonshine.launcher.fragment.adapters.expandedcards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braroza.project.hera.moonshine.launcher.R;

import it.gmariotti.cardslib.library.internal.CardExpand;

public class CustomExpandCard extends CardExpand {

	/**
	 * The key is compared without regard to case, so "Nova" and "nova" select the same text. It
	 * must not be null, because equalsIgnoreCase is called on it directly.
	 */
	String launcher;

	public CustomExpandCard(Context context, String launcher) {
		// The layout id passed to CardExpand must contain the expand_text1 to expand_text10 views
		// that setupInnerViewElements fills. Removing or renaming one of those ids only skips that
		// line, through the null checks below.
		super(context, R.layout.card_expanded_expanded_area);
		this.launcher = launcher;
	}

	/**
	 * Overrides the CardExpand hook that receives the inflated expanded view. It only sets text
	 * and visibility on existing views and keeps no state of its own beyond the launcher key.
	 */
	@Override
	public void setupInnerViewElements(ViewGroup parent, View view) {
		// With a null view there is nothing to fill, so the method ends without changing anything.
		if (view != null) {
			// All ten lookups run before any key is checked. Each may return null if the layout
			// lacks that id, which is why every later write is guarded on its own.
			TextView tx1 = (TextView) view.findViewById(R.id.expand_text1);
			TextView tx2 = (TextView) view.findViewById(R.id.expand_text2);
			TextView tx3 = (TextView) view.findViewById(R.id.expand_text3);
			TextView tx4 = (TextView) view.findViewById(R.id.expand_text4);
			TextView tx5 = (TextView) view.findViewById(R.id.expand_text5);
			TextView tx6 = (TextView) view.findViewById(R.id.expand_text6);
			TextView tx7 = (TextView) view.findViewById(R.id.expand_text7);
			TextView tx8 = (TextView) view.findViewById(R.id.expand_text8);
			TextView tx9 = (TextView) view.findViewById(R.id.expand_text9);
			TextView tx10 = (TextView) view.findViewById(R.id.expand_text10);

			// The launcher checks are separate ifs rather than an else-if chain. The keys are
			// distinct even ignoring case, however, so at most one block runs for a given key.
			if (launcher.equalsIgnoreCase("adw")) {
				// Each view is null-checked separately, so a layout missing some ids still gets
				// the rest of its lines filled.
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				// adw is one of the keys with its own dock, folder and icon strings.
				if (tx3 != null) {
					tx3.setText(getContext().getString(R.string.useadw_dock));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext().getString(R.string.useadw_folder));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(R.string.useadw_icons));
				}

				// adw also shows a note in tx10, as do action, next and inspire. The other keys
				// hide tx10.
				if (tx10 != null) {
					tx10.setText(getContext().getString(
							R.string.useadw_icons_note));
				}
			}

			// apex has its own dock, folder and icon strings, but no note.
			if (launcher.equalsIgnoreCase("apex")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				if (tx3 != null) {
					tx3.setText(getContext().getString(R.string.useapex_dock));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext()
							.getString(R.string.useapex_folder));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(R.string.useapex_icons));
				}

				// INVISIBLE hides the text but keeps the view's space in the layout, unlike GONE.
				// The expanded area therefore keeps the same height whether or not a note is
				// shown.
				if (tx10 != null) {
					tx10.setVisibility(View.INVISIBLE);
				}
			}

			// go has its own dock and icon strings, but not a folder string. tx7 shows the shared
			// use_change_na text instead.
			if (launcher.equalsIgnoreCase("go")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				if (tx3 != null) {
					tx3.setText(getContext().getString(R.string.usego_dock));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(R.string.usego_icons));
				}

				if (tx10 != null) {
					tx10.setVisibility(View.INVISIBLE);
				}
			}

			// nova follows the same shape as apex: its own dock, folder and icon strings, with the
			// note hidden.
			if (launcher.equalsIgnoreCase("nova")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				if (tx3 != null) {
					tx3.setText(getContext().getString(R.string.usenova_dock));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext()
							.getString(R.string.usenova_folder));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(R.string.usenova_icons));
				}

				if (tx10 != null) {
					tx10.setVisibility(View.INVISIBLE);
				}
			}

			// action has no launcher-specific dock or folder text, so tx3 and tx7 both show
			// use_change_na. Only the icon line and its note differ from the shared strings.
			if (launcher.equalsIgnoreCase("action")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				// use_change_na stands in wherever a key has no string of its own for that line,
				// so the row is still filled rather than left with layout text.
				if (tx3 != null) {
					tx3.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(
							R.string.useaction_icons));
				}

				// This note is one of four set in tx10. The other launchers without a note hide
				// tx10 instead.
				if (tx10 != null) {
					tx10.setText(getContext().getString(
							R.string.useaction_icons_note));
				}
			}

			// tsf has no dock-specific string (tx3 shows use_change_na), but it has its own folder
			// and icon strings. Its note line is hidden.
			if (launcher.equalsIgnoreCase("tsf")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				if (tx3 != null) {
					tx3.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				// tsf is the only key without its own dock string that still has its own folder
				// string.
				if (tx7 != null) {
					tx7.setText(getContext()
							.getString(R.string.usetsf_folder));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(R.string.usetsf_icons));
				}

				if (tx10 != null) {
					tx10.setVisibility(View.INVISIBLE);
				}
			}

			// next has the same shape as action: use_change_na for dock and folder, and its own
			// icon text plus a note in tx10.
			if (launcher.equalsIgnoreCase("next")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				if (tx3 != null) {
					tx3.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(
							R.string.usenext_icons));
				}

				if (tx10 != null) {
					tx10.setText(getContext().getString(
							R.string.usenext_icons_note));
				}
			}

			// smart shows use_change_na for both dock and folder and has only its own icon string,
			// with tx10 hidden. atom, solo and aviate below follow exactly this pattern.
			if (launcher.equalsIgnoreCase("smart")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				if (tx3 != null) {
					tx3.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(
							R.string.usesmart_icons));
				}

				if (tx10 != null) {
					tx10.setVisibility(View.INVISIBLE);
				}
			}

			// atom differs from smart only in the tx9 string.
			if (launcher.equalsIgnoreCase("atom")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				if (tx3 != null) {
					tx3.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(R.string.useatom_icons));
				}

				if (tx10 != null) {
					tx10.setVisibility(View.INVISIBLE);
				}
			}

			// solo differs from smart only in the tx9 string.
			if (launcher.equalsIgnoreCase("solo")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				if (tx3 != null) {
					tx3.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(R.string.usesolo_icons));
				}

				if (tx10 != null) {
					tx10.setVisibility(View.INVISIBLE);
				}
			}

			// aviate differs from smart only in the tx9 string.
			if (launcher.equalsIgnoreCase("aviate")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				if (tx3 != null) {
					tx3.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext()
							.getString(R.string.use_change_na));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(
							R.string.useaviate_icons));
				}

				if (tx10 != null) {
					tx10.setVisibility(View.INVISIBLE);
				}
			}

			// inspire has the fullest set, like adw: its own dock, folder and icon strings plus a
			// note in tx10.
			if (launcher.equalsIgnoreCase("inspire")) {
				if (tx1 != null) {
					tx1.setText(getContext().getString(R.string.use));
				}

				if (tx2 != null) {
					tx2.setText(getContext().getString(R.string.use_change_dock));
				}

				if (tx3 != null) {
					tx3.setText(getContext().getString(
							R.string.useinspire_dock));
				}

				if (tx4 != null) {
					tx4.setText(getContext().getString(
							R.string.use_change_wallpaper));
				}

				if (tx5 != null) {
					tx5.setText(getContext().getString(
							R.string.use_change_wallpaper2));
				}

				if (tx6 != null) {
					tx6.setText(getContext().getString(
							R.string.use_change_folder));
				}

				if (tx7 != null) {
					tx7.setText(getContext().getString(
							R.string.useinspire_folder));
				}

				if (tx8 != null) {
					tx8.setText(getContext()
							.getString(R.string.use_change_icons));
				}

				if (tx9 != null) {
					tx9.setText(getContext().getString(
							R.string.useinspire_icons));
				}

				if (tx10 != null) {
					tx10.setText(getContext().getString(
							R.string.useinspire_icons_note));
				}
			}
		}
	}
}
