/*
 * Opens a chooser to send a plain-text feedback message with a fixed recipient and subject. The
 * message body is the app's log history. If no app can take it, a short toast explains this
 * instead.
 */
package cz.ixriro.ytr.ui.helpus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cz.ixriro.ytr.log.LogHistory;

final class SendEmailClickListener implements View.OnClickListener {
	final HelpUsActivity activity;

	SendEmailClickListener(final HelpUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, "YTR");
		// The log history is dumped at click time, so the body holds entries logged up to that
		// moment.
		intent.putExtra(Intent.EXTRA_TEXT, LogHistory.dumpHistory());
		try {
			activity.startActivity(Intent.createChooser(intent, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity.getApplicationContext(),
					      "There are no email clients installed.",
					      Toast.LENGTH_SHORT).show();
		}
	}
}
