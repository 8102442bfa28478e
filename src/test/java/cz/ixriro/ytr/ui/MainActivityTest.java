package cz.ixriro.ytr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cz.ixriro.ytr.Host;
import cz.ixriro.ytr.R;
import cz.ixriro.ytr.SearchTest;
import cz.ixriro.ytr.ui.helpus.HelpUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensWithThreeTabsSwitchedBySwipe() throws Exception {
        MainActivity activity = Host.launch().get();
        TextView titles = activity.findViewById(R.id.viewflowindic);
        assertEquals("[Search]   Player   Favorites", titles.getText().toString());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.diff_search_list).getParent()).getVisibility());

        Host.showTab(activity, 1);
        assertEquals("Search   [Player]   Favorites", titles.getText().toString());
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.diff_search_list).getParent()).getVisibility());
        assertTrue(activity.findViewById(R.id.diff_player_playlist).isShown());
    }

    private static AlertDialog warning() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void ageWarningRemembersOnlyATickedOk() throws Exception {
        Host.launch();
        Host.click(warning().getButton(AlertDialog.BUTTON_POSITIVE));
        int shown = ShadowDialog.getShownDialogs().size();
        Host.launch();
        assertEquals("unticked Ok asks again", shown + 1, ShadowDialog.getShownDialogs().size());

        ((CheckBox) warning().findViewById(R.id.dialog_confirm)).setChecked(true);
        Host.click(warning().getButton(AlertDialog.BUTTON_POSITIVE));
        shown = ShadowDialog.getShownDialogs().size();
        Host.launch();
        assertEquals("ticked Ok is remembered", shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ageWarningShowsAgainAfterADay() throws Exception {
        Host.launch().get().getSharedPreferences("YTR_PREFS", 0).edit()
                .putLong("KEY_CONFIRM_AGE", System.currentTimeMillis() - 86400000L - 1000).commit();
        int shown = ShadowDialog.getShownDialogs().size();
        Host.launch();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ageWarningCancelClosesTheApp() throws Exception {
        MainActivity activity = Host.launch().get();
        Host.click(warning().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitStopsPlaybackAndCloses() throws Exception {
        MainActivity activity = Host.launch().get();
        SearchTest.search(activity, "coldplay", true);
        activity.findViewById(R.id.diff_search_play).performClick();
        Host.waitForProgress();
        assertTrue(Host.player.isPlaying());

        shadowOf(activity).clickMenuItem(R.id.quit);
        assertFalse(Host.player.isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpOpensTheHelpScreen() throws Exception {
        MainActivity activity = Host.launch().get();
        shadowOf(activity).clickMenuItem(R.id.help);
        assertEquals(HelpUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyAndLastResultsAreBackAfterARestart() throws Exception {
        ActivityController<MainActivity> first = Host.launch();
        SearchTest.search(first.get(), "portishead", true);
        first.pause().stop().destroy();

        MainActivity again = Host.launch().get();
        assertEquals(3, SearchTest.results(again).size());
        assertEquals("Last.fm search - Portishead", SearchTest.results(again).describe());
        assertEquals(1, again.history.getHistory().size());
    }
}
