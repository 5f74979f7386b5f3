/*
 * Binds magazine pages to list rows, reading every text in the de_DE locale. Each row is styled by
 * two tests: whether the release date is missing or in the future, and whether the page carries
 * AppConfig.UNLOCK_KEY while the user isn't premium. Each row gets a MagazineItemClickListener for
 * its position; that listener's dialog callback calls openPage, which opens either the purchase
 * screen or the article and records a tracking event. The context must be a DrawerBaseActivity for
 * binding and a MagazineActivity for the purchase path, because both are cast directly.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.fivecms.models.Page;
import com.allevo.fivecms.util.RequestSigner;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.MagazineActivity;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MagazineAdapter extends BaseAdapter {

	Context context;
	ArrayList<Page> pages;
	Typeface regularTypeface;
	Typeface boldTypeface;
	private RANApplication app;

	public MagazineAdapter(Context context, ArrayList<Page> pages) {
		this.context = context;
		app = ((RANApplication) context.getApplicationContext());
		this.pages = pages;

		// Both fonts are loaded from assets once per adapter and reused in getView for the date
		// label's two styles.
		boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf");
		regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Regular.ttf");
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object getItem(int position) {
		return pages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * Rows come back recycled, which is why the checks below set full opacity as well as dimming.
	 * The feed image gets the page's zip path minus its last four characters, e.g. issues/a.zip
	 * becomes issues/a, together with the signed thumbnail URL.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (rowView == null) {
			View view = new View(context);
			rowView = inflater.inflate(R.layout.view_magazine_story, null);
		}

		TextView magazineHeaderTextView = (TextView) rowView.findViewById(R.id.magazineHeaderTextView);
		ImageView magazineImageView = (ImageView) rowView.findViewById(R.id.magazineImage);
		TextView magazineContentTextView = (TextView) rowView.findViewById(R.id.magazineContentTextView);
		TextView magazineImageSubtitleTextView = (TextView) rowView.findViewById(R.id.magazineImageSubtitleTextView);
		TextView magazineImageTitleTextView = (TextView) rowView.findViewById(R.id.magazineImageTitleTextView);
		TextView magazineDateTextView = (TextView) rowView.findViewById(R.id.magazineDateTextView);
		ImageView magazineArrowImageView = (ImageView) rowView.findViewById(R.id.magazineLockImageView);
		TextView magazineAuthorText = (TextView) rowView.findViewById(R.id.magazineAuthorTextView);

		Page page = this.pages.get(position);
		// A page without a release date counts as future, so it is shown dimmed and with the
		// ERSCHEINT AM label.
		boolean isFuture = pages.get(position).getReleaseDate("de_DE") == null ? true : AppUtils
				.isFutureIsoDate(pages.get(position).getReleaseDate("de_DE"));

		if ((page.getTitle("de_DE") != null)) {
			magazineImageTitleTextView.setText(page.getTitle("de_DE"));
		}

		if (page.getTeaser("de_DE") != null) {
			magazineContentTextView.setText(page.getTeaser("de_DE"));
		}

		// Author text is set only on phones, and on tablets the author view is left as inflated; a
		// null author hides the view.
		if (!((DrawerBaseActivity) context).isTablet()) {
			if (page.getAuthor("de_DE") != null) {
				magazineAuthorText.setText(page.getAuthor("de_DE"));
				magazineAuthorText.setVisibility(View.VISIBLE);
			} else {
				magazineAuthorText.setVisibility(View.GONE);
			}
		}
		if (!isFuture) {
			magazineDateTextView.setText("ERSCHIENEN AM " +
					AppUtils.formatShortDateFromIso( page.getReleaseDate("de_DE")));
		} else {
			magazineDateTextView.setText("ERSCHEINT AM "
					+ AppUtils.formatShortDateFromIso(page.getReleaseDate("de_DE")));
		}

		if (page.getSubtitle("de_DE") != null) {
			magazineImageSubtitleTextView.setText(page.getSubtitle("de_DE"));
		}

		// The lock icon shows only when the in-app value equals UNLOCK_KEY and isPremium is false;
		// otherwise the icon is hidden and the image is reset to full opacity.
		if (page.getInApp("de_DE") != null
				&& page.getInApp("de_DE").equals(AppConfig.UNLOCK_KEY) && !((app.isPremium()))) {
			magazineArrowImageView.setVisibility(View.VISIBLE);
		} else {
			magazineArrowImageView.setVisibility(View.GONE);
			magazineImageView.setAlpha(1f);
		}

		// Load feed image
		ImageHelper.loadFeedImage(magazineImageView,
			context,
			page.getFullZipFilePath().substring(0, page.getFullZipFilePath().length() - 4),
			RequestSigner.signUrl(page.getThumbnailUrl("de_DE"), context),
			true);

		magazineHeaderTextView.setText(page.getTitle("de_DE"));

		// Repeats the future test. Unreleased pages dim every text and the image to half opacity,
		// and the date gets a rounded background with dark blue bold text.
		if (pages.get(position).getReleaseDate("de_DE") == null ? true : AppUtils
				.isFutureIsoDate(pages.get(position).getReleaseDate("de_DE"))) {
			magazineHeaderTextView.setAlpha(0.5f);
			magazineImageView.setAlpha(0.5f);
			magazineContentTextView.setAlpha(0.5f);
			magazineImageSubtitleTextView.setAlpha(0.5f);
			magazineImageTitleTextView.setAlpha(0.5f);
			// Make date "released at" shaded
			magazineDateTextView.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.textview_corners));
			magazineDateTextView.setTextColor(context.getResources().getColor(R.color.ran_blue_dark));
			magazineDateTextView.setTypeface(regularTypeface, Typeface.BOLD);
		} else {
			// Make date "released at" solid
			if (page.getInApp("de_DE") != null
					&& page.getInApp("de_DE").equals(AppConfig.UNLOCK_KEY) && !app.isPremium()) {
				// For a released but locked page, only the image is dimmed, matching the lock icon
				// shown above.
				magazineImageView.setAlpha(0.5f);
			} else {
				magazineHeaderTextView.setAlpha(1f);
				magazineImageView.setAlpha(1f);
				magazineContentTextView.setAlpha(1f);
				magazineImageSubtitleTextView.setAlpha(1f);
				magazineImageTitleTextView.setAlpha(1f);
			}
			// Clears the background and padding left over from the unreleased style when this row
			// view was recycled.
			magazineDateTextView.setBackgroundDrawable(null);
			magazineDateTextView.setTextColor(context.getResources().getColor(R.color.ran_blue_dark_light));
			magazineDateTextView.setTypeface(boldTypeface, Typeface.NORMAL);
			magazineDateTextView.setPadding(0, 0, 0, 0);
		}

		// A new listener on each bind captures the current position, so a recycled view does not
		// keep an old index.
		rowView.setOnClickListener(new MagazineItemClickListener(this, position));

		if (!((DrawerBaseActivity) context).isTablet()) {
			// Phone rows alternate colours by position: even rows are light grey and odd rows get
			// the phone header colour, e.g. position 3 gets the header colour.
			if (position % 2 == 0) {
				rowView.setBackgroundColor(context.getResources().getColor(R.color.ran_text_light_grey));
			} else {
				rowView.setBackgroundColor(context.getResources().getColor(R.color.ran_phone_header_background));
			}
		}

		return rowView;
	}

	/**
	 * Does nothing unless the page has a release date that is not in the future; a missing date
	 * counts as unreleased here too. A released page opens the purchase screen when it is locked
	 * for a non-premium user, and the article screen otherwise.
	 */
	final void openPage(int position) {
		Page page = pages.get(position);
		boolean pageIsReleased = (page.getReleaseDate("de_DE") == null ?
				false : !AppUtils.isFutureIsoDate(page.getReleaseDate("de_DE")));

		if (pageIsReleased) {
			boolean pageIsInApp = (page.getInApp("de_DE") != null
				&& page.getInApp("de_DE").equals(AppConfig.UNLOCK_KEY));

			if (pageIsInApp && !app.isPremium()) {
				// Open purchase dialog
				final Uri.Builder builder = new Uri.Builder();
				// The purchase screen is addressed as a widget URI whose authority is
				// PurchaseScreen's canonical class name, then handed to MagazineActivity.openUri.
				builder.scheme("widget");
				builder.authority(PurchaseScreen.class.getCanonicalName());

				((MagazineActivity) context).openUri(builder.build());

				EventTracker.getInstance(context.getApplicationContext()).trackEvent("Purchase Screen", new HashMap<String, Object>());
			} else {
				// Open magazine article
				AppUtils.openPageScreen(context, page);
			}

			// The article event is recorded for every released page, whether the purchase screen
			// or the article was opened.
			EventTracker.getInstance(context.getApplicationContext()).trackEvent("Magazin Artikel",
				"Titel",
				page.getIdentifier(),
				"Erscheinungsdatum",
				page.getReleaseDate("de_DE"));
		}
	}
}
