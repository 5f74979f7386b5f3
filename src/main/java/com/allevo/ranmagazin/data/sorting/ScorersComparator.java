/*
 * Orders Scorers rows by one column chosen at construction, with the largest integer first. Each
 * column is parsed from its string getter. RANK compares scorer points and uses goals to break
 * ties. The raw compare method casts both arguments to Scorers.
 */
package com.allevo.ranmagazin.data.sorting;

import com.allevo.ranmagazin.data.models.sql.Scorers;

import java.util.Comparator;

public class ScorersComparator implements Comparator {

    private final ScorersSortField sortField;

    public ScorersComparator(ScorersSortField sortField) {
        this.sortField = sortField;
    }

    public int compareScorers(Scorers lhs, Scorers rhs) {
        return compareBy(lhs, rhs, sortField);
    }

    private int compareBy(Scorers lhs, Scorers rhs, ScorersSortField field) {
        String leftString = null;
        String rightString = null;
        int result = 0;

        switch (field) {
            case RANK:
                // Example: points "5" and "5" tie, then goals "3" vs "4" give a positive result,
                // so the rhs row comes first.
                result = compareBy(lhs, rhs, ScorersSortField.SCORER_POINTS);
                if (result == 0) {
                    result = compareBy(lhs, rhs, ScorersSortField.GOALS);
                }
                return result;
            case SCORER_POINTS:
                leftString = lhs.getScorerPoints();
                rightString = rhs.getScorerPoints();
                break;
            case GOALS:
                leftString = lhs.getGoals();
                rightString = rhs.getGoals();
                break;
            case ASSISTS:
                leftString = lhs.getAssists();
                rightString = rhs.getAssists();
                break;
        }

        // Descending order; values that are not numbers compare as equal
        try {
            // Integer.valueOf throws NumberFormatException on null, empty or non-digit text. That
            // exception extends IllegalArgumentException, so the catch leaves result at 0.
            Integer left = Integer.valueOf(leftString);
            Integer right = Integer.valueOf(rightString);
            result = right.compareTo(left);
        } catch (IllegalArgumentException e) {
        }

        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareScorers((Scorers) lhs, (Scorers) rhs);
    }

}
