/*
 * Keeps the current playlist and a cursor on one of its items, and moves the cursor with next and
 * previous. On request it fills in an item's video details through YouTubeSearch. Each navigation
 * method first checks that a non-empty playlist is set and throws RadioNotReadyException
 * otherwise, then points the cursor at the first item if it is still unset. Positions come from
 * indexOf, so the cursor must be the very object held in the list.
 */
package cz.ixriro.ytr;

import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.feed.PlaylistType;
import cz.ixriro.ytr.http.feed.FeedItem;
import cz.ixriro.ytr.http.feed.YouTubeSearch;
import cz.ixriro.ytr.log.Logger;

public class Radio {
    private static String LOG_TAG = Radio.class.getSimpleName();

    private Playlist playlist;
    private PlaylistItem currentItem = null;

    public Radio() {
        Logger.info(LOG_TAG, "Radio instance created.");
    }

    /**
     * Picks the search by playlist type: a track search for single-artist, an artist search for
     * similar-artist, and for library whichever fits the item's fields. Other types give null, and
     * a failed search is only logged and also gives null.
     */
    private static FeedItem resolveDetails(PlaylistItem playlistItem, PlaylistType type) {
        FeedItem feedItem = null;

        if (type == PlaylistType.SINGLE_ARTIST) {
            try {
                feedItem = YouTubeSearch.searchByArtistAndTrack(playlistItem.getArtist(), playlistItem.getTrackTitle());
            } catch (FeedException fsex) {
                Logger.error(LOG_TAG, "Feed searching failed.", fsex);
            }
        } else if (type == PlaylistType.SIMILAR_ARTIST) {
            try {
                feedItem = YouTubeSearch.searchByArtist(playlistItem.getArtist());
            } catch (FeedException fsex) {
                Logger.error(LOG_TAG, "Feed searching failed.", fsex);
            }
        } else if (type == PlaylistType.LIBRARY) {
            try {
                if (playlistItem.getTrackTitle() != null) {
                    feedItem = YouTubeSearch.searchByArtistAndTrack(playlistItem.getArtist(), playlistItem.getTrackTitle());
                } else {
                    feedItem = YouTubeSearch.searchByArtist(playlistItem.getArtist());
                }
            } catch (FeedException fsex) {
                Logger.error(LOG_TAG, "Feed searching failed.", fsex);
            }
        }
        return feedItem;
    }

    public final Playlist getPlaylist() {
        return playlist;
    }

    /**
     * Resolves details only when asked and only when none are present. A null result is stored as
     * well, so a later call with prepareDetails true searches again.
     */
    public final PlaylistItem getCurrentItem(boolean prepareDetails) throws RadioNotReadyException {
        if (playlist == null || playlist.size() == 0) {
            throw new RadioNotReadyException("Radio not ready for usage. PlayList is not set.");
        }
        if (currentItem == null) {
            currentItem = (PlaylistItem) playlist.get(0);
        }

        if (prepareDetails && currentItem.getDetails() == null) {
            FeedItem feedItem = resolveDetails(currentItem, playlist.getType());
            currentItem.setDetails(feedItem);
        }

        return currentItem;
    }

    /**
     * Leaves currentItem as it is; if that item is not in the new list, next and previous move the
     * cursor to the first item, while getCurrentItem keeps returning the old one.
     */
    public final void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public final void setCurrentItem(PlaylistItem currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * @return next item in playlist
     * @throws RadioNotReadyException
     */
    public final PlaylistItem next() throws RadioNotReadyException {
        if (playlist == null || playlist.size() == 0) {
            throw new RadioNotReadyException("Radio not ready for usage. PlayList is not set.");
        }

        if (this.currentItem == null) {
            this.currentItem = (PlaylistItem) playlist.get(0);
        } else {
            // indexOf compares with equals, which PlaylistItem does not override, so only the
            // identical object matches. Any other item gives -1, which passes the check below and
            // moves the cursor to index 0; on the last index the cursor stays put.
            int index = playlist.indexOf(currentItem);
            if (index < playlist.size() - 1) {
                this.currentItem = (PlaylistItem) playlist.get(++index);
            }
        }
        return this.currentItem;
    }

    /**
     * @return Previous item in playlist
     * @throws RadioNotReadyException
     */
    public final PlaylistItem previous() throws RadioNotReadyException {
        if (playlist == null || playlist.size() == 0) {
            throw new RadioNotReadyException("Radio not ready for usage. PlayList is not set.");
        }

        if (this.currentItem == null) {
            this.currentItem = (PlaylistItem) playlist.get(0);
        } else {
            int index = playlist.indexOf(currentItem);
            // At index 0 the cursor stays on the first item; an item not in the list gives -1,
            // which moves the cursor to index 0, as in next().
            if (index > 0) {
                index--;
            }
            this.currentItem = (PlaylistItem) playlist.get(Math.max(index, 0));
        }
        return this.currentItem;
    }

    public final boolean hasPlaylist() {
        return playlist != null;
    }

    /**
     * When no item is current, it selects the first item and returns false without checking its
     * position. Otherwise it returns true only when the cursor is at the last index.
     */
    public final boolean isLastItem() throws RadioNotReadyException {
        if (playlist == null || playlist.size() == 0) {
            throw new RadioNotReadyException("Radio not ready for usage. PlayList is not set.");
        }

        if (this.currentItem == null) {
            this.currentItem = (PlaylistItem) playlist.get(0);
        } else {
            int index = playlist.indexOf(currentItem);
            if (index == playlist.size() - 1) {
                return true;
            }
        }
        return false;
    }
}
