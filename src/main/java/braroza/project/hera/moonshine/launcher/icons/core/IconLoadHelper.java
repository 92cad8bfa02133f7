package braroza.project.hera.moonshine.launcher.icons.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The icon search database: one row per icon of the pack with its name and drawable id, built from
 * the lists that IconLoad loads.
 */
public class IconLoadHelper extends SQLiteOpenHelper {

	public static final String TABLE = "icons";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_ICON = "icon";

	private static IconLoadHelper instance;
	private final Context context;

	public static synchronized IconLoadHelper getInstance(Context context) {
		if (instance == null) {
			instance = new IconLoadHelper(context.getApplicationContext());
		}
		return instance;
	}

	private IconLoadHelper(Context context) {
		super(context, "icons.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, " + COLUMN_NAME + " TEXT, " + COLUMN_ICON + " INTEGER)");
		IconLoad.loadIconCategories(context);
		// The new icons are also in their own categories, so they are not added twice.
		insert(db, IconLoad.getIconsApps());
		insert(db, IconLoad.getIconsGames());
		insert(db, IconLoad.getIconsGoogle());
		insert(db, IconLoad.getIconsSystem());
		insert(db, IconLoad.getIconsMisc());
		insert(db, IconLoad.getIconsDocks());
	}

	private void insert(SQLiteDatabase db, ArrayList<Integer> icons) {
		for (int icon : icons) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_NAME, context.getResources().getResourceEntryName(icon));
			values.put(COLUMN_ICON, icon);
			db.insert(TABLE, null, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}
}
