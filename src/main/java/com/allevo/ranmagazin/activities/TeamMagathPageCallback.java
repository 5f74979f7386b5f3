/*
 * Picks a named sub-page out of a downloaded page and keeps it on TeamActivity only if it exists
 * and is not dated in the future for the German locale.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.api.PageDownloadCallback;
import com.allevo.fivecms.error.PageException;
import com.allevo.fivecms.models.Page;

class TeamMagathPageCallback implements PageDownloadCallback {

    final TeamActivity activity;
    final String name;

    TeamMagathPageCallback(final TeamActivity teamActivity, final String pageName) {
        this.activity = teamActivity;
        this.name = pageName;
    }

    @Override
    public void success(Page downloadedPage) {
        Page magathSubPage = downloadedPage.getMagathSubPage(name);

        if (magathSubPage != null && !magathSubPage.isInFuture("de_DE")) {
            activity.magathPage = magathSubPage;
        }

        // reloadAll runs on success and failure alike, so the screen reloads whether or not a
        // sub-page was kept.
        activity.reloadAll();
    }

    @Override
    public void failure(PageException e) {
        activity.reloadAll();
    }

    @Override
    public void progress(Float progress) {
    }

}
