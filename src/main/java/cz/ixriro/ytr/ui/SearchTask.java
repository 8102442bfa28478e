/*
 * Runs a search off the UI thread and shows the resulting playlist in the search tab. onPreExecute
 * shows progress dialog 0, doInBackground unpacks the action and keywords packed by
 * MainActivity.runSearch and asks one of three feed sources, then records the query in the
 * activity's history. onPostExecute stores a non-empty result in history, hands the result,
 * possibly null, to the search list's PlayerAdapter and dismisses the dialog.
 */
package cz.ixriro.ytr.ui;

import android.os.AsyncTask;
import android.widget.ListView;

import cz.ixriro.ytr.FeedException;
import cz.ixriro.ytr.R;
import cz.ixriro.ytr.YTRApplication;
import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.feed.SearchFeed;
import cz.ixriro.ytr.log.Logger;

/**
 * Search task done in the background.
 * 
 */
class SearchTask extends AsyncTask<Object, Object, Playlist> {
    /** Parent activity. */
    final MainActivity activity;
    /**
     * Action to run.
     */
    SearchAction action;

    /**
     * Ctor.
     * @param parent the parent activity
     */
    SearchTask(final MainActivity parent) {
        super();
        this.activity = parent;
    }

    /**
     * Do the search in the background.
     * 
     * @param arg all arguments needed to run the search
     * @return Playlist if found
     */
    private Playlist searchInBackground(final Object... arg) {
        // arg[0] is the Object[] built by runSearch; the trailing null varargs are never read.
        Object[] args = (Object[]) arg[0];
        this.action = (SearchAction) args[0];
        // The keyword is trimmed before use, so a null keyword throws here.
        String argument = ((String) args[1]).trim();
        Playlist playlist = null;
        // Only FeedException is caught; a failed search then leaves playlist null.
        try {
            switch (this.action) {
                case SEARCH_SIMILAR:
                    playlist = ((YTRApplication) this.activity.getApplication()).feedSources.getSimilarSearchFeed()
                            .getFeed(this.activity.getContentResolver(), argument);
                    break;
                case SEARCH_SINGLE:
                    playlist = ((YTRApplication) this.activity.getApplication()).feedSources.getSingleSearchFeed()
                            .getFeed(this.activity.getContentResolver(), argument);
                    break;
                case SEARCH_YOUTUBE:
                    playlist = SearchFeed.search(argument);
                    break;
                // STOP and PLAY reach this branch and produce no playlist.
                default:
                    Logger.error(MainActivity.tag, "Unknown asynsTask requested. Value: " + this.action);
                    break;
            }
        } catch (FeedException e) {
            Logger.debug(SearchTask.class.getSimpleName(), "Search failed.", e);
        }
        // The query is recorded even when the search failed or found nothing.
        this.activity.history.addToHistory(this.action, argument);
        return playlist;
    }

    @Override
    protected Playlist doInBackground(final Object... arg) {
        return searchInBackground(arg);
    }

    @Override
    protected void onPostExecute(final Playlist result) {
        super.onPostExecute(result);
        // Set result and display it.
        if (result != null && !result.isEmpty()) {
            this.activity.history.storePlaylist(result);
        } // if
        ListView view = (ListView) this.activity.findViewById(R.id.diff_search_list);
        ((PlayerAdapter) view.getAdapter()).setPlaylist(result);
        ((PlayerAdapter) view.getAdapter()).notifyDataSetChanged();
        // Scrolls back to the first result.
        view.setSelection(0);
        // Closes the dialog opened in onPreExecute.
        this.activity.dismissDialog(0);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showDialog(0);
    }
}
