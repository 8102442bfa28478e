/*
 * Close button listener that ends the help screen by finishing the HelpUsActivity it holds.
 */
package cz.ixriro.ytr.ui.helpus;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final HelpUsActivity activity;

	CloseClickListener(final HelpUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
