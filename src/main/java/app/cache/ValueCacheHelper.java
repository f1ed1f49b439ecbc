/*
 * Opens ValueCache.db through VersionedOpenHelper with a fixed schema number and the caller's
 * storage version, and creates the Value table, keyed by tag, on first creation.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import storage.VersionedOpenHelper;

public class ValueCacheHelper extends VersionedOpenHelper {

    public ValueCacheHelper(final Context context, final short storageVersion) {
        super(context, "ValueCache.db", (short) 11, storageVersion);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Value (tag TEXT ,content BLOB  NOT NULL ,accessTs INTEGER  NOT NULL , PRIMARY KEY (tag))");
    }
}
