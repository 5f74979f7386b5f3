/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package com.allevo.ranmagazin.data.errors;

public class DataException extends Exception {
    public DataException(String message) {
        super(message);
    }
}
