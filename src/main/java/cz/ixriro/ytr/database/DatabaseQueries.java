package cz.ixriro.ytr.database;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.LinkedList;
import java.util.List;

import cz.ixriro.ytr.log.Logger;

/**
 * Static helpers that read rows through a ContentResolver and map cursor columns, by PROJECTION
 * index, into entities.
 */
public class DatabaseQueries
{
    private static String TAG;
    
    /**
     * Matches case-insensitively by applying lower() to both sides. If several rows match, only
     * the first row in the provider's default order, newest modified, is returned. Returns null
     * when none match. String.valueOf turns a null name into the text "null".
     */
    public static Artist findArtistByName(final ContentResolver contentResolver, final String s) {
        final Cursor query = contentResolver.query(Artist.CONTENT_URI, Artist.PROJECTION, "lower(name) = lower(?)", new String[] { String.valueOf(s) }, null);
        Artist artist = null;
        if (query != null && query.getCount() > 0) {
            query.moveToFirst();
            artist = new Artist();
            artist.setId(query.getLong(0));
            artist.setName(query.getString(1));
            artist.setCreated(query.getLong(2));
            artist.setModified(query.getLong(3));
            Logger.debug(DatabaseQueries.TAG, "Artist found. " + artist);
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "Artist not found. Name: " + s);
        }
        if (query != null) {
            query.close();
        }
        return artist;
    }
    
    /**
     * Returns the first library with this id, or null if the query returns no cursor or no rows.
     */
    public static Library findLibraryById(final ContentResolver contentResolver, final long n) {
        final Cursor query = contentResolver.query(Library.CONTENT_URI, Library.PROJECTION, "_id='" + n + "'", null, null);
        Library library = null;
        if (query != null && query.getCount() > 0) {
            query.moveToFirst();
            library = new Library();
            library.setId(query.getLong(0));
            library.setName(query.getString(1));
            Logger.debug(DatabaseQueries.TAG, "Library found. " + library);
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "Library not found. LibraryId: " + n);
        }
        if (query != null) {
            query.close();
        }
        return library;
    }
    
    /**
     * Returns an empty list, never null, when the cursor is null or has no rows. On an empty
     * cursor, moveToFirst leaves isAfterLast true, so the loop body never runs.
     */
    public static List getAllArtists(final ContentResolver contentResolver) {
        final List list = new LinkedList();
        final Cursor query = contentResolver.query(Artist.CONTENT_URI, Artist.PROJECTION, null, null, null);
        if (query != null) {
            for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
                final Artist artist = new Artist();
                artist.setId(query.getLong(0));
                artist.setName(query.getString(1));
                artist.setCreated(query.getLong(2));
                artist.setModified(query.getLong(3));
                list.add(artist);
            }
            query.close();
            Logger.debug(DatabaseQueries.TAG, "ArtistList created. Size: " + list.size());
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "ArtistList not created. Db seems to be empty. ");
        }
        return list;
    }
    
    /**
     * The artist needs its id set, since the selection is built from getId().
     */
    public static List getArtistItems(final ContentResolver contentResolver, final Artist artist) {
        final List list = new LinkedList();
        final Cursor query = contentResolver.query(ArtistItem.CONTENT_URI, ArtistItem.PROJECTION, "artist_id=" + artist.getId(), null, null);
        if (query != null) {
            for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
                final ArtistItem artistItem = new ArtistItem();
                artistItem.setId(query.getLong(0));
                // Only id, track name and artist id are copied from the row.
                artistItem.setTrackName(query.getString(1));
                artistItem.setArtistId(query.getLong(2));
                list.add(artistItem);
            }
            query.close();
            Logger.debug(DatabaseQueries.TAG, "ArtistList created. Size: " + list.size());
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "ArtistList not created. Db seems to be empty. ");
        }
        return list;
    }
    
    /**
     * Items come back in position order, the provider's default for library_items, with every
     * column mapped by PROJECTION index.
     */
    public static List getLibraryItems(final ContentResolver contentResolver, final Library library) {
        final List list = new LinkedList();
        final Cursor query = contentResolver.query(LibraryItem.CONTENT_URI, LibraryItem.PROJECTION, "library_id='" + library.getId() + "' ", null, null);
        if (query != null) {
            for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
                final LibraryItem libraryItem = new LibraryItem();
                libraryItem.setId(query.getLong(0));
                libraryItem.setArtistName(query.getString(1));
                libraryItem.setTrackName(query.getString(2));
                libraryItem.setTrackTitle(query.getString(3));
                libraryItem.setTrackUrl(query.getString(4));
                libraryItem.setLibraryId(query.getLong(5));
                libraryItem.setPosition(query.getInt(6));
                list.add(libraryItem);
            }
            query.close();
            Logger.debug(DatabaseQueries.TAG, "LibraryItem list created. Size: " + list.size());
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "LibraryItem list not created. Db seems to be empty. ");
        }
        return list;
    }
    
    /**
     * Exact, case-sensitive match, unlike findArtistByName. Returns null when nothing matches.
     */
    public static Library findLibraryByName(final ContentResolver contentResolver, final String s) {
        final Cursor query = contentResolver.query(Library.CONTENT_URI, Library.PROJECTION, "name=?", new String[] { String.valueOf(s) }, null);
        Library library = null;
        if (query != null && query.getCount() > 0) {
            query.moveToFirst();
            library = new Library();
            library.setId(query.getLong(0));
            library.setName(query.getString(1));
            Logger.debug(DatabaseQueries.TAG, "Library found. " + library);
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "Library not found. Title: " + s);
        }
        if (query != null) {
            query.close();
        }
        return library;
    }
    
    public static List getAllLibraries(final ContentResolver contentResolver) {
        final List list = new LinkedList();
        final Cursor query = contentResolver.query(Library.CONTENT_URI, Library.PROJECTION, null, null, null);
        if (query != null) {
            for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
                final Library library = new Library();
                library.setId(query.getLong(0));
                library.setName(query.getString(1));
                list.add(library);
            }
            query.close();
            Logger.debug(DatabaseQueries.TAG, "Library list created. Size: " + list.size());
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "Library list not created. Db seems to be empty. ");
        }
        return list;
    }
    
    /**
     * The artist needs its id set. Rows come back in name order, the provider's default for
     * artist_similars.
     */
    public static List getArtistSimilars(final ContentResolver contentResolver, final Artist artist) {
        final List list = new LinkedList();
        final Cursor query = contentResolver.query(ArtistSimilar.CONTENT_URI, ArtistSimilar.PROJECTION, "artist_id=" + artist.getId(), null, null);
        if (query != null) {
            for (query.moveToFirst(); !query.isAfterLast(); query.moveToNext()) {
                final ArtistSimilar artistSimilar = new ArtistSimilar();
                artistSimilar.setId(query.getLong(0));
                artistSimilar.setName(query.getString(1));
                artistSimilar.setArtistId(query.getLong(2));
                list.add(artistSimilar);
            }
            query.close();
            Logger.debug(DatabaseQueries.TAG, "ArtistSimilar list created. Size: " + list.size());
        }
        else {
            Logger.debug(DatabaseQueries.TAG, "ArtistSimilar list not created. Db seems to be empty. ");
        }
        return list;
    }
    
    static {
        // TAG is set here for the debug messages logged by every query.
        DatabaseQueries.TAG = DatabaseQueries.class.getSimpleName();
    }
}
