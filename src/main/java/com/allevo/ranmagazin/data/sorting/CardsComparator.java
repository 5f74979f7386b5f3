/*
 * Orders Cards rows by one column chosen at construction, with the highest number first. Each
 * column's value is read as a string from the row getter and parsed as an integer. RANK is a
 * composite column that compares red cards first, then second yellows, then yellows, each one
 * breaking ties left by the one before. The raw Comparator entry point casts both arguments to
 * Cards, so only Cards may be sorted with it.
 */
package com.allevo.ranmagazin.data.sorting;

import com.allevo.ranmagazin.data.models.sql.Cards;

import java.util.Comparator;

public class CardsComparator implements Comparator {

    private final CardsSortField sortField;

    public CardsComparator(CardsSortField sortField) {
        this.sortField = sortField;
    }

    public int compareCards(Cards lhs, Cards rhs) {
        return compareBy(lhs, rhs, sortField);
    }

    /**
     * Public, so callers can compare by a field other than the one given to the constructor; the
     * RANK case also recurses into this method with single-column fields.
     */
    public int compareBy(Cards lhs, Cards rhs, CardsSortField field) {
        String leftString = null;
        String rightString = null;
        int result = 0;

        switch (field) {
            case RANK:
                // Example: equal reds "1" and "1" give 0, so second yellows "0" vs "2" decide, and
                // the rhs row sorts first.
                result = compareBy(lhs, rhs, CardsSortField.RED);
                if (result == 0) {
                    result = compareBy(lhs, rhs, CardsSortField.SECOND_YELLOW);
                    if (result == 0) {
                        return compareBy(lhs, rhs, CardsSortField.YELLOW);
                    }
                }
                return result;
            case CARDS_TOTAL:
                leftString = lhs.getSumCards();
                rightString = rhs.getSumCards();
                break;
            case GAMES:
                leftString = lhs.getGames();
                rightString = rhs.getGames();
                break;
            case YELLOW:
                leftString = lhs.getYellow();
                rightString = rhs.getYellow();
                break;
            case SECOND_YELLOW:
                leftString = lhs.getYellowred();
                rightString = rhs.getYellowred();
                break;
            case RED:
                leftString = lhs.getRed();
                rightString = rhs.getRed();
                break;
        }

        // Descending order; values that are not numbers compare as equal
        try {
            Integer left = Integer.valueOf(leftString);
            Integer right = Integer.valueOf(rightString);
            result = right.compareTo(left);
        } catch (IllegalArgumentException e) {
        }

        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCards((Cards) lhs, (Cards) rhs);
    }

}
