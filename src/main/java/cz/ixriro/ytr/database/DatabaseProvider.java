package cz.ixriro.ytr.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import cz.ixriro.ytr.log.Logger;

/**
 * Single content provider for all five tables. Each URI path maps to one table through the matcher
 * codes below.
 */
public class DatabaseProvider extends ContentProvider
{
    private DatabaseHelper dbHelper;
    private static final UriMatcher uriMatcher;
    static String TAG;
    
    static {
        // -1 is UriMatcher.NO_MATCH, so URIs outside these paths fall into each switch's default
        // branch and throw.
        uriMatcher = new UriMatcher(-1);
        DatabaseProvider.TAG = DatabaseProvider.class.getSimpleName();
        // The authority must equal the one in each entity's CONTENT_URI, or those URIs will not
        // match. Codes: 10 artists, 15 artist_similars, 20 artist_items, 30 libraries, 40
        // library_items. Only whole-table paths are registered, with no per-id paths.
        DatabaseProvider.uriMatcher.addURI("cz.ixriro.ytr.db.DatabaseProvider", "artists", 10);
        DatabaseProvider.uriMatcher.addURI("cz.ixriro.ytr.db.DatabaseProvider", "artist_items", 20);
        DatabaseProvider.uriMatcher.addURI("cz.ixriro.ytr.db.DatabaseProvider", "artist_similars", 15);
        DatabaseProvider.uriMatcher.addURI("cz.ixriro.ytr.db.DatabaseProvider", "libraries", 30);
        DatabaseProvider.uriMatcher.addURI("cz.ixriro.ytr.db.DatabaseProvider", "library_items", 40);
    }

    /**
     * The default ContentProvider implementation calls insert once per ContentValues and returns
     * the count.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] valuess) {
        return super.bulkInsert(uri, valuess);
    }
    
    /**
     * A null selection deletes every row of the matched table. Observers of the URI are notified
     * even when nothing was deleted.
     */
    @Override
    public int delete(final Uri uri, final String s, final String[] array) {
        final SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        int count;
        switch (DatabaseProvider.uriMatcher.match(uri)) {
            case 10: {
                count = writableDatabase.delete("artists", s, array);
                break;
            }
            case 20: {
                count = writableDatabase.delete("artist_items", s, array);
                break;
            }
            case 15: {
                count = writableDatabase.delete("artist_similars", s, array);
                break;
            }
            case 30: {
                count = writableDatabase.delete("libraries", s, array);
                break;
            }
            case 40: {
                count = writableDatabase.delete("library_items", s, array);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        this.getContext().getContentResolver().notifyChange(uri, null);
        Logger.debug(DatabaseProvider.TAG, "Delete finished. URI: " + uri + " record count: " + String.valueOf(count));
        return count;
    }
    
    /**
     * Every type is a directory type, because no single-row URIs are registered.
     */
    @Override
    public String getType(final Uri uri) {
        String s = null;
        switch (DatabaseProvider.uriMatcher.match(uri)) {
            case 10: {
                s = "vnd.android.cursor.dir/vnd.boris.artist";
                break;
            }
            case 20: {
                s = "vnd.android.cursor.dir/vnd.boris.artist_item";
                break;
            }
            case 15: {
                s = "vnd.android.cursor.dir/vnd.boris.artist_similar";
                break;
            }
            case 30: {
                s = "vnd.android.cursor.dir/vnd.boris.library";
                break;
            }
            case 40: {
                s = "vnd.android.cursor.dir/vnd.boris.library_item";
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        return s;
    }
    
    /**
     * Returns the table's CONTENT_URI with the new row id appended, not the URI that was passed
     * in.
     */
    @Override
    public Uri insert(Uri withAppendedId, final ContentValues contentValues) {
        switch (DatabaseProvider.uriMatcher.match(withAppendedId)) {
            case 10: {
                // SQLiteDatabase.insert returns -1 on failure. Any id not above zero is treated as
                // failure and throws SQLException. The second argument names the column set to
                // NULL so that empty ContentValues still insert a row.
                final long insert = this.dbHelper.getWritableDatabase().insert("artists", "name", contentValues);
                if (insert > 0L) {
                    withAppendedId = ContentUris.withAppendedId(Artist.CONTENT_URI, insert);
                    this.getContext().getContentResolver().notifyChange(withAppendedId, null);
                    break;
                }
                throw new SQLException("Failed to insert row into " + withAppendedId);
            }
            case 20: {
                final long insert2 = this.dbHelper.getWritableDatabase().insert("artist_items", "_id", contentValues);
                if (insert2 > 0L) {
                    withAppendedId = ContentUris.withAppendedId(ArtistItem.CONTENT_URI, insert2);
                    this.getContext().getContentResolver().notifyChange(withAppendedId, null);
                    break;
                }
                throw new SQLException("Failed to insert row into " + withAppendedId);
            }
            case 15: {
                final long insert3 = this.dbHelper.getWritableDatabase().insert("artist_similars", "_id", contentValues);
                if (insert3 > 0L) {
                    withAppendedId = ContentUris.withAppendedId(ArtistSimilar.CONTENT_URI, insert3);
                    this.getContext().getContentResolver().notifyChange(withAppendedId, null);
                    break;
                }
                throw new SQLException("Failed to insert row into " + withAppendedId);
            }
            case 30: {
                final long insert4 = this.dbHelper.getWritableDatabase().insert("libraries", "name", contentValues);
                if (insert4 > 0L) {
                    withAppendedId = ContentUris.withAppendedId(Library.CONTENT_URI, insert4);
                    this.getContext().getContentResolver().notifyChange(withAppendedId, null);
                    break;
                }
                throw new SQLException("Failed to insert row into " + withAppendedId);
            }
            case 40: {
                final long insert5 = this.dbHelper.getWritableDatabase().insert("library_items", "artist_name", contentValues);
                if (insert5 > 0L) {
                    withAppendedId = ContentUris.withAppendedId(LibraryItem.CONTENT_URI, insert5);
                    this.getContext().getContentResolver().notifyChange(withAppendedId, null);
                    break;
                }
                throw new SQLException("Failed to insert row into " + withAppendedId);
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + withAppendedId);
            }
        }
        return withAppendedId;
    }
    
    @Override
    public boolean onCreate() {
        this.dbHelper = new DatabaseHelper(this.getContext());
        return true;
    }
    
    /**
     * An empty sort order is replaced by a per-table default: artists newest-modified first, items
     * by position, similars and libraries by name.
     */
    @Override
    public Cursor query(final Uri uri, final String[] projection, final String s, final String[] selectionArgs, String s2) {
        final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        switch (DatabaseProvider.uriMatcher.match(uri)) {
            case 10: {
                sqLiteQueryBuilder.setTables("artists");
                // The projection map limits requested columns to those listed by the entity, so a
                // new column must be added there too.
                sqLiteQueryBuilder.setProjectionMap(Artist.PROJECTION_MAP);
                if (TextUtils.isEmpty(s2)) {
                    s2 = "modified DESC";
                    break;
                }
                break;
            }
            case 20: {
                sqLiteQueryBuilder.setTables("artist_items");
                sqLiteQueryBuilder.setProjectionMap(ArtistItem.PROJECTION_MAP);
                if (TextUtils.isEmpty(s2)) {
                    s2 = "position ASC";
                    break;
                }
                break;
            }
            case 15: {
                sqLiteQueryBuilder.setTables("artist_similars");
                sqLiteQueryBuilder.setProjectionMap(ArtistSimilar.PROJECTION_MAP);
                if (TextUtils.isEmpty(s2)) {
                    s2 = "name ASC";
                    break;
                }
                break;
            }
            case 30: {
                sqLiteQueryBuilder.setTables("libraries");
                sqLiteQueryBuilder.setProjectionMap(Library.PROJECTION_MAP);
                if (TextUtils.isEmpty(s2)) {
                    s2 = "name ASC";
                    break;
                }
                break;
            }
            case 40: {
                sqLiteQueryBuilder.setTables("library_items");
                sqLiteQueryBuilder.setProjectionMap(LibraryItem.PROJECTION_MAP);
                if (TextUtils.isEmpty(s2)) {
                    s2 = "position ASC";
                    break;
                }
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        final Cursor query = sqLiteQueryBuilder.query(this.dbHelper.getReadableDatabase(), projection, s, selectionArgs, null, null, s2);
        Logger.debug(DatabaseProvider.TAG, "Db query finished. URI: " + uri + " record count: " + String.valueOf(query.getCount()));
        // Registers the cursor against this URI, so later notifyChange calls from insert, update
        // or delete reach its observers.
        query.setNotificationUri(this.getContext().getContentResolver(), uri);
        return query;
    }
    
    /**
     * Only artists and library_items accept updates. Any other URI, including known tables, throws
     * IllegalArgumentException.
     */
    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String s, final String[] array) {
        final SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        int count;
        switch (DatabaseProvider.uriMatcher.match(uri)) {
            case 10: {
                count = writableDatabase.update("artists", contentValues, s, array);
                break;
            }
            case 40: {
                count = writableDatabase.update("library_items", contentValues, s, array);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        this.getContext().getContentResolver().notifyChange(uri, null);
        Logger.debug(DatabaseProvider.TAG, "Update finished. URI: " + uri + " record count: " + String.valueOf(count));
        return count;
    }
}
