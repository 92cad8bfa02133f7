/*
 * Shows home_text in the shared text layout, the same single-text screen that the help and about
 * fragments build, with no state or listeners.
 */
package braroza.project.hera.moonshine.launcher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import braroza.project.hera.moonshine.launcher.R;

/**
 * The welcome screen.
 */
public class HomeFrag extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_text, container, false);
		((TextView) view.findViewById(R.id.text)).setText(R.string.home_text);
		return view;
	}
}
