/*
 * Drives the comparison select fragment's search: each text change feeds the fragment's adapter
 * filter and flips the ViewSwitcher between child 0, the club list, and child 1, the search
 * results.
 */
package com.allevo.ranmagazin.deeplink;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ViewSwitcher;

/**
 * Empty search text shows the clubs with their players; any other text shows the players whose
 * names match it.
 */
class SearchTextWatcher implements TextWatcher {
    final PlayerComparisonSelectFragment fragment;
    final ViewSwitcher switcher;

    SearchTextWatcher(PlayerComparisonSelectFragment fragment, ViewSwitcher switcher) {
        this.fragment = fragment;
        this.switcher = switcher;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        boolean searching = text.length() > 0;
        // With no adapter yet the text is not filtered, but the switcher still moves to child 1.
        if (searching && fragment.adapter != null) {
            // The Filter works asynchronously, so the results list updates after this returns.
            fragment.adapter.getFilter().filter(text);
        }
        switcher.setDisplayedChild(searching ? 1 : 0);
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
