/*
 * Columns GoalhunterComparator can order by; RANK combines goals with per-game rate.
 */
package com.allevo.ranmagazin.data.sorting;

public enum GoalhunterSortField {
    RANK,
    GOALS,
    HOME,
    AWAY,
    PENALTY,
    PER_GAME;
}
