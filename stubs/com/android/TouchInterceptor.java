/*
 * Stand-in for com.android.TouchInterceptor, the drag-and-drop list of Android's music app, which no
 * registry serves. The app calls only ListView's own members on it, so it is a plain ListView.
 */
package com.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TouchInterceptor extends ListView {

    public TouchInterceptor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
