package cz.ixriro.ytr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cz.ixriro.ytr.database.Artist;
import cz.ixriro.ytr.database.ArtistItem;
import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.ui.MainActivity;
import cz.ixriro.ytr.ui.PlayerAdapter;
import cz.ixriro.ytr.ui.SearchAction;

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
        Host.waitForProgress();
        return results(activity);
    }

    public static Playlist similar(MainActivity activity, String artist) throws Exception {
        activity.runSearch(SearchAction.SEARCH_SIMILAR, artist);
        Host.waitForProgress();
        return results(activity);
    }

    @Test
    public void youTubeSearchListsMatchingVideos() throws Exception {
        Playlist found = search(activity, "muse star", false);
        assertEquals("YouTube search - muse star", found.describe());
        assertEquals(1, found.size());
        assertEquals("Muse - Starlight", ((PlaylistItem) found.get(0)).getDisplayName());
        assertTrue(((PlaylistItem) found.get(0)).getDetails().getUrl().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void artistSearchListsTopTracksUnderTheCorrectedName() throws Exception {
        Playlist found = search(activity, " radiohead ", true);
        assertEquals("Last.fm search - Radiohead", found.describe());
        assertEquals(4, found.size());
        assertEquals("Radiohead - Creep", ((PlaylistItem) found.get(0)).getDisplayName());
        assertEquals(4, ((ListView) activity.findViewById(R.id.diff_search_list)).getCount());
    }

    @Test
    public void emptyTextStartsNothing() throws Exception {
        assertNull(search(activity, "", false));
        assertEquals(0, activity.history.getHistory().size());
    }

    @Test
    public void unknownArtistEndsInNoResult() throws Exception {
        assertNull(search(activity, "nobody at all", true));
        assertNull(similar(activity, "nobody at all"));
    }

    @Test
    public void artistTracksAreCachedForFifteenDays() throws Exception {
        Playlist first = search(activity, "Keane", true);
        Cursor rows = activity.getContentResolver().query(ArtistItem.CONTENT_URI, null, null, null, null);
        assertEquals(2, rows.getCount());

        String live = System.getProperty("ytr.lastfm.url");
        System.setProperty("ytr.lastfm.url", "http://127.0.0.1:1/2.0/");
        Playlist cached;
        try {
            cached = search(activity, "keane", true);
            assertNotSame("fresh tracks come from the database", first, cached);
            assertEquals(2, cached.size());

            ContentValues old = new ContentValues();
            old.put("modified", System.currentTimeMillis() - 16 * 86400000L);
            activity.getContentResolver().update(Artist.CONTENT_URI, old, null, null);
            assertSame("stale tracks are asked of Last.fm, out of reach", cached, search(activity, "keane", true));
        } finally {
            System.setProperty("ytr.lastfm.url", live);
        }
        assertNotSame(cached, search(activity, "keane", true));
    }

    @Test
    public void similarArtistsAreListed() throws Exception {
        Playlist found = similar(activity, "muse");
        assertEquals("Similar artist - Muse", found.describe());
        assertEquals("Coldplay", ((PlaylistItem) found.get(0)).getDisplayName());
        assertEquals(3, found.size());
    }

    @Test
    public void dialogOffersKnownArtistsAndPastSearches() throws Exception {
        search(activity, "radiohead", true);
        search(activity, "muse star", false);

        AlertDialog dialog = openSearch(activity);
        AutoCompleteTextView value = dialog.findViewById(R.id.search_value);
        assertEquals("Radiohead", value.getAdapter().getItem(0));
        ListView history = dialog.findViewById(R.id.history_list);
        assertEquals("YouTube - muse star", history.getAdapter().getItem(0));
        assertEquals("Artist - radiohead", history.getAdapter().getItem(1));

        shadowOf(history).performItemClick(1);
        assertEquals("radiohead", value.getText().toString());
        assertTrue(((RadioButton) dialog.findViewById(R.id.search_type_single)).isChecked());
    }
}
