/*
 * Closes a dialog by cancelling it; LibraryMenuListener uses it for the No button of the library
 * delete prompt.
 */
package cz.ixriro.ytr.ui;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final LibraryMenuListener owner;

    CancelDialogListener(LibraryMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	dialog.cancel();
    }
}
