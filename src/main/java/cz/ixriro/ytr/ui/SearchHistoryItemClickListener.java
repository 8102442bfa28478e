/*
 * When a search history row is tapped, its title is copied into the search field. The radio button
 * is then set to match the search type stored with that history entry. The entry is looked up in
 * MainActivity's history list by the row id, not by the position argument.
 */
package cz.ixriro.ytr.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.SavedTrack;
import cz.ixriro.ytr.log.Logger;

import java.util.List;

final class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	private final MainActivity activity;
	private final View rootView;
	final SearchStartClickListener parent;

	SearchHistoryItemClickListener(final SearchStartClickListener parent,
			final MainActivity activity, final View rootView) {
		this.parent = parent;
		this.activity = activity;
		this.rootView = rootView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Logger.debug(SearchSetup.TAG, "Position: " + id);

		List<SavedTrack> history = activity.history.getHistory();
		// The row id becomes a list index, so id 3 reads history.get(3). An id outside the list
		// size makes get throw.
		SavedTrack item = history.get(Integer.parseInt(String.valueOf(id)));

		AutoCompleteTextView val = (AutoCompleteTextView) rootView
				.findViewById(R.id.search_value);

		// Focus is switched off while the text is replaced and switched back on right after. The
		// new text is therefore set while the field cannot be focused.
		val.setFocusable(false);
		val.setFocusableInTouchMode(false);

		val.setText(item.title);

		val.setFocusable(true);
		val.setFocusableInTouchMode(true);

		// The entry's artist field must hold a SearchAction constant name, or valueOf throws
		// IllegalArgumentException. Any action other than SEARCH_YOUTUBE checks the single-search
		// button.
		SearchAction action = SearchAction.valueOf(item.artist);
		if (action == SearchAction.SEARCH_YOUTUBE) {
			((RadioButton) rootView.findViewById(R.id.search_type_youtube))
					.setChecked(true);
		} else {
			((RadioButton) rootView.findViewById(R.id.search_type_single))
					.setChecked(true);
		}

	}
}
