/*
 * Shows the tracks of one library in a TouchInterceptor list backed by LibraryDetailAdapter. The
 * library arrives in the intent as the Serializable extra "dbLibrary". Items are loaded once in
 * onCreate. After that, the row buttons for delete, move up and move down update the adapter
 * themselves. The close button finishes the activity.
 */
package cz.ixriro.ytr.ui.librarydetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.android.TouchInterceptor;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Library;
import cz.ixriro.ytr.database.LibraryItem;
import cz.ixriro.ytr.log.Logger;

import java.util.List;

public class LibraryDetailActivity extends Activity {

	private static String TAG = LibraryDetailActivity.class.getSimpleName();
	private TouchInterceptor listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ytr_library_detail);

		Button close = (Button) findViewById(R.id.library_detail_close);
		close.setOnClickListener(new LibraryDetailCloseListener(this));

		listView = (TouchInterceptor) findViewById(R.id.library_detail_list);
		listView.setAdapter(new LibraryDetailAdapter(this));

		// The intent extras must be present and hold a Library under "dbLibrary". A missing bundle
		// throws on getSerializable, and a wrong type throws on the cast.
		Library library = (Library) getIntent().getExtras().getSerializable(
				"dbLibrary");
		List<LibraryItem> items = DatabaseQueries.getLibraryItems(
				getContentResolver(), library);

		((LibraryDetailAdapter) listView.getAdapter()).setItems(items);
		((LibraryDetailAdapter) listView.getAdapter())
				.notifyDataSetChanged();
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
