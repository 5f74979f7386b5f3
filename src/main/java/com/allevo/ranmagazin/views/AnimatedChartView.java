package com.allevo.ranmagazin.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.TextureView;

import com.allevo.ranmagazin.util.Easing;
import com.allevo.ranmagazin.util.EasingType;

/**
 * Base class for all animated charts.
 */
public abstract class AnimatedChartView extends TextureView {

    // Thread that draws the animation.
    private AnimationThread animationThread;

    // Duration of the chart's animation.
    private long duration;

    // Time passed since start of animation.
    private float progress;

    // Style of animation.
    private EasingType interpolator;

    // Coordinates of chart.
    private int contentWidth;
    private int contentHeight;
    private int originX;
    private int originY;
    private int maxX;
    private int maxY;

    public AnimatedChartView(Context context) {
        super(context);
    }

    public AnimatedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Starts the chart's animation.
     */
    protected void startAnimation() {
        // Each call creates a new thread, and the previous one is woken to end. It starts paused,
        // so nothing is drawn until restart().
        if (animationThread != null) {
            animationThread.setRunning(false);
            animationThread.resumeAnimation();
        }
        animationThread = new AnimationThread(this);
        animationThread.pause();
        animationThread.setRunning(true);
        animationThread.start();
    }

    /**
     * @return The current progress of the animation.
     */
    protected float getAnimationProgress() {
        // Progress runs in milliseconds from 0 to duration. It is passed with the range 0 to 1 and
        // the configured easing style.
        return Easing.interpolate(progress, 0, 1, duration, interpolator);
    }

    /**
     * Configures the chart.
     *
     * @param duration     Duration of the chart's animation in milliseconds.
     * @param interpolator Style of animation.
     */
    protected void configure(long duration, EasingType interpolator) {

        this.duration = duration;
        this.interpolator = interpolator;

        if (!isInEditMode()) {
            // Non-opaque, so cleared pixels show what lies behind the view.
            setOpaque(false);
        }
    }

    /**
     * Restarts the animation of this chart.
     */
    public void restart() {
        // Does nothing before startAnimation(). Otherwise it rewinds to 0 and wakes a paused
        // thread, so a finished animation plays again.
        if (animationThread != null) {
            animationThread.resetElapsed();
            if (animationThread.isPaused()) {
                animationThread.resumeAnimation();
            }
        }
    }

    /**
     * Draw the next frame of the animation.
     * Synchronized in run method of AnimationThread.
     * So no need to sync in child class.
     *
     * @param canvas The Canvas to draw on.
     * @param elapsed Time elapsed since start of animation.
     */
    protected void drawFrame(Canvas canvas, long elapsed) {

        // Subclasses draw after this clear, on an empty canvas.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Track progress of animation.
        if (elapsed >= duration) {
            // Clamped at duration, and the thread pauses so it stops drawing frames. Example: with
            // duration 1000, elapsed 1000 gives progress 1000 and a pause.
            progress = duration;

            if (animationThread != null) {
                animationThread.pause();
            }
        } else {
            progress = (float) elapsed;
        }
    }

    private void updateBounds() {
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        originX = getPaddingLeft();
        // y grows downward, so the origin is the bottom-left of the content area. Example: height
        // 300 with padding 10 top and 20 bottom gives content 270, originY 280 and maxY 10.
        originY = getPaddingTop() + contentHeight;
        maxX = getPaddingLeft() + contentWidth;
        maxY = getPaddingTop();
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMaxY() {
        return maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bounds are recomputed after every measure. Before the first measure all getters return
        // 0.
        updateBounds();
    }
}
