/*
 * Receives the loaded collection for an article deep link and opens the requested page, or hands
 * off to SubPageDownloadCallback when a sub page was asked for. The fields are package-visible
 * because that second callback reads subPageName, callback and context from this instance.
 */
package com.allevo.ranmagazin.util;

import android.content.Context;

import com.allevo.fivecms.models.Collection;
import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.data.CollectionCallback;

final class PageLookupCallback implements CollectionCallback<Collection> {
    final String pageIdentifier;
    final NavigationCallback callback;
    final boolean isSubPage;
    final Context context;
    final String subPageName;

    PageLookupCallback(String pageIdentifier, NavigationCallback callback, boolean isSubPage, Context context, String subPageName) {
        this.pageIdentifier = pageIdentifier;
        this.callback = callback;
        this.isSubPage = isSubPage;
        this.context = context;
        this.subPageName = subPageName;
    }

    @Override
    public void onCollectionLoaded(Collection collection) {
        Page page = collection.getPageWithIdentifier( pageIdentifier );

        // check if the page is still in the collection
        if ( page == null ) {
            // A page id missing from the collection is reported as an unresolvable link.
            callback.onPurchaseRequested( false );
            return;
        }

        if ( isSubPage ) {
            // the sub page is looked up once the page has been updated
            try {
                // The page is refreshed for the de_DE locale before its sub pages are searched. An
                // exception while starting the update is reported the same way as a failed
                // download.
                page.update( context, "de_DE", new SubPageDownloadCallback(PageLookupCallback.this) );
            }
            catch ( Exception e ) {
                Logger.logException( "SPORTS_APP", e );
                callback.onPurchaseRequested( false );
            }
        }
        else {
            AppUtils.openPageScreen( context, page );
            callback.onUriSelected( null );
        }
    }

    @Override
    public void onCollectionError(Exception e) {
        callback.onPurchaseRequested( false );
    }
}
