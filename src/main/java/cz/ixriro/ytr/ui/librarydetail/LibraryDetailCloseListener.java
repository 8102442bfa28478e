/*
 * Close button listener that finishes the LibraryDetailActivity it holds.
 */
package cz.ixriro.ytr.ui.librarydetail;

import android.view.View;

final class LibraryDetailCloseListener implements View.OnClickListener {
	final LibraryDetailActivity activity;

	LibraryDetailCloseListener(final LibraryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
