/*
 * Plays the current search results. It takes the Playlist held by the search list's adapter and
 * shows its description as the playlist title. It loads that Playlist into the player list view
 * and the shared Radio with no current item, then asks the activity to play. The search and player
 * adapters then hold the same Playlist object.
 */
package cz.ixriro.ytr.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.Radio;
import cz.ixriro.ytr.YTRApplication;
import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.log.Logger;

final class SearchPlayClickListener implements View.OnClickListener {
	
    private final MainActivity activity;

    SearchPlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	Logger.debug(SearchSetup.TAG, "START: Searching result set to play.");
    	
		ListView listView = (ListView)activity.findViewById(R.id.diff_search_list);
		Playlist playList = ((PlayerAdapter)listView.getAdapter()).getPlaylist();

		// Before any search fills the adapter its Playlist is null, and the click only writes the
		// two log lines.
		if (playList != null) {
    		// update playlist title
    		TextView titleText = (TextView)activity.findViewById(R.id.diff_playlist_title);
    		titleText.setText(playList.describe());

			// update playlist data
			listView = (ListView)activity.findViewById(R.id.diff_player_playlist);
			((PlayerAdapter)listView.getAdapter()).setPlaylist(playList);
			((PlayerAdapter)listView.getAdapter()).notifyDataSetChanged();
			listView.setSelection(0);

    		// put playlist to radio
	    	Radio radio = ((YTRApplication)activity.getApplication()).radio;

	    	radio.setPlaylist(playList);
	    	radio.setCurrentItem(null);

			// run player
			activity.runAction(SearchAction.PLAY);
		}
        
    	Logger.debug(SearchSetup.TAG, "END: Searching result set to play.");
    }
    
}
