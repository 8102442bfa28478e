/*
 * Wires the player screen. The playlist view gets a new PlayerAdapter and a click listener that
 * opens the per-item menu. The skip back, skip forward, play and stop buttons get their listeners,
 * and the position seek bar is hooked to SeekBarListener.
 */
package cz.ixriro.ytr.ui;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;

import cz.ixriro.ytr.R;

public class PlayerSetup {
	
    /**
     * Log tag shared by the player listeners as well as this class.
     */
    static String TAG = PlayerSetup.class.getSimpleName();

    public static void setupPlayer(MainActivity activity) {

		// playlist
    	ListView listView = (ListView)activity.findViewById(R.id.diff_player_playlist);
    	final PlayerAdapter listAdapter = new PlayerAdapter(activity);
    	listView.setAdapter(listAdapter);
    	listView.setOnItemClickListener(new PlaylistItemClickListener(activity, listAdapter));
    	
    	// player control
    	((ImageButton)activity.findViewById(R.id.diff_player_skipbackbutton)).setOnClickListener(new SkipBackClickListener(activity));
    	((ImageButton)activity.findViewById(R.id.diff_player_skipforwardbutton)).setOnClickListener(new SkipForwardClickListener(activity));
    	((ImageButton)activity.findViewById(R.id.diff_player_playbutton)).setOnClickListener(new PlayClickListener(activity));
        ((ImageButton)activity.findViewById(R.id.diff_player_stopbutton)).setOnClickListener(new StopClickListener(activity));
        
        SeekBar positionSeek = (SeekBar)activity.findViewById(R.id.diff_player_positionseekbar);
 		// The bar starts disabled, so it cannot be dragged until other code enables it.
 		positionSeek.setEnabled(false);
 		positionSeek.setOnSeekBarChangeListener(new SeekBarListener(activity));
        
    }
    
}
