/*
 * Supplies the three tab pages and their titles for the main activity's ViewFlow and title
 * indicator. Each position is its own view type, so a recycled view passed to getView always
 * belongs to the same page, and each layout is inflated only when no view is passed in.
 */
package cz.ixriro.ytr.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cz.ixriro.ytr.R;

import org.taptwo.android.widget.TitleProvider;

/**
 * Adapter for three tabs.
 * 
 */
public final class TabAdapter extends BaseAdapter implements TitleProvider {
    /** Tabs titles. */
    private final String[] titles = new String[] {"Search", "Player", "Favorites"};
    /** Layout inflater. */
    private LayoutInflater inflater;

    /**
     * Ctor.
     * @param bindTo the context
     */
    public TabAdapter(final Context bindTo) {
        super();
        inflater = (LayoutInflater) bindTo.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public String getTitle(final int position) {
        // Positions 0 to 2 map to Search, Player and Favorites; any other position throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getCount() {
        // Fixed at three to match the titles array and getViewTypeCount.
        return 3;
    }

    @Override
    public Object getItem(final int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Using the position as the type keeps recycled views per page; each value must stay below
        // getViewTypeCount.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View created = convertView;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (created == null) {
                    // Inflated without a parent; ViewFlow attaches the returned view itself.
                    created = inflater.inflate(R.layout.diff_search, null);
                } // if
                break;
            case 1:
                if (created == null) {
                    created = inflater.inflate(R.layout.diff_player, null);
                } // if
                break;
            case 2:
                if (created == null) {
                    created = inflater.inflate(R.layout.diff_library, null);
                } // if
                break;
            // Other positions return convertView unchanged, which may be null.
            default:
                break;
        }
        return created;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns.
        return 3;
    }
}
