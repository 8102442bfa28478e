package cz.ixriro.ytr.ui;

/**
 * Runnable to start status updates and stop progress dialog (after the player starts playing).
 * 
 */
final class DismissDialogRunnable implements Runnable {
    /** Parent activity. */
    final MainActivity activity;

    /**
     * Ctor.
     * @param parent the parent activity
     */
    DismissDialogRunnable(final MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        // A delay of 0 starts the status loop at once on the handler's thread, before the progress
        // dialog closes.
        this.activity.handler.postDelayed(activity.updateRunnable, 0);
        this.activity.dismissDialog(0);
    }
}
