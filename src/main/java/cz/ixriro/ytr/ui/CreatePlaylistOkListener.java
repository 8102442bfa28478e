/*
 * Handles Ok in the new-playlist dialog. It looks up the typed name among stored libraries and
 * inserts a new library row through the content resolver only when no match is found. It then
 * reloads every library and pushes the list into the adapter of the library list view, so the new
 * entry appears.
 */
package cz.ixriro.ytr.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Library;
import cz.ixriro.ytr.log.Logger;

import java.util.List;

final class CreatePlaylistOkListener implements DialogInterface.OnClickListener { 
    final CreatePlaylistClickListener owner;
    private final EditText nameInput;
    private final MainActivity activity;

    CreatePlaylistOkListener(CreatePlaylistClickListener owner,
            EditText nameInput, MainActivity activity) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String dbLibraryName = this.nameInput.getText().toString();
        
        // find, if library with such name already exists
        final Library searchedLibrary =  DatabaseQueries.findLibraryByName(this.activity.getContentResolver(), dbLibraryName);
        
        // A name that already exists only logs a warning; nothing is inserted and the list is left
        // as it was.
        if(searchedLibrary != null) {
        	Logger.warn(LibraryInitializer.TAG, "Playlist already exists. Name: " + dbLibraryName);
        }
        else {	   
	        Library newDbLibrary = new Library();
	        newDbLibrary.setName(dbLibraryName);
	        activity.getContentResolver().insert(Library.CONTENT_URI, newDbLibrary.toContentValues());
	        // The list is re-read from the database after the insert so that adapter positions
	        // match stored libraries. LibraryMenuListener relies on this because it maps a menu
	        // position to a Library by index.
	        List libraries = DatabaseQueries.getAllLibraries(activity.getContentResolver());
	        
	    	ListView listView = (ListView)activity.findViewById(R.id.diff_library_list);
	    	
	    	((LibraryAdapter)listView.getAdapter()).setLibraries(libraries);
	    	((LibraryAdapter)listView.getAdapter()).notifyDataSetChanged();
        }
    }
}
