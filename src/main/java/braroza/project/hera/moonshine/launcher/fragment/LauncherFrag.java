/*
 * Builds a scrolling column with one header and one collapsed body card for each entry of the
 * launchers array, in array order. A click on a header flips its body between visible and gone.
 */
package braroza.project.hera.moonshine.launcher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import braroza.project.hera.moonshine.launcher.R;
import braroza.project.hera.moonshine.launcher.fragment.adapters.expandedcards.CustomExpandCard;
import braroza.project.hera.moonshine.launcher.fragment.adapters.expandedcards.CustomHeader;

/**
 * One card per supported launcher. A tap on a card's header shows or hides its steps.
 */
public class LauncherFrag extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scroll = new ScrollView(getActivity());
		LinearLayout cards = new LinearLayout(getActivity());
		cards.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(cards);
		// Each launcher name is passed to both views, so the header and its card describe the same
		// launcher.
		for (String launcher : getResources().getStringArray(R.array.launchers)) {
			View header = new CustomHeader(getActivity(), launcher).getInnerView(cards);
			final View expand = new CustomExpandCard(getActivity(), launcher).getInnerView(cards);
			// The cards start collapsed. The final local lets the listener toggle the card that
			// belongs to this header.
			expand.setVisibility(View.GONE);
			header.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles between VISIBLE and GONE. GONE, unlike INVISIBLE, also frees the
					// card's space in the column.
					expand.setVisibility(expand.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				}
			});
			cards.addView(header);
			cards.addView(expand);
		}
		return scroll;
	}
}
