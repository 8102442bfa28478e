/*
 * Starts playback from the play button, but only when the shared Radio already holds a playlist.
 * It swaps the player buttons so stop shows and play is gone, then asks the activity to run the
 * play action. StopClickListener performs the reverse swap.
 */
package cz.ixriro.ytr.ui;

import android.view.View;
import android.widget.ImageButton;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.Radio;
import cz.ixriro.ytr.YTRApplication;

final class PlayClickListener implements View.OnClickListener {
	
    private final MainActivity activity;
   
    PlayClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){
        
        Radio radio = ((YTRApplication)activity.getApplication()).radio;

    	// Without a playlist the click is ignored and both buttons keep their state.
    	if(radio.hasPlaylist()) {
	    	
			// change play/stop buttons visibility in player
			ImageButton stopButton = (ImageButton)activity.findViewById(R.id.diff_player_stopbutton);
			stopButton.setVisibility(View.VISIBLE);
			
			ImageButton playButton = (ImageButton)activity.findViewById(R.id.diff_player_playbutton);
			playButton.setVisibility(View.GONE);
	    		
	    	// run player
	    	activity.runAction(SearchAction.PLAY);
    	}
    }
}
