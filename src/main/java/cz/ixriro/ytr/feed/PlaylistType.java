/*
 * Kinds of playlist; Playlist.describe maps every constant except EMPTY to a prefix.
 */
package cz.ixriro.ytr.feed;

public enum PlaylistType
{
    YOUTUBE_SEARCH, SINGLE_ARTIST, SIMILAR_ARTIST, LIBRARY, EMPTY;
}
