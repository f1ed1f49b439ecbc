/*
 * Shared storage layer over the Value table, whose rows hold a tag, a serialized content blob and
 * an access timestamp. Subclasses write through insert or putOrTouch, read through readByTag or
 * readByKey, and refresh stamps with touch. All content passes through the serializer. readEntry
 * deletes any row it cannot parse so that a later write can replace it.
 */
package app.cache;

import data.node.Node;

import json.codec.Serializer;
import json.codec.StreamParseException;

import app.cache2.Cache;

import app.hash.ContentHash;

import dispatch.Repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SqlValueStore {

    protected final Serializer serializer;
    protected final Cache<ContentHash, Node> memoryCache;
    protected final ValueCacheHelper helper;

    public SqlValueStore(final Serializer serializer, final Cache<ContentHash, Node> memoryCache, final ValueCacheHelper helper) {
        this.serializer = serializer;
        this.memoryCache = memoryCache;
        this.helper = helper;
    }

    /**
     * Selects a single row by its primary key; every single-row read, update and delete here uses
     * it.
     */
    public static final String SQL_TAG_EQUALS = "tag=?";

    // selects at most N tags last accessed before T, oldest first
    public static final String SQL_SINCE_T_OLDEST_N = "tag IN (SELECT tag FROM Value WHERE accessTs < ? ORDER BY accessTs ASC LIMIT ?)";

    /**
     * Returns null when no row has the tag; otherwise deserializes the blob, passing hash, which
     * is null for reads by tag.
     */
    private Node readEntry(final String tag, final ContentHash hash, final Repository repository, final SQLiteDatabase db) throws IOException {
        final byte[] bytes;

        final Cursor cursor = db.query("Value", new String[]{"content"}, SQL_TAG_EQUALS, new String[]{tag}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            bytes = cursor.getBlob(0);
        } finally {
            // The cursor is closed before deserializing, so only the copied bytes outlive the
            // query.
            cursor.close();
        }

        try {
            return serializer.readValue(hash, new ByteArrayInputStream(bytes), repository);

        } catch (final StreamParseException parseError) {
            Log.e(SqlValueStore.class.getName(), parseError.getMessage(), parseError);

            // The bad row is removed before rethrowing, so the caller still sees the failure but
            // the tag can be rewritten.
            delete(tag, helper.getWritableDatabase());

            throw parseError;
        }
    }

    protected boolean delete(final String tag, final SQLiteDatabase db) {
        final int rowCount = db.delete("Value", SQL_TAG_EQUALS, new String[]{tag});
        return rowCount > 0;
    }

    protected void insert(final String tag, final Node node, final long accessTs, final SQLiteDatabase db, boolean shareable) throws IOException {
        final ContentValues values = new ContentValues(3);
        values.put("tag", tag);
        values.put("accessTs", accessTs);

        final ByteArrayOutputStream contentBuffer = new ByteArrayOutputStream();
        serializer.writeValue(node, contentBuffer, shareable);

        values.put("content", contentBuffer.toByteArray());

        // Replacing on conflict overwrites an existing row of the same tag with the new content
        // and timestamp.
        db.insertWithOnConflict("Value", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    protected void putOrTouch(final Node node, final long accessTs, final SQLiteDatabase db, boolean shareable) throws IOException {
        // The tag comes from the content hash, so equal content always maps to the same row.
        final String tag = serializer.typeIdOf(node).toString();

        final boolean exist = DatabaseUtils.queryNumEntries(db, "Value", SQL_TAG_EQUALS, new String[]{tag}) > 0;
        if (exist) {
            // An existing row only gets a new accessTs; its content, and the shareable flag it was
            // written with, stay as first stored.
            touch(tag, accessTs, db);

        } else {
            insert(tag, node, accessTs, db, shareable);
        }
    }

    protected Node readByTag(final String tag, final Repository repository, final SQLiteDatabase db) throws IOException {
        // Tag reads carry no hash, which the serializer receives as null.
        return readEntry(tag, null, repository, db);
    }

    protected Node readByKey(final ContentHash hash, final Repository repository, final SQLiteDatabase db) throws IOException {
        return readEntry(hash.toString(), hash, repository, db);
    }

    protected void touch(final String tag, final long accessTs, final SQLiteDatabase db) {
        final ContentValues values = new ContentValues(1);
        values.put("accessTs", accessTs);

        // Updating a tag with no row changes nothing and reports no error.
        db.update("Value", values, SQL_TAG_EQUALS, new String[]{tag});
    }
}
