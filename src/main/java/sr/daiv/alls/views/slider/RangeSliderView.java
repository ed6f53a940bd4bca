/*
 * Keeps a stop count and a current index, draws one dot per stop with the current one larger, and
 * maps a touch to the nearest stop. setInitialIndex only redraws, while a touch that changes the
 * index also calls the listener.
 */
package sr.daiv.alls.views.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with one stop per item. Touching it selects the nearest stop and tells the listener.
 */
public class RangeSliderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rangeCount = 1;
    private int currentIndex;
    private OnSlideListener listener;

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangeCount(int rangeCount) {
        // There is always at least one stop, so an empty list still draws one dot and stopX never
        // divides by zero.
        this.rangeCount = Math.max(1, rangeCount);
        // Clamps the current index into the new range: index 7 with 5 stops becomes 4.
        setInitialIndex(Math.min(currentIndex, this.rangeCount - 1));
    }

    /**
     * Moves the slider without telling the listener.
     */
    public void setInitialIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    private float stopX(int index) {
        float radius = getHeight() / 4f;
        // Stops are spread evenly between two edges, each inset by a quarter of the height. A
        // width of 300, a height of 40 and 3 stops give 10, 150 and 290; a single stop sits in the
        // middle.
        return rangeCount == 1 ? getWidth() / 2f : radius + index * (getWidth() - 2 * radius) / (rangeCount - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A linear scan that keeps the first stop when two are equally near.
        int nearest = 0;
        for (int i = 1; i < rangeCount; i++) {
            if (Math.abs(stopX(i) - event.getX()) < Math.abs(stopX(nearest) - event.getX())) {
                nearest = i;
            }
        }
        // Touches that land on the same stop do nothing, so a drag calls the listener only when
        // the stop changes.
        if (nearest != currentIndex) {
            setInitialIndex(nearest);
            if (listener != null) {
                listener.onSlide(nearest);
            }
        }
        // Always consumes the event, so the following move events keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        for (int i = 0; i < rangeCount; i++) {
            paint.setColor(i == currentIndex ? Color.rgb(63, 81, 181) : Color.LTGRAY);
            // The current dot's radius is a quarter of the height; the other dots get an eighth.
            canvas.drawCircle(stopX(i), y, i == currentIndex ? y / 2 : y / 4, paint);
        }
    }

    public interface OnSlideListener {
        void onSlide(int index);
    }
}
