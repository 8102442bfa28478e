package cz.ixriro.ytr.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ui.widget.popup.menu.OnMenuItemClickListener;
import com.ui.widget.popup.menu.PopupMenuItem;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.Radio;
import cz.ixriro.ytr.YTRApplication;
import cz.ixriro.ytr.feed.Playlist;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.log.Logger;
import cz.ixriro.ytr.ui.library.LibraryActivity;

/**
 * Listener when an item in the popupMenu is selected - play, enqueue, remove, open in library.
 * 
 */
final class PopupMenuItemListener implements OnMenuItemClickListener {
    /** Listener that opened the popup menu. */
    final ItemPopupMenuListener clickListener;
    /** The list. */
    private final PlayerAdapter adapter;
    /** Main activity. */
    private final MainActivity activity;
    /** Parent view. */
    private final View anchorView;

    /**
     * Ctor.
     * @param listener the listener that opened the popup menu
     * @param list the list
     * @param parent the main activity
     * @param view the parent view
     */
    PopupMenuItemListener(final ItemPopupMenuListener listener, final PlayerAdapter list,
            final MainActivity parent, final View view) {
        this.clickListener = listener;
        this.adapter = list;
        this.activity = parent;
        this.anchorView = view;
    }

    @Override
    public void onMenuItemClick(final PopupMenuItem item) {
        Logger.debug(SearchSetup.TAG, "PopupMenu selected. Position, actionId: " + item.getPosition() + ","
                + item.getActionId());
        // Action ids are 0 play, 1 enqueue, 2 remove and 3 open in library. The item is taken from
        // this listener's adapter at the menu item's position.
        PlaylistItem chosenItem = (PlaylistItem) adapter.getPlaylist().get(item.getPosition());
        Playlist playlist;
        ListView searchListView;
        // playlist is backed in the list
        searchListView = (ListView) activity.findViewById(R.id.diff_search_list);
        // The search list's playlist supplies the type and title for any new player playlist
        // below.
        playlist = ((PlayerAdapter) searchListView.getAdapter()).getPlaylist();
        switch (item.getActionId()) {
            case 0: // play
                Logger.debug(SearchSetup.TAG, "START: PopupMenu selected PLAY.");
                if (chosenItem != null) {
                    // make a new playlist of one
                    playlist = new Playlist(playlist.getType(), playlist.getTitle());
                    playlist.add(chosenItem);
                    // update playlist property
                    ((TextView) activity.findViewById(R.id.diff_playlist_title)).setText(playlist.describe());
                    // reset player queue
                    ListView view = (ListView) activity.findViewById(R.id.diff_player_playlist);
                    ((PlayerAdapter) view.getAdapter()).setPlaylist(playlist);
                    ((PlayerAdapter) view.getAdapter()).notifyDataSetChanged();
                    view.setSelection(0);
                    // update radio
                    Radio radio = ((YTRApplication) activity.getApplication()).radio;
                    radio.setPlaylist(playlist);
                    // because we start playing from the desired start (and not where the player left off)
                    // this is important!
                    radio.setCurrentItem(null);
                    // play the playlist
                    activity.runAction(SearchAction.PLAY);
                }
                Logger.debug(SearchSetup.TAG, "END: PopupMenu selected PLAY");
                break;
            case 1: // enqueue
                Logger.debug(SearchSetup.TAG, "START: PopupMenu selected PLAY_QUEUE.");
                if (chosenItem != null) {
                    Radio radio = ((YTRApplication) activity.getApplication()).radio;
                    // update playlist
                    ListView view = (ListView) activity.findViewById(R.id.diff_player_playlist);
                    // Enqueue creates the player playlist on demand when the player list has none
                    // yet.
                    if (((PlayerAdapter) view.getAdapter()).getPlaylist() == null) {
                        ((PlayerAdapter) view.getAdapter()).setPlaylist(new Playlist(playlist.getType(), playlist
                                .getTitle()));
                        // if this playlist was empty than set current item to null so we start playing
                        radio.setCurrentItem(null);
                    }
                    ((PlayerAdapter) view.getAdapter()).getPlaylist().add(chosenItem);
                    // update header
                    ((TextView) activity.findViewById(R.id.diff_playlist_title)).setText(((PlayerAdapter) view
                            .getAdapter()).getPlaylist().describe());
                    ((PlayerAdapter) view.getAdapter())
                            .setPlaylist(((PlayerAdapter) view.getAdapter()).getPlaylist());
                    ((PlayerAdapter) view.getAdapter()).notifyDataSetChanged();
                    view.setSelection(0);
                    // set playlist to the radio
                    radio.setPlaylist(((PlayerAdapter) view.getAdapter()).getPlaylist());
                }
                Logger.debug(SearchSetup.TAG, "END: PopupMenu selected PLAY_QUEUE");
                break;
            case 2: // remove
                PlaylistItem toRemove = (PlaylistItem) adapter.getPlaylist().get(item.getPosition());
                // Remove deletes from the backing playlist and also from the adapter's row text
                // "artist - title". That text must match how the row was added.
                adapter.getPlaylist().remove(item.getPosition());
                adapter.remove(toRemove.getArtist() + " - " + toRemove.getTrackTitle());
                adapter.notifyDataSetChanged();
                break;
            case 3: // open in library
                Intent intent = new Intent(this.anchorView.getContext(), LibraryActivity.class);
                // The library screen reads the item under this extra key.
                intent.putExtra("cz.ixriro.ytr.playlistitem", chosenItem);
                this.anchorView.getContext().startActivity(intent);
                break;
            default:
                break;
        } // switch
    }
}
