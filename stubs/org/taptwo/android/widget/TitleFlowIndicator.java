/*
 * Stand-in for TitleFlowIndicator of the ViewFlow widget library (org.taptwo.android.widget), which
 * no registry serves: a line of the ViewFlow's titles with the current one in brackets.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleFlowIndicator extends TextView {

    private TitleProvider titleProvider;

    public TitleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleProvider(TitleProvider provider) {
        this.titleProvider = provider;
    }

    /** Called by ViewFlow whenever it shows another view. */
    void onSwitched(int position, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            String title = titleProvider.getTitle(i);
            text.append(i == 0 ? "" : "   ").append(i == position ? "[" + title + "]" : title);
        }
        // Sets the titles as plain text, whereas the library's indicator draws them itself and
        // slides them along while the flow scrolls.
        setText(text);
    }
}
