/*
 * Opens a dialog with one text field for naming a new playlist. Ok passes the typed name to
 * CreatePlaylistOkListener, and Cancel does nothing beyond closing the dialog.
 */
package cz.ixriro.ytr.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class CreatePlaylistClickListener implements View.OnClickListener {
    private final MainActivity activity;

    CreatePlaylistClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("Create new playlist");
        							
		// The field itself is handed to the Ok listener, so the name is read when Ok is pressed
		// rather than when the dialog opens.
		final EditText input = new EditText(this.activity);
		builder.setView(input);

        builder.setPositiveButton("Ok", new CreatePlaylistOkListener(this, input, activity));
        
        builder.setNegativeButton("Cancel", new NoOpDialogListener(this));

        builder.show();
    }
}
