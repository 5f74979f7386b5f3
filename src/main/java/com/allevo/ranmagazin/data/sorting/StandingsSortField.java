/*
 * Columns StandingsComparator can order by; only RANK sorts ascending.
 */
package com.allevo.ranmagazin.data.sorting;

public enum StandingsSortField {
    RANK,
    GAMES,
    WON,
    DRAW,
    LOST,
    GOALS_SCORED,
    GOALS_AGAINST,
    GOALS_DIFF,
    POINTS,
}
