/*
 * Completes the sub-page branch of an article deep link. After the parent page has been refreshed,
 * it looks up the requested sub page and opens it, reporting an unresolvable link if the sub page
 * is missing or the download fails.
 */
package com.allevo.ranmagazin.util;

import com.allevo.fivecms.api.PageDownloadCallback;
import com.allevo.fivecms.error.PageException;
import com.allevo.fivecms.models.Page;

class SubPageDownloadCallback implements PageDownloadCallback {
    final PageLookupCallback parent;

    SubPageDownloadCallback(PageLookupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void success( Page page ) {
        Page subPage = page.getSubPageWithIdentifier( parent.subPageName );
        if ( subPage == null ) {
            parent.callback.onPurchaseRequested( false );
            return;
        }
        AppUtils.openPageScreen( parent.context, subPage );
        parent.callback.onUriSelected( null );
    }

    @Override
    public void progress( Float progress ) {
    }

    @Override
    public void failure( PageException e ) {
        parent.callback.onPurchaseRequested( false );
    }
}
