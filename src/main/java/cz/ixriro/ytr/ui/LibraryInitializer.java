package cz.ixriro.ytr.ui;

import android.widget.Button;
import android.widget.ListView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.database.DatabaseQueries;

import java.util.List;

/**
 * Set up for library.
 * 
 */
public class LibraryInitializer {
    /** Logging tag. */
    public static final String TAG = LibraryInitializer.class.getSimpleName();

    /**
     * Set up library tab.
     * @param activity the main activity (where search is situated)
     */
    public static void setupLibrary(final MainActivity activity) {
        // This list lives in the third tab's layout.
        ListView view = (ListView) activity.findViewById(R.id.diff_library_list);
        LibraryAdapter adapter = new LibraryAdapter(activity);
        view.setAdapter(adapter);
        // click item to show popup menu and then make choice (play, edit, remove)
        view.setOnItemClickListener(new ItemClickListener(activity, adapter));
        // show library
        List libraries = DatabaseQueries.getAllLibraries(activity.getContentResolver());
        adapter.setLibraries(libraries);
        adapter.notifyDataSetChanged();
        // bind "add" button with a dialog
        Button add = (Button) activity.findViewById(R.id.diff_library_add);
        // The add button opens the dialog for creating a new playlist.
        add.setOnClickListener(new CreatePlaylistClickListener(activity));
    }
}
