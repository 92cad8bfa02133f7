/*
 * Set up through chained setters, then started once. The background step decodes the source file,
 * crops and scales it, writes a PNG to the output path and sets the wallpaper, and a success or
 * failure toast follows on the main thread. The aspect defaults to 1:1.
 */
package braroza.project.hera.moonshine.launcher.wallpaper.core.crop;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import braroza.project.hera.moonshine.launcher.R;

import com.crashlytics.android.Crashlytics;

import java.io.FileOutputStream;

/**
 * Cuts the centred region of the given aspect out of an image, scales it down to fit the maximum
 * size, writes it to the output and sets it as the wallpaper.
 */
public class Crop {

	private static final String TAG = "Crop";

	private Uri source;
	private Uri output;
	private int aspectX = 1, aspectY = 1;
	private int maxX, maxY;

	public Crop(Uri source) {
		this.source = source;
	}

	public Crop output(Uri output) {
		this.output = output;
		return this;
	}

	public Crop withAspect(int x, int y) {
		aspectX = x;
		aspectY = y;
		return this;
	}

	public Crop withMaxSize(int width, int height) {
		maxX = width;
		maxY = height;
		return this;
	}

	public void start(final Activity activity) {
		Log.i(TAG, "start");
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					Bitmap image = BitmapFactory.decodeFile(source.getPath());
					int width = image.getWidth(), height = image.getHeight();
					// the widest region of the aspect that fits, in the middle of the image
					int cropWidth = width, cropHeight = (int) ((long) width * aspectY / aspectX);
					// For a 1000x800 image at 16:9, full width gives height 562, which fits. At
					// 9:16 the width-based height of 1777 is more than 800, so the height becomes
					// 800 and the width 450. The long cast keeps width times aspectY from
					// overflowing.
					if (cropHeight > height) {
						cropHeight = height;
						cropWidth = (int) ((long) height * aspectX / aspectY);
					}
					// The offsets split the leftover margins in half: 1000x800 cropped to 1000x562
					// starts at (0, 119).
					Bitmap cropped = Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
					// Taking the smaller ratio keeps the result inside both limits: 1000x562 with
					// a 500x500 maximum gives scale 0.5 and a 500x281 image. A scale of 1 or more
					// leaves the crop at full size, so images are only shrunk. If withMaxSize was
					// never called, both limits are 0, the scale is 0 and the scaled bitmap cannot
					// be made.
					float scale = Math.min((float) maxX / cropWidth, (float) maxY / cropHeight);
					if (scale < 1) {
						cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropWidth * scale), Math.round(cropHeight * scale), true);
					}
					FileOutputStream out = new FileOutputStream(output.getPath());
					try {
						cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
					} finally {
						out.close();
					}
					// The wallpaper is set from the bitmap that was just written, so a failed
					// write means the wallpaper is not set.
					WallpaperManager.getInstance(activity).setBitmap(cropped);
					return true;
				} catch (Exception e) {
					// Every failure, from decoding through setting the wallpaper, lands here and
					// produces the failure toast.
					Crashlytics.logException(e);
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean done) {
				Toast.makeText(activity, done ? R.string.wallpaper_applied : R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}
}
