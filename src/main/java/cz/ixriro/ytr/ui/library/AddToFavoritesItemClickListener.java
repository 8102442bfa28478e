/*
 * Adds the track handed to LibraryActivity to the library the user taps, then closes that
 * activity. It takes the tapped Library from the list adapter and queries that library's existing
 * items. The new item is placed one after the highest stored position. It is built from the
 * intent's PlaylistItem and inserted through the content resolver.
 */
package cz.ixriro.ytr.ui.library;

import android.view.View;
import android.widget.AdapterView;

import cz.ixriro.ytr.database.DatabaseQueries;
import cz.ixriro.ytr.database.Library;
import cz.ixriro.ytr.database.LibraryItem;
import cz.ixriro.ytr.feed.PlaylistItem;
import cz.ixriro.ytr.log.Logger;

import java.util.List;

final class AddToFavoritesItemClickListener implements AdapterView.OnItemClickListener {
	final LibraryActivity activity;

	AddToFavoritesItemClickListener(final LibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.debug(LibraryActivity.TAG, "Add item to favorites. START");

		// find selected library
		Library library = (Library) ((LibraryListAdapter) activity.listView.getAdapter()).getItems().get(position);
		// find already existing items in library
		List<LibraryItem> alreadyExisting = DatabaseQueries.getLibraryItems(activity.getContentResolver(), library);

		// find next free position
		int pos = 0;
		// A null or empty item list means the library is empty, so the track starts at position 0.
		if (alreadyExisting == null || alreadyExisting.size() == 0) {
			pos = 0;
		} else {
			// The maximum position is used, not the item count, so gaps are kept. Stored positions
			// 0, 1 and 4 give the new item position 5, not 3.
			int lastPos = -1;
			for (LibraryItem item : alreadyExisting) {
				if (item.getPosition() > lastPos) {
					lastPos = item.getPosition();
				}
			}
			pos = lastPos + 1;
		}

		// retrieve information about selected track and save it
		PlaylistItem selectedItem = (PlaylistItem) activity.getIntent().getSerializableExtra("cz.ixriro.ytr.playlistitem");
		LibraryItem newItem = new LibraryItem();
		newItem.setLibraryId(library.getId().longValue());
		newItem.setArtistName(selectedItem.getArtist());
		newItem.setTrackName(selectedItem.getTrackTitle());
		// Without details, track title and URL stay unset; the details title goes into the track
		// title field.
		if (selectedItem.getDetails() != null) {
			newItem.setTrackTitle(selectedItem.getDetails().getTitle());
			newItem.setTrackUrl(selectedItem.getDetails().getUrl());
		}
		newItem.setPosition(pos);

		activity.getContentResolver().insert(LibraryItem.CONTENT_URI, newItem.toContentValues());

		Logger.debug(LibraryActivity.TAG, "Add item to favorites. END");
		// The activity closes right after the insert is issued, returning to whoever started it.
		activity.finish();
	}
}
