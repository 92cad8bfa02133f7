/*
 * A read-only content provider that handles two URI shapes. Suggestion queries may carry the typed
 * text as their last path segment, and single icon rows are addressed by id under the icons table
 * path. Both kinds of query run against the icon database from ThemeApp. Each returned row carries
 * a content URI that points back at its own row, and that URI returns through the ICON case when a
 * suggestion is chosen.
 */
package braroza.project.hera.moonshine.launcher.icons.core;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import braroza.project.hera.moonshine.launcher.ThemeApp;

/**
 * Answers the icon SearchView's suggestions from the icon database, and the row that a chosen
 * suggestion points at, with the same columns.
 */
public class IconSearchProvider extends ContentProvider {

	public static final String AUTHORITY = "braroza.project.hera.moonshine.launcher.icons";
	private static final int SUGGEST = 1;
	private static final int ICON = 2;
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGEST);
		matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SUGGEST);
		matcher.addURI(AUTHORITY, IconLoadHelper.TABLE + "/#", ICON);
	}

	/**
	 * A shared projection that maps name and icon onto the suggestion text and icon columns. It
	 * builds the intent data by joining the authority, the table path and the row id in SQL, so
	 * row 42 yields a URI ending in icons/42.
	 */
	private static final String COLUMNS = "SELECT _id, " + IconLoadHelper.COLUMN_NAME + " AS " + SearchManager.SUGGEST_COLUMN_TEXT_1
			+ ", " + IconLoadHelper.COLUMN_ICON + " AS " + SearchManager.SUGGEST_COLUMN_ICON_1
			+ ", 'content://" + AUTHORITY + "/" + IconLoadHelper.TABLE + "/' || _id AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA
			+ " FROM " + IconLoadHelper.TABLE;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		switch (matcher.match(uri)) {
		case SUGGEST:
			// With no query segment the pattern becomes %%, which matches every name; typed text
			// such as cam becomes %cam% and matches anywhere in the name. The text is bound as an
			// argument rather than spliced into the SQL.
			String query = uri.getPathSegments().size() > 1 ? uri.getLastPathSegment() : "";
			return ThemeApp.getIconDatabase().rawQuery(COLUMNS + " WHERE " + IconLoadHelper.COLUMN_NAME + " LIKE ? ORDER BY "
					+ IconLoadHelper.COLUMN_NAME, new String[] { "%" + query + "%" });
		case ICON:
			return ThemeApp.getIconDatabase().rawQuery(COLUMNS + " WHERE _id = ?", new String[] { uri.getLastPathSegment() });
		default:
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		// Only suggestion URIs report a MIME type; icon rows and unmatched URIs give null.
		return matcher.match(uri) == SUGGEST ? SearchManager.SUGGEST_MIME_TYPE : null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
