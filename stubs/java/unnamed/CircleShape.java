// Stand-in for the spinner library's circle shape.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A filled circle inscribed in its draw bounds.
 */
public abstract class CircleShape extends AnimatedShape {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleShape() {
        paint.setColor(Color.BLACK);
    }

    @Override
    public void drawSelf(Canvas canvas) {
        Rect r = getDrawBounds();
        paint.setAlpha(alpha);
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), Math.min(r.width(), r.height()) / 2f, paint);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
