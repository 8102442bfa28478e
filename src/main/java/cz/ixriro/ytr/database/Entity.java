/*
 * Base for the table models: holds the nullable _id and requires each subclass to build the
 * ContentValues that the provider writes.
 */
package cz.ixriro.ytr.database;

import android.content.ContentValues;

import java.io.Serializable;

public abstract class Entity implements Serializable
{
    protected Long id;
    
    public abstract ContentValues toContentValues();

    public final void setId(final Long id) {
        this.id = id;
    }

    public final Long getId() {
        return id;
    }
}
