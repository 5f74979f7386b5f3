/*
 * Picks the named story sub-page from a downloaded page and keeps it on TeamActivity when it
 * exists and is not dated in the future for the German locale, then asks the activity to load the
 * magazine page with the same name and collection.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.api.PageDownloadCallback;
import com.allevo.fivecms.error.PageException;
import com.allevo.fivecms.models.Collection;
import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.util.Logger;

class TeamStoryPageCallback implements PageDownloadCallback {

    final TeamActivity activity;
    final String storyName;
    final Collection collection;

    TeamStoryPageCallback(final TeamActivity teamActivity, final String story, final Collection coll) {
        this.activity = teamActivity;
        this.storyName = story;
        this.collection = coll;
    }

    @Override
    public void success(Page downloadedPage) {
        Page storySubPage = downloadedPage.getStorySubPage(storyName);

        if (storySubPage != null && !storySubPage.isInFuture("de_DE")) {
            activity.storyPage = storySubPage;
        }

        activity.loadMagazinePage(storyName, collection);
    }

    @Override
    public void failure(PageException e) {
        Logger.logException("EXAMPLE_APP", e);
        // A failed download is logged and loading continues with the magazine page, so the story
        // page is simply left unset.
        activity.loadMagazinePage(storyName, collection);
    }

    @Override
    public void progress(Float progress) {
    }

}
