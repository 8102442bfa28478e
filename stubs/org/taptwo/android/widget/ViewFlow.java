/*
 * Stand-in for ViewFlow of the ViewFlow widget library (org.taptwo.android.widget), which no registry
 * serves: a horizontal flow of an adapter's views, one shown at a time, moved by a horizontal swipe.
 * All of the adapter's views are added at once, so their children can be looked up right away.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {

    private TitleFlowIndicator indicator;
    private int current;
    private float downX;
    private final int touchSlop;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        show(0);
    }

    public void setFlowIndicator(TitleFlowIndicator flowIndicator) {
        this.indicator = flowIndicator;
        show(current);
    }

    private void show(int position) {
        // Switches views at once by visibility, whereas the library's ViewFlow scrolls between
        // them with an animation.
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        if (indicator != null) {
            indicator.onSwitched(position, getChildCount());
        }
    }

    /** Takes the gesture from the shown view once the finger moves sideways. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only the distance past touch slop picks the next view here; the library also snaps
            // on a fast fling's velocity.
            float dx = event.getX() - downX;
            if (dx < -touchSlop && current + 1 < getChildCount()) {
                show(current + 1);
            } else if (dx > touchSlop && current > 0) {
                show(current - 1);
            }
        }
        return true;
    }
}
