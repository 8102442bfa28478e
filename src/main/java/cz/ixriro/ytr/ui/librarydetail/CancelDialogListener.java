/*
 * Negative-button listener of the delete confirmation dialog. It cancels the dialog and leaves the
 * library item as it is.
 */
package cz.ixriro.ytr.ui.librarydetail;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final ConfirmDeleteClickListener outer;

	CancelDialogListener(ConfirmDeleteClickListener outer) {
		this.outer = outer;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
