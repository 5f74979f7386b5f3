/*
 * Draws one horizontal bar on a transparent TextureView: a filled rectangle spanning barFraction
 * of the content width, with the rest of the width cleared. The bar grows from the left edge, or
 * from the right when the isLeft layout attribute is true. setup must run first, since it creates
 * both drawables and then draws once; later calls to updateBounds redraw with the current measured
 * size.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;

public class StaticBarChartView extends ContentBoundsView {

    public StaticBarChartView(Context context) {
        super(context);
    }

    public StaticBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValuesFromAttributes(attrs);
    }

    public StaticBarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setValuesFromAttributes(attrs);
    }

    private boolean isLeft = false;

    private void setValuesFromAttributes(AttributeSet attrs) {
        if (attrs != null && !isInEditMode()) {
            isLeft = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "isLeft", false);
        }
    }

    private float barFraction;
    PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private ShapeDrawable filledBar;
    private ShapeDrawable clearedBar;

    public void setup(float barFraction, String barColor, float barOpacity) {
        this.barFraction = barFraction;
        if (!isInEditMode()) {
            setOpaque(false);
        }

        filledBar = new ShapeDrawable(new RectShape());
        // Alpha as two hex digits, followed by the RGB part of the given "#RRGGBB" color.
        filledBar.getPaint().setColor(Color.parseColor("#"+String.format("%02x", (int)(barOpacity*0xFF))+barColor.substring(1)));

        clearedBar = new ShapeDrawable(new RectShape());

        updateBounds();
    }


    /**
     * ContentBoundsView's onMeasure calls its own private updateBounds, not this method, so
     * measuring does not redraw; if the surface is not available yet, lockCanvas returns null and
     * nothing is drawn.
     */
    public void updateBounds() {
        Canvas canvas = lockCanvas();
        if (canvas != null) {
            synchronized (this) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawBars(canvas);
            }
            unlockCanvasAndPost(canvas);
        }
    }

    private void drawBars(Canvas canvas) {
        // Example: content width 200 and fraction 0.25 give 50, so x 0 to 50 is filled and 50 to
        // 200 cleared, or 150 to 200 filled and 0 to 150 cleared when isLeft.
        int barHeight = (int) (getContentWidth() * barFraction);
        clearedBar.getPaint().setXfermode(clearMode);

        if (isLeft) {
            filledBar.setBounds(getContentWidth() - barHeight, 0, getContentWidth(), getContentHeight());
            clearedBar.setBounds(0, 0, getContentWidth() - barHeight, getContentHeight());
        } else {
            filledBar.setBounds(0, 0, barHeight, getContentHeight());
            clearedBar.setBounds(barHeight, 0, getContentWidth(), getContentHeight());
        }
        filledBar.draw(canvas);
        clearedBar.draw(canvas);
    }
}
