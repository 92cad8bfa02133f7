/*
 * Downloads one wallpaper from its URL into the app cache with progress, then shows it and enables
 * Save and Apply. Each action runs a WallTask in its own mode. LOAD, EXPORT and APPLY all reuse
 * the cached file once it exists, and only EXPORT copies it onward into external storage. The
 * activity implements TaskCallbacks and hears about the start and end of every mode. Only LOAD
 * reports progress.
 */
package braroza.project.hera.moonshine.launcher.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import braroza.project.hera.moonshine.launcher.R;
import braroza.project.hera.moonshine.launcher.ThemeApp;
import braroza.project.hera.moonshine.launcher.util.booleans.WallpaperBoolean;
import braroza.project.hera.moonshine.launcher.wallpaper.core.NodeWallpaper;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * One wallpaper, handed in as "wallpaper_fragment_data". It downloads the image and shows it; Save
 * copies it into the wallpaper folder, Apply hands it to the activity to crop and set.
 */
public class WallpaperFullFrag extends Fragment {

	private final String TAG = "WallpaperFullFrag";

	/**
	 * All the methods run on the UI thread. A failed task still calls the matching pre method, but
	 * for EXPORT and APPLY it skips the post method and shows a toast instead.
	 */
	public interface TaskCallbacks {
		void onPreExecuteApplyWall();

		void onPostExecuteApplyWall(List<Uri> picUri);

		void onPreExecuteExportWall();

		void onPostExecuteExportWall(File picUri);

		void onPreExecuteLoadWall();

		void onProgressUpdateLoadWall(int current, int total);

		void onPostExecuteLoadWall();
	}

	/**
	 * These modes select the callbacks a WallTask calls and whether it copies the file to external
	 * storage.
	 */
	private static final int LOAD = 0, EXPORT = 1, APPLY = 2;

	private TaskCallbacks mCallbacks;
	private NodeWallpaper wallpaper;
	/**
	 * The cache file is named after the URL's last path segment. For example, .../walls/sea.jpg
	 * becomes cacheDir/sea.jpg. Its existence marks a finished download.
	 */
	private File download;
	private ImageView image;
	private View save, apply;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (TaskCallbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		WallpaperBoolean.setWallBackPressed(true);
		wallpaper = (NodeWallpaper) getArguments().getSerializable("wallpaper_fragment_data");
		download = new File(getActivity().getCacheDir(), Uri.parse(wallpaper.url).getLastPathSegment());

		View view = inflater.inflate(R.layout.fragment_wallpaper_full, container, false);
		image = (ImageView) view.findViewById(R.id.wallpaper_full);
		((TextView) view.findViewById(R.id.wallpaper_name)).setText(wallpaper.name + " - " + wallpaper.author);
		save = view.findViewById(R.id.wallpaper_save);
		apply = view.findViewById(R.id.wallpaper_apply);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new WallTask(EXPORT).execute();
			}
		});
		apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new WallTask(APPLY).execute();
			}
		});
		// The download starts as soon as the view exists. Save and Apply start their own tasks
		// later.
		new WallTask(LOAD).execute();
		return view;
	}

	/**
	 * Downloads the wallpaper into the cache once, and whenever it is asked for, the downloaded file.
	 */
	private class WallTask extends AsyncTask<Void, Integer, File> {

		private final int mode;

		WallTask(int mode) {
			this.mode = mode;
		}

		@Override
		protected void onPreExecute() {
			if (mode == LOAD) {
				mCallbacks.onPreExecuteLoadWall();
			} else if (mode == EXPORT) {
				mCallbacks.onPreExecuteExportWall();
			} else {
				mCallbacks.onPreExecuteApplyWall();
			}
		}

		@Override
		protected File doInBackground(Void... params) {
			try {
				// The data first goes into a .part file and is renamed only after the copy
				// completes, so a broken download does not leave a file under the final name.
				if (!download.exists()) {
					HttpURLConnection connection = (HttpURLConnection) new URL(wallpaper.url).openConnection();
					File part = new File(download.getPath() + ".part");
					// getContentLength returns -1 when the server sends no length. That -1 is
					// passed on as the total shown in the progress.
					copy(connection.getInputStream(), part, connection.getContentLength());
					connection.disconnect();
					part.renameTo(download);
				}
				// LOAD and APPLY work on the cached file directly. Only EXPORT continues to make a
				// copy.
				if (mode != EXPORT) {
					return download;
				}
				// The target is external storage plus three folder-name strings, the same pattern
				// the icon request folder uses.
				File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.main_external_storage_folder) + "/"
						+ getString(R.string.theme_external_storage_folder) + "/" + getString(R.string.wallpaper_external_storage_folder));
				dir.mkdirs();
				File saved = new File(dir, download.getName());
				copy(new FileInputStream(download), saved, (int) download.length());
				return saved;
			} catch (Exception e) {
				Crashlytics.logException(e);
				// Null tells onPostExecute that the task failed, and it shows the wallpaper_failed
				// toast.
				return null;
			}
		}

		/**
		 * Streams the data in 8 KB chunks and reports the running byte count after each chunk, for
		 * example 8192, 16384 and then 20000 for a 20000-byte file. Both streams are closed even
		 * when reading or writing throws.
		 */
		private void copy(InputStream in, File to, int total) throws IOException {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int current = 0;
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					current += n;
					// publishProgress hands the values to onProgressUpdate on the UI thread.
					publishProgress(current, total);
				}
			} finally {
				in.close();
				out.close();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Export copies also publish progress, but it is ignored here.
			if (mode == LOAD) {
				mCallbacks.onProgressUpdateLoadWall(values[0], values[1]);
			}
		}

		@Override
		protected void onPostExecute(File file) {
			// For LOAD, this runs before the null check, so the activity's loading state ends on
			// failure as well.
			if (mode == LOAD) {
				mCallbacks.onPostExecuteLoadWall();
			}
			if (file == null) {
				Toast.makeText(image.getContext(), R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
			} else if (mode == LOAD) {
				ThemeApp.getImageLoader().displayImage(Uri.fromFile(file).toString(), image);
				save.setEnabled(true);
				apply.setEnabled(true);
			} else if (mode == EXPORT) {
				mCallbacks.onPostExecuteExportWall(file);
			} else {
				// The activity receives the source and a target path for the cropped result, for
				// example sea.jpg and cacheDir/crop_sea.jpg. The target is only named here, not
				// created.
				File cropped = new File(image.getContext().getCacheDir(), "crop_" + file.getName());
				mCallbacks.onPostExecuteApplyWall(Arrays.asList(Uri.fromFile(file), Uri.fromFile(cropped)));
			}
		}
	}
}
