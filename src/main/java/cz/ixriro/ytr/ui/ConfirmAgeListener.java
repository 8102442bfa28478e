/*
 * Handles the Ok button of the welcome dialog that MainActivity.onCreate builds. When the dialog's
 * confirm checkbox is ticked, it stores the current time in milliseconds under KEY_CONFIRM_AGE in
 * the private YTR_PREFS preferences, which onCreate compares with the clock to skip the dialog for
 * a day.
 */
package cz.ixriro.ytr.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.log.Logger;

/**
 * Listeners that confirms age.
 * 
 */
final class ConfirmAgeListener implements DialogInterface.OnClickListener {
    /** Parent activity. */
    final MainActivity activity;
    /** Dialog. */
    private final View dialogView;

    /**
     * Ctor.
     * @param parent the main activity
     * @param dialog the originating dialog
     */
    ConfirmAgeListener(final MainActivity parent, final View dialog) {
        this.activity = parent;
        this.dialogView = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Logger.info(MainActivity.tag, "Warning accepted.");
        CheckBox checkbox = (CheckBox) this.dialogView.findViewById(R.id.dialog_confirm);
        // An unticked box stores nothing, so the old timestamp or the 0 default stays and the
        // dialog appears again on the next onCreate.
        if (checkbox.isChecked()) {
            // remember when the warning was confirmed
            SharedPreferences.Editor editor = this.activity.getSharedPreferences("YTR_PREFS",
                    Context.MODE_PRIVATE).edit();
            editor.putLong("KEY_CONFIRM_AGE", System.currentTimeMillis());
            // The file and key names must match those MainActivity.onCreate reads.
            editor.commit();
        }
    }
}
