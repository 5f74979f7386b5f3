/*
 * A Picasso transformation that shrinks teaser bitmaps to a third of each side on tablets and
 * returns them unchanged on phones.
 */
package com.allevo.ranmagazin.adapters;

import android.graphics.Bitmap;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.squareup.picasso.Transformation;

class TeaserBitmapScaler implements Transformation
{
	final FeedAdapter owner;

	TeaserBitmapScaler(FeedAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public Bitmap transform(Bitmap source)
	{
		if (((DrawerBaseActivity) owner.context).isTablet())
		{
			// Integer division, so 900 by 600 becomes 300 by 200.
			int targetWidth = source.getWidth() / 3;
			int targetHeight = source.getHeight() / 3;
			Bitmap bitmap = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
			// Picasso requires the source to be recycled when a different bitmap is returned.
			source.recycle();
			source = bitmap;
		}
		return source;
	}

	@Override
	public String key()
	{
		// Fixed cache key for this transformation's results.
		return "teaserView()";
	}
}
