/*
 * Handles a tap on a sub-magazine row. A page with the unlock key opens the purchase screen for a
 * non-premium user, and any other page opens its article screen. Unlike MagazineAdapter.openPage,
 * no release date is checked here.
 */
package com.allevo.ranmagazin.adapters;

import android.net.Uri;
import android.view.View;

import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.activities.MagazineSubActivity;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.AppUtils;

import java.util.HashMap;

class SubMagazineClickListener implements View.OnClickListener {
	final SubMagazineAdapter adapter;
	final int position;

	SubMagazineClickListener(SubMagazineAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Page page = adapter.pages.get(position);

		if (page.getInApp("de_DE") != null
				&& page.getInApp("de_DE").equals(AppConfig.UNLOCK_KEY)
				&& !(adapter.app.isPremium())) {

			Uri.Builder builder = new Uri.Builder();
			builder.scheme("widget");
			builder.authority(PurchaseScreen.class.getCanonicalName());
			((MagazineSubActivity) adapter.context).openUri(builder.build());

			EventTracker.getInstance(adapter.context.getApplicationContext()).trackEvent(
					"Purchase Screen",
					new HashMap<String, Object>());
		} else {
			AppUtils.openPageScreen(adapter.context, page);
		}

		// The article event is sent after either branch.
		EventTracker.getInstance(adapter.context.getApplicationContext()).trackEvent("Magazin Artikel",
			"Titel",
			page.getIdentifier(),
			"Erscheinungsdatum",
			page.getReleaseDate("de_DE"));
	}
}
