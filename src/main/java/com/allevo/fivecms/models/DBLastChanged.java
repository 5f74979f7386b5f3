package com.allevo.fivecms.models;

/**
 * DTO holding the date of the latest export
 */
public class DBLastChanged {
    /**
     * Kept as the raw string; nothing here parses it.
     */
    public String dateOfLatestExport;
}
