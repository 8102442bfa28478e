/*
 * Moves a library track one place up. It swaps the row's stored position with the previous row's
 * and saves both items through the content resolver. It then reloads the library's items from the
 * database into the adapter. Row 0 only logs.
 */
package cz.ixriro.ytr.ui.librarydetail;

import android.view.View;

import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Library;
import cz.ixriro.ytr.database.LibraryItem;
import cz.ixriro.ytr.log.Logger;

import java.util.List;

public class MoveUpClickListener implements View.OnClickListener {

	private static String TAG = MoveUpClickListener.class.getSimpleName();

	private LibraryDetailAdapter adapter;
	private int position;

	public MoveUpClickListener(LibraryDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LibraryItem selectedItem = (LibraryItem) adapter.getItems().get(
				position);
		// replace with previous item
		if (position > 0) {
			LibraryItem prevItem = (LibraryItem) adapter.getItems().get(
					position - 1);

			// The stored positions are exchanged. A selected item at 5 and a previous item at 2
			// end at 2 and 5.
			int tmp = selectedItem.getPosition();
			selectedItem.setPosition(prevItem.getPosition());
			prevItem.setPosition(tmp);

			// change track positions in database
			// 1st prev. item
			adapter.getContext()
					.getContentResolver()
					.update(LibraryItem.CONTENT_URI, prevItem.toContentValues(),
							"_id=" + prevItem.getId(), null);
			// 2nd change selected item
			adapter.getContext()
					.getContentResolver()
					.update(LibraryItem.CONTENT_URI, selectedItem.toContentValues(),
							"_id=" + selectedItem.getId(), null);

			// update UI
			Library dbLibrary = DatabaseQueries.findLibraryById(adapter
					.getContext().getContentResolver(), prevItem.getLibraryId());
			// The library is found from the previous item's library id, and its items are reloaded
			// so the rows show the new order.
			List<LibraryItem> libraryItems = DatabaseQueries.getLibraryItems(
					adapter.getContext().getContentResolver(), dbLibrary);
			adapter.setItems(libraryItems);
			adapter.notifyDataSetChanged();
		} else {
			// The first row has nothing above it, so nothing is changed.
			Logger.debug(TAG, "First position in libraryItemList reached.");
		}
	}

}
