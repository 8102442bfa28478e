/*
 * Builds a playlist of artists similar to a subject artist, cached in the database per artist. The
 * list is fetched again from the similar-artist service when it is empty or stale. Each item
 * carries only an artist name, so Radio later searches YouTube by artist for it.
 */
package cz.ixriro.ytr.feed;

import android.content.ContentResolver;
import android.content.ContentValues;

import cz.ixriro.ytr.FeedException;
import cz.ixriro.ytr.database.Artist;
import cz.ixriro.ytr.database.ArtistSimilar;
import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Entity;
import cz.ixriro.ytr.http.artist.SimilarArtistsService;

import java.util.Iterator;
import java.util.List;

public final class SimilarArtistFeed extends FeedSource {

    /**
     * Shared by all instances; saveToDb casts each element this service returns to String.
     */
    private static SimilarArtistsService lastFmSimilar = new SimilarArtistsService();

    @Override
    protected final Playlist buildPlaylist(Entity data, List items) {
        Playlist playlist = new Playlist(PlaylistType.SIMILAR_ARTIST, ((Artist) data).getName());

        Iterator i = items.iterator();
        while (i.hasNext()) {
            ArtistSimilar similar = (ArtistSimilar) i.next();
            PlaylistItem plitem = new PlaylistItem();
            plitem.setArtist(similar.getName());
            playlist.add(plitem);
        }
        return playlist;
    }

    @Override
    protected final List loadFromDb(ContentResolver contentResolver, Entity data) {
        return DatabaseQueries.getArtistSimilars(contentResolver, (Artist) data);
    }

    @Override
    protected final List fetchFromLastFm(Entity data) throws FeedException {
        return lastFmSimilar.getSimilarArtists(((Artist) data).getName());
    }

    @Override
    protected final void saveToDb(ContentResolver contentResolver, Entity data, List fresh) {
        // Removes the old rows before inserting, so a refresh replaces the list instead of
        // appending to it.
        contentResolver.delete(ArtistSimilar.CONTENT_URI, "artist_id=" + data.getId(), null);

        ContentValues[] values = new ContentValues[fresh.size()];
        for (int i = 0; i < fresh.size(); i++) {
            String name = (String) fresh.get(i);
            ArtistSimilar similar = new ArtistSimilar();
            similar.setArtistId(data.getId());
            similar.setName(name);
            values[i] = similar.toContentValues();
        }
        ((Artist) data).setModified(System.currentTimeMillis());
        // The modified time set just above is written here, which keeps isStale false for the next
        // 15 days.
        contentResolver.update(Artist.CONTENT_URI, data.toContentValues(), "_id=" + data.getId(), null);
        contentResolver.bulkInsert(ArtistSimilar.CONTENT_URI, values);
    }

    @Override
    protected final boolean isStale(Entity data) {
        // An artist modified 16 days ago has an age of 1382400000 ms, above the 1296000000 limit,
        // so it is stale. At exactly 15 days it is not.
        long cacheAge = System.currentTimeMillis() - ((Artist) data).getModified();
        return (CACHE_MAX_AGE_MS < cacheAge);
    }

    @Override
    protected final Entity findDbObject(ContentResolver contentResolver, String subjectName) throws FeedException {
        // Creates the artist record through the correction service when the name is unknown, or
        // throws FeedException.
        return resolveArtist(contentResolver, subjectName);
    }
}
