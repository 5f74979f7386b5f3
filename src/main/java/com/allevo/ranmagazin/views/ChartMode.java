package com.allevo.ranmagazin.views;

/**
 * Enum indicating how a chart should be drawn.
 */
public enum ChartMode {
    /**
     * Constants are in declaration order; reordering them changes their ordinal values.
     */
    POINTS,
    LINE,
    INTERPOLATE
}
