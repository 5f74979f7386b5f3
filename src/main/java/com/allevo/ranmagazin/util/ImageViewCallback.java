package com.allevo.ranmagazin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * This is the fallback for loadFeedImage. On failure it loads savePath, and the success target
 * writes the result over sourcePath.
 */
final class ImageViewCallback implements Callback {
	final ImageView view;
	final String sourcePath;
	final Context context;
	final String savePath;
	final Drawable placeholder;

	ImageViewCallback(ImageView view, String sourcePath, Context context, String savePath, Drawable placeholder) {
		this.view = view;
		this.sourcePath = sourcePath;
		this.context = context;
		this.savePath = savePath;
		this.placeholder = placeholder;
	}

	// loaded successfully: nothing more to do
	@Override
	public void onSuccess() {
	}

	// loading failed: load the fallback and keep the target referenced through the view's tag
	@Override
	public void onError() {
		SaveBitmapTarget t = new SaveBitmapTarget(this);
		view.setTag(t);
		// This uses the same 364x512 size and placeholder as the first attempt.
		Picasso.with(context).load(savePath).placeholder(placeholder).resize(364, 512).into(t);
	}
}
