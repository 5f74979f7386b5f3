/*
 * Orders Goalhunter rows by one column chosen at construction, with the largest value first. Count
 * columns are parsed from their string getters as integers. The per-game column is parsed as a
 * float after its decimal comma is swapped for a point. RANK ranks by goals and breaks ties with
 * the per-game rate. The raw compare method casts both arguments, so only Goalhunter instances may
 * reach it.
 */
package com.allevo.ranmagazin.data.sorting;

import com.allevo.ranmagazin.data.models.sql.Goalhunter;

import java.util.Comparator;

public class GoalhunterComparator implements Comparator {

    private final GoalhunterSortField sortField;

    public GoalhunterComparator(GoalhunterSortField sortField) {
        this.sortField = sortField;
    }

    public int compareGoalhunters(Goalhunter lhs, Goalhunter rhs) {
        return compareBy(lhs, rhs, sortField);
    }

    private int compareBy(Goalhunter lhs, Goalhunter rhs, GoalhunterSortField field) {
        String leftString = null;
        String rightString = null;
        int result = 0;

        switch (field) {
            case RANK:
                // Goals decide first. A goal value that cannot be parsed also yields 0, so it
                // falls through to the per-game comparison.
                result = compareBy(lhs, rhs, GoalhunterSortField.GOALS);
                if (result == 0) {
                    result = compareBy(lhs, rhs, GoalhunterSortField.PER_GAME);
                }
                return result;
            case GOALS:
                leftString = lhs.getGoals();
                rightString = rhs.getGoals();
                break;
            case HOME:
                leftString = lhs.getHome();
                rightString = rhs.getHome();
                break;
            case AWAY:
                leftString = lhs.getAway();
                rightString = rhs.getAway();
                break;
            case PENALTY:
                leftString = lhs.getPenalty();
                rightString = rhs.getPenalty();
                break;
            case PER_GAME:
                // This case returns from inside the switch, so the integer parsing below is never
                // reached for this column.
                String leftPerGame = lhs.getPergame();
                String rightPerGame = rhs.getPergame();

                // Per-game values use a decimal comma
                try {
                    leftPerGame = leftPerGame.replace(',', '.');
                    rightPerGame = rightPerGame.replace(',', '.');
                    Float left = Float.valueOf(leftPerGame);
                    Float right = Float.valueOf(rightPerGame);
                    // Example: "1,5" becomes 1.5 and "0,8" becomes 0.8, so right.compareTo(left)
                    // is negative and the 1.5 row sorts first.
                    result = right.compareTo(left);
                } catch (IllegalArgumentException e) {
                }

                return result;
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
        return compareGoalhunters((Goalhunter) lhs, (Goalhunter) rhs);
    }

}
