/*
 * Wraps SQLiteOpenHelper so that a change in either half of the version sets off the same wipe.
 * Upgrade and downgrade both list the user tables, drop them and call the subclass's onCreate.
 * Subclasses only have to supply onCreate.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Database version made of the schema version (high 16 bits) and the storage version (low 16
 * bits). The database holds a cache, so any other version drops every table and creates them anew.
 */
public abstract class VersionedOpenHelper extends SQLiteOpenHelper {

    public VersionedOpenHelper(final Context context, final String name, final short schemaVersion, final short storageVersion) {
        // Schema 3 and storage 2 give 0x00030002 = 196610. The mask stops a negative storage short
        // from sign-extending over the schema bits, so storage -1 becomes 0xFFFF.
        super(context, name, null, (schemaVersion << 16) | (storageVersion & 0xFFFF));
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        recreate(db);
    }

    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Without this override SQLiteOpenHelper throws on a lower version; here a downgrade wipes
        // the tables just as an upgrade does.
        recreate(db);
    }

    private void recreate(final SQLiteDatabase db) {
        final List<String> tables = new ArrayList<>();
        // Leaves out SQLite's own tables and the android_metadata table that Android keeps for the
        // locale.
        final Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
        // All names are gathered and the cursor closed before any DROP, so sqlite_master is not
        // being read while tables go away.
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (final String table : tables) {
            // Doubling each quote inside the name keeps it a single quoted identifier; for
            // example, a"b becomes "a""b".
            db.execSQL("DROP TABLE IF EXISTS \"" + table.replace("\"", "\"\"") + "\"");
        }
        // Runs inside the transaction that SQLiteOpenHelper opens around onUpgrade and
        // onDowngrade, so the drops and the new tables commit together.
        onCreate(db);
    }
}
