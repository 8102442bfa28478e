/*
 * Runs the action chosen from a playlist row's popup on the PlayerAdapter's Playlist, using the
 * row position stored in the menu item. Play makes that item the Radio's current item and starts
 * playback. Remove deletes it from the playlist and from the adapter's text entries. Move up and
 * move down swap it with a neighbour.
 */
package cz.ixriro.ytr.ui;

import com.ui.widget.popup.menu.OnMenuItemClickListener;
import com.ui.widget.popup.menu.PopupMenuItem;

import cz.ixriro.ytr.Radio;
import cz.ixriro.ytr.YTRApplication;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.log.Logger;

final class PlaylistMenuListener implements OnMenuItemClickListener {
	
    final PlaylistItemClickListener owner;
    private final PlayerAdapter adapter;
    private final MainActivity activity;

    PlaylistMenuListener(PlaylistItemClickListener owner,
    		PlayerAdapter adapter, MainActivity activity){
    
        this.owner = owner;
        this.adapter = adapter;
        this.activity = activity;
    }

	@Override
	public final void onMenuItemClick(PopupMenuItem item) {
        Logger.debug(PlayerSetup.TAG, "PopupMenu selected. Position, actionId: " + item.getPosition() + "," + item.getActionId());

        int playlistItemIndex = item.getPosition();

        PlaylistItem searchedPlaylistItem = (PlaylistItem)adapter.getPlaylist().get(item.getPosition());
        PlaylistItem playlistItem;

        switch (item.getActionId()) {
        
        case 0: // Play
        	Logger.debug(PlayerSetup.TAG, "START: PopupMenu selected PLAY.");
        	
        	if(searchedPlaylistItem != null) {
        		Radio radio = ((YTRApplication)activity.getApplication()).radio;
        		radio.setCurrentItem(searchedPlaylistItem);
        		
        		// run player
        		activity.runAction(SearchAction.PLAY);
        	}
        	
        	Logger.debug(PlayerSetup.TAG, "END: PopupMenu selected PLAY");
       	
        	break;

        case 1: // Remove
            playlistItem = (PlaylistItem)adapter.getPlaylist().get(item.getPosition());
            
            // The Playlist loses the item by index, but the adapter's text entry is removed by
            // value using the same "artist - title" format setPlaylist built. With two rows both
            // reading "A - B", removing the second drops the first matching text, which reads the
            // same.
            adapter.getPlaylist().remove(item.getPosition());
            adapter.remove(String.valueOf(playlistItem.getArtist()) + " - " + playlistItem.getTrackTitle());
            adapter.notifyDataSetChanged();
            
            break;

        case 2: // Move up
            // At position 0 nothing moves and only a debug line is logged.
            if (playlistItemIndex > 0) {
                PlaylistItem previousPlaylistItem = (PlaylistItem)adapter.getPlaylist().get(item.getPosition() - 1);
                PlaylistItem currentPlaylistItem = (PlaylistItem)adapter.getPlaylist().get(item.getPosition());

                // At position 2, the items at 1 and 2 trade places. Only the Playlist changes; the
                // adapter's text entries keep the old order, but getView draws rows from the
                // Playlist, so the view shows the new order.
                adapter.getPlaylist().set(item.getPosition() - 1, currentPlaylistItem);
                adapter.getPlaylist().set(item.getPosition(), previousPlaylistItem);
                adapter.notifyDataSetChanged();
            } else {
                Logger.debug(PlayerSetup.TAG, "First position in libraryItemList reached.");
            }
            
            break;

        case 3: // Move down
            // With 5 items, position 4 fails 4 + 1 < 5 and is refused, so the move never reads
            // past the end.
            if (playlistItemIndex + 1 < adapter.getPlaylist().size()) {
                PlaylistItem currentPlaylistItem = (PlaylistItem)adapter.getPlaylist().get(item.getPosition());
                PlaylistItem nextPlaylistItem = (PlaylistItem)adapter.getPlaylist().get(item.getPosition() + 1);

                adapter.getPlaylist().set(item.getPosition(), nextPlaylistItem);
                adapter.getPlaylist().set(item.getPosition() + 1, currentPlaylistItem);
                adapter.notifyDataSetChanged();    
            } else {
                Logger.debug(PlayerSetup.TAG, "Last position in libraryItemList reached.");
            }
            
            break;

        }
    }
}
