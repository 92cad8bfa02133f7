/*
 * Sets the single title line of a card header to the apply text for one launcher key. The header
 * is built on the card_expanded_inner_header layout, and setupInnerViewElements finds header_card1
 * in the inflated view. It then writes the string for whichever of thirteen keys matches, compared
 * without regard to case. An unmatched key leaves the layout's own text in place.
 */
package braroza.project.hera.moonshine.launcher.fragment.adapters.expandedcards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braroza.project.hera.moonshine.launcher.R;

import it.gmariotti.cardslib.library.internal.CardHeader;

public class CustomHeader extends CardHeader {

	/**
	 * This takes the same keys as CustomExpandCard plus "themer", which has no expanded text
	 * there. It must not be null, since equalsIgnoreCase is called on it.
	 */
	String launcher;

	public CustomHeader(Context context, String launcher) {
		super(context, R.layout.card_expanded_inner_header);
		this.launcher = launcher;
	}

	@Override
	public void setupInnerViewElements(ViewGroup parent, View view) {

		// With a null view, nothing is changed.
		if (view != null) {

			// The lookup returns null if the layout lacks header_card1. That is why each
			// assignment below is guarded.
			TextView t1 = (TextView) view.findViewById(R.id.header_card1);

			// These are separate ifs over distinct keys, so at most one of them sets the title.
			if (launcher.equalsIgnoreCase("adw")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applyadw));
				}
			}

			if (launcher.equalsIgnoreCase("apex")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applyapex));
				}
			}

			if (launcher.equalsIgnoreCase("go")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applygo));
				}
			}

			if (launcher.equalsIgnoreCase("nova")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applynova));
				}
			}

			if (launcher.equalsIgnoreCase("action")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applyaction));
				}
			}

			if (launcher.equalsIgnoreCase("tsf")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applytsf));
				}
			}

			if (launcher.equalsIgnoreCase("next")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applynext));
				}
			}

			if (launcher.equalsIgnoreCase("smart")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applysmart));
				}
			}

			if (launcher.equalsIgnoreCase("atom")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applyatom));
				}
			}

			if (launcher.equalsIgnoreCase("aviate")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applyaviate));
				}
			}

			// "themer" is handled only here, so a themer card gets its header title while its
			// expanded area keeps the layout text.
			if (launcher.equalsIgnoreCase("themer")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applythemer));
				}
			}

			if (launcher.equalsIgnoreCase("solo")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applysolo));
				}
			}
			
			if (launcher.equalsIgnoreCase("inspire")) {
				if (t1 != null) {
					t1.setText(getContext().getString(R.string.applyinspire));
				}
			}
		}
	}
}
