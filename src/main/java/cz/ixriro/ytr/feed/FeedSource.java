/*
 * Base for database-backed feeds that turn a subject name into a Playlist. getFeed fixes the order
 * of steps: find the record, load its child rows, and for an Artist record with missing or stale
 * rows fetch fresh data remotely, save it and reload. The rows then go to buildPlaylist, and
 * subclasses supply every step.
 */
package cz.ixriro.ytr.feed;

import android.content.ContentResolver;

import cz.ixriro.ytr.FeedException;
import cz.ixriro.ytr.database.Artist;
import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Entity;
import cz.ixriro.ytr.http.artist.ArtistCorrectionService;
import cz.ixriro.ytr.log.Logger;

import java.util.List;

public abstract class FeedSource {
    private static String LOG_TAG = FeedSource.class.getSimpleName();

    /**
     * An artist record whose modified time is older than this counts as stale in the subclasses'
     * isStale.
     */
    protected static long CACHE_MAX_AGE_MS = 1296000000L; //15 days
    
    protected static ArtistCorrectionService artistCorrector = new ArtistCorrectionService();
    
    /**
     * Looks the name up in the database first, and only on a miss asks the correction service,
     * throwing FeedException when that gives null. The corrected artist is inserted with created
     * and modified set to now, then read back by the corrected name, so the returned record
     * carries its database id.
     */
    protected static Artist resolveArtist(ContentResolver contentResolver, String originalName) throws FeedException {
        Artist artist = DatabaseQueries.findArtistByName(contentResolver, originalName);
        if (artist == null) {
            String correctName = artistCorrector.getCorrectedArtist(originalName);
            if (correctName == null) {
                Logger.warn(LOG_TAG, "Correct artist was not found. Artist: " + originalName);
                throw new FeedException("Correct artist was not found. Artist: " + originalName);
            }
            artist = new Artist();
            artist.setName(correctName);
            artist.setCreated(System.currentTimeMillis());
            artist.setModified(System.currentTimeMillis());
            contentResolver.insert(Artist.CONTENT_URI, artist.toContentValues());
            artist = DatabaseQueries.findArtistByName(contentResolver, correctName);

            Logger.debug(LOG_TAG, "Correct artist was found. Artist: " + artist);
        }
        return artist;
    }

    public final Playlist getFeed(ContentResolver contentResolver, String subjectName) throws FeedException {
        Entity data = findDbObject(contentResolver, subjectName);
        Logger.debug(LOG_TAG, "DbObject prepared. Value: " + data);

        List items = loadFromDb(contentResolver, data);
        Logger.debug(LOG_TAG, "DbObject list found. Value: " + data);

        if (data instanceof Artist) {
            boolean stale = isStale(data);
            // Null or empty rows force a refresh even for a fresh artist, such as one just
            // inserted by resolveArtist.
            if ((items == null || items.isEmpty()) || stale) {
                Logger.debug(LOG_TAG, "DbObject childs going to refresh.");
                List freshItems = fetchFromLastFm(data);
                saveToDb(contentResolver, data, freshItems);

                // Reloads instead of using freshItems: in SingleArtistFeed the fetched elements
                // are PlaylistItem objects, while buildPlaylist casts its rows to ArtistItem.
                items = loadFromDb(contentResolver, data);
            }
        }

        return buildPlaylist(data, items);
    }

    protected abstract List fetchFromLastFm(Entity data) throws FeedException;

    protected abstract void saveToDb(ContentResolver contentResolver, Entity data, List fresh) throws FeedException;

    protected abstract List loadFromDb(ContentResolver contentResolver, Entity data);

    protected abstract boolean isStale(Entity data);

    protected abstract Entity findDbObject(ContentResolver contentResolver, String subjectName) throws FeedException;

    protected abstract Playlist buildPlaylist(Entity data, List items);
}
