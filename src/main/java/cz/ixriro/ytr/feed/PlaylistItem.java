/*
 * One playlist entry: an optional artist, an optional track title and optional resolved video
 * details. Which of the first two are set decides what getType reports and how the entry is
 * displayed.
 */
package cz.ixriro.ytr.feed;

import java.io.Serializable;

import cz.ixriro.ytr.http.feed.FeedItem;

public final class PlaylistItem implements Serializable
{
    private String artist;
    private String trackTitle;
    private FeedItem details;

    /**
     * Derives the type from which fields are set: neither gives YOUTUBE_SEARCH, both give
     * SINGLE_ARTIST, and artist only gives SIMILAR_ARTIST. Title only falls back to
     * YOUTUBE_SEARCH, and this method never yields LIBRARY or EMPTY.
     */
    public final PlaylistType getType() {
        if (this.artist == null && this.trackTitle == null) {
            return PlaylistType.YOUTUBE_SEARCH;
        } else if (this.artist != null && this.trackTitle != null) {
            return PlaylistType.SINGLE_ARTIST;
        } else if (this.artist != null && this.trackTitle == null) {
            return PlaylistType.SIMILAR_ARTIST;
        }
        return PlaylistType.YOUTUBE_SEARCH;
    }

    public final void setDetails(FeedItem details) {
        this.details = details;
    }

    public final void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * Artist A with title B gives "A - B". Artist A alone with details titled X gives X, and
     * without details gives A.
     */
    public final String getDisplayName() {
        if (this.artist != null && this.trackTitle != null) {
            return new StringBuilder(String.valueOf(this.artist)).append(" - ").append(this.trackTitle).toString();
        }
        if (this.details != null) {
            return this.details.getTitle();
        }
        return this.artist;
    }

    public final void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public final String getArtist() {
        return this.artist;
    }

    public final String getTrackTitle() {
        return this.trackTitle;
    }

    public final FeedItem getDetails() {
        return this.details;
    }
}
