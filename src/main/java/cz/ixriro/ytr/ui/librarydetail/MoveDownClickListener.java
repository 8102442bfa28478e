/*
 * Moves a library track one place down. It swaps the row's stored position with the next row's and
 * writes both items back through the content resolver. It then reloads the library's items from
 * the database into the adapter. On the last row it only logs a debug message.
 */
package cz.ixriro.ytr.ui.librarydetail;

import android.view.View;

import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Library;
import cz.ixriro.ytr.database.LibraryItem;
import cz.ixriro.ytr.log.Logger;

import java.util.List;

public class MoveDownClickListener implements View.OnClickListener {

	private static String TAG = MoveDownClickListener.class.getSimpleName();

	private LibraryDetailAdapter adapter;
	private int position;

	public MoveDownClickListener(LibraryDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LibraryItem selectedItem = (LibraryItem) adapter.getItems().get(
				position);

		List<LibraryItem> liList = adapter.getItems();
		// With three items, rows 0 and 1 can move down. Row 2 fails 2 + 1 < 3 and goes to the log
		// branch.
		if (position + 1 < liList.size()) {
			LibraryItem nextOne = (LibraryItem) adapter.getItems().get(
					position + 1);

			// The stored position values are swapped, not the list slots. If the selected item
			// holds 4 and the next holds 7, they end as 7 and 4.
			int tmp = nextOne.getPosition();
			nextOne.setPosition(selectedItem.getPosition());
			selectedItem.setPosition(tmp);
			// change track positions in db
			// 1st selected item
			adapter.getContext()
					.getContentResolver()
					.update(LibraryItem.CONTENT_URI,
							selectedItem.toContentValues(),
							"_id=" + selectedItem.getId(), null);
			// 2nd next item
			adapter.getContext()
					.getContentResolver()
					.update(LibraryItem.CONTENT_URI,
							nextOne.toContentValues(),
							"_id=" + nextOne.getId(), null);

			// update UI
			Library dbLibrary = DatabaseQueries.findLibraryById(adapter
					.getContext().getContentResolver(), selectedItem
					.getLibraryId());
			// The shown order after the move is whatever getLibraryItems returns for this library.
			// The list is reloaded rather than reordered in memory.
			List<LibraryItem> libraryItems = DatabaseQueries.getLibraryItems(
					adapter.getContext().getContentResolver(), dbLibrary);
			adapter.setItems(libraryItems);
			adapter.notifyDataSetChanged();
		} else {
			Logger.debug(TAG, "Last position in libraryItemList reached.");
		}
	}

}
