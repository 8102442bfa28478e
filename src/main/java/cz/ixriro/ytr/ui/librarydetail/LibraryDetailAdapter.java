package cz.ixriro.ytr.ui.librarydetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.database.LibraryItem;

import java.util.List;

/**
 * Custom adapter to show track records in library listview and to be able to
 * modify items.
 */
public final class LibraryDetailAdapter extends ArrayAdapter {

	/**
	 * Backs getView; the super list holds only the "artist-track" strings.
	 */
	private List items;

	private LayoutInflater inflater;

	/**
	 * Constructor.
	 * 
	 * @param activity
	 *            library detail activity
	 */
	public LibraryDetailAdapter(final LibraryDetailActivity activity) {
		super(activity, R.layout.ytr_library_row);
		inflater = activity.getLayoutInflater();
	}

	/**
	 * Returns library items.
	 * 
	 * @return library items.
	 */
	public final List getItems() {
		return items;
	}

	/**
	 * Set LibraryItems for library detail.
	 * 
	 * @param libraryItems
	 *            library items
	 */
	public final void setItems(final List libraryItems) {
		this.items = libraryItems;

		this.clear();
		for (LibraryItem l : (List<LibraryItem>) items) {
			// A track "B" by "A" shows as "A-B"; a null name prints as "null".
			add((l.getArtistName() + "-" + l.getTrackName()));
		}

	}

	/**
	 * Create UI element from data at specified position in list of items.
	 * 
	 * @param position
	 *            position in items to use
	 * @param convertView
	 *            view to use
	 * @param parent
	 *            parent view
	 * @return created view
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LibraryItem itm = (LibraryItem) items.get(position);
		View rowView = null;

		// Rows with both artist and track name use the two-line layout; all others show only the
		// track title.
		if (itm.getArtistName() != null && itm.getTrackName() != null) {
			
			rowView = inflater.inflate(R.layout.ytr_library_detail_row_ext,
					parent, false);
			TextView tv = (TextView) rowView.findViewById(R.id.library_item_track);
			tv.setText(itm.getTrackName());
			tv = (TextView) rowView.findViewById(R.id.library_item_artist);
			tv.setText(itm.getArtistName());
		} else {
			rowView = inflater.inflate(R.layout.ytr_library_detail_row, parent,
					false);
			TextView tv = (TextView) rowView.findViewById(R.id.library_item);
			tv.setText(itm.getTrackTitle());
		}
		ImageButton deleteBtn = (ImageButton) rowView
				.findViewById(R.id.library_item_delete);
		// Listeners capture this row's position; notifyDataSetChanged rebuilds rows, so they
		// refresh after each change.
		deleteBtn.setOnClickListener(new ConfirmDeleteClickListener(
				this, position));
		// Non-focusable buttons keep the list row itself clickable.
		deleteBtn.setFocusable(false);

		ImageButton moveUpBtn = (ImageButton) rowView
				.findViewById(R.id.library_item_up);
		moveUpBtn.setOnClickListener(new MoveUpClickListener(
				this, position));
		moveUpBtn.setFocusable(false);

		ImageButton moveDownBtn = (ImageButton) rowView
				.findViewById(R.id.library_item_down);
		moveDownBtn.setOnClickListener(new MoveDownClickListener(
				this, position));
		moveDownBtn.setFocusable(false);

		return rowView;
	}
}
