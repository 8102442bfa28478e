package cz.ixriro.ytr.ui;

import android.view.View;
import android.widget.AdapterView;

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
		// Builds a per-row menu with play, play queue, remove and add to favorites, in that order,
		// each given 0 to 3 and the clicked row position.
		com.a.a.a.a.b menu = new com.a.a.a.a.b(activity);
		// The item listener gets the clicked view as well as the adapter.
		menu.a(new PopupMenuItemListener(this, owner, activity, view));
		com.a.a.a.a.a play = menu.a(0, R.string.popup_menu_play);
		play.a(activity.getResources().getDrawable(R.drawable.img_play));
		play.a(position);

		com.a.a.a.a.a playQueue = menu.a(1, R.string.popup_menu_play_queue);
		playQueue.a(activity.getResources().getDrawable(R.drawable.img_queue));
		playQueue.a(position);

		com.a.a.a.a.a remove = menu.a(2, R.string.popup_menu_remove);
		remove.a(activity.getResources().getDrawable(R.drawable.img_delete));
		remove.a(position);

		com.a.a.a.a.a addToFavorites = menu.a(3, R.string.popup_menu_add_to_favorites);
		addToFavorites.a(activity.getResources().getDrawable(R.drawable.img_add));
		addToFavorites.a(position);

		menu.a(view);
	}
}
