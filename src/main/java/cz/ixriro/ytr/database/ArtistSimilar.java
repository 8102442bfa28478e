/*
 * Model of one artist_similars row, a name linked to its owning artist through artistId. It
 * supplies ContentValues for writes and the URI, projection and projection map for reads;
 * getArtistSimilars reads the columns by their PROJECTION positions 0 to 2.
 */
package cz.ixriro.ytr.database;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.HashMap;

public final class ArtistSimilar extends Entity implements BaseColumns, Serializable
{
    public static final Uri CONTENT_URI;
    public static String[] PROJECTION;
    public static HashMap PROJECTION_MAP;
    private String name;
    /**
     * Holds the owning artist's _id; getArtistSimilars selects rows whose artist_id equals that
     * artist's id.
     */
    private long artistId;

    public final String getName() {
        return this.name;
    }

    public final void setArtistId(final long artistId) {
        this.artistId = artistId;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    @Override
    public final ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("name", this.name);
        contentValues.put("artist_id", Long.valueOf(this.artistId));
        return contentValues;
    }

    @Override
    public final String toString() {
        return new StringBuffer().append("[").append(this.id).append(",").append(this.name).append(",").append(this.artistId).append("]").toString();
    }

    static {
        CONTENT_URI = Uri.parse("content://cz.ixriro.ytr.db.DatabaseProvider/artist_similars");
        (PROJECTION_MAP = new HashMap()).put("_id", "_id");
        ArtistSimilar.PROJECTION_MAP.put("name", "name");
        ArtistSimilar.PROJECTION_MAP.put("artist_id", "artist_id");
        ArtistSimilar.PROJECTION = new String[] { "_id", "name", "artist_id" };
    }
}
