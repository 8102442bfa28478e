/*
 * Creates and versions the SQLite file ytr.db that backs DatabaseProvider. SQLiteOpenHelper calls
 * onCreate on the first open to build the five tables, and onUpgrade when the version passed to
 * the constructor is raised above the stored one; the upgrade drops every table and rebuilds them,
 * so all stored rows are lost.
 */
package cz.ixriro.ytr.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cz.ixriro.ytr.log.Logger;

final class DatabaseHelper extends SQLiteOpenHelper
{
    DatabaseHelper(final Context context) {
        // Ctor calling android parent ctor
        super(context, "ytr.db", null, 1);
    }
    
    @Override
    public final void onCreate(final SQLiteDatabase db) {
        // Column names here must match the entities' PROJECTION arrays and toContentValues keys;
        // _id INTEGER PRIMARY KEY lets SQLite assign row ids.
        db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY,name TEXT,created INTEGER,modified INTEGER);");
        db.execSQL("CREATE TABLE artist_items (_id INTEGER PRIMARY KEY,track_name TEXT,artist_id INTEGER, position INTEGER);");
        db.execSQL("CREATE TABLE artist_similars (_id INTEGER PRIMARY KEY,name TEXT,artist_id INTEGER);");
        db.execSQL("CREATE TABLE libraries (_id INTEGER PRIMARY KEY,name TEXT);");
        db.execSQL("CREATE TABLE library_items (_id INTEGER PRIMARY KEY,artist_name TEXT,track_name TEXT,track_title TEXT,track_url TEXT,library_id INTEGER, position INTEGER);");
    }
    
    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Logger.warn(DatabaseProvider.TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS artists");
        db.execSQL("DROP TABLE IF EXISTS artist_items");
        db.execSQL("DROP TABLE IF EXISTS artist_similars");
        db.execSQL("DROP TABLE IF EXISTS libraries");
        db.execSQL("DROP TABLE IF EXISTS library_items");
        // Rebuilding after the drops leaves empty tables with the current schema.
        this.onCreate(db);
    }
}
