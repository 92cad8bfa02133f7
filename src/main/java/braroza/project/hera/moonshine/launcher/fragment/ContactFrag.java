/*
 * Fills the shared text layout with contact_text and makes its button visible. A tap on the button
 * starts a SENDTO intent addressed to app_email, with the app name as the subject.
 */
package braroza.project.hera.moonshine.launcher.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import braroza.project.hera.moonshine.launcher.R;

/**
 * How to reach the author, with a button that writes a mail to app_email.
 */
public class ContactFrag extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_text, container, false);
		((TextView) view.findViewById(R.id.text)).setText(R.string.contact_text);
		Button button = (Button) view.findViewById(R.id.button);
		button.setText(R.string.contact_button);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_SENDTO with a mailto URI limits the offered apps to those that handle
				// email, rather than every share target.
				Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.app_email)));
				mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				try {
					startActivity(mail);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(), R.string.no_mail_app, Toast.LENGTH_SHORT).show();
				}
			}
		});
		return view;
	}
}
