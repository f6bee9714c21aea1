package bramevex.valiasr.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * TextView that scrolls its text vertically and posts itself as a Runnable to restart a pass once
 * the previous one ends.
 */
public class ScrollingTextView extends TextView implements Runnable {

    private Scroller scroller;
    private float speed = 15f;

    private boolean continuousScrolling = true;

    @SuppressWarnings("UnusedDeclaration")
    public ScrollingTextView(Context context) {
        super(context);
        setup(context);
    }

    @SuppressWarnings("UnusedDeclaration")
    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Starts to scroll the view.
     */
    private void startScrolling() {
        int viewHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        // The scroll distance is the visible height plus the height of all text lines.
        int totalHeight = viewHeight + (getLineHeight() * getLineCount());
        // speed is milliseconds per pixel, so 100 px at 15 gives 1500 ms.
        int totalScrollTime = (int)(totalHeight * speed);

        scroller.startScroll(0, viewHeight * -1, 0, totalHeight, totalScrollTime);

        // Without continuous scrolling nothing is posted, so a new pass starts only on a later
        // layout.
        if (continuousScrolling) {
            post(this);
        }
    }

    /**
     * Prepares the scrolling.
     */
    private void setup(Context context) {
        scroller = new Scroller(context, new LinearInterpolator());
        this.setScroller(scroller);
    }

    /**
     * Gets the speed of the scrolling (measured by time / pixel).
     */
    public float getSpeed() {
        return speed;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Layout runs often, so a scroll is started only when none is running; otherwise every
        // layout would restart the current pass.
        if (scroller.isFinished()) {
            startScrolling();
        }
    }

    /**
     * Restarts scrolling once the scroller has finished, otherwise checks again later.
     */
    public void run() {
        if (scroller.isFinished()) {
            startScrolling();
        } else {
            post(this);
        }
    }

    /**
     * Sets whether the text should be scrolled continuously or just one iteration.
     * @param continuousScrolling <code>true</code> if the text should scroll continuously
     */
    @SuppressWarnings("UnusedDeclaration")
    public void setContinuousScrolling(boolean continuousScrolling) {
        this.continuousScrolling = continuousScrolling;
    }

    /**
     * Sets the speed of the scrolling (measured by time / pixel).
     */
    @SuppressWarnings("UnusedDeclaration")
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
