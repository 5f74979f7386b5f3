/*
 * Draws one horizontal bar whose filled width grows from zero to a set fraction of the content
 * width, driven by the animation progress of the AnimatedChartView base. Layout attributes supply
 * the duration, easing and fill direction. setBar passes these to the base, builds a colored
 * rectangle and starts the animation, after which each drawFrame call resizes and draws that
 * rectangle. drawBar uses barDrawable, which only setBar creates.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;

import com.allevo.ranmagazin.util.EasingType;

/**
 * view that displays a bar chart.
 * bar can fill from right if specified or default left
 */
public class BarChartView extends AnimatedChartView {
	private float fillFraction;
	private ShapeDrawable barDrawable;

	private EasingType	easing = EasingType.LINEAR;
	private long		duration = 0;

	private boolean growsFromRight = false;

	public BarChartView(Context context) {
		super(context);
	}

	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setValuesFromAttributes(attrs);
	}

	public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setValuesFromAttributes(attrs);
	}

	private void setValuesFromAttributes(AttributeSet attrs) {
		if (attrs != null && !isInEditMode()) {
			duration = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "duration", 0);
			// The easing attribute is used as an index into EasingType.values(), so 0 picks the
			// first constant.
			easing = EasingType.values()[attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "easing", 0)];
			// The isLeft attribute, when true, makes the bar grow from the right edge.
			growsFromRight = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isLeft", false);
		}
	}

	/**
	 * Add a bar to the widget
	 *
	 * @param percent         fraction of the bar that is filled
	 * @param colorHex        color which will fill the bar
	 * @param alpha           alpha of color
	 */
	public void setBar(float percent, String colorHex, float alpha) {
		// Configures the base animation with the attribute values before it is started below.
		super.configure(duration, easing);


		this.fillFraction = percent;
		barDrawable = new ShapeDrawable(new RectShape());
		// Builds an #AARRGGBB string: alpha 0.5 gives (int)127.5 = 127 = "7f", and "#FF0000" loses
		// its first character, giving "#7fFF0000".
		barDrawable.getPaint().setColor(Color.parseColor("#" + String.format("%02x", (int) (255 * alpha)) + colorHex.substring(1)));

		startAnimation();
		restart();
	}

	@Override
	protected void drawFrame(Canvas canvas, long currentTime) {
		super.drawFrame(canvas, currentTime);

		drawBar(canvas);
	}

	private void drawBar(Canvas canvas) {
		// Example: content width 200, fillFraction 0.5 and progress 0.4 give (int)(200*0.5*0.4) =
		// 40 pixels.
		final int width = (int) (getContentWidth() * fillFraction * getAnimationProgress());

		if (growsFromRight) {
			// Anchors the bar to the right edge by moving its left side in by the computed width.
			barDrawable.setBounds(getContentWidth() - width, 0, getContentWidth(), getContentHeight());
		} else {
			barDrawable.setBounds(0, 0, width, getContentHeight());
		}

		barDrawable.draw(canvas);
	}
}
