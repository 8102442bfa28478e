/*
 * Stand-in for the popup menu library com.ui.widget.popup.menu, which no registry serves: a popup
 * window below an anchor view with one row (icon and title) per item. A tap on a row closes the
 * menu and hands that item to the listener.
 */
package com.ui.widget.popup.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionPopupMenu {

    private final Context context;
    private final List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();
    private OnMenuItemClickListener listener;

    public ActionPopupMenu(Context context) {
        this.context = context;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public PopupMenuItem addItem(int actionId, int titleRes) {
        PopupMenuItem item = new PopupMenuItem(actionId, titleRes);
        items.add(item);
        return item;
    }

    public void show(View anchor) {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        final PopupWindow window = new PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (final PopupMenuItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.titleRes);
            row.setTextColor(Color.WHITE);
            row.setPadding(24, 16, 24, 16);
            row.setCompoundDrawablePadding(16);
            row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    window.dismiss();
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                    }
                }
            });
            rows.addView(row);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        window.showAsDropDown(anchor);
    }
}
