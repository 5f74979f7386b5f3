/*
 * Draws a pie of colored wedges from the given values, scaled so they sum to 360 degrees, then
 * clears a centered circle so that only a ring is left. The constructor sets the size, the square
 * drawing bounds and the extra gap angle, and onDraw lays the wedges end to end from 0 degrees on
 * each draw.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.view.View;

import de.ran.ranmagazin.R;

public class DonutChartView extends View {

    float[] values = {300, 400, 100, 500};
    private float[] segments;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.BLUE, Color.GREEN, Color.GRAY, Color.CYAN, Color.RED};
    int size = 70;

    static final ShapeDrawable centerCircle = new ShapeDrawable(new ArcShape(0, 360));
    static final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public DonutChartView(final Context context, final float [] segments, int size, boolean withBorder) {
        super(context);
        this.colors[0] = context.getResources().getColor(R.color.ran_blue);
        this.colors[1] = Color.BLACK;

        // Daten normalisieren
        values = normalize(segments);

        // Werte übernehmen
        this.size = size;
        this.bounds = new RectF(0, 0, this.size, this.size);

        if(withBorder) {
            this.gapAngle = 90;
        }else{
            this.gapAngle = 0;
        }

        // normalize works in place, so segments already holds degrees here and this copy keeps the
        // degrees.
        this.segments = new float [segments.length];
        for(int i=0;i<segments.length;i++){
            this.segments[i]=segments[i];
        }
    }

    int angle = 0;
    RectF bounds = new RectF(0, 0, 80, 80);
    int gapAngle = 0;

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Each draw starts the segments at 0 degrees again.
        angle = 0;
        for (int i = 0; i < this.segments.length; i++) {

            if (i == 0) {
                paint.setColor(colors[i]);
                canvas.drawArc(bounds, 0, this.segments[i] + gapAngle, true, paint);
            } else {
                // Each wedge starts after the previous one plus the gap, truncated to whole
                // degrees; e.g. degrees {90, 270} with gap 90 draw the first wedge from 0 sweeping
                // 180 and the second from 180 sweeping 270.
                angle += (int) this.segments[i - 1] + gapAngle;
                paint.setColor(colors[i]);
                canvas.drawArc(bounds, angle, this.segments[i], true, paint);
            }
        }

        // Cut out the center, leaving a 6% ring.
        int x = (int) (this.size * 0.06f);
        int y = (int) (this.size * 0.06f);

        centerCircle.getPaint().setXfermode(clearMode);
        // Example: size 70 gives an inset of 4, so the cleared circle spans 4 to 66.
        centerCircle.setBounds(x, y, size - x, size - y);
        centerCircle.draw(canvas);
    }

    /**
     * Scales each value to its share of 360, so {1, 3} becomes {90, 270}; a zero sum makes the
     * float results NaN or infinite.
     */
    private float[] normalize(float[] values) {
        float sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
        }
        for (int i = 0; i < values.length; i++) {
            values[i] = (360f * (values[i] / sum));
        }

        return values;
    }
}
