/*
 * Robolectric unit tests of core rules without the UI. Radio's stepping stays within its playlist,
 * SavedPlaylist keeps a bounded newest-first history, LogHistory keeps only recent Logger entries,
 * and TimeFormat renders milliseconds as minutes and seconds.
 */
package cz.ixriro.ytr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.feed.PlaylistType;
import cz.ixriro.ytr.log.LogHistory;
import cz.ixriro.ytr.log.Logger;
import cz.ixriro.ytr.ui.SearchAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the player, the search history and the help screen's log rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void radioStopsAtBothEnds() throws Exception {
        Radio radio = new Radio();
        // A Radio with no playlist refuses to step forward.
        assertThrows(RadioNotReadyException.class, () -> radio.next());
        Playlist playlist = new Playlist(PlaylistType.SIMILAR_ARTIST, "x");
        for (int i = 0; i < 2; i++) {
            playlist.add(new PlaylistItem());
        }
        radio.setPlaylist(playlist);
        // previous at the start stays on the first item, and next at the end stays on the last
        // one.
        assertSame(playlist.get(0), radio.previous());
        assertFalse(radio.isLastItem());
        assertSame(playlist.get(1), radio.next());
        assertSame(playlist.get(1), radio.next());
        assertTrue(radio.isLastItem());

        Playlist other = new Playlist(PlaylistType.SIMILAR_ARTIST, "y");
        other.add(new PlaylistItem());
        radio.setPlaylist(other);
        assertSame("an item of the old playlist steps back to the first", other.get(0), radio.previous());
    }

    @Test
    public void historyKeepsTheTenNewestSearchesFirst() {
        SavedPlaylist saved = new SavedPlaylist();
        // Twelve adds into a ten-entry history drop q1 and q2, leaving the newest, q12, at index 0
        // and q3 at index 9.
        for (int i = 1; i <= 12; i++) {
            saved.addToHistory(SearchAction.SEARCH_YOUTUBE, "q" + i);
        }
        assertEquals(10, saved.getHistory().size());
        assertEquals("q12", ((SavedTrack) saved.getHistory().get(0)).title);
        assertEquals("q3", ((SavedTrack) saved.getHistory().get(9)).title);
    }

    @Test
    public void logHistoryKeepsOnlyTheRecentEntries() {
        // Thirty entries give an 11-line dump ending with entry 30. Because only recent entries
        // are kept, entries left by earlier tests in the shared static history do not change the
        // result.
        for (int i = 1; i <= 30; i++) {
            Logger.info("RulesTest", "line " + i);
        }
        String[] lines = LogHistory.dumpHistory().split("\n");
        assertEquals(11, lines.length);
        assertEquals("RulesTest: line 30", lines[10]);
    }

    @Test
    public void durationsShowMinutesAndSeconds() {
        // 185000 ms is 3 min 5 s. 3725000 ms is 62 min 5 s, so minutes keep counting past 59
        // instead of becoming hours.
        assertEquals("03:05", TimeFormat.formatDuration(185000));
        assertEquals("62:05", TimeFormat.formatDuration(3725000));
    }
}
