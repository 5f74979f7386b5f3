/*
 * Click handler bound to one feed item, with its behaviour chosen by an integer mode. In modes 0
 * and 4 it acts only on a Page whose German layout equals the snippet update key. It then tracks
 * an event and, when an internal link exists, passes that link to DeepLinkHandler with a
 * PageDeeplinkListener for the results. In mode 1 it tracks a magazine event and, for pages not
 * scheduled in the future, either opens the purchase screen for locked content or lets
 * NetworkDialogHelper check for updates before the page opens through PageDialogClickListener.
 * Other modes do nothing.
 */
package com.allevo.ranmagazin.adapters;

import android.net.Uri;
import android.view.View;

import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.DeepLinkHandler;
import com.allevo.ranmagazin.util.NetworkDialogHelper;

class PageClickListener implements View.OnClickListener {
    final FeedAdapter controller;
    final int mode;
    final Object item;

    PageClickListener(FeedAdapter controllerIn, final int modeIn, final Object itemIn) {
        this.controller = controllerIn;
        this.mode = modeIn;
        this.item = itemIn;
    }

    @Override
    public void onClick(View view) {
        // In every handled mode the item is cast to Page, so a non-Page item with mode 0, 1 or 4
        // throws ClassCastException.
        switch (mode) {
            case 0:
            case 4: // spieler vergleich
                if(AppConfig.snippetUpdateKey.equals(((Page)item).getLayout("de_DE"))) {
                    EventTracker.getInstance(controller.context.getApplicationContext()).trackEvent("Neue Inhalte Deeplink", "Kategorie", "Spielervergleich");
                    if(((Page)item).getInternalLink("de_DE") != null)
                        DeepLinkHandler.handleUri(Uri.parse(((Page)item).getInternalLink("de_DE")), controller.context, controller.app.isPremium(), ((DrawerBaseActivity)controller.context).isTablet(), new PageDeeplinkListener(this));
                }
                break;
            case 1: // magazine items
                EventTracker.getInstance(controller.context.getApplicationContext()).trackEvent("Neue Inhalte Deeplink", "Kategorie", "Magazin", "Identifier", ((Page)item).getIdentifier());
                // For future-dated pages only the event above is recorded; nothing is opened.
                if (!((Page)item).isInFuture("de_DE")) {
                    // locked in-app content without purchase leads to the purchase screen
                    if((((Page)item).getInApp("de_DE") != null) &&
                            ((Page)item).getInApp("de_DE").equals(AppConfig.unlockKey) &&
                            !controller.app.isPremium()) {
                        controller.openPurchaseScreen();
                    }
                    else {
                        NetworkDialogHelper.checkPageUpdate((Page)item, controller.context, new PageDialogClickListener(this));
                    }
                }
                break;
            default:
                break;
        }
    }

}
