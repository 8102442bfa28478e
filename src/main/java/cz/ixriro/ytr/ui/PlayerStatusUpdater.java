/*
 * Refreshes the player tab from the bound service and then reposts activity.updateRunnable, the
 * same instance, on the activity's handler: every 1000 ms while playing and every 5000 ms
 * otherwise. One post therefore keeps the loop alive until ActionThread or StopUpdatesRunnable
 * removes the callback. While playing it fills the seek bar and time labels, shows the radio's
 * current title and swaps play for stop; when idle it clears and disables them.
 */
package cz.ixriro.ytr.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.Radio;
import cz.ixriro.ytr.TimeFormat;
import cz.ixriro.ytr.YTRApplication;
import cz.ixriro.ytr.log.Logger;
import cz.ixriro.ytr.service.bound.BoundPlayerService;

/**
 * Updater for the player (song title, duration, current position).
 * 
 */
final class PlayerStatusUpdater implements Runnable {
    /** The parent activity. */
    final MainActivity activity;

    /**
     * Ctor.
     * @param parent the parent activity whose status to update
     */
    PlayerStatusUpdater(final MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        // The service is used without a null check, so this must only run after the binding has
        // completed.
        BoundPlayerService service = this.activity.playerConnection.getService();
        SeekBar seekBar = (SeekBar) this.activity.findViewById(R.id.diff_player_positionseekbar);
        TextView durationInfo = (TextView) this.activity.findViewById(R.id.diff_player_durationinfo);
        TextView currentPosInfo = (TextView) this.activity.findViewById(R.id.diff_player_currposinfo);
        TextView playerTitleInfo = (TextView) this.activity.findViewById(R.id.diff_player_title);
        ImageButton stopButton = (ImageButton) this.activity.findViewById(R.id.diff_player_stopbutton);
        ImageButton playButton = (ImageButton) this.activity.findViewById(R.id.diff_player_playbutton);
        boolean playing = service.isPlaying();
        if (playing) {
            int duration = service.getDuration();
            int currentPos = service.getCurrentPosition();
            // Max is set before progress so the new position is not clamped to the old max, e.g.
            // duration 200000 and position 65000 give a bar about a third full.
            seekBar.setMax(duration);
            seekBar.setProgress(currentPos);
            currentPosInfo.setText(TimeFormat.formatDuration(currentPos));
            durationInfo.setText(TimeFormat.formatDuration(duration));
            seekBar.setEnabled(true);
            try {
                // A failure to read the current item only skips the title; the labels and seek bar
                // are already updated.
                Radio radio = ((YTRApplication) this.activity.getApplication()).radio;
                String title = radio.getCurrentItem(false).getDisplayName();
                playerTitleInfo.setText(title);
            } catch (Exception e) {
                Logger.debug(MainActivity.tag, "PlayListItem getting failed.", e);
            }
            // The 1-second repost is outside the try, so a title that can't be read keeps the chain.
            this.activity.handler.postDelayed(this.activity.updateRunnable, 1000);
            stopButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        } else {
            // Zero max and progress empty the bar, and disabling it stops the user dragging while
            // idle.
            seekBar.setMax(0);
            seekBar.setProgress(0);
            currentPosInfo.setText("");
            durationInfo.setText("");
            seekBar.setEnabled(false);
            // update every 5 seconds when we are not playing
            this.activity.handler.postDelayed(this.activity.updateRunnable, 5000);
            // While idle only the play button is offered.
            stopButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }
    }
}
