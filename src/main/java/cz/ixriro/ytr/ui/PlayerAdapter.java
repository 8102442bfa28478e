/*
 * Backs both the player's playlist view and the search result view. setPlaylist keeps a Playlist
 * and mirrors one "artist - title" string per item into the ArrayAdapter. getView builds each row
 * from the PlaylistItem at that position, choosing the layout by its PlaylistType. Listeners call
 * getPlaylist() to reach the item behind a clicked row.
 */
package cz.ixriro.ytr.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.feed.PlaylistType;

public final class PlayerAdapter extends ArrayAdapter {
	
    private Playlist playlist;
    private LayoutInflater inflater;

    public PlayerAdapter(MainActivity activity) {
        super(activity, R.layout.ytr_player_row);
        inflater = activity.getLayoutInflater();
    }

    public final Playlist getPlaylist() {
        return playlist;
    }

    /**
     * A null argument leaves the previous playlist and rows untouched. The mirrored text lets
     * ArrayAdapter.remove find an entry by the same string PlaylistMenuListener rebuilds: artist
     * "A" and title "B" give "A - B". String.valueOf turns a null artist into "null".
     */
    public final void setPlaylist(Playlist playlist) {
        if(playlist != null) {
        	this.playlist = playlist;
        	clear();
        	for (PlaylistItem item : (Iterable<PlaylistItem>) playlist) {
        		add(String.valueOf(item.getArtist()) + " - " + item.getTrackTitle());
        	}
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup vg) {
    	
        View rowView = null;

        PlaylistItem playlistItem = (PlaylistItem) playlist.get(position);
        
        // YouTube searches show the display name on one line. Single-artist items use the extended
        // layout with artist and track apart. Similar-artist items show only the artist, and any
        // other type gets an empty single-line row.
        if(playlistItem.getType() == PlaylistType.YOUTUBE_SEARCH) {

        	rowView = inflater.inflate(R.layout.ytr_player_row, vg, false);
        	
        	// Set single string title
        	TextView songEntryTextView = (TextView) rowView.findViewById(R.id.songentry);
        	songEntryTextView.setText(playlistItem.getDisplayName());
            
        } 
        else if(playlistItem.getType() == PlaylistType.SINGLE_ARTIST) {
        	rowView = inflater.inflate(R.layout.ytr_player_row_ext, vg, false);
        	
        	// Set artist
        	TextView artist = (TextView) rowView.findViewById(R.id.songentry_artist);

        	// Set title
        	TextView track = (TextView) rowView.findViewById(R.id.songentry_track);

        	artist.setText(playlistItem.getArtist());
        	track.setText(playlistItem.getTrackTitle());

        }
        else if(playlistItem.getType() == PlaylistType.SIMILAR_ARTIST) {
        	
        	rowView = inflater.inflate(R.layout.ytr_player_row, vg, false);

        	// Set single string title
        	TextView songEntryTextView = (TextView) rowView.findViewById(R.id.songentry);
        	songEntryTextView.setText(playlistItem.getArtist());
        }
        else {
        	
        	rowView = inflater.inflate(R.layout.ytr_player_row, vg, false);
        	
        }
        
        return rowView;
    }

}
