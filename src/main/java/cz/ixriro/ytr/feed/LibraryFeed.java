/*
 * Builds a favorites playlist from a library record stored in the database. It never reaches the
 * remote service, because getFeed refreshes only Artist records and isStale here is always false.
 * Each library item becomes a playlist item, with saved video details attached when both a title
 * and a URL are stored.
 */
package cz.ixriro.ytr.feed;

import android.content.ContentResolver;

import cz.ixriro.ytr.FeedException;
import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Entity;
import cz.ixriro.ytr.database.Library;
import cz.ixriro.ytr.database.LibraryItem;
import cz.ixriro.ytr.http.feed.FeedItem;

import java.util.Iterator;
import java.util.List;

public class LibraryFeed extends FeedSource {

    @Override
    protected final Playlist buildPlaylist(Entity data, List items) {
        Playlist playlist = new Playlist(PlaylistType.LIBRARY, ((Library) data).getName());

        Iterator i = items.iterator();
        while (i.hasNext()) {
            LibraryItem item = (LibraryItem) i.next();

            PlaylistItem plitem = new PlaylistItem();
            plitem.setArtist(item.getArtistName());
            plitem.setTrackTitle(item.getTrackName());

            // Both values are required. With only one of them the item has no details, and Radio
            // searches YouTube for it when details are requested.
            if (item.getTrackTitle() != null && item.getTrackUrl() != null) {
                FeedItem fi = new FeedItem();
                fi.setTitle(item.getTrackTitle());
                fi.setUrl(item.getTrackUrl());
                plitem.setDetails(fi);
            }
            playlist.add(plitem);
        }
        return playlist;
    }

    @Override
    protected final List loadFromDb(ContentResolver contentResolver, Entity data) {
        return DatabaseQueries.getLibraryItems(contentResolver, (Library) data);
    }

    /**
     * Throws on any call; getFeed reaches this only for Artist data.
     */
    @Override
    protected final List fetchFromLastFm(Entity data) throws FeedException {
        throw new FeedException(LibraryFeed.class.getName() + " - callLastFmAPI(...) should never be reached.");
    }

    @Override
    protected final void saveToDb(ContentResolver contentResolver, Entity data, List fresh) throws FeedException {
        throw new FeedException(LibraryFeed.class.getName() + " - saveOrUpdate(...) should never be reached.");
    }

    @Override
    protected final boolean isStale(Entity data) {
        return false;
    }

    /**
     * Unlike the artist feeds, this skips resolveArtist, so no record is created for an unknown
     * name.
     */
    @Override
    protected final Entity findDbObject(ContentResolver contentResolver, String subjectName) {
        return DatabaseQueries.findLibraryByName(contentResolver, subjectName);
    }
}
