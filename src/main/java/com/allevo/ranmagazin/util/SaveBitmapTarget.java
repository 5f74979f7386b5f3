/*
 * Shows a fallback bitmap, which Picasso loads after the first load fails, in the view held by an
 * ImageViewCallback. It then writes that bitmap as a JPEG at the callback's source path, so a
 * later load of that file can find it. Failures and prepare events are only printed.
 */
package com.allevo.ranmagazin.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;

class SaveBitmapTarget implements Target {
	final ImageViewCallback holder;

	SaveBitmapTarget(ImageViewCallback holder) {
		this.holder = holder;
	}

	// shows the loaded bitmap and stores it as JPEG at the original path
	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
		holder.view.setImageBitmap(bitmap);
		holder.view.invalidate();
		// The view's tag keeps a strong reference to this target, because Picasso holds targets
		// weakly.
		holder.view.setTag(this);
		if (holder.sourcePath != null) {
			try {
				// Any existing file is overwritten. If writing fails, the error is logged and the
				// view still shows the bitmap.
				File swap = new File(holder.sourcePath);
				FileOutputStream fos = new FileOutputStream(swap);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				Logger.logException("RAN_MAGAZIN", e);
			}
		}
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		System.out.println("on bitmap failed");
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
		System.out.println("on prepare load");
	}
}
