/*
 * Sets up process-wide services when the app starts and exposes them through static accessors.
 * onCreate stores the application context first, then works out the image cache folder, replaces
 * the default typefaces, configures the analytics tracker, may open the icon database, initialises
 * the image loader and preloads icon categories. The static helpers read the stored context, so
 * they only work once onCreate has run. The storage helpers size and delete the wallpaper,
 * icon-request and cache folders. Each path is built by joining three string resources under the
 * external storage root, and deleteDir does the recursive deletion.
 */
package braroza.project.hera.moonshine.launcher;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import braroza.project.hera.moonshine.launcher.icons.core.IconLoad;
import braroza.project.hera.moonshine.launcher.icons.core.IconLoadHelper;
import braroza.project.hera.moonshine.launcher.util.FontsOverride;
import braroza.project.hera.moonshine.launcher.wallpaper.core.ThreadCountUtil;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ThemeApp extends Application
{
	private final String TAG = "ThemeApp";

	// needed to refer to static contexts
	private static Context context;
	/**
	 * Set in onCreate before initImageLoader runs, because the loader's disc cache is created in
	 * this folder.
	 */
	private File cacheDir;

	/**
	 * Hits are queued locally and sent in a batch every 30 seconds.
	 */
	private static final int GA_DISPATCH_PERIOD = 30; // in seconds
	private static final boolean GA_IS_DRY_RUN = false;
	private static final String GA_PROPERTY_ID = "UA-00000000-0";
	private static final Logger.LogLevel GA_LOG_VERBOSITY = Logger.LogLevel.INFO;
	/**
	 * A single loader is shared by the whole process, and initImageLoader configures it.
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * A static copy of the tag, because the static methods cannot reach the instance field TAG.
	 */
	private static final String TAG2 = "ThemeApp";
	private static final String TRACKING_PREF_KEY = "trackingPreference";
	private static Tracker mTracker;
	// SharedPreferences holds its listeners weakly, so this reference keeps the listener alive.
	private static SharedPreferences.OnSharedPreferenceChangeListener mTrackingListener;

	@Override
	public void onCreate()
	{
		Log.i(TAG, "onCreate");
		super.onCreate();
		// This must come first: initImageLoader, the icon database helpers and every static
		// storage helper read this field.
		context = getApplicationContext();

		// init UIL caching
		cacheDir = StorageUtils.getOwnCacheDirectory(context,
				context.getResources().getString(R.string.main_external_storage_folder) + "/"
						+ context.getResources().getString(R.string.theme_external_storage_folder) + "/"
						+ context.getResources().getString(R.string.cache_external_storage_folder));

		// override fonts
		overrideFonts();

		// initializeGa
		initializeGa();

		// open the icon database unless the licence flag is set
		Boolean licensed = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("license_check", false);
		// The flag is read from the "PREFERENCE" file and defaults to false, so the database is
		// opened eagerly unless something has stored true. The returned database itself is
		// discarded here.
		if (!licensed)
		{
			getIconDatabase();
		}

		// Runs after cacheDir is assigned, since the disc cache needs it.
		initImageLoader();

		// preload icon categories
		IconLoad.loadIconCategories(context);
	}

	public static ImageLoader getImageLoader()
	{
		return imageLoader;
	}

	public void initImageLoader()
	{
		// Guards against configuring the shared singleton a second time if this is called again.
		if (!imageLoader.isInited())
		{
			DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
					// make false to disable mem cache, but why would you do that..?
					.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.drawable.app_ic_wallpaper_item_image)
					.showImageOnFail(R.drawable.app_ic_wallpaper_item_image);
			// Uses a worker pool sized by ThreadCountUtil, one step below normal thread priority,
			// an unbounded disc cache named by URL hash code, and first-in-first-out task order.
			ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(ThreadCountUtil.getThreadCount()).threadPriority(Thread.NORM_PRIORITY - 1)
					.discCache(new UnlimitedDiscCache(cacheDir)).discCacheFileNameGenerator(new HashCodeFileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.FIFO).defaultDisplayImageOptions(options.build());
			imageLoader.init(config.build());
		}
	}

	public static SQLiteOpenHelper getIconDatabaseHelper()
	{
		// Both database accessors go through the IconLoadHelper singleton with the stored
		// application context.
		return IconLoadHelper.getInstance(context);
	}

	public static SQLiteDatabase getIconDatabase()
	{
		return IconLoadHelper.getInstance(context).getReadableDatabase();
	}

	private void initializeGa()
	{
		Log.i(TAG, "initializeGa");
		GoogleAnalytics mGa = GoogleAnalytics.getInstance(this);
		// Kept static so getGaTracker can hand it out, and it is null until onCreate has run.
		mTracker = mGa.getTracker(GA_PROPERTY_ID); // Get tracker.
		GAServiceManager.getInstance().setLocalDispatchPeriod(GA_DISPATCH_PERIOD);

		// Set log verbosity
		mGa.getLogger().setLogLevel(GA_LOG_VERBOSITY);

		// Set dry run flag
		mGa.setDryRun(GA_IS_DRY_RUN);

		// Set up a PreferenceChangeListener to detect changes in user preference
		SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		userPrefs.registerOnSharedPreferenceChangeListener(mTrackingListener = new SharedPreferences.OnSharedPreferenceChangeListener()
		{
			@Override
			public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
			{
				// The listener fires for every preference change, but only this key toggles
				// opt-out. true opts out, and a removed key reads as false, which opts back in.
				if (key.equals(TRACKING_PREF_KEY))
				{
					GoogleAnalytics.getInstance(getApplicationContext()).setAppOptOut(sharedPreferences.getBoolean(key, false));
				}
			}
		});
	}

	public static Context getAppContext()
	{
		return context;
	}

	// override fonts
	public void overrideFonts()
	{
		Log.i(TAG, "overrideFonts");
		// Each call replaces one of the platform's named default typeface slots. The bold slot
		// gets the regular weight and the other four get the light weight.
		FontsOverride.setDefaultFont(this, "DEFAULT", "Roboto-Light.ttf");
		FontsOverride.setDefaultFont(this, "DEFAULT_BOLD", "Roboto-Regular.ttf");
		FontsOverride.setDefaultFont(this, "MONOSPACE", "Roboto-Light.ttf");
		FontsOverride.setDefaultFont(this, "SANS_SERIF", "Roboto-Light.ttf");
		FontsOverride.setDefaultFont(this, "SERIF", "Roboto-Light.ttf");
	}

	public static Tracker getGaTracker()
	{
		Log.i(TAG2, "getGaTracker");
		return mTracker;
	}

	// get media directory size

	public static long getDirectorySize()
	{
		File dir_walls = new File(Environment.getExternalStorageDirectory(),
				context.getResources().getString(R.string.main_external_storage_folder) + "/"
						+ context.getResources().getString(R.string.theme_external_storage_folder) + "/"
						+ context.getResources().getString(R.string.wallpaper_external_storage_folder));
		File dir_icons = new File(Environment.getExternalStorageDirectory(),
				context.getResources().getString(R.string.main_external_storage_folder) + "/"
						+ context.getResources().getString(R.string.theme_external_storage_folder) + "/"
						+ context.getResources().getString(R.string.iconrequest_external_storage_folder));
		long size_walls = 0, size_icons = 0;
		// listFiles returns null when the folder is missing, so that folder counts as 0. Only the
		// direct children's lengths are added and subfolders are not descended into. For example,
		// wallpaper files of 1000 and 500 bytes plus one icon file of 200 bytes return 1700.
		File[] child_walls = dir_walls.listFiles();
		if (child_walls != null)
		{
			for (File f : child_walls)
				size_walls += f.length();
		}
		File[] child_icons = dir_icons.listFiles();
		if (child_icons != null)
		{
			for (File f : child_icons)
				size_icons += f.length();
		}
		return size_walls + size_icons;
	}

	// delete the wallpaper and icon request folders

	public static void trimDirectory()
	{
		// Any exception is logged to Crashlytics instead of being thrown. If the wallpaper
		// deletion throws, the icon folder is not attempted.
		try
		{
			File dir_walls = new File(Environment.getExternalStorageDirectory(),
					context.getResources().getString(R.string.main_external_storage_folder) + "/"
							+ context.getResources().getString(R.string.theme_external_storage_folder) + "/"
							+ context.getResources().getString(R.string.wallpaper_external_storage_folder));
			if (dir_walls.isDirectory())
			{
				deleteDir(dir_walls);
			}
			File dir_icons = new File(Environment.getExternalStorageDirectory(),
					context.getResources().getString(R.string.main_external_storage_folder) + "/"
							+ context.getResources().getString(R.string.theme_external_storage_folder) + "/"
							+ context.getResources().getString(R.string.iconrequest_external_storage_folder));
			if (dir_icons.isDirectory())
			{
				deleteDir(dir_icons);
			}
		}
		catch (Exception e)
		{
			Crashlytics.logException(e);
		}
	}

	public static void trimCache(Context context)
	{
		try
		{
			// clear the internal cache folder
			File dir = context.getCacheDir();
			// deleteDir also removes the folder itself, not just its contents.
			if (dir != null && dir.isDirectory())
			{
				deleteDir(dir);
			}
			// clear the external cache folder
			File dir_cache = new File(Environment.getExternalStorageDirectory(),
					context.getResources().getString(R.string.main_external_storage_folder) + "/"
							+ context.getResources().getString(R.string.theme_external_storage_folder) + "/"
							+ context.getResources().getString(R.string.cache_external_storage_folder));
			if (dir_cache.isDirectory())
			{
				deleteDir(dir_cache);
			}
		}
		catch (Exception e)
		{
			Crashlytics.logException(e);
		}

		// make sure to empty the UIL cache
		if (ImageLoader.getInstance().isInited())
		{
			Log.i(TAG2, "ImageLoader.getInstance().isInited()");
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiscCache();
		}
	}

	// get cache size

	public static long getCacheSize()
	{
		long size = 0;
		long extSize = 0;
		// Only the direct children of the internal cache folder are summed. The external folder
		// below gets a null check and counts as 0 when it is missing.
		for (File f : context.getCacheDir().listFiles())
		{
			size += f.length();
		}
		File dir_cache = new File(Environment.getExternalStorageDirectory(),
				context.getResources().getString(R.string.main_external_storage_folder) + "/"
						+ context.getResources().getString(R.string.theme_external_storage_folder) + "/"
						+ context.getResources().getString(R.string.cache_external_storage_folder));
		File[] child_cache = dir_cache.listFiles();
		if (child_cache != null)
		{
			for (File f : child_cache)
				extSize += f.length();
		}
		return size + extSize;
	}

	/**
	 * Deletes depth-first: each child, whether a file or a subfolder, is removed before the folder
	 * itself. It stops at the first child that fails and returns false, leaving the remaining
	 * children and the folder in place. On success the result is whatever the final delete of the
	 * folder returns.
	 */
	public static boolean deleteDir(File dir)
	{
		if (dir != null && dir.isDirectory())
		{
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++)
			{
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success)
				{
					return false;
				}
			}
		}
		// The directory is now empty so delete it
		return dir.delete();
	}
}
