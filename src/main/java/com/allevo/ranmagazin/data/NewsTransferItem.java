package com.allevo.ranmagazin.data;

import com.allevo.ranmagazin.data.models.TransferNews;

/**
 * One rumour item of the feed: a rumour, and on tablets the rumour that follows it on the same day.
 */
public class NewsTransferItem {
    public TransferNews firstRumor;
    /**
     * Null when the item holds one rumour.
     */
    public TransferNews secondRumor;
}
