package cz.ixriro.ytr.ui;

/**
 * Background action thread.
 * 
 */
final class ActionThread extends Thread {
    /** Parent activity. */
    final MainActivity activity;

    /**
     * Action to run when the thread starts up.
     */
    private final SearchAction action;

    /**
     * Ctor.
     * @param parent parent activity
     * @param searchAction search action
     */
    ActionThread(final MainActivity parent, final SearchAction searchAction) {
        super();
        this.activity = parent;
        this.action = searchAction;
    }

    @Override
    public void run() {
        switch (this.action) {
            case STOP:
                // Service calls run off the UI thread. All UI changes are posted back through the
                // activity's handler.
                this.activity.playerConnection.getService().stop();
                this.activity.handler.post(this.activity.stopRunnable);
                break;
            case PLAY:
                this.activity.playerConnection.getService().play();
                // Pending updates are removed before dismissDialogRunnable restarts the loop, so
                // only one update chain runs.
                this.activity.handler.removeCallbacks(this.activity.updateRunnable);
                this.activity.handler.post(this.activity.dismissDialogRunnable);
                break;
            default:
                break;
        }
    }
}
