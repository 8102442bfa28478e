package cz.ixriro.ytr.ui;

import android.content.DialogInterface;

import cz.ixriro.ytr.YTRApplication;

/**
 * Listener that finishes app if user presses Cancel.
 * 
 */
final class ExitOnCancelListener implements DialogInterface.OnClickListener {
    /** Parent activity. */
    final MainActivity activity;

    /**
     * Ctor.
     * @param parent the parent activity
     */
    ExitOnCancelListener(final MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        YTRApplication app = (YTRApplication) this.activity.getApplication();
        // Same call the quit menu item makes before finishing.
        app.markInitialized();
        this.activity.finish();
    }
}
