/*
 * Static SQLite helpers over a greenDAO Database for schema upgrades. One counts matching rows in
 * the schema catalog to tell whether a table exists; the other reads a table's column names
 * without fetching any rows. Both close their cursor in finally, even when reading throws.
 */
package app.db;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Table checks for the schema upgrade.
 */
public final class TableUtils {
    private TableUtils() {
    }

    /**
     * Temporary tables are listed in sqlite_temp_master, the others in sqlite_master.
     */
    public static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?", new String[]{"table", tableName});
        try {
            // COUNT(*) always yields one row; moveToFirst still guards against an empty cursor,
            // and any count above 0 means the table is present.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public static List<String> getColumnNames(Database db, String tableName) {
        // LIMIT 0 returns no rows but the cursor still carries the column names, and the copy into
        // a new ArrayList lets callers change the list.
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }
}
