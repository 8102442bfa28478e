package cz.ixriro.ytr.ui;

/**
 * Runnable to stop updates for the status player (once player is stopped).
 * 
 */
final class StopUpdatesRunnable implements Runnable {
    /** Parent activity. */
    final MainActivity activity;

    /**
     * Ctor.
     * @param parent the parent activity
     */
    StopUpdatesRunnable(final MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        // Cancels pending status updates so the loop ends, then closes progress dialog 0.
        this.activity.handler.removeCallbacks(this.activity.updateRunnable);
        this.activity.dismissDialog(0);
    }
}
