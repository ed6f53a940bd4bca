package sr.daiv.alls.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with a wave up to the given percent, with the number in the middle.
 */
public class WaveLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int percent;
    private float borderWidth = 2f;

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

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 - borderWidth;
        float level = size - size * percent / 100f;
        path.reset();
        path.addCircle(size / 2, size / 2, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        path.reset();
        path.moveTo(0, level);
        for (int x = 0; x <= size; x += 4) {
            path.lineTo(x, level + (float) Math.sin(x * 2 * Math.PI / size) * size / 20);
        }
        path.lineTo(size, size);
        path.lineTo(0, size);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(63, 81, 181));
        canvas.drawPath(path, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawCircle(size / 2, size / 2, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(255, 87, 34));
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(percent + "%", size / 2, size / 2 + size / 12, paint);
    }
}
