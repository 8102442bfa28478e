/*
 * Delete button listener for one row of a library's track list. It reads the row's LibraryItem
 * from the adapter by its stored position. It then shows a Yes/No dialog naming the item's artist.
 * Yes goes to DeleteConfirmListener and No to CancelDialogListener; both read the adapter and
 * position from this object.
 */
package cz.ixriro.ytr.ui.librarydetail;

import android.app.AlertDialog;
import android.view.View;

import cz.ixriro.ytr.database.LibraryItem;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
	LibraryDetailAdapter adapter;
	/**
	 * Index into the adapter's items, fixed when the row view was built.
	 */
	int position;

	public ConfirmDeleteClickListener(LibraryDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		LibraryItem selectedItem = (LibraryItem) adapter.getItems().get(
				position);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				adapter.getContext());
		builder.setMessage(
				"Going to delete track - " + selectedItem.getArtistName())
				.setCancelable(false)
				.setPositiveButton("Yes", new DeleteConfirmListener(this))
				.setNegativeButton("No", new CancelDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

}
