/*
 * Runs a YouTube search for a subject and wraps each result as a playlist item holding only
 * details. As a result, getType reports YOUTUBE_SEARCH for every item and getDisplayName shows the
 * result title.
 */
package cz.ixriro.ytr.feed;

import java.util.Iterator;
import java.util.List;

import cz.ixriro.ytr.FeedException;
import cz.ixriro.ytr.http.feed.FeedItem;
import cz.ixriro.ytr.http.feed.YouTubeSearch;

public final class SearchFeed {
    public static Playlist search(String subjectName) throws FeedException {
        Playlist playlist = new Playlist(PlaylistType.YOUTUBE_SEARCH, subjectName);
        List result = YouTubeSearch.searchArtistFeed(subjectName);

        Iterator i = result.iterator();
        while (i.hasNext()) {
            FeedItem feed = (FeedItem) i.next();
            PlaylistItem item = new PlaylistItem();
            item.setDetails(feed);
            playlist.add(item);
        }
        return playlist;
    }
}
