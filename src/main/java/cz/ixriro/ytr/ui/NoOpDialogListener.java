/*
 * Empty click handler for Cancel in the new-playlist dialog; an AlertDialog button closes the
 * dialog by itself, so nothing more is needed.
 */
package cz.ixriro.ytr.ui;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	
    final CreatePlaylistClickListener owner;
    
    NoOpDialogListener(CreatePlaylistClickListener createPlaylistClickListener) {
        this.owner = createPlaylistClickListener;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
    
}
