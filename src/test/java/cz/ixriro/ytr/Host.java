/*
 * Test helper that prepares what MainActivity needs under Robolectric and then drives its UI.
 * launch starts the local feed server once per JVM and points the app's Last.fm and YouTube
 * settings at it. It then creates a BoundPlayerService, hands its binder to bindService and gives
 * every media source a fixed length before starting the launcher activity. The other helpers push
 * the main looper forward after each UI action, because search and player work posts its results
 * there.
 */
package cz.ixriro.ytr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sun.net.httpserver.HttpServer;

import cz.ixriro.ytr.service.bound.BoundPlayerService;
import cz.ixriro.ytr.ui.MainActivity;

import feedserver.FeedServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.taptwo.android.widget.ViewFlow;

/**
 * What the phone gives the app and Robolectric does not: the feed server stand-in with the app's
 * service settings pointed at it, a created BoundPlayerService behind bindService, and media info
 * for the device stand-in ShadowMediaPlayer.
 */
public final class Host {

    /** Length of every stream that the media player stand-in plays. */
    public static final int TRACK_MS = 180000;

    /**
     * Created once and shared by every test in the JVM. startFeeds is synchronized, so concurrent
     * callers cannot start two servers.
     */
    private static HttpServer feeds;

    /**
     * Replaced on every launch, so each test reads the service created in its own setup.
     */
    public static BoundPlayerService player;

    /** Sets up the host, then launches the activity that the manifest's launcher intent names. */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> launch() throws Exception {
        startFeeds();
        Application app = RuntimeEnvironment.getApplication();
        // The service is created and its binder registered before the activity starts, so the
        // activity's bindService call finds it.
        player = Robolectric.buildService(BoundPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BoundPlayerService.class),
                player.onBind(null));
        // Every source reports a TRACK_MS duration and no preparation delay, so each track shows
        // as 03:00 (180000 ms).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        // The launcher class is taken from the package manager's launch intent. asSubclass throws
        // ClassCastException unless it is MainActivity or a subclass.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends MainActivity> launcher = Class.forName(start.getComponent().getClassName())
                .asSubclass(MainActivity.class);
        return (ActivityController<MainActivity>) Robolectric.buildActivity(launcher, start).setup();
    }

    public static synchronized int startFeeds() throws Exception {
        if (feeds == null) {
            // Port 0 lets the system pick a free port. The catalogue path is resolved against the
            // working directory.
            feeds = FeedServer.start(0, Paths.get("stubs/feedserver/catalogue.txt"));
            String base = "http://127.0.0.1:" + feeds.getAddress().getPort();
            // LastFmRequest and YouTubeSearch read these properties on each request. The paths
            // match their DEFAULT_URL values, with only the host and port replaced.
            System.setProperty("ytr.lastfm.url", base + "/2.0/");
            System.setProperty("ytr.youtube.url", base + "/feeds/api/videos");
            System.setProperty("ytr.lastfm.apikey", "stand-in");
        }
        return feeds.getAddress().getPort();
    }

    /** Runs the main looper until the condition holds; background searches and playback post to it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is measured in wall-clock time because background work runs on real threads
        // while the main looper only advances when idled.
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        // Idles once before the first check and then every 20 ms, so results posted from other
        // threads run on the main thread before the condition is tested again.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the progress dialog that a search or a player action opened closes. */
    public static void waitForProgress() throws InterruptedException {
        // Captures the latest dialog before waiting, so it must be called right after the action
        // that opens the progress dialog, or it waits on an older one.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    /** Clicks a view and runs what the click posts, as a dialog's buttons do. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the tabs from right to left, as often as it takes to reach the tab. */
    public static void showTab(MainActivity activity, int tab) {
        ViewFlow flow = activity.findViewById(R.id.viewflow);
        // Each swipe goes down at x 300, moves to 200 and comes up at 20 within 100 ms, a leftward
        // fling that advances one tab; tab n takes n swipes.
        for (int i = 0; i < tab; i++) {
            long now = SystemClock.uptimeMillis();
            flow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
            flow.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 100, 0));
            flow.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 100, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a shown list to a row, taps it and returns the rows of the popup menu that it opens. */
    public static ViewGroup tapRow(ListView list, int position) {
        list.setSelection(position);
        // lets the next frame lay the list's rows out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Child views are indexed from the first visible row, hence the subtraction of
        // getFirstVisiblePosition.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // The latest popup Robolectric recorded for the application is the one this tap just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ViewGroup) popup.getContentView();
    }

    /** Taps a row of a list and then the popup menu's item at the index. */
    public static void tapMenu(ListView list, int position, int item) {
        tapRow(list, position).getChildAt(item).performClick();
        // Idles after the menu click so the work the menu item posted runs before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
