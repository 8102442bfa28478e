package cz.ixriro.ytr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cz.ixriro.ytr.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Host.launch().get();
    }

    @Test
    public void playsSearchResults() throws Exception {
        SearchTest.search(activity, "keane", true);
        activity.findViewById(R.id.diff_search_play).performClick();
        Host.waitFor(() -> Host.player.isPlaying());
        Host.waitFor(() -> ((TextView) activity.findViewById(R.id.diff_player_title)).length() > 0);
        assertEquals("Keane - Somewhere Only We Know", ((TextView) activity.findViewById(R.id.diff_player_title)).getText().toString());
    }
}
