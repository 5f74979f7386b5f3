/*
 * Draws a donut chart whose slices are labeled from a fixed list of three names, with optional
 * callout lines and texts showing each raw value. setSliceValues stores the raw values, normalizes
 * them into slice fractions and sets up the label paint, and updateBounds clears the canvas and
 * calls drawPie. drawPie fits the pie into a square whose side is the content height, centered
 * horizontally. It draws the slices clockwise from 12 o'clock, then clears a centered circle for
 * the hole, and setSliceValues must run before updateBounds because drawPie reads the fractions.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.util.AttributeSet;

import com.allevo.ranmagazin.util.ImageHelper;
import com.allevo.ranmagazin.util.WeightNormalizer;

import de.ran.ranmagazin.R;

public class SeasonPieChartView extends ContentBoundsView {
    /**
     * Raw values, printed as integers beside each label.
     */
    private float[] values;

    private float[] sliceFractions;
    private boolean showLabels;
    private String baseColor = "#FF0000";

    /**
     * Each side of the hole is inset by (1 - cropInner) of the content height; setSliceValues
     * replaces values outside 0..1 with 1.
     */
    private float cropInner = 0;
    Paint labelPaint = new Paint();
    ShapeDrawable sliceDrawable = new ShapeDrawable();
    ShapeDrawable holeDrawable = new ShapeDrawable(new ArcShape(0, 360));
    PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    Context context;

    public SeasonPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setValuesFromAttributes(attrs);
    }

    public SeasonPieChartView(Context context) {
        super(context);
    }

    public SeasonPieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setValuesFromAttributes(attrs);
    }

    private void setValuesFromAttributes(AttributeSet attrs) {
        if (attrs != null && !isInEditMode()) {
            cropInner = attrs.getAttributeFloatValue(
                    "http://schemas.android.com/apk/res-auto", "cropInner", 0.0f);
            showLabels = attrs.getAttributeBooleanValue(
                    "http://schemas.android.com/apk/res-auto", "showLabels", true);

        }
    }

    public void setSliceValues(float[] slices) {

        values = slices;
        sliceFractions = WeightNormalizer.normalize(slices);

        if (cropInner < 0 || cropInner > 1) {
            cropInner = 1;
        }

        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        labelPaint.setColor(getContext().getResources().getColor(R.color.ran_blue_dark));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(ImageHelper.dpToPx(14, context));

        if(!isInEditMode()) {
            setOpaque(false);
        }
    }

    public void updateBounds() {
        Canvas canvas = lockCanvas();
        if (canvas != null) {
            synchronized (this) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                drawPie(canvas);
            }
            unlockCanvasAndPost(canvas);
        }
    }

    private void drawPie(Canvas canvas) {
        // Labels are indexed by slice, so with showLabels on there must be at most three
        // fractions.
        String[] labels = {"Niederlagen", "Unentschieden", "Siege"};
        // -90 starts the first slice at 12 o'clock, since ArcShape measures angles clockwise from
        // 3 o'clock.
        float offset = -90;

        // Horizontal margin that centers a square of side contentHeight in a wider content area.
        int diff = (getContentWidth() - getContentHeight()) / 2;

        for (int i = 0; i < sliceFractions.length; i++) {
            float fraction = sliceFractions[i] * 360;
            sliceDrawable.setShape(new ArcShape(offset, fraction));

            // direction of the slice's middle, used to place its label
            double alpha = Math.toRadians(90 - (offset + fraction / 2));
            // For middle angle t, cos(90-t) = sin t and sin(90-t) = cos t, so x is the vertical
            // component and y the horizontal one: a first slice of a quarter has t = -45, giving x
            // about -0.71 (upper half) and y about 0.71 (right side).
            double x = Math.cos(alpha);
            double y = Math.sin(alpha);

            int xPadding = 40;
            float centerY = getContentHeight() / 2;
            double radius = getContentHeight() / 2;

            if (showLabels) {
                // The text baseline sits 10 px above the point on the outer circle; a baseline
                // above y 10 is pushed down 15 so it stays on the canvas.
                float textY = Math.round((float) (x * radius) + centerY) - 10;

                if (textY < 10) {
                    textY += 15;
                }

                float lineStartX = diff + Math.round((float) (y * radius) + centerY);
                float textX = 0;
                float lineEndX = 0;
                // 90 plus the middle angle is the angle clockwise from 12 o'clock, so below 180
                // the label goes on the right, with text past the pie and a line ending 70 px
                // before the right edge; otherwise the text starts at x 0 and the line runs to x
                // 0.
                if (90 + offset + fraction / 2 < 180) {
                    textX = getContentWidth() - diff + 60;
                    lineStartX = lineStartX + xPadding;
                    lineEndX = getContentWidth() - xPadding - 30;
                } else {
                    textX = 0;
                    lineStartX = lineStartX - xPadding;
                }
                int yOffset = 30;

                // Labels below the center move up 30 px and others move down 30 px, pulling them
                // toward the horizontal middle.
                if (getContentHeight() / 2 < textY) {
                    yOffset = -30;
                }

                int xOffset = 40;

                // Right-side labels shift 40 px left and left-side ones 40 px right; the line is
                // drawn 10 px below the text baseline.
                if (getContentWidth() / 2 < textX) {
                    xOffset = 40;
                } else {
                    xOffset = -xOffset;
                }

                canvas.drawLine(lineStartX - xOffset, textY + 10 + yOffset, lineEndX - xOffset, textY + 10 + yOffset, labelPaint);
                canvas.drawText((int) values[i] + " " + labels[i], textX - xOffset, textY + yOffset, labelPaint);
            }

            sliceDrawable.getPaint().setColor(sliceColor(i));
            // Slices fill the square inset by 20 px on each side.
            sliceDrawable.setBounds(diff + 20, 20, getContentHeight() + diff - 20, getContentHeight() - 20);
            sliceDrawable.draw(canvas);

            offset += fraction;
        }

        holeDrawable.getPaint().setXfermode(mode);
        // The hole uses the content height on both axes, so it stays circular: height 400 and
        // cropInner 0.75 give an inset of 100 and a hole 200 px across, centered in the square.
        int offsetX = (int) ((1 - cropInner) * getContentHeight());
        int offsetY = (int) ((1 - cropInner) * getContentHeight());
        holeDrawable.setBounds(diff + offsetX, offsetY, getContentHeight() - offsetX + diff, getContentHeight() - offsetY);
        holeDrawable.draw(canvas);
    }

    private int sliceColor(int i) {
        // A null base color falls back to a fixed default.
        if (baseColor == null) {
            baseColor = "#FFFF00";
        }

        // prefix the base color with an alpha value that grows per slice
        String color = baseColor.replace("#", "#" + Integer.toHexString((i + 1) * 70));
        return Color.parseColor(color);
    }

    /**
     * Takes effect at the next draw, since sliceColor reads the field each time.
     */
    public void setBaseColor(String baseColor) {
        this.baseColor = baseColor;
    }
}
