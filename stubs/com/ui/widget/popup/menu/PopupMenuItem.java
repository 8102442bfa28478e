/*
 * Stand-in for the popup menu library com.ui.widget.popup.menu, which no registry serves: one item of
 * an ActionPopupMenu, with its action id, title, icon and the list position it is about.
 */
package com.ui.widget.popup.menu;

import android.graphics.drawable.Drawable;

public class PopupMenuItem {

    private final int actionId;
    final int titleRes;
    Drawable icon;
    private int position;

    PopupMenuItem(int actionId, int titleRes) {
        this.actionId = actionId;
        this.titleRes = titleRes;
    }

    public int getActionId() {
        return actionId;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
