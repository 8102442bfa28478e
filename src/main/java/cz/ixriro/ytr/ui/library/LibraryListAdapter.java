package cz.ixriro.ytr.ui.library;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.database.Library;

import java.util.List;

/**
 * Library listview custom adapter.
 */
public final class LibraryListAdapter extends ArrayAdapter {

	/**
	 * Inflater for list rows.
	 */
	private LayoutInflater inflater;
	/**
	 * List of items shown in library list.
	 */
	private List items;

	/**
	 * Constructor.
	 * 
	 * @param activity
	 *            library activity
	 */
	public LibraryListAdapter(final Activity activity) {
		// The super list holds only display names; rows are built from items.
		super(activity, R.layout.ytr_library_row);
		inflater = activity.getLayoutInflater();
	}

	/**
	 * Returns list of Library items.
	 * 
	 * @return list of Library items
	 */
	public final List getItems() {
		return items;
	}

	/**
	 * Set Library items.
	 * 
	 * @param libraryItems
	 *            library items to set
	 */
	public final void setItems(final List libraryItems) {
		// items and the super list must stay the same length and order, since getView indexes
		// items by the super list's positions.
		this.items = libraryItems;
		this.clear();
		// A null list throws here.
		for (Library l : (List<Library>) items) {
			add(l.getName());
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
		// A fresh row is inflated each time; convertView is not reused.
		View rowView = inflater.inflate(R.layout.ytr_library_row, parent,
				false);
		TextView tv = (TextView) rowView.findViewById(R.id.library_name);
		Library item = (Library) items.get(position);
		tv.setText(item.getName());
		return rowView;
	}
}
