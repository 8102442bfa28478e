/*
 * Carries out a confirmed library deletion. It removes the library's item rows and then the
 * library row through the content resolver. It then drops the library from both the adapter's
 * Library list and its displayed names, so the list view refreshes without a reload.
 */
package cz.ixriro.ytr.ui;

import android.content.DialogInterface;
import android.view.View;

import cz.ixriro.ytr.database.Library;
import cz.ixriro.ytr.database.LibraryItem;

final class DeleteLibraryListener implements DialogInterface.OnClickListener {
    final LibraryMenuListener owner;
    private final View view;
    private final Library library;
    private final LibraryAdapter adapter;

    DeleteLibraryListener(LibraryMenuListener owner,
            View view, Library dbLibraryToDelete, LibraryAdapter adapter) {
        this.owner = owner;
        this.view = view;
        this.library = dbLibraryToDelete;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
		// remove library items and library record
		view.getContext().getContentResolver().delete(LibraryItem.CONTENT_URI, "library_id='" + library.getId() + "' ", null);
		// Items are deleted first, by their library_id, so no item row is left referring to a
		// library that is gone.
		view.getContext().getContentResolver().delete(Library.CONTENT_URI, "_id=" + library.getId(), null);
		
        // Both the Library list and the adapter's name entries must lose the entry. getView reads
        // rows from the Library list by position, so removing from only one would put the two out
        // of step.
        this.adapter.getLibraries().remove(this.library);
        this.adapter.remove(this.library.getName());
        this.adapter.notifyDataSetChanged();
    }
}
