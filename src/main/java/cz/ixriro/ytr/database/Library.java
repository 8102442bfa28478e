/*
 * Model of a libraries row, which holds only a name. It converts to ContentValues with that name
 * for inserts and exposes the URI, the two-column projection and the projection map used when
 * querying; the finders in DatabaseQueries read _id and name at indexes 0 and 1.
 */
package cz.ixriro.ytr.database;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.HashMap;

public final class Library extends Entity implements BaseColumns, Serializable
{
    public static final Uri CONTENT_URI;
    public static String[] PROJECTION;
    public static HashMap PROJECTION_MAP;
    private String name;

    public final String getName() {
        return this.name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    @Override
    public final ContentValues toContentValues() {
        final ContentValues contentValues = new ContentValues();
        // No _id is written, so SQLite assigns one on insert.
        contentValues.put("name", this.name);
        return contentValues;
    }
    
    @Override
    public final String toString() {
        return new StringBuffer().append("[").append(this.id).append(",").append(this.name).append("]").toString();
    }
    
    static {
        CONTENT_URI = Uri.parse("content://cz.ixriro.ytr.db.DatabaseProvider/libraries");
        (PROJECTION_MAP = new HashMap()).put("_id", "_id");
        Library.PROJECTION_MAP.put("name", "name");
        Library.PROJECTION = new String[] { "_id", "name" };
    }
}
