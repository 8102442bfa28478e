/*
 * Shows stored libraries in a list view. setLibraries keeps the Library objects and mirrors their
 * names into the ArrayAdapter, and getView inflates a row and fills it from the Library at the
 * same position. Listeners call getLibraries() to map a clicked position back to its Library.
 */
package cz.ixriro.ytr.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cz.ixriro.ytr.R;
import cz.ixriro.ytr.database.Library;

import java.util.Iterator;
import java.util.List;

public class LibraryAdapter extends ArrayAdapter {
	
    protected static final String TAG = LibraryAdapter.class.getSimpleName();

    private List libraries;
    private LayoutInflater inflater;
    private MainActivity activity;

    public LibraryAdapter(MainActivity activity) {
        super(activity, R.layout.ytr_library_row);
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    public final List getLibraries() {
        return libraries;
    }

    /**
     * The list is kept by reference, so removing from the returned list (as DeleteLibraryListener
     * does) changes what getView reads. Old names are cleared first, so a list of 3 libraries
     * yields exactly 3 name entries, in list order.
     */
    public final void setLibraries(List list) {
    	libraries = list;
        clear();
        Library dbLibrary;
        // The update clause runs after each body, so every fetched Library's name is added once,
        // in iteration order.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); add(dbLibrary.getName()))
            dbLibrary = (Library)iterator.next();

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View rowView = inflater.inflate(R.layout.ytr_library_row, viewGroup, false);
        
        TextView libraryName = (TextView)rowView.findViewById(R.id.library_name);
        libraryName.setText(((Library)libraries.get(position)).getName());
        
        return rowView;
    }
}
