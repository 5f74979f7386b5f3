/*
 * List group with a title, its items, header flags and per-kind counts, which createDetailsString
 * turns into a German summary line.
 */
package com.allevo.ranmagazin.data.models;

import java.util.ArrayList;
import java.util.List;

public class GroupItem {
    public String title;
    /**
     * Raw Object list, so items of any type can share one group.
     */
    public List<Object> items = new ArrayList<Object>();
    public String nameOfStory = "";
    public int amountUpdates = 0;
    public int amountTransfers = 0;
    public int amountRumors = 0;
    public String details = "";
    public boolean isInFuture = false;
    public boolean isFutureHeader = false;
    public boolean isSeasonHeader = false;

    /**
     * Appends to details rather than resetting it, so a second call repeats the text. A part is
     * preceded by " , " only once details is non-empty, and the singular word is used only for a
     * count of exactly 1. Example: nameOfStory "X", amountRumors 2, amountTransfers 1 gives "X , 2
     * Transfergerüchte  , 1 Transfer ". A null nameOfStory throws NullPointerException.
     */
    public void createDetailsString() {
        if(!nameOfStory.equals("")) {
            details += nameOfStory;
        }
        if (amountRumors > 0) {
            if (details.length() > 0) {
                details += " , ";
            }
            if (amountRumors == 1) {
                details += amountRumors + " Transferger\u00fccht ";
            } else {
                details += amountRumors + " Transferger\u00fcchte ";
            }
        }
        if (amountTransfers > 0) {
            if (details.length() > 0) {
                details += " , ";
            }
            if (amountTransfers == 1) {
                details += amountTransfers + " Transfer ";
            } else {
                details += amountTransfers + " Transfers ";
            }
        }
        if (amountUpdates > 0) {
            if (details.length() > 0) {
                details += " , ";
            }
            if (amountUpdates == 1) {
                details += amountUpdates + " Update ";
            } else {
                details += amountUpdates + " Updates ";
            }
        }

    }
}
