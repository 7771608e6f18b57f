package com.solvonix.firearms;

/**
 * Told which sub-menu icon of an ActivityMyMenu was tapped: 0 for the first one added.
 */
public interface OnMenuSelectedListener {
    /**
     * Called after the menu has already closed.
     */
    void onMenuSelected(int index);
}
