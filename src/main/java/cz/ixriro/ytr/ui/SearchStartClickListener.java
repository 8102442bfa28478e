/*
 * Builds and shows the search dialog. Its text field autocompletes from every stored artist name,
 * and Ok passes the dialog view to SearchClickListener. A history list shows earlier searches as
 * "YouTube - title" or "Artist - title", and taps on it go to SearchHistoryItemClickListener with
 * the same dialog view.
 */
package cz.ixriro.ytr.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.SavedTrack;
import cz.ixriro.ytr.database.Artist;
import cz.ixriro.ytr.database.DatabaseQueries;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class SearchStartClickListener implements View.OnClickListener {
	
    private final MainActivity activity;

    SearchStartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        
        // Inflated without a parent because the dialog takes ownership of the view through
        // setView.
        View dialogSearchView = activity.getLayoutInflater().inflate(R.layout.ytr_dialog_search, null, false);
        AutoCompleteTextView searchValueText = (AutoCompleteTextView)dialogSearchView.findViewById(R.id.search_value);
        
        List dbArtists = DatabaseQueries.getAllArtists(activity.getContentResolver());
        
        List<String> artistsString =new LinkedList<String>();
        
        // For stored artists A and B the suggestions are ["A", "B"], in the order the query
        // returns them.
        for (Iterator iterator = dbArtists.iterator(); iterator.hasNext(); ) {
        	Artist dbArtist = (Artist)iterator.next();
        	artistsString.add(dbArtist.getName());
        }
         
 		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.ytr_acv_list_item, artistsString);
 		searchValueText.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    builder.setView(dialogSearchView);
	    builder.setTitle("Search for");

        builder.setPositiveButton("Ok", new SearchClickListener(this, dialogSearchView, activity));
        
        builder.setNegativeButton("Cancel", new EmptyDialogClickListener(this));

	    // load searching history
        List<String> historyList = new LinkedList<String>();
        for (SavedTrack savedTrack : (List<SavedTrack>) activity.history.getHistory()) {
        	
        	// Each saved entry holds a SearchAction constant name in its artist field. valueOf
        	// throws IllegalArgumentException for text that is not a constant name, which would
        	// stop the dialog from opening.
        	String actionSource = (SearchAction.valueOf(savedTrack.artist) == SearchAction.SEARCH_YOUTUBE) ? "YouTube" : "Artist";
        	
        	historyList.add(actionSource + " - " + savedTrack.title);
        }
        
        // With no history the heading is hidden but still takes its space, since INVISIBLE, unlike
        // GONE, keeps layout room.
        if(historyList.isEmpty()) {
        	TextView historyTitle = (TextView)dialogSearchView.findViewById(R.id.history_title);
        	historyTitle.setVisibility(View.INVISIBLE);
        }
        
        ListView history = (ListView)dialogSearchView.findViewById(R.id.history_list);
 		ArrayAdapter<String> hadapter = new ArrayAdapter<String>(activity, R.layout.ytr_history_list_item, historyList);
 		history.setAdapter(hadapter);
 		history.setOnItemClickListener(new SearchHistoryItemClickListener(this, activity, dialogSearchView));
	    
        builder.create();
        builder.show();
	     
    }
}
