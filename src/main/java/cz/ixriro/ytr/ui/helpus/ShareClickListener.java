/*
 * Opens a system chooser for a plain-text send intent. If it cannot be started, a short toast is
 * shown instead.
 */
package cz.ixriro.ytr.ui.helpus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ShareClickListener implements View.OnClickListener {
	final HelpUsActivity activity;

	ShareClickListener(final HelpUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Only the MIME type is set here; no text or subject extra is attached before launching.
		intent.setType("text/plain");
		try {
			activity.startActivity(Intent.createChooser(intent, "Share on ..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity.getApplicationContext(), "There are no tweet clients installed.", Toast.LENGTH_SHORT).show();
		}
	}
}
