/*
 * Opens a popup menu for a tapped row of the library list that LibraryInitializer wires up,
 * offering play, edit and remove under action ids 0, 1 and 2. Each menu item carries the tapped
 * row's position, and the user's choice goes to a LibraryMenuListener built from this listener,
 * the adapter, the activity and the tapped view.
 */
package cz.ixriro.ytr.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ui.widget.popup.menu.ActionPopupMenu;
import com.ui.widget.popup.menu.PopupMenuItem;

import cz.ixriro.ytr.R;

/**
 * Listener for each item. Show popup menu on click.
 * 
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    /** Parent activity. */
    private final MainActivity activity;
    /** The list. */
    private final LibraryAdapter adapter;

    /**
     * Ctor.
     * @param parent parent activity
     * @param theList the list
     */
    ItemClickListener(final MainActivity parent, final LibraryAdapter theList) {
        this.activity = parent;
        this.adapter = theList;
    }

    @Override
    public void onItemClick(final AdapterView listView, final View view, final int position, final long id) {
        ActionPopupMenu actionMenu = new ActionPopupMenu(this.activity);
        // The listener is attached before any item exists and receives whichever item is picked.
        actionMenu.setOnMenuItemClickListener(new LibraryMenuListener(this, this.adapter, this.activity, view));
        // action 0: play
        PopupMenuItem item = actionMenu.addItem(0, R.string.popup_menu_play);
        item.setIcon(this.activity.getResources().getDrawable(R.drawable.img_play));
        // Storing the row position on every item is what lets the menu listener find the matching
        // library entry in the adapter; all three items carry the same value.
        item.setPosition(position);
        // action 1: edit
        item = actionMenu.addItem(1, R.string.popup_menu_edit);
        item.setIcon(this.activity.getResources().getDrawable(R.drawable.img_edit));
        item.setPosition(position);
        // action 2: remove
        item = actionMenu.addItem(2, R.string.popup_menu_remove);
        item.setIcon(this.activity.getResources().getDrawable(R.drawable.img_delete));
        item.setPosition(position);
        // Anchors the popup to the tapped row's view.
        actionMenu.show(view);
    }
}
