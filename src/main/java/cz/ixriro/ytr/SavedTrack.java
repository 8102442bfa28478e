/*
 * Serializable field holder for one saved entry, linked to the SavedPlaylist that created it.
 */
package cz.ixriro.ytr;

import java.io.Serializable;

public final class SavedTrack implements Serializable {
    
    final SavedPlaylist owner;

    public SavedTrack(SavedPlaylist owner) {
        this.owner = owner;
    }

    public String artist;
    public String title;
    public String sourceArtist;
    public String sourceTitle;
}
