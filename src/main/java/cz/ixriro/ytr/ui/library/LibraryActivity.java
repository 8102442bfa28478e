/*
 * Lists every library from the database so the user can pick one to add the current track to.
 * Tapping a row is handled by AddToFavoritesItemClickListener. That listener reads this activity's
 * list view, adapter items and intent. The adapter's items are filled in onCreate, before any tap
 * can reach it.
 */
package cz.ixriro.ytr.ui.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Library;
import cz.ixriro.ytr.log.Logger;

import java.util.List;

public class LibraryActivity extends Activity {

	/**
	 * Log tag shared with AddToFavoritesItemClickListener in this package.
	 */
	static String TAG = LibraryActivity.class.getSimpleName();

	/**
	 * Package-visible so the item listener can reach the adapter and its Library list by position.
	 */
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ytr_library);

		Button close = (Button) findViewById(R.id.library_close);
		close.setOnClickListener(new LibraryCloseClickListener(this));

		// set listener to add selected track to selected library
		listView = (ListView) findViewById(R.id.library_list);
		listView.setOnItemClickListener(new AddToFavoritesItemClickListener(
				this));
		// set library items
		listView.setAdapter(new LibraryListAdapter(this));
		// set data content
		List<Library> libraries = DatabaseQueries
				.getAllLibraries(getContentResolver());
		((LibraryListAdapter) listView.getAdapter()).setItems(libraries);
		((LibraryListAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.debug(TAG, "Destroy invoked.");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
