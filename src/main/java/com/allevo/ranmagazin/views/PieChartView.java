/*
 * Animated pie or donut chart. setSlices normalizes the weights, derives one shade of a base color
 * per slice and starts the animation. drawFrame then draws the slices clockwise from 3 o'clock,
 * with their sweeps scaled by the animation progress, and finally clears a centered oval to cut
 * out the inner hole. Duration and easing come from XML attributes and are handed to
 * AnimatedChartView on each setSlices call.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.util.AttributeSet;

import com.allevo.ranmagazin.util.EasingType;
import com.allevo.ranmagazin.util.WeightNormalizer;

import java.util.ArrayList;
import java.util.List;

public class PieChartView extends AnimatedChartView {
    private float[] fractions;
    private EasingType easing = EasingType.LINEAR;
    private long duration = 0;
    /**
     * Sets the hole size: each side of the hole is inset by (1 - cropInner) of the content size,
     * and setSlices replaces values outside 0..1 with 1.
     */
    private float cropInner = 0;
    private List<Integer> sliceColors = new ArrayList<Integer>();

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValuesFromAttributes(attrs);
    }

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setValuesFromAttributes(attrs);
    }

    private void setValuesFromAttributes(AttributeSet attrs) {
        if (attrs != null && !isInEditMode()) {
            duration = attrs.getAttributeIntValue(
                    "http://schemas.android.com/apk/res-auto", "duration", 0);
            easing = EasingType.values()[attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "easing", 0)];
            cropInner = attrs.getAttributeFloatValue(
                    "http://schemas.android.com/apk/res-auto", "cropInner", 0.0f);

        }
    }

    public void setSlices(float[] slices, String baseColor) {
        super.configure(duration, easing);

        fractions = WeightNormalizer.normalize(slices);

        if (cropInner < 0 || cropInner > 1) {
            cropInner = 1;
        }

        // each slice gets a lower alpha value on top of the base color, replacing earlier ones
        sliceColors.clear();
        for (int i = 0; i < slices.length; i++) {
            // Alpha falls by 256/n per slice in integer steps: 4 slices get ff, bf, 7f and 3f,
            // each prefixed to baseColor without its '#', so baseColor has to be in #RRGGBB form.
            int colorInt = (0xFF) - (0x100) / slices.length * i;
            sliceColors.add(Color.parseColor("#" + Integer.toHexString(colorInt) + baseColor.substring(1)));
        }

        super.startAnimation();
        super.restart();
    }

    @Override
    protected void drawFrame(Canvas canvas, long time) {
        super.drawFrame(canvas, time);

        float offset = 0;
        for (int i = 0; i < fractions.length; i++) {
            // Sweeps grow with progress, so mid-animation the slices together cover only
            // progress*360 degrees; offset keeps them next to each other.
            float fraction = fractions[i] * getAnimationProgress();
            ShapeDrawable slice = new ShapeDrawable(new ArcShape(offset, fraction * 360));
            slice.getPaint().setColor(sliceColors.get(i));
            slice.setBounds(0, 0, getContentWidth(), getContentHeight());
            slice.draw(canvas);

            offset += fraction * 360;
        }

        ShapeDrawable crop = new ShapeDrawable(new ArcShape(0, 360));
        // CLEAR erases the pixels already drawn under the oval, turning the center transparent.
        crop.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // With cropInner 0.75 and width 400 the inset is 100, leaving a hole 200 wide centered in
        // the content area.
        int offsetX = (int) ((1 - cropInner) * getContentWidth());
        int offsetY = (int) ((1 - cropInner) * getContentHeight());
        crop.setBounds(offsetX, offsetY, getContentWidth() - offsetX, getContentHeight() - offsetY);

        crop.draw(canvas);
    }
}
