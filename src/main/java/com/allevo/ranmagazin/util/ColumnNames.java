package com.allevo.ranmagazin.util;

import java.util.Locale;

/**
 * Maps model field names to database column names.
 */
public final class ColumnNames {

    private ColumnNames() {
    }

    /**
     * "teamNewId" gives "team_new_id"; names without capitals, such as "player_01_x", stay as they
     * are.
     */
    public static String toColumnName(String fieldName) {
        return fieldName.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.US);
    }
}
