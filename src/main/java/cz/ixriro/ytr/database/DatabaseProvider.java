/*
 * Content provider exposing the five tables under one authority, with a UriMatcher turning each
 * table path into a code (10 artists, 15 artist_similars, 20 artist_items, 30 libraries, 40
 * library_items) that every operation switches on. onCreate only builds the DatabaseHelper, and
 * the database is opened on the first query or write. Writes notify the content resolver, and
 * query registers its URI on the returned cursor, so observers can refresh after changes. Only
 * whole-table paths are registered, so rows are chosen through the selection argument, not through
 * an id in the URI.
 */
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

public class DatabaseProvider extends ContentProvider
{
    /**
     * Set in onCreate, which the platform calls before the other operations; every method
     * dereferences it.
     */
    private DatabaseHelper dbHelper;
    private static final UriMatcher uriMatcher;
    /**
     * Log tag, also used by DatabaseHelper through package access.
     */
    static String TAG;
    
    static {
        // URIs outside these paths fall into each switch's default branch and throw.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        DatabaseProvider.TAG = DatabaseProvider.class.getSimpleName();
        DatabaseProvider.uriMatcher.addURI("cz.ixriro.ytr.db.DatabaseProvider", "artists", 10);
        DatabaseProvider.uriMatcher.addURI("cz.ixriro.ytr.db.DatabaseProvider", "artist_items", 20);
        DatabaseProvider.uriMatcher.addURI("cz.ixriro.ytr.db.DatabaseProvider", "artist_similars", 15);
        DatabaseProvider.uriMatcher.addURI("cz.ixriro.ytr.db.DatabaseProvider", "libraries", 30);
        DatabaseProvider.uriMatcher.addURI("cz.ixriro.ytr.db.DatabaseProvider", "library_items", 40);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return super.bulkInsert(uri, values);
    }
    
    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        int count;
        switch (DatabaseProvider.uriMatcher.match(uri)) {
            case 10: {
                count = writableDatabase.delete("artists", selection, selectionArgs);
                break;
            }
            case 20: {
                count = writableDatabase.delete("artist_items", selection, selectionArgs);
                break;
            }
            case 15: {
                count = writableDatabase.delete("artist_similars", selection, selectionArgs);
                break;
            }
            case 30: {
                count = writableDatabase.delete("libraries", selection, selectionArgs);
                break;
            }
            case 40: {
                count = writableDatabase.delete("library_items", selection, selectionArgs);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        // Reached only after the switch has rejected unknown URIs; the notification goes out even
        // when count is 0.
        this.getContext().getContentResolver().notifyChange(uri, null);
        Logger.debug(DatabaseProvider.TAG, "Delete finished. URI: " + uri + " record count: " + String.valueOf(count));
        return count;
    }
    
    @Override
    public String getType(final Uri uri) {
        String type = null;
        switch (DatabaseProvider.uriMatcher.match(uri)) {
            case 10: {
                type = "vnd.android.cursor.dir/vnd.boris.artist";
                break;
            }
            case 20: {
                type = "vnd.android.cursor.dir/vnd.boris.artist_item";
                break;
            }
            case 15: {
                type = "vnd.android.cursor.dir/vnd.boris.artist_similar";
                break;
            }
            case 30: {
                type = "vnd.android.cursor.dir/vnd.boris.library";
                break;
            }
            case 40: {
                type = "vnd.android.cursor.dir/vnd.boris.library_item";
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        return type;
    }
    
    @Override
    public Uri insert(Uri uri, final ContentValues contentValues) {
        switch (DatabaseProvider.uriMatcher.match(uri)) {
            case 10: {
                final long rowId = this.dbHelper.getWritableDatabase().insert("artists", "name", contentValues);
                // SQLiteDatabase.insert returns -1 on failure; any non-positive id is treated as
                // failure and raises SQLException.
                if (rowId > 0L) {
                    uri = ContentUris.withAppendedId(Artist.CONTENT_URI, rowId);
                    this.getContext().getContentResolver().notifyChange(uri, null);
                    break;
                }
                throw new SQLException("Failed to insert row into " + uri);
            }
            case 20: {
                final long rowId = this.dbHelper.getWritableDatabase().insert("artist_items", "_id", contentValues);
                if (rowId > 0L) {
                    uri = ContentUris.withAppendedId(ArtistItem.CONTENT_URI, rowId);
                    this.getContext().getContentResolver().notifyChange(uri, null);
                    break;
                }
                throw new SQLException("Failed to insert row into " + uri);
            }
            case 15: {
                final long rowId = this.dbHelper.getWritableDatabase().insert("artist_similars", "_id", contentValues);
                if (rowId > 0L) {
                    uri = ContentUris.withAppendedId(ArtistSimilar.CONTENT_URI, rowId);
                    this.getContext().getContentResolver().notifyChange(uri, null);
                    break;
                }
                throw new SQLException("Failed to insert row into " + uri);
            }
            case 30: {
                final long rowId = this.dbHelper.getWritableDatabase().insert("libraries", "name", contentValues);
                if (rowId > 0L) {
                    uri = ContentUris.withAppendedId(Library.CONTENT_URI, rowId);
                    this.getContext().getContentResolver().notifyChange(uri, null);
                    break;
                }
                throw new SQLException("Failed to insert row into " + uri);
            }
            case 40: {
                final long rowId = this.dbHelper.getWritableDatabase().insert("library_items", "artist_name", contentValues);
                if (rowId > 0L) {
                    uri = ContentUris.withAppendedId(LibraryItem.CONTENT_URI, rowId);
                    this.getContext().getContentResolver().notifyChange(uri, null);
                    break;
                }
                throw new SQLException("Failed to insert row into " + uri);
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        // Reachable only through a successful case, so this is the new row's URI.
        return uri;
    }
    
    @Override
    public boolean onCreate() {
        this.dbHelper = new DatabaseHelper(this.getContext());
        return true;
    }
    
    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, String sortOrder) {
        final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        switch (DatabaseProvider.uriMatcher.match(uri)) {
            case 10: {
                sqLiteQueryBuilder.setTables("artists");
                sqLiteQueryBuilder.setProjectionMap(Artist.PROJECTION_MAP);
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "modified DESC";
                    break;
                }
                break;
            }
            case 20: {
                sqLiteQueryBuilder.setTables("artist_items");
                sqLiteQueryBuilder.setProjectionMap(ArtistItem.PROJECTION_MAP);
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "position ASC";
                    break;
                }
                break;
            }
            case 15: {
                sqLiteQueryBuilder.setTables("artist_similars");
                sqLiteQueryBuilder.setProjectionMap(ArtistSimilar.PROJECTION_MAP);
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "name ASC";
                    break;
                }
                break;
            }
            case 30: {
                sqLiteQueryBuilder.setTables("libraries");
                sqLiteQueryBuilder.setProjectionMap(Library.PROJECTION_MAP);
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "name ASC";
                    break;
                }
                break;
            }
            case 40: {
                sqLiteQueryBuilder.setTables("library_items");
                sqLiteQueryBuilder.setProjectionMap(LibraryItem.PROJECTION_MAP);
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "position ASC";
                    break;
                }
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        // No grouping or having; a null projection makes SQLiteQueryBuilder select every column in
        // the projection map.
        final Cursor cursor = sqLiteQueryBuilder.query(this.dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        Logger.debug(DatabaseProvider.TAG, "Db query finished. URI: " + uri + " record count: " + String.valueOf(cursor.getCount()));
        // Cursor observers also hear descendant URIs, so insert's row URI such as .../artists/7
        // reaches a cursor registered on .../artists.
        cursor.setNotificationUri(this.getContext().getContentResolver(), uri);
        return cursor;
    }
    
    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String selection, final String[] selectionArgs) {
        final SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        int count;
        switch (DatabaseProvider.uriMatcher.match(uri)) {
            case 10: {
                count = writableDatabase.update("artists", contentValues, selection, selectionArgs);
                break;
            }
            case 40: {
                count = writableDatabase.update("library_items", contentValues, selection, selectionArgs);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
        // Notifies on the request URI regardless of how many rows changed.
        this.getContext().getContentResolver().notifyChange(uri, null);
        Logger.debug(DatabaseProvider.TAG, "Update finished. URI: " + uri + " record count: " + String.valueOf(count));
        return count;
    }
}
