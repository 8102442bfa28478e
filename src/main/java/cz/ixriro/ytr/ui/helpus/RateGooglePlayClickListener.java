/*
 * Help-screen click listener that asks Android to view the app's store page. It shows a short
 * toast instead when no installed app can handle the intent.
 */
package cz.ixriro.ytr.ui.helpus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the app's page in the store.
 */
final class RateGooglePlayClickListener implements View.OnClickListener {
	/**
	 * The activity both starts the intent and supplies the context for the toast.
	 */
	final HelpUsActivity activity;

	RateGooglePlayClickListener(final HelpUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cz.ixriro.ytr"));
		// startActivity throws ActivityNotFoundException when nothing resolves the store scheme,
		// and catching it keeps the click from crashing the screen.
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity.getApplicationContext(), "There is no store app installed.", Toast.LENGTH_SHORT).show();
		}
	}
}
