/*
 * Linked list of playlist items that also carries the playlist's type and title, both set at
 * construction. Radio and SavedPlaylist cast its elements to PlaylistItem, so other element types
 * break them.
 */
package cz.ixriro.ytr.feed;

import java.util.LinkedList;

public final class Playlist extends LinkedList
{
    private PlaylistType type;
    private String title;

    private Playlist() {}

    public Playlist(PlaylistType playlistType, String playlistTitle) {
        super();
        this.type = playlistType;
        this.title = playlistTitle;
    }

    public final PlaylistType getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Prefixes the title by type; for example, SIMILAR_ARTIST with title X gives "Similar artist -
     * X". EMPTY gives an empty string, and a null type makes the switch throw
     * NullPointerException.
     */
    public final String describe() {
        StringBuilder info = new StringBuilder();
        switch (this.type) {
            case YOUTUBE_SEARCH:
                info.append("YouTube search - ");
                info.append(this.title);
                break;
            case SINGLE_ARTIST:
                info.append("Last.fm search - ");
                info.append(this.title);
                break;
            case SIMILAR_ARTIST:
                info.append("Similar artist - ");
                info.append(this.title);
                break;
            case LIBRARY:
                info.append("Favorites - ");
                info.append(this.title);
                break;
            default:
                break;
        }
        return info.toString();
    }

}
