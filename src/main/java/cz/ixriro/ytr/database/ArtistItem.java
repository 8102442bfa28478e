/*
 * Model of one artist_items row: a track name tied to an artist through artistId, with an ordering
 * position. It converts itself to ContentValues for the provider and exposes the URI, projection
 * and projection map used to query that table; PROJECTION order gives cursor indexes 0 to 3 for
 * _id, track_name, artist_id and position.
 */
package cz.ixriro.ytr.database;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.HashMap;

public final class ArtistItem extends Entity implements BaseColumns, Serializable
{
    public static final Uri CONTENT_URI;
    public static String[] PROJECTION;
    public static HashMap PROJECTION_MAP;
    private String trackName;
    private long artistId;
    /**
     * Ordering key; the provider sorts artist_items by position ASC when the caller gives no sort
     * order.
     */
    private int position;

    public final String getTrackName() {
        return this.trackName;
    }

    public final void setArtistId(final long artistId) {
        this.artistId = artistId;
    }

    public final void setTrackName(final String trackName) {
        this.trackName = trackName;
    }

    public final void setPosition(final int position) {
        this.position = position;
    }

    @Override
    public final ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("track_name", this.trackName);
        contentValues.put("artist_id", Long.valueOf(this.artistId));
        contentValues.put("position", Integer.valueOf(this.position));
        return contentValues;
    }
    
    @Override
    public final String toString() {
        // Renders as [id,trackName,artistId,position]; id prints as null until setId has been
        // called.
        return new StringBuffer().append("[").append(this.id).append(",").append(this.trackName).append(",").append(this.artistId).append(",").append(this.position).append("]").toString();
    }
    
    static {
        CONTENT_URI = Uri.parse("content://cz.ixriro.ytr.db.DatabaseProvider/artist_items");
    	(PROJECTION_MAP = new HashMap()).put("_id", "_id");
        ArtistItem.PROJECTION_MAP.put("track_name", "track_name");
        ArtistItem.PROJECTION_MAP.put("artist_id", "artist_id");
        ArtistItem.PROJECTION_MAP.put("position", "position");
        ArtistItem.PROJECTION = new String[] { "_id", "track_name", "artist_id", "position" };
    }
}
