/*
 * Model of a library_items row: a track entry with artist name, track name, title and URL, tied to
 * a library through libraryId and ordered by position. toContentValues writes all six data columns
 * for the provider, and the static URI, projection and projection map describe the table for
 * reads. PROJECTION order fixes the cursor indexes 0 to 6 that getLibraryItems reads, so a new
 * column must be added to the CREATE TABLE in DatabaseHelper and read at its index there too.
 */
package cz.ixriro.ytr.database;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.HashMap;

public final class LibraryItem extends Entity implements BaseColumns, Serializable
{
    public static final Uri CONTENT_URI;
    public static String[] PROJECTION;
    public static HashMap PROJECTION_MAP;
    private String trackTitle;
    private String trackName;
    private String trackUrl;
    private String artistName;
    /**
     * Holds the owning library's _id; getLibraryItems selects rows by library_id.
     */
    private long libraryId;
    /**
     * Sort key; the provider orders library_items by position ASC when no order is given.
     */
    private int position;

    public final void setArtistName(final String artistName) {
        this.artistName = artistName;
    }

    public final String getArtistName() {
        return this.artistName;
    }

    public final String getTrackName() {
        return this.trackName;
    }

    public final String getTrackTitle() {
        return this.trackTitle;
    }

    public final void setLibraryId(final long libraryId) {
        this.libraryId = libraryId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final long getLibraryId() {
        return this.libraryId;
    }

    public final void setPosition(final int position) {
        this.position = position;
    }

    public final void setTrackName(final String trackName) {
        this.trackName = trackName;
    }

    @Override
    public final ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("artist_name", this.artistName);
        contentValues.put("track_name", this.trackName);
        contentValues.put("track_title", this.trackTitle);
        contentValues.put("track_url", this.trackUrl);
        contentValues.put("library_id", Long.valueOf(this.libraryId));
        contentValues.put("position", Integer.valueOf(this.position));
        return contentValues;
    }

    public final void setTrackTitle(final String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public final void setTrackUrl(final String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public final String getTrackUrl() {
        return this.trackUrl;
    }

    @Override
    public final String toString() {
        // Prints the fields in column order; unset strings appear as null.
        return new StringBuffer().append("[").append(this.id).append(",").append(this.artistName).append(",").append(this.trackName).append(",").append(this.trackTitle).append(",").append(this.trackUrl).append(",").append(this.libraryId).append(",").append(this.position).append("]").toString();
    }
    
    static {
        CONTENT_URI = Uri.parse("content://cz.ixriro.ytr.db.DatabaseProvider/library_items");
        (PROJECTION_MAP = new HashMap()).put("_id", "_id");
        LibraryItem.PROJECTION_MAP.put("artist_name", "artist_name");
        LibraryItem.PROJECTION_MAP.put("track_name", "track_name");
        LibraryItem.PROJECTION_MAP.put("track_title", "track_title");
        LibraryItem.PROJECTION_MAP.put("track_url", "track_url");
        LibraryItem.PROJECTION_MAP.put("library_id", "library_id");
        LibraryItem.PROJECTION_MAP.put("position", "position");
        LibraryItem.PROJECTION = new String[] { "_id", "artist_name", "track_name", "track_title", "track_url", "library_id", "position" };
    }
}
