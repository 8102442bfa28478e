/*
 * Acts on the popup menu of a library row, picking the Library by the menu item's position and
 * branching on the action id. Play (0) stops current playback, builds a Playlist for the library
 * name from the application's library feed, installs it in the shared Radio, refreshes the player
 * title and playlist view, and asks the activity to play. View (1) opens LibraryDetailActivity
 * with the Library as an extra. Remove (2) asks for confirmation and deletes through
 * DeleteLibraryListener. Any other id does nothing.
 */
package cz.ixriro.ytr.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ui.widget.popup.menu.OnMenuItemClickListener;
import com.ui.widget.popup.menu.PopupMenuItem;

import cz.ixriro.ytr.FeedException;
import cz.ixriro.ytr.R;
import cz.ixriro.ytr.Radio;
import cz.ixriro.ytr.YTRApplication;
import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Library;
import cz.ixriro.ytr.feed.LibraryFeed;
import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.log.Logger;
import cz.ixriro.ytr.service.bound.BoundPlayerService;
import cz.ixriro.ytr.ui.librarydetail.LibraryDetailActivity;

final class LibraryMenuListener implements OnMenuItemClickListener {
    final ItemClickListener holder;
    private final LibraryAdapter libraryAdapter;
    private final MainActivity activity;
    private final View view;

    LibraryMenuListener(ItemClickListener holder,
            LibraryAdapter libraryAdapter, MainActivity activity,
            View view) {
        this.holder = holder;
        this.libraryAdapter = libraryAdapter;
        this.activity = activity;
        this.view = view;
}

    
	@Override
	public final void onMenuItemClick(PopupMenuItem item) {
    	
        Library dbLibrary;
        
        Logger.debug(LibraryInitializer.TAG, "PopupMenu selected. Position, actionId: " + item.getPosition() + "," + item.getActionId());
        
        // The position indexes the adapter's Library list. This holds because LibraryAdapter adds
        // names in the same order as the Library objects it keeps.
        dbLibrary = (Library)libraryAdapter.getLibraries().get(item.getPosition());
        
        switch (item.getActionId()) {
        
            case 0: // Play
            	Logger.debug(LibraryInitializer.TAG, "START: PopupMenu selected PLAY.");
            	
            	// put playlist to player and start
            	BoundPlayerService playerService = activity.playerConnection.getService();
            	
            	// Playback is stopped before the feed is built, so the old track does not keep
            	// playing while the new playlist loads.
            	if(playerService.isPlaying()) {
            		playerService.stop();
            	}
            	
            	DatabaseQueries.getAllLibraries(activity.getContentResolver());
            
        		LibraryFeed libFeed = ((YTRApplication)activity.getApplication()).feedSources.getLibraryFeed();
        		
        		Playlist playlist = null;
        		
    			try {
    			 
					playlist = libFeed.getFeed(activity.getContentResolver(), dbLibrary.getName());
										
				} catch (FeedException e) {
					// A failed build is only logged. The playlist stays null and the check below
					// ends the action: the player stays stopped, and Radio and views keep the
					// previous playlist.
					Logger.debug(LibraryInitializer.TAG, "Building playlist failed.", e);
				}
    			
    			if (playlist == null) {
    				break;
    			}
            		
    			// put playlist to radio
    			Radio radio = ((YTRApplication)activity.getApplication()).radio;
    			radio.setPlaylist(playlist);
    			// The current item is cleared so that no item from the previous playlist stays
    			// selected in the Radio.
    			radio.setCurrentItem(null);
    			
    			// update playlist title
    			TextView titleText = (TextView)activity.findViewById(R.id.diff_playlist_title);
    			titleText.setText(playlist.describe());
    			
    			// update playlist data
    			ListView listView = (ListView)activity.findViewById(R.id.diff_player_playlist);
    			((PlayerAdapter)listView.getAdapter()).setPlaylist(radio.getPlaylist());
    			((PlayerAdapter)listView.getAdapter()).notifyDataSetChanged();
    			// Scrolls the player list back to its first row, to match the newly loaded
    			// playlist.
    			listView.setSelection(0);
                         
    			// run player
    			activity.runAction(SearchAction.PLAY);
    			
            	Logger.debug(LibraryInitializer.TAG, "END: PopupMenu selected PLAY");
            	break;
                
            case 1: // View
            	Intent intent = new Intent(view.getContext(), LibraryDetailActivity.class);
            	// putExtra needs the Library to be Serializable or Parcelable for it to travel in
            	// the Intent.
            	intent.putExtra("dbLibrary", dbLibrary);
            	view.getContext().startActivity(intent);
            	
                break;
                
            case 2: // Remove
            	AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                // setCancelable(false) keeps back and outside taps from closing the prompt, so the
                // user must pick Yes or No.
                builder.setMessage("Going to delete library - " + dbLibrary.getName()).setCancelable(false)
                .setPositiveButton("Yes", new DeleteLibraryListener(this, view, dbLibrary, libraryAdapter))
                .setNegativeButton("No", new CancelDialogListener(this));
                
                builder.create().show();
            	
                break;
                
        }
    }
}
