package com.quaderex.flatconswhite.core.icon;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * Search suggestions over IconDatabase: the icons whose name holds the typed text, and the row of
 * one icon for the content URI that a chosen suggestion carries.
 */
public final class IconSuggestionProvider extends ContentProvider {
    public static final String AUTHORITY = "com.quaderex.flatconswhite.icons";
    /** The URI of one icon is this followed by "/" and the drawable id. */
    public static final String ICON_URI = "content://" + AUTHORITY + "/icon";

    private static final int SUGGEST = 1;
    private static final int ICON = 2;
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGEST);
        // # matches only digits, so parseInt below always sees a number; one too large for int
        // still throws.
        matcher.addURI(AUTHORITY, "icon/#", ICON);
    }

    private IconDatabase database;

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened on the first query.
        database = new IconDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (matcher.match(uri)) {
            case SUGGEST:
                // The searchable settings pass the typed text as the selection argument.
                return database.search(selectionArgs[0], ICON_URI + "/");
            case ICON:
                return database.query(Integer.parseInt(uri.getLastPathSegment()));
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Only the suggestion URI reports a type; icon rows give null.
        return matcher.match(uri) == SUGGEST ? SearchManager.SUGGEST_MIME_TYPE : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Read-only: rows change only through IconDatabase directly.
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
