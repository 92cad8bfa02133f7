/*
 * Lists every launcher activity on the device by label, sorted, in a multiple-choice list. Send
 * gathers the checked rows, mapping each list position back into apps by the same index. It then
 * runs RequestTask, which encodes each icon once as PNG and writes it both as a loose file in
 * SAVE_LOC and as an entry in a zip under SAVE_LOC2. The task also builds one text line per app
 * for the activity. The host activity is told before and after the work through TaskCallbacks, so
 * it must implement that interface.
 */
package braroza.project.hera.moonshine.launcher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import braroza.project.hera.moonshine.launcher.R;

import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The launchable apps of the device with check boxes. Send writes the icons of the checked apps as
 * PNG into SAVE_LOC, zips them into SAVE_LOC2 and hands a line per app to the activity to mail.
 */
public class IconRequestFrag extends Fragment {

	private final String TAG = "IconRequestFrag";

	/**
	 * Both methods run on the UI thread. The post callback gets the text listing, which can be
	 * partial or empty if writing the files failed.
	 */
	public interface TaskCallbacks {
		void onPreExecuteIconRequest();

		void onPostExecuteIconRequest(StringBuilder result);
	}

	/**
	 * These are static and filled in onCreateView, so they stay null until a view of this fragment
	 * has been created. RequestTask reads them later.
	 */
	public static String SAVE_LOC;
	public static String SAVE_LOC2;

	private TaskCallbacks mCallbacks;
	private List<ResolveInfo> apps;
	private ListView list;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the activity does not implement TaskCallbacks.
		mCallbacks = (TaskCallbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		// The folder is external storage plus three folder-name strings, for example
		// main/theme/requests. The zip folder is a subfolder of it.
		SAVE_LOC = new File(Environment.getExternalStorageDirectory(), getString(R.string.main_external_storage_folder) + "/"
				+ getString(R.string.theme_external_storage_folder) + "/" + getString(R.string.iconrequest_external_storage_folder)).getPath();
		SAVE_LOC2 = SAVE_LOC + "/zip";

		final PackageManager pm = getActivity().getPackageManager();
		// One entry per launcher activity, so an app with two launcher entries appears twice.
		apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
		// Sorting happens before the labels are built, which keeps list positions and indexes into
		// apps aligned. The send click relies on that alignment.
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
		List<CharSequence> labels = new ArrayList<CharSequence>();
		for (ResolveInfo app : apps) {
			labels.add(app.loadLabel(pm));
		}

		View view = inflater.inflate(R.layout.fragment_icon_request, container, false);
		list = (ListView) view.findViewById(R.id.icon_request_list);
		list.setAdapter(new ArrayAdapter<CharSequence>(getActivity(), android.R.layout.simple_list_item_multiple_choice, labels));
		view.findViewById(R.id.icon_request_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<ResolveInfo> checked = new ArrayList<ResolveInfo>();
				// The array also holds positions that were checked and then unchecked again, so
				// each value is tested. For example, {2:true, 5:false} yields only apps.get(2).
				SparseBooleanArray positions = list.getCheckedItemPositions();
				for (int i = 0; i < positions.size(); i++) {
					if (positions.valueAt(i)) {
						checked.add(apps.get(positions.keyAt(i)));
					}
				}
				// With nothing checked, no task starts and no callback fires.
				if (checked.isEmpty()) {
					Toast.makeText(getActivity(), R.string.icon_request_none, Toast.LENGTH_SHORT).show();
				} else {
					new RequestTask(pm, checked).execute();
				}
			}
		});
		return view;
	}

	/**
	 * Runs the encoding and file writing off the UI thread and delivers the text listing to the
	 * activity afterwards.
	 */
	private class RequestTask extends AsyncTask<Void, Void, StringBuilder> {

		private final PackageManager pm;
		private final List<ResolveInfo> checked;

		RequestTask(PackageManager pm, List<ResolveInfo> checked) {
			this.pm = pm;
			this.checked = checked;
		}

		@Override
		protected void onPreExecute() {
			mCallbacks.onPreExecuteIconRequest();
		}

		@Override
		protected StringBuilder doInBackground(Void... params) {
			StringBuilder result = new StringBuilder();
			try {
				// mkdirs on the zip folder also creates SAVE_LOC, its parent, which the loose PNG
				// files need.
				new File(SAVE_LOC2).mkdirs();
				// The zip is named after the device and the Android release, so a later request on
				// the same device overwrites the earlier zip.
				ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(SAVE_LOC2 + "/" + Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip"));
				try {
					for (ResolveInfo app : checked) {
						String component = app.activityInfo.packageName + "/" + app.activityInfo.name;
						// Each line reads "Label - package/activityClass" and ends in a newline.
						// It is appended before the icon is written, so the line exists even if
						// that icon then fails.
						result.append(app.loadLabel(pm)).append(" - ").append(component).append("\n");

						Drawable icon = app.loadIcon(pm);
						// Drawables without an intrinsic size report -1, and createBitmap rejects
						// sizes below 1, so each side is clamped to at least 1 pixel.
						Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1),
								Bitmap.Config.ARGB_8888);
						icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
						icon.draw(new Canvas(bitmap));
						ByteArrayOutputStream png = new ByteArrayOutputStream();
						// PNG is lossless, so the quality value of 100 is ignored.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
						String name = app.activityInfo.name + ".png";
						FileOutputStream out = new FileOutputStream(new File(SAVE_LOC, name));
						// The same encoded bytes go to the loose file and to the zip entry, so
						// each icon is compressed only once.
						png.writeTo(out);
						out.close();

						zip.putNextEntry(new ZipEntry(name));
						png.writeTo(zip);
						zip.closeEntry();
					}
				} finally {
					// The zip is closed even when an icon fails, so the entries already written
					// remain readable.
					zip.close();
				}
			} catch (Exception e) {
				// Any failure is logged and swallowed, and the task still returns the lines
				// gathered so far. If the folder or the zip cannot be created, the result is
				// empty.
				Crashlytics.logException(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(StringBuilder result) {
			mCallbacks.onPostExecuteIconRequest(result);
		}
	}
}
