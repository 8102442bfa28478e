/*
 * Hosts three swipeable tabs (search, player, library) in a ViewFlow fed by TabAdapter and binds
 * BoundPlayerService through playerConnection. The handler, playerConnection and the three
 * runnables are public fields so that ActionThread, SearchTask and the runnables can reach the
 * service and post UI work back to the main thread. Progress dialog id 0 is shown by runAction and
 * SearchTask and closed by DismissDialogRunnable, StopUpdatesRunnable or SearchTask. The search
 * history is written to history.tmp in onPause and read back in onStart, which also refills the
 * search list.
 */
package cz.ixriro.ytr.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.SavedPlaylist;
import cz.ixriro.ytr.YTRApplication;
import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.log.Logger;
import cz.ixriro.ytr.service.bound.BoundPlayerService;
import cz.ixriro.ytr.service.bound.BoundServiceConnection;
import cz.ixriro.ytr.ui.helpus.HelpUsActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.taptwo.android.widget.TitleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

/**
 * Main activity. This holds three tabs, search, play and favorites.
 * 
 */
public class MainActivity extends Activity {
    /** Logging tag. */
    static String tag = MainActivity.class.getSimpleName();

    /** Connection to a player Service. */
    public BoundServiceConnection playerConnection = new BoundServiceConnection();

    /** History. Reloaded at the start, serialized at the end. */
    public SavedPlaylist history = new SavedPlaylist();

    /** Thread handler. */
    public Handler handler = new Handler();
    /** Update thread that runs every second. */
    public Runnable updateRunnable = new PlayerStatusUpdater(this);
    /** Update thread that runs after the player starts playing. */
    public Runnable dismissDialogRunnable = new DismissDialogRunnable(this);
    /** Update thread that runs after a player stops playing. */
    public Runnable stopRunnable = new StopUpdatesRunnable(this);

    /** Used to differentiate between tabs. */
    private ViewFlow viewFlow;

    /**
     * Run an action in a separate thread.
     * @param action the action to run
     */
    public final void runAction(final SearchAction action) {
        // The dialog is shown on the UI thread before the worker starts; ActionThread later posts
        // stopRunnable or dismissDialogRunnable, which close it.
        showDialog(0);
        new ActionThread(this, action).start();
    }

    /**
     * Run search in a separate task.
     * @param action the action to run
     * @param arg keywords for the search
     */
    public final void runSearch(final SearchAction action, final String arg) {
        // SearchTask receives this array as its first varargs element; index 0 must be the
        // SearchAction and index 1 a non-null String because it is cast and trimmed, and the two
        // extra nulls become varargs entries the task ignores.
        Object[] args = new Object[] {action, arg};
        new SearchTask(this).execute(args, null, null);
    }

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.main_layout);

        // bind view flow (switching between tabs)
        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        // One TabAdapter serves both the pages and the titles, so the flow and its indicator stay
        // in step.
        TabAdapter adapter = new TabAdapter(this);
        viewFlow.setAdapter(adapter);
        TitleFlowIndicator indicator = (TitleFlowIndicator) findViewById(R.id.viewflowindic);
        indicator.setTitleProvider(adapter);
        viewFlow.setFlowIndicator(indicator);

        // init the three tabs
        PlayerSetup.setupPlayer(this);
        // These look up views inside the tab layouts, such as diff_library_list, so they run after
        // the adapter is attached.
        SearchSetup.setupSearch(this);
        LibraryInitializer.setupLibrary(this);

        // start a bound service
        Intent intent = new Intent(this, BoundPlayerService.class);
        // Binding completes asynchronously, so playerConnection.getService() can return null for a
        // while after this call.
        bindService(intent, playerConnection, Context.BIND_AUTO_CREATE);
        // The connectivity check is only logged; nothing here depends on it.
        Logger.info(tag, "Is connection available : " + isConnectionAvailable());

        // show warning
        SharedPreferences prefs = getSharedPreferences("YTR_PREFS", MODE_PRIVATE);
        // A default of 0 means the warning was never confirmed.
        long confirm = prefs.getLong("KEY_CONFIRM_AGE", 0L);
        long currentTime = System.currentTimeMillis();
        // The threshold is 86,400,000 ms, one day: confirmed two hours ago gives 7,200,000, below
        // it, so no dialog; never confirmed gives the whole clock value and the dialog shows.
        if (currentTime - confirm >= (1000 * 60 * 60 * 24)) {
            final View view = getLayoutInflater().inflate(R.layout.ytr_dialog_welcome, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            // Ok records the time only if the checkbox is ticked; Cancel marks the application
            // initialized and finishes the activity.
            builder.setPositiveButton("Ok", new ConfirmAgeListener(this, view));
            builder.setNegativeButton("Cancel", new ExitOnCancelListener(this));
            builder.create();
            builder.show();
        }
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog;
        switch (id) {
            case 0:
                ProgressDialog prog = new ProgressDialog(this);
                dialog = prog;
                prog.setMessage("Processing . . .");
                prog.setIndeterminate(true);
                // Being cancelable lets the back key close the progress dialog before the work
                // ends.
                dialog.setCancelable(true);
                break;
            default:
                dialog = null;
        }

        // Any id other than 0 is left to the base Activity.
        if (dialog == null) {
            dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ytr_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a service should stop at this point and not continue
        unbindService(playerConnection);
        Logger.debug(tag, "Destroy invoked.");
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.quit:
                YTRApplication app = (YTRApplication) getApplication();
                // Marks the application initialized before finishing, as the Cancel path of the
                // welcome dialog does.
                app.markInitialized();
                // Make sure service stops!
                BoundPlayerService service = this.playerConnection.getService();
                // The service can be null if the binding has not completed, hence the check before
                // stopping playback.
                if (service != null && service.isPlaying()) {
                    service.stop();
                }
                super.finish();
                return true;
            case R.id.help:
                Intent intent = new Intent(this, HelpUsActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        FileOutputStream fos;
        ObjectOutputStream out;
        try {
            // MODE_PRIVATE replaces any earlier history.tmp with the current history.
            fos = this.openFileOutput("history.tmp", MODE_PRIVATE);
            out = new ObjectOutputStream(fos);
            out.writeObject(this.history);
            fos.close();
            out.close();
            Logger.info(tag, "Serialize history finished.");
        } catch (Exception e) {
            Logger.debug(tag, "Serialize history failed.", e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FileInputStream fis;
        ObjectInputStream in;
        try {
            // On the first run the file does not exist, the open throws, and history keeps the
            // empty SavedPlaylist created with the field.
            fis = this.openFileInput("history.tmp");
            in = new ObjectInputStream(fis);
            // Replaces the whole history object, so entries added before onStart are dropped.
            this.history = (SavedPlaylist) in.readObject();
            in.close();
            Logger.info(tag, "Deserialize history finished.");
            // display last playlist from the search
            Playlist playlist = history.toPlaylist();
            // A null playlist leaves the search list as SearchSetup left it.
            if (playlist != null) {
                // The search list's adapter must be a PlayerAdapter for these casts to hold.
                ListView view = (ListView) findViewById(R.id.diff_search_list);
                ((PlayerAdapter) view.getAdapter()).setPlaylist(playlist);
                ((PlayerAdapter) view.getAdapter()).notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.info(tag, "Deserialize history failed. Not created yet.");
        }
    }

    /**
     * Check whether a network connection is available.
     * 
     * @return true if the connection is OK
     */
    private boolean isConnectionAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no active network, which counts as unavailable.
        return info == null ? false : info.isAvailable();
    }
}
