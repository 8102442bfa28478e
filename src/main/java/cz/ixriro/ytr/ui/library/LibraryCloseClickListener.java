/*
 * Close button listener that finishes the LibraryActivity it holds, leaving without adding the
 * track anywhere.
 */
package cz.ixriro.ytr.ui.library;

import android.view.View;

final class LibraryCloseClickListener implements View.OnClickListener {
	final LibraryActivity activity;

	LibraryCloseClickListener(final LibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
