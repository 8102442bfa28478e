/*
 * After the user confirms, deletes the chosen library item's row from the database by its id. It
 * then removes the same item from the adapter's list and redraws the list.
 */
package cz.ixriro.ytr.ui.librarydetail;

import android.content.DialogInterface;

import cz.ixriro.ytr.database.LibraryItem;

import java.util.List;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ConfirmDeleteClickListener outer;

	DeleteConfirmListener(ConfirmDeleteClickListener outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		LibraryItem selectedItem = (LibraryItem) outer.adapter.getItems()
				.get(outer.position);
		outer.adapter.getContext().getContentResolver()
				.delete(LibraryItem.CONTENT_URI, "_id=" + selectedItem.getId(), null);
		// update UI
		List<LibraryItem> liList = outer.adapter.getItems();
		// The same list object is handed back to setItems, which rebuilds the adapter's display
		// strings from it. This keeps the shown rows in step with the shrunken list.
		liList.remove(selectedItem);
		outer.adapter.setItems(liList);
		outer.adapter.notifyDataSetChanged();
	}
}
