/*
 * Stand-in for the popup menu library com.ui.widget.popup.menu, which no registry serves: told which
 * item of an ActionPopupMenu was tapped.
 */
package com.ui.widget.popup.menu;

public interface OnMenuItemClickListener {

    void onMenuItemClick(PopupMenuItem item);
}
