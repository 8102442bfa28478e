package cz.ixriro.ytr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.ui.MainActivity;
import cz.ixriro.ytr.ui.PlayerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Host.launch().get();
    }

    public static Playlist results(MainActivity activity) {
        return ((PlayerAdapter) ((ListView) activity.findViewById(R.id.diff_search_list)).getAdapter()).getPlaylist();
    }

    static AlertDialog openSearch(MainActivity activity) {
        activity.findViewById(R.id.diff_search_start).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Searches through the Search tab's dialog and waits until the progress dialog closes. */
    public static Playlist search(MainActivity activity, String text, boolean artist) throws Exception {
        AlertDialog dialog = openSearch(activity);
        ((TextView) dialog.findViewById(R.id.search_value)).setText(text);
        ((RadioButton) dialog.findViewById(artist ? R.id.search_type_single : R.id.search_type_youtube)).setChecked(true);
        Host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Dialog progress = ShadowDialog.getLatestDialog();
        Host.waitFor(() -> !progress.isShowing());
        return results(activity);
    }

    @Test
    public void youTubeSearchListsMatchingVideos() throws Exception {
        Playlist found = search(activity, "muse star", false);
        assertEquals(1, found.size());
        assertEquals("YouTube search - muse star", found.describe());
    }

    @Test
    public void artistSearchListsTopTracks() throws Exception {
        Playlist found = search(activity, "radiohead", true);
        assertEquals("Last.fm search - Radiohead", found.describe());
        assertEquals(4, found.size());
    }
}
