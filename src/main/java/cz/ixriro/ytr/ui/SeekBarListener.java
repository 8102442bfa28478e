/*
 * Lets the user seek within the current track. While the thumb is dragged, the activity's periodic
 * progress update is removed from its handler so it cannot move the bar. On release the player
 * seeks to the bar's progress and the update is posted again at once.
 */
package cz.ixriro.ytr.ui;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    SeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean flag) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
        this.activity.handler.removeCallbacks(this.activity.updateRunnable);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        this.activity.playerConnection.getService().seekTo(seekbar.getProgress());
        this.activity.handler.postDelayed(this.activity.updateRunnable, 0L);
    }
}
