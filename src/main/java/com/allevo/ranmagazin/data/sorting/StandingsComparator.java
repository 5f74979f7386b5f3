/*
 * Orders Season1516Table standings rows by one column chosen at construction, reading each value
 * as a string and parsing it as an integer. Unlike the other comparators, this one does no chained
 * tie-breaking: a tie or a value that cannot be parsed simply returns 0. The ascending flag is the
 * only difference between columns. It is set for the rank column so that position 1 comes first,
 * while all other columns put the largest number first.
 */
package com.allevo.ranmagazin.data.sorting;

import com.allevo.ranmagazin.data.models.sql.Season1516Table;

import java.util.Comparator;

public class StandingsComparator implements Comparator {

    private final StandingsSortField sortField;

    public StandingsComparator(StandingsSortField sortField) {
        this.sortField = sortField;
    }

    public int compareTables(Season1516Table lhs, Season1516Table rhs) {
        String leftString = null;
        String rightString = null;
        int result = 0;
        // Defaults to descending; only the RANK case flips it.
        boolean ascending = false;

        switch (sortField) {
            case RANK:
                leftString = lhs.getRank();
                rightString = rhs.getRank();
                ascending = true;
                break;
            case GAMES:
                leftString = lhs.getGames();
                rightString = rhs.getGames();
                break;
            case WON:
                leftString = lhs.getWon();
                rightString = rhs.getWon();
                break;
            case DRAW:
                leftString = lhs.getDraw();
                rightString = rhs.getDraw();
                break;
            case LOST:
                leftString = lhs.getLost();
                rightString = rhs.getLost();
                break;
            case GOALS_SCORED:
                leftString = lhs.getScore();
                rightString = rhs.getScore();
                break;
            case GOALS_AGAINST:
                leftString = lhs.getScoreAgainst();
                rightString = rhs.getScoreAgainst();
                break;
            case GOALS_DIFF:
                leftString = lhs.getScoreDifference();
                rightString = rhs.getScoreDifference();
                break;
            case POINTS:
                leftString = lhs.getPoints();
                rightString = rhs.getPoints();
                break;
        }

        // Rank sorts ascending, every other column descending
        try {
            Integer left = Integer.valueOf(leftString);
            Integer right = Integer.valueOf(rightString);
            // Example: RANK "1" vs "2" gives left.compareTo(right) negative, so position 1 sorts
            // first; POINTS "40" vs "52" gives a positive result, so 52 sorts first.
            result = (ascending) ? left.compareTo(right) : right.compareTo(left);
        } catch (IllegalArgumentException e) {
        }

        return result;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Casts both arguments, so only Season1516Table rows may be sorted with this comparator.
        return compareTables((Season1516Table) lhs, (Season1516Table) rhs);
    }

}
