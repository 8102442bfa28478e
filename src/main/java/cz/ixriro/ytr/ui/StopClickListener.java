/*
 * Stops playback when a playlist is loaded. It clears the position bar and both time labels and
 * swaps the buttons so play shows and stop is gone. It then runs the stop action on the activity.
 */
package cz.ixriro.ytr.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.Radio;
import cz.ixriro.ytr.YTRApplication;

final class StopClickListener implements View.OnClickListener {
	
    private final MainActivity activity;

    StopClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        
        Radio radio = ((YTRApplication)activity.getApplication()).radio;

        // Without a playlist the click is ignored and no view changes.
        if(radio.hasPlaylist()) {
        	
	        // reset position seek bar and time info
	        SeekBar positionSeek = (SeekBar)activity.findViewById(R.id.diff_player_positionseekbar);
	 		TextView durationInfo = (TextView)activity.findViewById(R.id.diff_player_durationinfo);
	 		TextView currPosInfo = (TextView)activity.findViewById(R.id.diff_player_currposinfo); 

	 		// With max 0 any progress is clamped to 0, so the bar reads empty until playback sets
	 		// a new max.
	 		positionSeek.setMax(0);
	 		positionSeek.setProgress(0);

	 		currPosInfo.setText("");
	 		durationInfo.setText("");
	 		
			// change play/stop buttons visibility in player
			ImageButton stopButton = (ImageButton)activity.findViewById(R.id.diff_player_stopbutton);
			stopButton.setVisibility(View.GONE);
			
			ImageButton playButton = (ImageButton)activity.findViewById(R.id.diff_player_playbutton);
			playButton.setVisibility(View.VISIBLE);
	 		
	        // stop player
	        activity.runAction(SearchAction.STOP);
        }
    }
}
