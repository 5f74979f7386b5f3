/*
 * Columns CardsComparator can order by; RANK chains red, second-yellow, yellow.
 */
package com.allevo.ranmagazin.data.sorting;

public enum CardsSortField {
    RANK,
    GAMES,
    RED,
    SECOND_YELLOW,
    YELLOW,
    CARDS_TOTAL;
}
