/*
 * Serializable snapshot of a playlist plus a search history. storePlaylist copies a Playlist's
 * items into SavedTrack records and toPlaylist rebuilds a new Playlist from them, while
 * addToHistory keeps the ten most recent entries, newest first.
 */
package cz.ixriro.ytr;

import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.feed.PlaylistType;
import cz.ixriro.ytr.http.feed.FeedItem;
import cz.ixriro.ytr.ui.SearchAction;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class SavedPlaylist implements Serializable {

    /**
     * Enum constant name, turned back into a PlaylistType with valueOf in toPlaylist.
     */
    private String typeName;
    private String title;
    private LinkedList tracks = new LinkedList();
    private LinkedList history = new LinkedList();

    public final List getHistory() {
        return history;
    }

    /**
     * Replaces any stored tracks and leaves the history untouched. For each item the details title
     * goes into sourceArtist and the details URL into sourceTitle; toPlaylist reads them back the
     * same way.
     */
    public final void storePlaylist(Playlist playlist) {
        tracks.clear();
        this.title = playlist.getTitle();
        this.typeName = playlist.getType().toString();
        Iterator i = playlist.iterator();
        while (i.hasNext()) {
            PlaylistItem source = (PlaylistItem) i.next();
            SavedTrack track = new SavedTrack(this);
            track.artist = source.getArtist();
            track.title = source.getTrackTitle();
            if (source.getDetails() != null) {
                track.sourceArtist = source.getDetails().getTitle();
                track.sourceTitle = source.getDetails().getUrl();
            }
            tracks.add(track);
        }
    }

    public final void addToHistory(SearchAction action, String title) {
        SavedTrack track = new SavedTrack(this);
        // The action's string form is stored in the artist field and the entry title in the title
        // field.
        track.artist = action.toString();
        track.title = title;
        // keep only the last ten entries
        if (history.size() >= 10) {
            history.removeLast();
        }
        history.addFirst(track);
    }

    /**
     * Returns null while no playlist with a title has been stored, as on a fresh instance. Details
     * are rebuilt only when sourceArtist is set, so an item whose details had a null title comes
     * back without details.
     */
    public final Playlist toPlaylist() {
        Playlist playlist = null;
        if (title != null) {
            playlist = new Playlist(PlaylistType.valueOf(typeName), this.title);
            Iterator i = tracks.iterator();
            while (i.hasNext()) {
                SavedTrack source = (SavedTrack) i.next();
                PlaylistItem track = new PlaylistItem();
                track.setArtist(source.artist);
                track.setTrackTitle(source.title);
                if (source.sourceArtist != null) {
                    FeedItem feedItem = new FeedItem();
                    feedItem.setTitle(source.sourceArtist);
                    feedItem.setUrl(source.sourceTitle);
                    track.setDetails(feedItem);
                }
                playlist.add(track);
            }
        }
        return playlist;
    }
}
