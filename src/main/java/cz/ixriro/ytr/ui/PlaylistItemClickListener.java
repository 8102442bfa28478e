/*
 * Opens a popup menu over a tapped playlist row with play, remove, move up and move down. Every
 * menu item carries the tapped row position. PlaylistMenuListener reads that position and the
 * action id to act on the same PlayerAdapter.
 */
package cz.ixriro.ytr.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ui.widget.popup.menu.ActionPopupMenu;
import com.ui.widget.popup.menu.PopupMenuItem;

import cz.ixriro.ytr.R;

final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
	
    private final MainActivity activity;
    private final PlayerAdapter adapter;

    PlaylistItemClickListener(MainActivity activity, PlayerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		
		ActionPopupMenu popupMenu = new ActionPopupMenu(activity);
		popupMenu.setOnMenuItemClickListener(new PlaylistMenuListener(this, adapter, activity));

		// Action ids 0 to 3 must match the switch cases in PlaylistMenuListener; changing an id on
		// one side only would run the wrong action.
		PopupMenuItem menuItemPlay = popupMenu.addItem(0, R.string.popup_menu_play);
		menuItemPlay.setIcon(activity.getResources().getDrawable(R.drawable.img_play));
		// The position is set on every item because the menu listener receives only the chosen
		// item, not the row that was tapped.
		menuItemPlay.setPosition(position);

		PopupMenuItem menuItemRemove = popupMenu.addItem(1, R.string.popup_menu_remove);
		menuItemRemove.setIcon(activity.getResources().getDrawable(R.drawable.img_delete));
		menuItemRemove.setPosition(position);

		PopupMenuItem menuItemMoveUp = popupMenu.addItem(2, R.string.popup_menu_move_up);
		menuItemMoveUp.setIcon(activity.getResources().getDrawable(R.drawable.img_up));
		menuItemMoveUp.setPosition(position);

		PopupMenuItem menuItemMoveDown = popupMenu.addItem(3, R.string.popup_menu_move_down);
		menuItemMoveDown.setIcon(activity.getResources().getDrawable(R.drawable.img_down));
		menuItemMoveDown.setPosition(position);

		popupMenu.show(view);
	}
}
