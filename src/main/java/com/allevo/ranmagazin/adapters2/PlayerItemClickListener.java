/*
 * Click handler for a season table row. Premium users, and any row whose id is "56", go straight
 * to the team screen for that id. Everyone else is sent to the purchase screen through a widget
 * URI opened by StatsActivity, and a purchase-screen event is tracked.
 */
package com.allevo.ranmagazin.adapters2;

import android.net.Uri;
import android.view.View;

import com.allevo.ranmagazin.activities.StatsActivity;
import com.allevo.ranmagazin.data.models.sql.Season1516Table;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppUtils;

import java.util.HashMap;

class PlayerItemClickListener implements View.OnClickListener {
    final Season1516TableAdapter adapter;
    final Season1516Table player;

    PlayerItemClickListener(final Season1516TableAdapter adapterIn, final Season1516Table playerIn) {
        this.adapter = adapterIn;
        this.player = playerIn;
    }

    @Override
    public void onClick(View v) {
        // For non-premium users getId must not return null, since equals is called on it; for
        // premium users the check short-circuits.
        if (this.adapter.app.isPremium() || player.getId().equals("56")) {
            AppUtils.openTeam(this.adapter.context, this.player.getId());
        } else {
            final Uri.Builder builder = new Uri.Builder();
            builder.scheme("widget");
            builder.authority(PurchaseScreen.class.getCanonicalName());
            ((StatsActivity) adapter.context).openUri(builder.build());

            // The event is tracked with an empty properties map.
            HashMap<String, String> properties = new HashMap<>();
            EventTracker.getInstance(adapter.context.getApplicationContext()).trackEvent("Purchase Screen", properties);
        }
    }

}
