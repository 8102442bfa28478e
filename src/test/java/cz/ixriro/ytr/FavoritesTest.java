/*
 * Robolectric tests of the favorites features: adding a search result to a library, the favorites
 * tab's add, play, view and delete actions, and reordering and deleting tracks on the library
 * detail screen. Each test launches MainActivity through Host, which also starts the local feed
 * server and binds the player service. Tests seed libraries and items straight through the content
 * resolver and read them back with DatabaseQueries. Popup menus are driven by item index, so the
 * tests also fix the order of each menu's items.
 */
package cz.ixriro.ytr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Library;
import cz.ixriro.ytr.database.LibraryItem;
import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.ui.MainActivity;
import cz.ixriro.ytr.ui.PlayerAdapter;
import cz.ixriro.ytr.ui.library.LibraryActivity;
import cz.ixriro.ytr.ui.librarydetail.LibraryDetailActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Host.launch().get();
    }

    /**
     * Inserts a library and reads it back by name, so the returned object carries the database id
     * that items need.
     */
    private Library library(String name) {
        Library library = new Library();
        library.setName(name);
        activity.getContentResolver().insert(Library.CONTENT_URI, library.toContentValues());
        return DatabaseQueries.findLibraryByName(activity.getContentResolver(), name);
    }

    /**
     * A null title stores no stream URL. A titled item gets a URL built from its position, so each
     * stored item has a distinct URL.
     */
    private void item(Library library, String artist, String track, String title, int position) {
        LibraryItem item = new LibraryItem();
        item.setLibraryId(library.getId());
        item.setArtistName(artist);
        item.setTrackName(track);
        item.setTrackTitle(title);
        item.setTrackUrl(title == null ? null : "http://127.0.0.1:1/stream/" + position);
        item.setPosition(position);
        activity.getContentResolver().insert(LibraryItem.CONTENT_URI, item.toContentValues());
    }

    /**
     * Assertions read this list by index after moves, so they rely on DatabaseQueries returning
     * items in position order.
     */
    private List<LibraryItem> items(Library library) {
        return DatabaseQueries.getLibraryItems(activity.getContentResolver(), library);
    }

    /**
     * Reads the queue from the player list's adapter, so it reflects what the player screen shows.
     */
    private Playlist queue() {
        return ((PlayerAdapter) ((ListView) activity.findViewById(R.id.diff_player_playlist)).getAdapter()).getPlaylist();
    }

    /**
     * Presses the positive button of the most recently shown AlertDialog, then runs what the press
     * posted.
     */
    private static void yes() {
        Host.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void resultRowMenuPlaysQueuesRemovesAndAddsToFavorites() throws Exception {
        Library rock = library("Rock");
        // Rock already holds an item at position 4, so a newly added track must land at position
        // 5.
        item(rock, "Muse", "Uprising", null, 4);
        SearchTest.search(activity, "radiohead", false);
        ListView results = activity.findViewById(R.id.diff_search_list);

        // On a result row's menu, item 0 plays the row, item 1 queues it, item 2 removes it and
        // item 3 adds it to favorites with a left-hand icon.
        ViewGroup menu = Host.tapRow(results, 0);
        assertEquals("Add to favorites", ((TextView) menu.getChildAt(3)).getText().toString());
        assertNotNull(((TextView) menu.getChildAt(3)).getCompoundDrawables()[0]);
        menu.getChildAt(0).performClick();
        // Waits for the play action's progress dialog to close before checking the player, which
        // then holds exactly this one track.
        Host.waitForProgress();
        assertTrue(Host.player.isPlaying());
        assertEquals(1, queue().size());

        // Queuing row 1 appends Karma Police as the queue's second entry.
        Host.tapMenu(results, 1, 1);
        assertEquals("Radiohead - Karma Police", ((PlaylistItem) queue().get(1)).getDisplayName());
        // Removing row 3 leaves three results, so the search must have returned four.
        Host.tapMenu(results, 3, 2);
        assertEquals(3, results.getCount());

        Host.tapMenu(results, 0, 3);
        // Robolectric only records the chooser intent, so the test builds the LibraryActivity from
        // that intent itself.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        LibraryActivity libraries = Robolectric.buildActivity(LibraryActivity.class, chooser).setup().get();
        // Picking the first library, Rock, stores the track and finishes the chooser.
        shadowOf((ListView) libraries.findViewById(R.id.library_list)).performItemClick(0);
        // Index 1 is the new item, placed after the Muse item seeded at position 4.
        LibraryItem stored = items(rock).get(1);
        assertEquals("the next free position", 5, stored.getPosition());
        assertEquals("Radiohead - Creep", stored.getTrackTitle());
        assertTrue(stored.getTrackUrl().startsWith("http://127.0.0.1:"));
        assertTrue(libraries.isFinishing());
    }

    @Test
    public void favoritesTabAddsPlaysViewsAndRemovesLibraries() throws Exception {
        // The favorites tab is the third tab, reached by two swipes.
        Host.showTab(activity, 2);
        ListView list = activity.findViewById(R.id.diff_library_list);
        // Submitting Rock twice checks that the second, duplicate name is refused, leaving one
        // row.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.diff_library_add).performClick();
            ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText("Rock");
            yes();
        }
        assertEquals("a taken name is refused", 1, list.getCount());
        Library rock = DatabaseQueries.findLibraryByName(activity.getContentResolver(), "Rock");
        // One item has an artist and a track, the other only a title with a URL, so playing the
        // library covers both kinds.
        item(rock, "Placebo", "Special K", null, 0);
        item(rock, null, null, "Muse - Hysteria", 1);

        // Menu item 0 plays the library. The queue describes itself as "Favorites - Rock", and the
        // first item's details title joins artist and track.
        Host.tapMenu(list, 0, 0);
        Host.waitForProgress();
        assertTrue(Host.player.isPlaying());
        assertEquals("Favorites - Rock", queue().describe());
        assertEquals("Placebo - Special K", ((PlaylistItem) queue().get(0)).getDetails().getTitle());

        // Menu item 1 opens LibraryDetailActivity and passes the library as the serializable extra
        // "dbLibrary".
        Host.tapMenu(list, 0, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(LibraryDetailActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("Rock", ((Library) view.getSerializableExtra("dbLibrary")).getName());

        // Menu item 2 asks for confirmation first; confirming removes the library row and the
        // database record.
        Host.tapMenu(list, 0, 2);
        assertEquals("Going to delete library - Rock", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        yes();
        assertEquals(0, list.getCount());
        assertNull(DatabaseQueries.findLibraryByName(activity.getContentResolver(), "Rock"));
        // items(rock) still runs after the delete because the old Library object keeps its id, and
        // it shows that the library's items went too.
        assertEquals(0, items(rock).size());
    }

    @Test
    public void libraryDetailDeletesAndMovesTracks() throws Exception {
        // Seeds Placebo, Muse and a title-only Keane item at positions 0, 1 and 2.
        Library rock = library("Rock");
        item(rock, "Placebo", "Special K", null, 0);
        item(rock, "Muse", "Hysteria", null, 1);
        item(rock, null, null, "Keane - Somewhere Only We Know", 2);
        // The detail screen reads its library from the same "dbLibrary" extra that the favorites
        // tab sends.
        Intent intent = new Intent(activity, LibraryDetailActivity.class).putExtra("dbLibrary", rock);
        LibraryDetailActivity detail = Robolectric.buildActivity(LibraryDetailActivity.class, intent).setup().get();
        ListView list = detail.findViewById(R.id.library_detail_list);

        assertEquals("Keane - Somewhere Only We Know", ((TextView) row(list, 2).findViewById(R.id.library_item)).getText().toString());
        // Down on row 0 swaps the first two items: [Placebo, Muse, Keane] becomes [Muse, Placebo,
        // Keane].
        row(list, 0).findViewById(R.id.library_item_down).performClick();
        assertEquals("Muse", items(rock).get(0).getArtistName());
        // Up on row 2 gives [Muse, Keane, Placebo], so Placebo ends up last.
        row(list, 2).findViewById(R.id.library_item_up).performClick();
        assertEquals("Placebo", items(rock).get(2).getArtistName());

        // Deleting row 0 after confirming removes Muse, which leaves Keane first and two rows in
        // both the database and the list.
        row(list, 0).findViewById(R.id.library_item_delete).performClick();
        yes();
        assertEquals(2, items(rock).size());
        assertEquals(2, list.getCount());
        assertEquals("Keane - Somewhere Only We Know", items(rock).get(0).getTrackTitle());

        // The close button finishes the detail activity.
        detail.findViewById(R.id.library_detail_close).performClick();
        assertTrue(detail.isFinishing());
    }

    private static View row(ListView list, int position) {
        // Lets the list lay out its rows after each change before a child is read. Child index
        // equals position only while the list starts at row 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildAt(position);
    }
}
