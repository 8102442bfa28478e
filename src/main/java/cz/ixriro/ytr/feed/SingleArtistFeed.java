/*
 * Builds a playlist of an artist's top tracks, cached in the database per artist. The tracks are
 * fetched again from the top-tracks service when the list is empty or stale. Every item gets the
 * stored artist name plus a track title, so Radio searches YouTube by artist and track.
 */
package cz.ixriro.ytr.feed;

import android.content.ContentResolver;
import android.content.ContentValues;

import cz.ixriro.ytr.FeedException;
import cz.ixriro.ytr.database.Artist;
import cz.ixriro.ytr.database.ArtistItem;
import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Entity;
import cz.ixriro.ytr.http.artist.TopTracksService;

import java.util.Iterator;
import java.util.List;

public final class SingleArtistFeed extends FeedSource {

    private static TopTracksService lastFmTracks = new TopTracksService();

    @Override
    protected final Playlist buildPlaylist(Entity data, List items) {
        Playlist playlist = new Playlist(PlaylistType.SINGLE_ARTIST, ((Artist) data).getName());

        Iterator i = items.iterator();
        while (i.hasNext()) {
            ArtistItem item = (ArtistItem) i.next();
            PlaylistItem plitem = new PlaylistItem();
            // Uses the record's name rather than a per-row value, so every item shares the name
            // saved by the last refresh.
            plitem.setArtist(((Artist) data).getName());
            plitem.setTrackTitle(item.getTrackName());
            playlist.add(plitem);
        }
        return playlist;
    }

    @Override
    protected final List loadFromDb(ContentResolver contentResolver, Entity data) {
        return DatabaseQueries.getArtistItems(contentResolver, (Artist) data);
    }

    @Override
    protected final List fetchFromLastFm(Entity data) throws FeedException {
        return lastFmTracks.getTopTracks(((Artist) data).getName());
    }

    @Override
    protected final void saveToDb(ContentResolver contentResolver, Entity data, List fresh) {
        // Old rows go first, so a refresh replaces the track list.
        contentResolver.delete(ArtistItem.CONTENT_URI, "artist_id=" + data.getId(), null);

        ContentValues[] values = new ContentValues[fresh.size()];
        String correctName = null;
        for (int i = 0; i < fresh.size(); i++) {
            // Fetched elements are PlaylistItem objects. Each row stores the track title and its
            // list index as its position; for example, the third fetched track gets position 2.
            PlaylistItem item = (PlaylistItem) fresh.get(i);
            ArtistItem ai = new ArtistItem();
            ai.setArtistId(data.getId());
            ai.setTrackName(item.getTrackTitle());
            ai.setPosition(i);
            values[i] = ai.toContentValues();
            // The artist of the last fetched item wins and replaces the stored artist name in the
            // update below.
            correctName = item.getArtist();
        }
        ((Artist) data).setModified(System.currentTimeMillis());
        ((Artist) data).setName(correctName);
        // The new name and modified time are written before the track rows are inserted.
        contentResolver.update(Artist.CONTENT_URI, data.toContentValues(), "_id=" + data.getId(), null);
        contentResolver.bulkInsert(ArtistItem.CONTENT_URI, values);
    }

    @Override
    protected final boolean isStale(Entity data) {
        // Same 15-day rule as SimilarArtistFeed: the record is stale once more than
        // CACHE_MAX_AGE_MS has passed since its modified time.
        long cacheAge = System.currentTimeMillis() - ((Artist) data).getModified();
        return (CACHE_MAX_AGE_MS < cacheAge);
    }

    @Override
    protected final Entity findDbObject(ContentResolver contentResolver, String subjectName) throws FeedException {
        return resolveArtist(contentResolver, subjectName);
    }
}
