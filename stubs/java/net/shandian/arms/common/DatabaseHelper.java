// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the app's local SQLite database, with
// the cached users ("users") and the saved stocktaking and shelving drafts ("inventory", "shelf").
package net.shandian.arms.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String RECORD_COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT, abbreviation TEXT, "
            + "goodInfoList TEXT, operationTime TEXT, operator TEXT, remarks TEXT, shopId TEXT)";

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "inventory.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE users (shopId TEXT, userId TEXT, brandId TEXT, roleId TEXT, userName TEXT, name TEXT, "
                + "mobile TEXT, warrantCode TEXT, roleName TEXT, roleType TEXT)");
        db.execSQL("CREATE TABLE inventory " + RECORD_COLUMNS);
        db.execSQL("CREATE TABLE shelf " + RECORD_COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor queryAll(String table) {
        return getReadableDatabase().query(table, null, null, null, null, null, null);
    }

    /** The rows whose column equals the value. */
    public Cursor query(String table, String column, String value) {
        return query(table, column, value, null);
    }

    public Cursor query(String table, String column, String value, String orderBy) {
        return getReadableDatabase().query(table, null, column + " = ?", new String[]{value}, null, null, orderBy);
    }

    /** True when the row was written. */
    public boolean insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values) != -1;
    }

    /** Removes the rows whose column equals the value (the callers delete a saved draft with it). */
    public void update(String table, String column, String value) {
        getWritableDatabase().delete(table, column + " = ?", new String[]{value});
    }
}
