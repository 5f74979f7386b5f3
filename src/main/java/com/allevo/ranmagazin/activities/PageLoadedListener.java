/*
 * Runs when the page WebView finishes loading: it shows the WebView, opens the team fragment for
 * identifiers starting with "team_", then hides the loader.
 */
package com.allevo.ranmagazin.activities;

import android.view.View;

import com.allevo.ranmagazin.util.Action;

class PageLoadedListener implements Action {

    final PageDownloadHandler handler;

    PageLoadedListener(final PageDownloadHandler pageDownloadHandler) {
        this.handler = pageDownloadHandler;
    }

    @Override
    public void execute() {
        handler.pageActivity.webView.setVisibility(View.VISIBLE);

        if(handler.pageActivity.page.getIdentifier().startsWith("team_")) {
            // substring(5) drops the five-character prefix, so "team_abc" opens the fragment for
            // "abc".
            handler.pageActivity.showTeamFragment(handler.pageActivity.page.getIdentifier().substring(5, handler.pageActivity.page.getIdentifier().length()));
        }

        handler.pageActivity.hideLoading();
    }

}
