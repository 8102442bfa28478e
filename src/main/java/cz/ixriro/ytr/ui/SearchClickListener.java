/*
 * Handles the search dialog's confirm button. It reads the query from the dialog layout. If the
 * query is non-empty, it hides the soft keyboard, logs the request and asks MainActivity to run
 * the search.
 */
package cz.ixriro.ytr.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.log.Logger;

final class SearchClickListener implements DialogInterface.OnClickListener {
	private final View rootView;
	private final MainActivity activity;
	final SearchStartClickListener parent;

	SearchClickListener(final SearchStartClickListener parent,
			final View rootView, final MainActivity activity) {
		this.parent = parent;
		this.rootView = rootView;
		this.activity = activity;
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		EditText searchValue = (EditText) rootView
				.findViewById(R.id.search_value);
		String searchVal = searchValue.getText().toString();

		// An empty query skips everything, so the keyboard stays open and no search runs.
		if (searchVal != null && searchVal.length() != 0) {
			RadioButton searchTypeYouTube = (RadioButton) rootView
					.findViewById(R.id.search_type_youtube);
			RadioButton searchTypeSingle = (RadioButton) rootView
					.findViewById(R.id.search_type_single);

			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is closed using the search field's window token before the search
			// starts.
			imm.hideSoftInputFromWindow(searchValue.getWindowToken(), 0);
			// trigger search
			Logger.info(SearchSetup.TAG,
					"Search requested. Value: " + searchValue.getText().toString());

			// Single search runs only when its button is checked and the YouTube button is not.
			// Otherwise YouTube is chosen, including when neither button is checked.
			if (!searchTypeYouTube.isChecked() && searchTypeSingle.isChecked()) {
				activity.runSearch(SearchAction.SEARCH_SINGLE, searchVal);
			} else {
				activity.runSearch(SearchAction.SEARCH_YOUTUBE, searchVal);
			}
		}
	}
}
