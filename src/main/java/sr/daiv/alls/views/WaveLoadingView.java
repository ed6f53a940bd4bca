/*
 * Draws in three passes: a pale background clipped to a circle, then a darker fill rising from the
 * bottom to the percent, then the percent text on top without the clip.
 */
package sr.daiv.alls.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled up to the given percent, with the number in the middle.
 */
public class WaveLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private int percent;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius fits the smaller padded side, but the center stays at the view's middle, so
        // padding only shrinks the circle.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        circle.reset();
        circle.addCircle(x, y, radius, Path.Direction.CW);
        // save and restore limit the circle clip to the two fills, so the text drawn afterwards is
        // not clipped.
        canvas.save();
        canvas.clipPath(circle);
        paint.setColor(Color.rgb(197, 202, 233));
        canvas.drawPaint(paint);
        paint.setColor(Color.rgb(63, 81, 181));
        // The top of the fill starts at the circle's bottom, y + radius, and rises by percent of
        // the diameter. At 0 it sits at the bottom, at 50 at the center and at 100 at the top.
        canvas.drawRect(0, y + radius - 2 * radius * percent / 100f, getWidth(), getHeight(), paint);
        canvas.restore();
        paint.setColor(Color.rgb(255, 87, 34));
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline is lowered by a sixth of the radius, a third of the text size, so the
        // number sits near the vertical center.
        canvas.drawText(percent + "%", x, y + radius / 6, paint);
    }
}
