/*
 * Artist row model: holds one record of the artists table, turns it into ContentValues for writes
 * through the provider, and publishes the content URI, projection and projection map that
 * DatabaseProvider and DatabaseQueries use to read that table. The order of PROJECTION (_id, name,
 * created, modified) fixes the cursor indexes 0 to 3 that the readers in DatabaseQueries rely on.
 */
package cz.ixriro.ytr.database;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.HashMap;

public final class Artist extends Entity implements BaseColumns, Serializable
{
    public static final Uri CONTENT_URI;
    public static String[] PROJECTION;
    /**
     * Maps each exposed column name to itself; query hands it to SQLiteQueryBuilder to translate
     * the requested columns.
     */
    public static HashMap PROJECTION_MAP;
    private String name;
    private long created;
    private long modified;

    public final long getModified() {
        return this.modified;
    }

    public final void setCreated(final long created) {
        this.created = created;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setModified(final long modified) {
        this.modified = modified;
    }

    @Override
    public final ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("name", this.name);
        contentValues.put("created", Long.valueOf(this.created));
        contentValues.put("modified", Long.valueOf(this.modified));
        return contentValues;
    }
    
    @Override
    public final String toString() {
        return new StringBuffer().append("[").append(this.id).append(",").append(this.name).append("]").toString();
    }
    
    static {
        CONTENT_URI = Uri.parse("content://cz.ixriro.ytr.db.DatabaseProvider/artists");
        (PROJECTION_MAP = new HashMap()).put("_id", "_id");
        Artist.PROJECTION_MAP.put("name", "name");
        Artist.PROJECTION_MAP.put("created", "created");
        Artist.PROJECTION_MAP.put("modified", "modified");
        Artist.PROJECTION = new String[] { "_id", "name", "created", "modified" };
    }
}
