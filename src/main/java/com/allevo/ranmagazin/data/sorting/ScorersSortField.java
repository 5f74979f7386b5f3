/*
 * Columns ScorersComparator can order by; RANK combines scorer points then goals.
 */
package com.allevo.ranmagazin.data.sorting;

public enum ScorersSortField {
    RANK,
    GOALS,
    ASSISTS,
    SCORER_POINTS;
}
