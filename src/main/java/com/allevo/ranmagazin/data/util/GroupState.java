package com.allevo.ranmagazin.data.util;

/**
 * Per-group animation mode flags, first container child index, last animated height (-1 unknown).
 */
class GroupState
{
    boolean expanded = false;
    boolean animating = false;
    int measuredHeight = -1;
    int expandedChildIndex;
}
