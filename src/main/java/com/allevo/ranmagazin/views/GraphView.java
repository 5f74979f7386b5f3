/*
 * Plots a series of integer grid points as a straight polyline or a smoothed Bezier curve over a
 * grid with numbered axes, drawing directly into a canvas obtained from lockCanvas. setGridSize
 * sets the column and row counts and configures the paints. setPoints or setData then turns each
 * point into fractions of the content area, with a copy added at each end. updateBounds clears the
 * canvas and draws the grid, the labels, the data and the selected point, in that order. Touches
 * pick the nearest column, turn it into a point index and redraw, and setGridSize has to run
 * before setPoints because normalization divides by the grid size.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;

public class GraphView extends ContentBoundsView {
    private int columns;
    private int rows;
    /**
     * Points as passed in; setPoints shifts x down by one so that x=1 lands on the left edge, and
     * the y of the selected point is printed as its value.
     */
    private ArrayList<Point> points = new ArrayList<Point>();

    /**
     * Fractions of content width and height, with a copy of the first and last point added at the
     * ends, so entry k+1 belongs to entry k of points.
     */
    private ArrayList<PointF> normalizedPoints = new ArrayList<PointF>();
    private Integer lineColor = 0;

    /**
     * Keyed by column number starting at 1; drawLabels looks up column i under key i+1.
     */
    private HashMap<Integer, Date> dates = new HashMap<Integer, Date>();
    private boolean hasDates = false;

    private ChartMode mode = ChartMode.INTERPOLATE;
    private boolean invertY = false;
    /**
     * Divisor term for curve tangents; 6 is used when no attributes are read, otherwise it holds
     * the reciprocal of the XML value.
     */
    private float smoothness = 6;
    /**
     * Index into points of the highlighted point; -1 hides it, and the field starts at 0, so the
     * first point is highlighted before any touch.
     */
    private int selectedIndex;
    private int textColor;
    private int axisColor;
    private boolean smallScreen;
    private Paint textPaint = new Paint();
    private Paint axisPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint pointPaint = new Paint();
    private Paint labelPaint = new Paint();
    Context context;


    public GraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setValuesFromAttributes(attrs);
        this.context = context;
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValuesFromAttributes(attrs);
        this.context = context;
    }

    public GraphView(Context context) {
        super(context);
        this.context = context;
    }

    private void setValuesFromAttributes(AttributeSet attrs) {
        if (attrs != null && !isInEditMode()) {
            invertY = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "invertY", false);
            // The XML integer is used as an ordinal into ChartMode.
            mode = ChartMode.values()[attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "mode", 0)];

            smoothness = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "smoothness", 0.5f);
            // Stored as a reciprocal: the default 0.5 gives about 2.0, so tangents use a divisor
            // of about 4; the small addend keeps an XML value of 0 from dividing by zero and
            // instead yields near-zero tangents, i.e. almost straight segments.
            smoothness = 1 / (smoothness + 0.0001f);

            textColor = Color.parseColor(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "textColor"));
            axisColor = Color.parseColor(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "axisColor"));
            smallScreen = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "smallScreen", false);
        }
    }

    public void setGridSize(int columns, int rows) {
        this.columns = columns;
        // One extra row of headroom: setGridSize(10, 5) gives rows 6, so a y of 5 plots at 5/6 of
        // the height.
        this.rows = rows + 1;


        textPaint.setColor(textColor);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.ran_graph_text_size));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        axisPaint.setColor(axisColor);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAlpha(127);
        axisPaint.setStrokeWidth(ImageHelper.dpToPx(0.5f, context));
        axisPaint.setAntiAlias(true);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ImageHelper.dpToPx(2f, context));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setDither(false);
        linePaint.setAntiAlias(true);

        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setAntiAlias(true);

        labelPaint.setColor(textColor);
        labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.ran_graph_text_size));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        if (!isInEditMode()) {
            setOpaque(false);
        }
    }

    public void setData(ArrayList<Point> points, int lineColor, HashMap<Integer, Date> dates) {
        setPoints(points, lineColor);
        this.dates = dates;
        hasDates = true;
    }

    public void setPoints(ArrayList<Point> points, int lineColor) {
        this.points = points;
        ArrayList<PointF> paddedPoints = new ArrayList<PointF>();
        if (points.size() > 0) {
            for (Point point : points) {
                // With columns 10, a point at x=3 becomes 2 here and 0.2 after normalizing, so the
                // first column maps to fraction 0.
                paddedPoints.add(new PointF(point.x - 1, point.y));
            }
            // duplicate first and last point so the curve has neighbours at both ends
            paddedPoints.add(0, new PointF(paddedPoints.get(0).x, paddedPoints.get(0).y));
            paddedPoints.add(new PointF(paddedPoints.get(paddedPoints.size() - 1).x, paddedPoints.get(paddedPoints.size() - 1).y));

            ArrayList<PointF> normalized = new ArrayList<PointF>();
            for (PointF pointF : paddedPoints) {

                // With rows 6, y=4 maps to 4/6 normally and to (6-4)/6 = 1/3 when inverted, which
                // flips the axis.
                if (invertY) {
                    normalized.add(new PointF(pointF.x / columns, (rows - pointF.y) / rows));
                } else {
                    normalized.add(new PointF(pointF.x / columns, pointF.y / rows));
                }
            }

            normalizedPoints = normalized;

            // An empty list replaces points but keeps the previous normalized curve and color.
            this.lineColor = lineColor;
        }
    }

    public void updateBounds() {
        // lockCanvas can return null, in which case nothing is drawn.
        Canvas canvas = lockCanvas();
        if (canvas != null) {
            synchronized (this) {
                // Clears to transparent first so nothing from the previous frame remains; data is
                // drawn last so that it sits on top of the grid and labels.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                drawGrid(canvas);
                drawLabels(canvas);
                drawData(canvas);
            }
            unlockCanvasAndPost(canvas);
        }
    }

    private void drawGrid(Canvas canvas) {
        Path pHor = new Path();

        // i runs to rows inclusive, giving rows+1 lines from the origin up to the full content
        // height, because y decreases upward from getOriginY.
        for (int i = 0; i <= rows; i++) {
            int y = (int) (getOriginY() - ((float) i / (float) rows) * getContentHeight());

            pHor.moveTo(getOriginX(), y);
            pHor.lineTo(getMaxX(), y);
        }
        canvas.drawPath(pHor, axisPaint);

        Path pVer = new Path();

        for (int i = 0; i <= columns; i++) {
            // Vertical lines sit half a column right of each label position, so they fall between
            // the point columns: with width 1000 and 10 columns the first one is at origin+50.
            int x = (int) (getOriginX() + ((float) i + 0.5f) / (float) columns * getContentWidth());
            pVer.moveTo(x, getOriginY());
            pVer.lineTo(x, getMaxY());
        }
        canvas.drawPath(pVer, axisPaint);

    }

    private void drawLabels(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        // paint labels for columns

        for (int i = 0; i < columns; i++) {
            // Without dates, small screens label only every other column (1, 3, 5, ...).
            if (smallScreen && i%2 == 1 && !hasDates) {
                continue;
            }
            // ascent is negative, so subtracting half of ascent+descent centers the text
            // vertically in the bottom padding; y3 lies one and a half text heights below y2 and
            // holds a second line.
            float y1 = getOriginY() + (float) getPaddingBottom() / 2 - ((textPaint.ascent() + textPaint.descent()) / 2);
            float y2 = getOriginY() + (float) getPaddingBottom() / 2;
            float y3 = getOriginY() + (float) getPaddingBottom() / 2 - ((textPaint.ascent() + textPaint.descent()) * 1.5f);
            // Column i's label sits i column widths from the origin, the same x as a point with
            // x=i+1.
            float x = getOriginX() + (float) getContentWidth() / (float) columns * i;
            String label = "";
            String secondLabel = "";

            if (hasDates) {
                if (dates.containsKey(i + 1)) {
                    DateTime date = new DateTime(dates.get(i + 1));
                    label = String.valueOf(date.year().get());
                    secondLabel = String.valueOf(date.year().get() + 1);
                    if (!smallScreen)
                    {
                        // On larger screens both years share one line: the year, a slash, and the
                        // next year from index 2 onward, which is its last two digits for a
                        // four-digit year; small screens keep them apart on two lines.
                        label += "/" + secondLabel.substring(2, secondLabel.length());
                        secondLabel = "";
                    }
                }
            } else {
                label = String.valueOf(i + 1);
            }

            if (hasDates && smallScreen) {
                canvas.drawText(label, x, y2, textPaint);
                canvas.drawText(secondLabel, x, y3, textPaint);
            } else {
                canvas.drawText(label, x, y1, textPaint);
            }
        }

        //paint labels for rows
        textPaint.setTextAlign(Paint.Align.RIGHT);

        // Sums the character widths of the rows count, the widest row label, to get its width
        // despite the name height.
        float[] textWidths = new float[String.valueOf(rows).length()];
        textPaint.getTextWidths(String.valueOf(rows), textWidths);
        float height = 0;
        for (float h :
                textWidths) {
            height += h;
        }

        // Only rows 1 to rows-1 are labeled: with rows 6 the lines at 1/6 to 5/6 get 1 to 5, or 5
        // down to 1 when inverted.
        for (int i = 1; i < rows; i++) {
            float y = getOriginY() - (float) getContentHeight() / (float) rows * i - ((textPaint.ascent() + textPaint.descent()) / 2);
            // Text is right-aligned, so adding half the widest label width centers a label of that
            // width in the left padding.
            float x = getOriginX() - ((float) getPaddingLeft() / 2) + height / 2;
            if (invertY) {
                canvas.drawText(String.valueOf(rows - i), x, y, textPaint);
            } else {
                canvas.drawText(String.valueOf(i), x, y, textPaint);
            }
        }

    }

    private void drawData(Canvas canvas) {
        ArrayList<Point> drawPoints = new ArrayList<Point>();
        if (normalizedPoints != null) {
            for (PointF point : normalizedPoints) {
                // Converts fractions to pixels; y is subtracted because the origin is at the
                // bottom of the content area.
                int x = (int) (getOriginX() + point.x * getContentWidth());
                int y = (int) (getOriginY() - point.y * getContentHeight());

                drawPoints.add(new Point(x, y));
            }

            // Any other ChartMode value draws no line, but the selected point is still drawn.
            switch (mode) {
                case LINE:
                    drawLinear(canvas, drawPoints, lineColor);
                    break;
                case INTERPOLATE:
                    drawSmoothCurve(canvas, drawPoints, lineColor);
                    break;
            }

            drawSelectedPoint(canvas);
        }
    }

    private void drawSelectedPoint(Canvas canvas) {
        // onTouchEvent clamps only to columns-1, which can exceed the point count, so the index is
        // checked against points here; an empty list draws nothing.
        if (selectedIndex != -1 && selectedIndex < points.size()) {
            float originX = getOriginX();
            // +1 skips the leading copy in normalizedPoints.
            int x = (int) (originX + normalizedPoints.get(selectedIndex + 1).x * getContentWidth());
            int y = (int) (getOriginY() - normalizedPoints.get(selectedIndex + 1).y * getContentHeight());

            pointPaint.setColor(lineColor);
            // With the fill style and a round cap, drawPoint makes a dot whose diameter is the
            // stroke width: an outer dot in the line color, then a smaller gray dot inside it.
            pointPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ran_graph_point_size_outer));
            canvas.drawPoint(x, y, pointPaint);
            pointPaint.setColor(context.getResources().getColor(R.color.ran_gray_light));
            pointPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ran_graph_point_size_inner));
            canvas.drawPoint(x, y, pointPaint);
            // Prints the raw y value centered on the dot, using the same half ascent+descent shift
            // as the labels.
            canvas.drawText(String.valueOf(points.get(selectedIndex).y), x, y - ((labelPaint.ascent() + labelPaint.descent()) / 2), labelPaint);
        }
    }

    private void drawLinear(Canvas canvas, ArrayList<Point> points, int color) {
        // No points yet: nothing to draw.
        if (points.isEmpty()) return;
        Path p = new Path();
        p.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            p.lineTo(points.get(i).x, points.get(i).y);
        }

        linePaint.setColor(color);

        canvas.drawPath(p, linePaint);
    }

    private void drawSmoothCurve(Canvas canvas, ArrayList<Point> points, int color) {
        Path p = new Path();

        // tan holds each point's tangent, cpOut the control point just before reaching point i,
        // and cpIn the one just after leaving point i-1; index 0 keeps a zero tangent and no
        // control points.
        Point[] tan = new Point[points.size()];
        Point[] cpOut = new Point[points.size()];
        Point[] cpIn = new Point[points.size()];

        if (points.size() > 1) {
            for (int i = 0; i < points.size(); i++) {
                Point point = points.get(i);

                tan[i] = new Point();

                // The last entry is the trailing copy; the drawing loop stops before it, so these
                // control points are never used.
                if (i == points.size() - 1) {
                    Point p0 = points.get(i - 1);
                    int dx = (int) ((point.x - p0.x) / (2 + smoothness));
                    int dy = (int) ((point.y - p0.y) / (2 + smoothness));

                    cpOut[i] = new Point(point.x - dx, point.y - dy);
                    cpIn[i] = new Point(p0.x, p0.y);
                } else if (i > 0) {
                    Point next = points.get(i + 1);
                    Point prev = points.get(i - 1);
                    Point prevTan = tan[i - 1];
                    // The tangent follows the chord from prev to next: with smoothness 2, prev.x
                    // 100 and next.x 300 give dx = 200/4 = 50; a larger smoothness shortens the
                    // handles.
                    int dx = (int) ((next.x - prev.x) / (2 + smoothness));
                    int dy = (int) ((next.y - prev.y) / (2 + smoothness));

                    tan[i].x = dx;
                    tan[i].y = dy;
                    cpOut[i] = new Point(point.x - dx, point.y - dy);
                    cpIn[i] = new Point(prev.x + prevTan.x, prev.y + prevTan.y);


                    // flatten control points at plateaus and local extrema to avoid overshooting
                    if (i > 1) {
                        Point prevPrev = points.get(i - 2);

                        // An equal y with a neighbor levels the matching handles, so a plateau is
                        // drawn straight.
                        if (point.y == prev.y) {
                            cpIn[i].y = prev.y;
                            cpOut[i].y = point.y;
                        }
                        if (point.y == next.y) {
                            cpOut[i].y = point.y;
                        }
                        if (prevPrev.y == prev.y) {
                            cpIn[i].y = prev.y;
                        }
                        // When this point or the previous one is a local peak or valley, its
                        // handle gets its own y, so the curve is horizontal at the turning point.
                        if (point.y > prev.y && point.y > next.y) {
                            cpOut[i].y = point.y;
                        }
                        if (prev.y > prevPrev.y && prev.y > point.y) {
                            cpIn[i].y = prev.y;
                        }
                        if (point.y < prev.y && point.y < next.y) {
                            cpOut[i].y = point.y;
                        }
                        if (prev.y < prevPrev.y && prev.y < point.y) {
                            cpIn[i].y = prev.y;
                        }


                    }

                }

            }
        }

        boolean first = true;
        // Starts at 1 and stops before the last index to skip both end copies: moveTo the first
        // real point, then one cubic per further real point.
        for (int i = 1; i < points.size() - 1; i++) {
            Point p1 = points.get(i);
            if (first) {
                first = false;
                p.moveTo(p1.x, p1.y);
            } else {
                p.cubicTo(cpIn[i].x, cpIn[i].y, cpOut[i].x, cpOut[i].y, p1.x, p1.y);
            }
        }

        linePaint.setColor(color);

        canvas.drawPath(p, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, moves included, reselects and redraws. The column is shifted by the
        // number of columns without a point, then clamped to 0..columns-1: with 10 columns and 6
        // points, a touch on column 7 selects index 3.
        selectedIndex = Math.min(Math.max(0, indexForX(event.getX()) - (columns - points.size())), columns - 1);
        updateBounds();

        return super.onTouchEvent(event);
    }

    private int indexForX(float x) {
        float offsetX = (float) getContentWidth() / (float) columns;
        // Rounds to the nearest label column: with 100 px columns and no left padding, x=140 gives
        // ceil(0.9) = 1 and x=160 gives ceil(1.1) = 2.
        float index = ((x - (float) getPaddingLeft()) / offsetX) - 0.5f;

        return (int) Math.ceil(index);
    }
}
