/*
 * Dialog button listener whose click does nothing; it only keeps the SearchStartClickListener
 * passed to its constructor.
 */
package cz.ixriro.ytr.ui;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final SearchStartClickListener parent;

	EmptyDialogClickListener(final SearchStartClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		// nothing to do
	}
}
