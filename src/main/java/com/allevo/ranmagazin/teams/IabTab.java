/*
 * Names the tablet tabs; PurchaseScreen.currentTab starts at UPDATES.
 */
package com.allevo.ranmagazin.teams;

enum IabTab {
    UPDATES, MAGAZIN, VEREINE, MAGATH, TRANSFERS, FREE_CONTENT
}
