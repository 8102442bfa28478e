/*
 * Robolectric tests of playback: playing search and similar-artist results, the player buttons and
 * seek bar, moving on at a track's end, recovering from failing streams, stopping on a ringing
 * call, and the player list's row menu. Each test launches through Host, so Last.fm and YouTube
 * requests go to the local feed server and every stream reports Host.TRACK_MS. State is checked at
 * three levels: BoundPlayerService through Host.player, the Radio that YTRApplication holds, and
 * the texts and notifications on screen.
 */
package cz.ixriro.ytr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.ui.MainActivity;
import cz.ixriro.ytr.ui.PlayerAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Host.launch().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Radio radio() {
        // The application-wide Radio, which holds the item that the service is playing.
        return ((YTRApplication) activity.getApplication()).radio;
    }

    private PlaylistItem current() throws Exception {
        return radio().getCurrentItem(false);
    }

    /**
     * Counts notifications still posted. Playback shows one, and stopping, reaching the end of the
     * list or a ringing call clears it, as the tests assert.
     */
    private int notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size();
    }

    /** Clicks a player button and waits until the player thread's work reaches the screen. */
    private void press(int button, boolean playing) throws Exception {
        // Passing the expected state lets one helper check both start and stop. waitForProgress
        // follows the click directly, so it waits on this action's dialog.
        activity.findViewById(button).performClick();
        Host.waitForProgress();
        assertEquals(playing, Host.player.isPlaying());
    }

    private void playResults(String artist) throws Exception {
        SearchTest.search(activity, artist, true);
        // The second tab holds the search results and the play-all button.
        Host.showTab(activity, 1);
        activity.findViewById(R.id.diff_search_play).performClick();
        Host.waitForProgress();
        assertTrue(Host.player.isPlaying());
    }

    @Test
    public void searchResultsPlayFromTheFirstWithTheirStreamsLookedUp() throws Exception {
        playResults("keane");
        assertEquals("Last.fm search - Keane", text(R.id.diff_playlist_title));
        assertEquals(2, ((ListView) activity.findViewById(R.id.diff_player_playlist)).getCount());
        assertEquals("Keane - Somewhere Only We Know", text(R.id.diff_player_title));
        // The stream URL was looked up when playback started and points at the local feed server.
        assertTrue(current().getDetails().getUrl().startsWith("http://127.0.0.1:"));
        assertEquals("00:00", text(R.id.diff_player_currposinfo));
        // TRACK_MS, 180000 ms, formats as 03:00, while the position starts at 00:00.
        assertEquals("03:00", text(R.id.diff_player_durationinfo));
        assertEquals(1, notifications());
        assertTrue(activity.findViewById(R.id.diff_player_stopbutton).isShown());
        assertFalse(activity.findViewById(R.id.diff_player_playbutton).isShown());
    }

    @Test
    public void similarArtistsPlayTheFirstVideoOfTheFirstArtistThatHasOne() throws Exception {
        // The test name states the rule: artists before Massive Attack that have no video are
        // passed over.
        SearchTest.similar(activity, "tricky");
        activity.findViewById(R.id.diff_search_play).performClick();
        Host.waitForProgress();
        assertTrue(Host.player.isPlaying());
        assertEquals("Massive Attack", current().getArtist());
        assertEquals("Massive Attack - Teardrop", current().getDisplayName());
    }

    @Test
    public void buttonsStopPlaySkipAndSeek() throws Exception {
        playResults("coldplay");
        // The first skip reaches Clocks, the second reaches the last track, and the third leaves
        // playback on that last track.
        press(R.id.diff_player_skipforwardbutton, true);
        assertEquals("Coldplay - Clocks", text(R.id.diff_player_title));
        press(R.id.diff_player_skipforwardbutton, true);
        press(R.id.diff_player_skipforwardbutton, true);
        assertEquals("the last track stays", "Coldplay - The Scientist", text(R.id.diff_player_title));
        press(R.id.diff_player_skipbackbutton, true);
        assertEquals("Coldplay - Clocks", text(R.id.diff_player_title));

        SeekBar seekBar = activity.findViewById(R.id.diff_player_positionseekbar);
        // Progress is in milliseconds, so 60000 seeks to 60 s, shown as 01:00. The seek is issued
        // by the listener's onStopTrackingTouch, which the test calls as a finished drag would.
        seekBar.setProgress(60000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, Host.player.getCurrentPosition() / 1000);
        assertEquals("01:00", text(R.id.diff_player_currposinfo));

        // Stop clears the notification and the duration text and shows the play button. Play then
        // resumes on Clocks, the track that was current when stopped.
        press(R.id.diff_player_stopbutton, false);
        assertEquals(0, notifications());
        assertEquals("", text(R.id.diff_player_durationinfo));
        assertTrue(activity.findViewById(R.id.diff_player_playbutton).isShown());
        press(R.id.diff_player_playbutton, true);
        assertEquals("Coldplay - Clocks", text(R.id.diff_player_title));
    }

    @Test
    public void theNextTrackPlaysAtTheEndOfOneUntilTheLast() throws Exception {
        playResults("keane");
        // Advancing the main looper by TRACK_MS lets the first stream complete, which starts the
        // second. A second advance finishes the last track, so playback stops and the notification
        // goes away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Host.TRACK_MS));
        assertTrue(Host.player.isPlaying());
        assertEquals("Keane - Everybody's Changing", current().getDisplayName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Host.TRACK_MS));
        assertFalse(Host.player.isPlaying());
        assertEquals(0, notifications());
    }

    @Test
    public void aStreamThatFailsToStartAndThenBreaksGivesWayToTheNext() throws Exception {
        // asked counts calls to the provider. Call 1 returns null, so the first open fails; call 2
        // returns a stream that errors 1000 ms in; later calls play normally.
        int[] asked = {0};
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            if (asked[0]++ == 0) {
                return null; // the first try to open the stream fails
            }
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(Host.TRACK_MS, 0);
            if (asked[0] == 2) {
                info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            return info;
        });
        playResults("keane");
        // Two seconds is past the error at 1 s, and after both failures playback is on the second
        // Keane track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(Host.player.isPlaying());
        assertEquals("Keane - Everybody's Changing", current().getDisplayName());
    }

    @Test
    public void aRingingCallStopsPlayback() throws Exception {
        playResults("muse");
        // The ringing state reaches the app when the main looper runs, and playback then stops and
        // drops its notification.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Host.player.isPlaying());
        assertEquals(0, notifications());
    }

    @Test
    public void playerRowMenuPlaysRemovesAndMoves() throws Exception {
        playResults("radiohead");
        ListView list = activity.findViewById(R.id.diff_player_playlist);
        PlayerAdapter adapter = (PlayerAdapter) list.getAdapter();

        // Player row menu order is 0 play, 1 remove, 2 move up, 3 move down. Moving row 0 down
        // puts Karma Police first, and moving the fourth row up lands Paranoid Android at index 2.
        Host.tapMenu(list, 0, 3);
        assertEquals("move down", "Karma Police", ((PlaylistItem) adapter.getPlaylist().get(0)).getTrackTitle());
        Host.tapMenu(list, 3, 2);
        assertEquals("move up", "Paranoid Android", ((PlaylistItem) adapter.getPlaylist().get(2)).getTrackTitle());
        // Removing row 1 shifts Paranoid Android to index 1, the row the final tap plays.
        Host.tapMenu(list, 1, 1);
        assertEquals("remove", 3, adapter.getPlaylist().size());
        assertEquals(3, list.getCount());

        Host.tapMenu(list, 1, 0);
        Host.waitForProgress();
        assertTrue(Host.player.isPlaying());
        assertEquals("Radiohead - Paranoid Android", text(R.id.diff_player_title));
    }
}
