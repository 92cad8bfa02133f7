/*
 * Each get call starts its own AsyncTask on the shared thread pool, so several fetches can run at
 * once. The background step reads the whole response into memory as UTF-8 text. Any exception is
 * returned as the result instead of thrown, including the one getInputStream raises for an error
 * status. onPostExecute then tells the two apart by type.
 */
package braroza.project.hera.moonshine.launcher.wallpaper.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL off the main thread and hands the body, or the failure, to the handler on the main
 * thread.
 */
public class RestClient {

	private static final String TAG = "RestClient";

	public static void get(Context context, final String url, final RestClientHandler handler) {
		Log.i(TAG, "get " + url);
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					try {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1;) {
							body.write(buffer, 0, n);
						}
						return body.toString("UTF-8");
					} finally {
						// Disconnect runs whether reading succeeds or fails.
						connection.disconnect();
					}
				} catch (Exception e) {
					return e;
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result instanceof String) {
					handler.onSuccess((String) result);
				} else {
					handler.onFailure((Exception) result);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
