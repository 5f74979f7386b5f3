package com.allevo.ranmagazin.views;

import android.graphics.Canvas;

import com.allevo.ranmagazin.util.Logger;

/**
 * AnimationThread for <code>AnimatedChartView</code>.
 */
class AnimationThread extends Thread {

    // TextureView to draw on.
    AnimatedChartView view;

    // Whether the thread keeps drawing frames.
    private boolean running = false;

    // Number of milliseconds spent during animation.
    private long elapsed = 0;

    // Synchronization related things.
    private final Object lock = new Object();
    /**
     * Resuming changes this flag under lock; pause() and isPaused() access it without the lock.
     */
    private boolean paused = false;


    /**
     * Constructor.
     *
     * @param view The <code>AnimatedChartView</code> to draw on.
     */
    public AnimationThread(AnimatedChartView view) {
        super();
        this.view = view;
    }

    public void setRunning(boolean run) {
        running = run;
    }

    @Override
    public void run() {

        // Loops until setRunning(false). The thread then ends after its current frame and sleep.
        while (running) {

            // Wait while the animation is paused.
            waitWhilePaused();

            Canvas c = view.lockCanvas();
            if (c != null) {

                // Draw with child class.
                synchronized (view) {
                    // Locks the view's monitor, so other code synchronizing on the view never
                    // draws at the same time.
                    view.drawFrame(c, elapsed);
                }

                // Draw finished, unlock Canvas.
                try {
                    // Failures here are only logged, so the loop continues.
                    view.unlockCanvasAndPost(c);
                } catch (Exception e) {
                    Logger.logException("RAN_MAGAZIN", e);
                }
            }

            // Wait for next frame.
            try {
                // Time advances by a fixed 20 ms per loop, not by wall-clock time. An interrupted
                // sleep adds nothing.
                sleep(20);
                elapsed += 20;
            } catch (InterruptedException e) {
                Logger.logException("RAN_MAGAZIN", e);
            }

        }
    }

    // Block while this thread is paused.
    private void waitWhilePaused() {
        synchronized (lock) {
            while (paused) {
                try {
                    // Waits in a loop so a wakeup while still paused waits again.
                    lock.wait();
                } catch (Exception e) {
                }
            }
        }
    }

    public void pause() {
        // Takes effect at the next loop iteration, before the canvas is locked.
        paused = true;
    }

    public void resumeAnimation() {
        synchronized (lock) {
            paused = false;
            lock.notify();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resetElapsed() {
        elapsed = 0;
    }
}
