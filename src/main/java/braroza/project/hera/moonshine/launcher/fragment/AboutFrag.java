/*
 * Inflates the shared text layout, which the help, home and contact screens also use, and fills
 * its text view with about_text, formatted with the app name and the author name as its two
 * arguments.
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
 * The theme's name and author.
 */
public class AboutFrag extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_text, container, false);
		((TextView) view.findViewById(R.id.text)).setText(getString(R.string.about_text, getString(R.string.app_name),
				getString(R.string.authorName)));
		return view;
	}
}
