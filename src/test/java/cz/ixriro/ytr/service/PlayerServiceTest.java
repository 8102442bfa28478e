package cz.ixriro.ytr.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.Radio;
import cz.ixriro.ytr.YTRApplication;
import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.feed.PlaylistType;
import cz.ixriro.ytr.http.feed.FeedItem;
import cz.ixriro.ytr.service.bound.BoundPlayerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    private static final String STREAM = "http://127.0.0.1:1/stream/";

    private static DataSource playing(PlayerService service) {
        return shadowOf(service.mediaPlayer).getDataSource();
    }

    private static PlaylistItem track(String title) {
        FeedItem video = new FeedItem();
        video.setTitle(title);
        video.setUrl(STREAM + title);
        PlaylistItem item = new PlaylistItem();
        item.setDetails(video);
        return item;
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStartedServiceObeysBroadcasts() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        YTRApplication app = (YTRApplication) org.robolectric.RuntimeEnvironment.getApplication();
        Playlist playlist = new Playlist(PlaylistType.YOUTUBE_SEARCH, "muse");
        playlist.add(track("Muse - Hysteria"));
        playlist.add(track("Muse - Starlight"));
        playlist.add(track("Muse - Uprising"));
        Radio radio = app.radio;
        radio.setPlaylist(playlist);
        PlayerService service = Robolectric.buildService(PlayerService.class).create().startCommand(0, 1).get();

        send(app, new Intent("play"));
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());
        MediaPlayer first = service.mediaPlayer;
        send(app, new Intent("play"));
        assertEquals("a second play releases the first player", ShadowMediaPlayer.State.END, shadowOf(first).getState());

        send(app, new Intent("forward"));
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(STREAM + "Muse - Starlight"), playing(service));

        send(app, new Intent("seek").putExtra("seekto", 30000));
        assertEquals(30000, service.mediaPlayer.getCurrentPosition());

        shadowOf(service.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals("an error moves on", DataSource.toDataSource(STREAM + "Muse - Uprising"), playing(service));

        send(app, new Intent("backward"));
        assertEquals("one track back", DataSource.toDataSource(STREAM + "Muse - Starlight"), playing(service));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(180000));
        assertEquals("the next track at the end of one", DataSource.toDataSource(STREAM + "Muse - Uprising"),
                playing(service));

        send(app, new Intent("stop"));
        assertNull(service.mediaPlayer);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aDestroyedBoundPlayerNoLongerHearsCalls() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Robolectric.buildService(BoundPlayerService.class).create().destroy();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(R.layout.ytr_status_bar_notifications, new Notification());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(1, shadowOf(notifications).size());
    }
}
