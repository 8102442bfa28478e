package cz.ixriro.ytr.ui;

import android.widget.Button;
import android.widget.ListView;

import cz.ixriro.ytr.R;

/**
 * Wires the search panel: the play-results button, the new-search button and the result list with
 * its popup menu.
 */
public class SearchSetup {
	
    public static final String TAG = SearchSetup.class.getSimpleName();

    public static void setupSearch(MainActivity paramActivity) {

    	// search buttons
    	Button topArtistsButton = (Button)paramActivity.findViewById(R.id.diff_search_play);
    	topArtistsButton.setOnClickListener(new SearchPlayClickListener(paramActivity));
    	
    	Button topArtistsSearchButton = (Button)paramActivity.findViewById(R.id.diff_search_start);
    	topArtistsSearchButton.setOnClickListener(new SearchStartClickListener(paramActivity));

		// search result list
		ListView listView = (ListView)paramActivity.findViewById(R.id.diff_search_list);
		// Results use PlayerAdapter so that SearchPlayClickListener can read their Playlist
		// directly.
		final PlayerAdapter listAdapter = new PlayerAdapter(paramActivity);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ItemPopupMenuListener(paramActivity, listAdapter));
    }
    
}
