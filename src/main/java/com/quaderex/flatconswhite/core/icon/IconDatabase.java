package com.quaderex.flatconswhite.core.icon;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The names of the icons, one row per drawable id. Its columns carry the search-suggestion names,
 * so rows serve the suggestion provider as they are.
 */
public final class IconDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "icons";
    private static final String ICON = SearchManager.SUGGEST_COLUMN_ICON_1;
    private static final String NAME = SearchManager.SUGGEST_COLUMN_TEXT_1;

    public IconDatabase(Context context) {
        // Version 1: raising it runs onUpgrade, which drops every row, renames included.
        super(context, "icons.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on the icon column: a drawable id listed twice in IconCache keeps only its first
        // row.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ICON + " INTEGER UNIQUE, " + NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Builds the database anew: one row for every icon of IconCache, named by its drawable name.
     */
    public static void rebuild(Context context) {
        IconDatabase database = new IconDatabase(context);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            // All rows are removed first, so names set by rename are lost on every rebuild.
            db.delete(TABLE, null, null);
            for (Integer icon : IconCache.cachedIcons) {
                ContentValues values = new ContentValues();
                values.put(ICON, icon);
                values.put(NAME, context.getResources().getResourceEntryName(icon));
                // insert returns -1 instead of throwing on a duplicate id, so the transaction
                // still succeeds.
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            database.close();
        }
    }

    /** The icon's row, the cursor already moved to it (past the end when there is none). */
    public Cursor query(int icon) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id", NAME, ICON},
                ICON + " = ?", new String[]{String.valueOf(icon)}, null, null, null);
        // Callers must check getCount or isAfterLast before reading, and must close the cursor.
        cursor.moveToFirst();
        return cursor;
    }

    /** Stores a new name for the icon. */
    public void rename(int icon, String name) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        getWritableDatabase().update(TABLE, values, ICON + " = ?", new String[]{String.valueOf(icon)});
    }

    /**
     * Suggestion rows of the icons whose name contains the text; each row's intent data is the
     * given URI prefix followed by the icon's id.
     */
    public Cursor search(String text, String uriPrefix) {
        // The prefix and pattern are bound arguments, but % and _ in the typed text still act as
        // LIKE wildcards. Example: prefix ".../icon/" and id 42 give intent data ".../icon/42".
        return getReadableDatabase().rawQuery("SELECT _id, " + NAME + ", " + ICON + ", ? || " + ICON
                + " AS " + SearchManager.SUGGEST_COLUMN_INTENT_DATA + " FROM " + TABLE
                + " WHERE " + NAME + " LIKE ? ORDER BY " + NAME, new String[]{uriPrefix, "%" + text + "%"});
    }
}
