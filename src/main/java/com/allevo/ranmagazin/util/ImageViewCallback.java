package com.allevo.ranmagazin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.d.a.ak;
import com.d.a.m;

/**
 * This is the fallback for loadFeedImage. On failure it loads savePath, and the success target
 * writes the result over sourcePath.
 */
final class ImageViewCallback implements m {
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
	public void a() {
	}

	// loading failed: load the fallback and keep the target referenced through the view's tag
	@Override
	public void b() {
		SaveBitmapTarget t = new SaveBitmapTarget(this);
		view.setTag(t);
		// This uses the same 364x512 size and placeholder as the first attempt.
		ak.a(context).a(savePath).a(placeholder).a(364, 512).a(t);
	}
}
