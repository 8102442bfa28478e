package cz.ixriro.ytr.ui;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;

import cz.ixriro.ytr.R;

/**
 * Wires the player panel: the playlist list with its popup menu, the transport buttons and the
 * position seek bar.
 */
public class PlayerSetup {
	
    static String TAG = PlayerSetup.class.getSimpleName();

    public static void setupPlayer(MainActivity paramActivity) {

		// playlist
    	ListView listView = (ListView)paramActivity.findViewById(R.id.diff_player_playlist);
    	// The list and its click listener share this adapter instance, so menu actions edit
    	// exactly what the list shows.
    	final PlayerAdapter listAdapter = new PlayerAdapter(paramActivity);
    	listView.setAdapter(listAdapter);
    	listView.setOnItemClickListener(new PlaylistItemClickListener(paramActivity, listAdapter));
    	
    	// player control
    	((ImageButton)paramActivity.findViewById(R.id.diff_player_skipbackbutton)).setOnClickListener(new SkipBackClickListener(paramActivity));
    	((ImageButton)paramActivity.findViewById(R.id.diff_player_skipforwardbutton)).setOnClickListener(new SkipForwardClickListener(paramActivity));
    	((ImageButton)paramActivity.findViewById(R.id.diff_player_playbutton)).setOnClickListener(new PlayClickListener(paramActivity));
        ((ImageButton)paramActivity.findViewById(R.id.diff_player_stopbutton)).setOnClickListener(new StopClickListener(paramActivity));
        
        SeekBar positionSeek = (SeekBar)paramActivity.findViewById(R.id.diff_player_positionseekbar);
 		// The seek bar starts disabled and can't be dragged until something enables it.
 		positionSeek.setEnabled(false);
 		positionSeek.setOnSeekBarChangeListener(new SeekBarListener(paramActivity));
        
    }
    
}
