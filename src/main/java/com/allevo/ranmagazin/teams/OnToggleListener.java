/*
 * Callback reporting two flags: whether a timeline was scrolled and whether the view changed.
 */
package com.allevo.ranmagazin.teams;

public interface OnToggleListener {
    void onToggle(boolean timelineScrolled, boolean viewChanged);
}
