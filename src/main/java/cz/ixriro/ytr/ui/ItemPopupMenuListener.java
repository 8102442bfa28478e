/*
 * When a list row is tapped, this builds an ActionPopupMenu for that row and shows it next to the
 * row. The menu has four actions: play, play via queue, remove and add to favorites. Each item
 * gets a numeric id from 0 to 3 and the tapped position. The choice is handled by a
 * PopupMenuItemListener, which receives this listener, the PlayerAdapter, the activity and the row
 * view.
 */
package cz.ixriro.ytr.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ui.widget.popup.menu.ActionPopupMenu;
import com.ui.widget.popup.menu.PopupMenuItem;

import cz.ixriro.ytr.R;

final class ItemPopupMenuListener implements AdapterView.OnItemClickListener {

	private final MainActivity activity;
	private final PlayerAdapter owner;

	ItemPopupMenuListener(final MainActivity activity, final PlayerAdapter owner) {
		this.activity = activity;
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ActionPopupMenu menu = new ActionPopupMenu(activity);
		menu.setOnMenuItemClickListener(new PopupMenuItemListener(this, owner, activity, view));
		PopupMenuItem play = menu.addItem(0, R.string.popup_menu_play);
		play.setIcon(activity.getResources().getDrawable(R.drawable.img_play));
		// Each menu item stores the same tapped position, so whichever item is chosen carries the
		// row it applies to.
		play.setPosition(position);

		PopupMenuItem playQueue = menu.addItem(1, R.string.popup_menu_play_queue);
		playQueue.setIcon(activity.getResources().getDrawable(R.drawable.img_queue));
		playQueue.setPosition(position);

		PopupMenuItem remove = menu.addItem(2, R.string.popup_menu_remove);
		remove.setIcon(activity.getResources().getDrawable(R.drawable.img_delete));
		remove.setPosition(position);

		PopupMenuItem addToFavorites = menu.addItem(3, R.string.popup_menu_add_to_favorites);
		addToFavorites.setIcon(activity.getResources().getDrawable(R.drawable.img_add));
		addToFavorites.setPosition(position);

		// The popup is anchored to the tapped row's view rather than to the list.
		menu.show(view);
	}
}
