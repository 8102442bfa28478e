/*
 * Static helpers that read the tables through a ContentResolver and turn cursor rows into entity
 * objects. Each call passes the entity's PROJECTION, so the column indexes used in the getters
 * follow that array's order. The finders return the first matching row or null and close the
 * cursor; the list builders walk every row into a LinkedList, give an empty list when there are no
 * rows or the cursor is null, and close the cursor after the loop. Every call passes a null
 * sortOrder, so the provider's default ordering decides the row order.
 */
package cz.ixriro.ytr.database;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.LinkedList;
import java.util.List;

import cz.ixriro.ytr.log.Logger;

public class DatabaseQueries
{
    /**
     * Log tag set in the static block from the class's simple name.
     */
    private static String TAG;
    
    /**
     * Matches case-insensitively through lower() with a bound argument, so the name "abba" finds a
     * stored "ABBA"; SQLite's built-in lower() folds ASCII letters only. With several matches only
     * the first in the default modified DESC order, the most recently modified, is returned.
     */
    public static Artist findArtistByName(final ContentResolver contentResolver, final String name) {
        // String.valueOf turns a null name into the text "null", so a null argument is never
        // bound.
        final Cursor cursor = contentResolver.query(Artist.CONTENT_URI, Artist.PROJECTION, "lower(name) = lower(?)", new String[] { String.valueOf(name) }, null);
        Artist artist = null;
        if (cursor != null && cursor.getCount() > 0) {
            // The getCount check above guarantees that moveToFirst lands on a row.
            cursor.moveToFirst();
            artist = new Artist();
            artist.setId(cursor.getLong(0));
            artist.setName(cursor.getString(1));
            artist.setCreated(cursor.getLong(2));
            artist.setModified(cursor.getLong(3));
            Logger.debug(DatabaseQueries.TAG, "Artist found. " + artist);
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "Artist not found. Name: " + name);
        }
        if (cursor != null) {
            cursor.close();
        }
        return artist;
    }
    
    public static Library findLibraryById(final ContentResolver contentResolver, final long libraryId) {
        // The id is embedded as a quoted literal; the INTEGER affinity of _id converts the text
        // '5' to 5 for the comparison, so id 5 still matches.
        final Cursor cursor = contentResolver.query(Library.CONTENT_URI, Library.PROJECTION, "_id='" + libraryId + "'", null, null);
        Library library = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            library = new Library();
            library.setId(cursor.getLong(0));
            library.setName(cursor.getString(1));
            Logger.debug(DatabaseQueries.TAG, "Library found. " + library);
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "Library not found. LibraryId: " + libraryId);
        }
        if (cursor != null) {
            cursor.close();
        }
        return library;
    }
    
    /**
     * Rows arrive in modified DESC order, the provider's default for artists.
     */
    public static List getAllArtists(final ContentResolver contentResolver) {
        final List list = new LinkedList();
        final Cursor cursor = contentResolver.query(Artist.CONTENT_URI, Artist.PROJECTION, null, null, null);
        if (cursor != null) {
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // body is skipped.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                final Artist artist = new Artist();
                artist.setId(cursor.getLong(0));
                artist.setName(cursor.getString(1));
                artist.setCreated(cursor.getLong(2));
                artist.setModified(cursor.getLong(3));
                list.add(artist);
            }
            cursor.close();
            Logger.debug(DatabaseQueries.TAG, "ArtistList created. Size: " + list.size());
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "ArtistList not created. Db seems to be empty. ");
        }
        return list;
    }
    
    public static List getArtistItems(final ContentResolver contentResolver, final Artist artist) {
        final List list = new LinkedList();
        // The artist's id is concatenated into the selection; a null id yields artist_id=null,
        // which matches no rows. Rows come back in position ASC order.
        final Cursor cursor = contentResolver.query(ArtistItem.CONTENT_URI, ArtistItem.PROJECTION, "artist_id=" + artist.getId(), null, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                final ArtistItem artistItem = new ArtistItem();
                artistItem.setId(cursor.getLong(0));
                artistItem.setTrackName(cursor.getString(1));
                artistItem.setArtistId(cursor.getLong(2));
                list.add(artistItem);
            }
            cursor.close();
            Logger.debug(DatabaseQueries.TAG, "ArtistList created. Size: " + list.size());
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "ArtistList not created. Db seems to be empty. ");
        }
        return list;
    }
    
    /**
     * Reads all seven LibraryItem columns by PROJECTION index; library_id is quoted, and INTEGER
     * affinity still matches it numerically. Default order is position ASC.
     */
    public static List getLibraryItems(final ContentResolver contentResolver, final Library library) {
        final List list = new LinkedList();
        final Cursor cursor = contentResolver.query(LibraryItem.CONTENT_URI, LibraryItem.PROJECTION, "library_id='" + library.getId() + "' ", null, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                final LibraryItem libraryItem = new LibraryItem();
                libraryItem.setId(cursor.getLong(0));
                libraryItem.setArtistName(cursor.getString(1));
                libraryItem.setTrackName(cursor.getString(2));
                libraryItem.setTrackTitle(cursor.getString(3));
                libraryItem.setTrackUrl(cursor.getString(4));
                libraryItem.setLibraryId(cursor.getLong(5));
                libraryItem.setPosition(cursor.getInt(6));
                list.add(libraryItem);
            }
            cursor.close();
            Logger.debug(DatabaseQueries.TAG, "LibraryItem list created. Size: " + list.size());
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "LibraryItem list not created. Db seems to be empty. ");
        }
        return list;
    }
    
    /**
     * Exact, case-sensitive match, unlike findArtistByName; returns the first row in name ASC
     * order.
     */
    public static Library findLibraryByName(final ContentResolver contentResolver, final String name) {
        final Cursor cursor = contentResolver.query(Library.CONTENT_URI, Library.PROJECTION, "name=?", new String[] { String.valueOf(name) }, null);
        Library library = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            library = new Library();
            library.setId(cursor.getLong(0));
            library.setName(cursor.getString(1));
            Logger.debug(DatabaseQueries.TAG, "Library found. " + library);
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "Library not found. Title: " + name);
        }
        if (cursor != null) {
            cursor.close();
        }
        return library;
    }
    
    /**
     * Libraries come back in name ASC order, the provider's default.
     */
    public static List getAllLibraries(final ContentResolver contentResolver) {
        final List list = new LinkedList();
        final Cursor cursor = contentResolver.query(Library.CONTENT_URI, Library.PROJECTION, null, null, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                final Library library = new Library();
                library.setId(cursor.getLong(0));
                library.setName(cursor.getString(1));
                list.add(library);
            }
            cursor.close();
            Logger.debug(DatabaseQueries.TAG, "Library list created. Size: " + list.size());
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "Library list not created. Db seems to be empty. ");
        }
        return list;
    }
    
    /**
     * Similar names for one artist, sorted by name ASC; the artist must carry an id for any row to
     * match.
     */
    public static List getArtistSimilars(final ContentResolver contentResolver, final Artist artist) {
        final List list = new LinkedList();
        final Cursor cursor = contentResolver.query(ArtistSimilar.CONTENT_URI, ArtistSimilar.PROJECTION, "artist_id=" + artist.getId(), null, null);
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                final ArtistSimilar artistSimilar = new ArtistSimilar();
                artistSimilar.setId(cursor.getLong(0));
                artistSimilar.setName(cursor.getString(1));
                artistSimilar.setArtistId(cursor.getLong(2));
                list.add(artistSimilar);
            }
            cursor.close();
            Logger.debug(DatabaseQueries.TAG, "ArtistSimilar list created. Size: " + list.size());
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "ArtistSimilar list not created. Db seems to be empty. ");
        }
        return list;
    }
    
    static {
        DatabaseQueries.TAG = DatabaseQueries.class.getSimpleName();
    }
}
