/*
 * Binds the pages of one sub-magazine folder to rows that show a title, a thumbnail and a lock
 * icon, all read in the de_DE locale. Thumbnails are read by ImageHelper.loadThumbnailsFromZip
 * once, in the constructor, into a map keyed by thumbnail URL. Rows whose URL is not in the map
 * load the signed URL through Picasso instead. Clicks go to SubMagazineClickListener with the row
 * position.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.fivecms.models.Page;
import com.allevo.fivecms.util.RequestSigner;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SubMagazineAdapter extends BaseAdapter {

	Context context;
	ArrayList<Page> pages;
	RANApplication app;
	String folder;
	HashMap<String, Bitmap> thumbnailCache;

	public SubMagazineAdapter(Context context, ArrayList<Page> pages, String folder) {
		this.context = context;
		this.app = ((RANApplication) context.getApplicationContext());
		this.pages = pages;
		this.folder = folder;

		// The field is always null in a fresh object, so thumbnails are loaded once per adapter,
		// with the dimensions passed as given.
		if (this.thumbnailCache == null) {
			this.thumbnailCache = ImageHelper.loadThumbnailsFromZip(this.pages, this.folder, 364, 512);
		}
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (rowView == null) {
			rowView = inflater.inflate(R.layout.view_sub_magazine_story, null);
		}

		ImageView magazineImageView = (ImageView) rowView.findViewById(R.id.magazineImage);
		TextView magazineImageTitleTextView = (TextView) rowView.findViewById(R.id.magazineImageTitleTextView);
		ImageView magazineLockImageView = (ImageView) rowView.findViewById(R.id.magazineLockImageView);

		Page page = this.pages.get(position);

		if ((page.getTitle("de_DE") != null)) {
			magazineImageTitleTextView.setText(page.getTitle("de_DE"));
		}

		// Locked pages for non-premium users show the lock and a half-transparent image; the else
		// branch resets both because rows are recycled.
		if (page.getInApp("de_DE") != null
				&& page.getInApp("de_DE").equals(AppConfig.UNLOCK_KEY) && !((app.isPremium()))) {
			magazineLockImageView.setVisibility(View.VISIBLE);
			magazineImageView.setAlpha(0.5f);
		} else {
			magazineLockImageView.setVisibility(View.GONE);
			magazineImageView.setAlpha(1f);
		}

		// A null map or a missing key falls back to Picasso, which fits the image to the view.
		if (this.thumbnailCache != null && this.thumbnailCache.containsKey(page.getThumbnailUrl("de_DE"))) {
			magazineImageView.setImageBitmap(this.thumbnailCache.get(page.getThumbnailUrl("de_DE")));
		} else {
			// Load thumbnail from its signed URL
			com.squareup.picasso.Picasso.with(context).load(
				RequestSigner.signUrl(page.getThumbnailUrl("de_DE"), context))
				.fit()
				.into(magazineImageView);
		}

		rowView.setOnClickListener(new SubMagazineClickListener(this, position));

		return rowView;
	}
}
