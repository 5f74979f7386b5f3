/*
 * Builds the magazine grid from a loaded content collection: pages whose German-locale layout
 * contains the configured article type and that have a non-empty release date are kept, sorted by
 * release date and handed to a new MagazineAdapter.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.models.Collection;
import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.adapters.MagazineAdapter;
import com.allevo.ranmagazin.data.CollectionCallback;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.Logger;

import java.util.ArrayList;

class MagazinePagesCallback implements CollectionCallback<Collection> {

    final MagazineActivity activity;

    MagazinePagesCallback(final MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public void onCollectionLoaded(Collection result) {
        ArrayList<Page> pages = new ArrayList<>();

        for (Page page : result.getPages()) {
            // A page that throws while its fields are read is logged and skipped, so one bad page
            // does not stop the others.
            try {
                String pageLayout = page.getLayout("de_DE");
                String releaseDate = page.getReleaseDate("de_DE");

                // Both values are checked for null before use, and a blank release date also
                // excludes the page.
                if(pageLayout != null && pageLayout.contains(AppConfig.articleType) &&
                        releaseDate != null && !releaseDate.equals("")) {
                    pages.add(page);
                }
            }
            catch (Exception e) {
                Logger.logException("MagazineActivity", e);
            }
        }

        AppUtils.sortPagesByReleaseDate(pages);

        activity.magazineGridView.setAdapter(new MagazineAdapter(activity, pages));
    }

    @Override
    public void onCollectionError(Exception e) {
    }

}
