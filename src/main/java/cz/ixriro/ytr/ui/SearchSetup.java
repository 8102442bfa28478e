/*
 * Wires the search screen. The play button gets SearchPlayClickListener and the start button opens
 * the search dialog. The result list gets its own PlayerAdapter, whose Playlist
 * SearchPlayClickListener later reads, and a click listener for per-result menus.
 */
package cz.ixriro.ytr.ui;

import android.widget.Button;
import android.widget.ListView;

import cz.ixriro.ytr.R;

public class SearchSetup {
	
    public static final String TAG = SearchSetup.class.getSimpleName();

    public static void setupSearch(MainActivity activity) {

    	// search buttons
    	Button topArtistsButton = (Button)activity.findViewById(R.id.diff_search_play);
    	topArtistsButton.setOnClickListener(new SearchPlayClickListener(activity));
    	
    	Button topArtistsSearchButton = (Button)activity.findViewById(R.id.diff_search_start);
    	topArtistsSearchButton.setOnClickListener(new SearchStartClickListener(activity));

		// search result list
		ListView listView = (ListView)activity.findViewById(R.id.diff_search_list);
		final PlayerAdapter listAdapter = new PlayerAdapter(activity);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ItemPopupMenuListener(activity, listAdapter));
    }
    
}
