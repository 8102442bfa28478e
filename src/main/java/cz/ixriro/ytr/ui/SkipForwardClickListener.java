/*
 * When a playlist is loaded, advances the shared Radio one item and shows that item's display name
 * as the player title. It restarts playback with that item only if the player was already playing.
 */
package cz.ixriro.ytr.ui;

import android.view.View;
import android.widget.TextView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.Radio;
import cz.ixriro.ytr.YTRApplication;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.log.Logger;
import cz.ixriro.ytr.service.bound.BoundPlayerService;

final class SkipForwardClickListener implements View.OnClickListener {
	
    private final MainActivity activity;

    SkipForwardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	
    	// get application level var library radio
		Radio radio = ((YTRApplication)activity.getApplication()).radio;
    	
    	if(radio.hasPlaylist()) {
    		// get player service
    		BoundPlayerService playerService = activity.playerConnection.getService();
    		
    		try {
    			PlaylistItem playListItem = radio.next();

    			// show current track on player
    	    	TextView titleView = (TextView)activity.findViewById(R.id.diff_player_title);
    	    	titleView.setText(playListItem.getDisplayName());
    	    	
            	// This check sits inside the try, so if next() or the title update throws,
            	// playback is not restarted, unlike skipping back.
            	if (playerService.isPlaying()) {
    				activity.runAction(SearchAction.PLAY); // continue playing, but with selected track
    			}
            	
    		} catch(Exception e) {
    	    	Logger.debug(PlayerSetup.TAG, "PlayListItem getting failed.", e);
    		}
    		
    	}
    }
}
