// Stand-in for the spinner library's shape group.
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A shape made of child shapes that animate on their own; their invalidations redraw the group.
 */
public abstract class ShapeGroup extends AnimatedShape implements Drawable.Callback {
    public final AnimatedShape[] items;

    public ShapeGroup() {
        items = createItems();
        for (AnimatedShape item : items) {
            item.setCallback(this);
        }
    }

    public abstract AnimatedShape[] createItems();

    public abstract void drawItems(Canvas canvas);

    @Override
    public void drawSelf(Canvas canvas) {
        drawItems(canvas);
    }

    /**
     * The children animate; the group has no animator of its own.
     */
    @Override
    public ValueAnimator createAnimator() {
        return null;
    }

    @Override
    public void start() {
        for (AnimatedShape item : items) {
            item.start();
        }
    }

    @Override
    public void stop() {
        for (AnimatedShape item : items) {
            item.stop();
        }
    }

    @Override
    public boolean isRunning() {
        for (AnimatedShape item : items) {
            if (item.isRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (AnimatedShape item : items) {
            item.setColorFilter(colorFilter);
        }
    }

    public int getChildCount() {
        return items.length;
    }

    public AnimatedShape getChildAt(int index) {
        return items[index];
    }

    /**
     * The largest square centred in the rect.
     */
    public Rect clipSquare(Rect rect) {
        int half = Math.min(rect.width(), rect.height()) / 2;
        int cx = rect.centerX();
        int cy = rect.centerY();
        return new Rect(cx - half, cy - half, cx + half, cy + half);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
