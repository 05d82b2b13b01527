/*
 * Loading spinner made of four fading, flipping circles. createItems builds the circles with
 * staggered delays. onBoundsChange gives each circle a quarter-sized box ending at the centre,
 * pivoted at its inner corner. drawItems rotates the canvas around the centre before drawing each
 * circle, which places one in each diagonal direction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.animation.LinearInterpolator;

public class SpinnerDrawable extends ShapeGroup {
    public boolean useSquareBounds = false;

    @Override
    public void drawItems(Canvas canvas) {
        // The rotations use the centre of the clipped bounds, which is the same rectangle
        // onBoundsChange divided up.
        final Rect bounds = clipSquare(this.getBounds());
        final int length = getChildCount();

        for (int i = 0; i < length; i++) {
            final int saveCount = canvas.save();
            // The angles are 45, 135, 225 and 315 degrees. Saving and restoring around each draw
            // keeps one circle's rotation from stacking onto the next.
            canvas.rotate(45 + (90 * i), bounds.centerX(), bounds.centerY());
            getChildAt(i).draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public AnimatedShape[] createItems() {
        FadeRotateCircle[] drawables = new FadeRotateCircle[4];
        for (int i = 0; i < 4; i++) {
            drawables[i] = new FadeRotateCircle();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The circles start 0, 300, 600 and 900 ms apart across the 2400 ms cycle. Below
                // Android N the same steps are shifted to -1200, -900, -600 and -300 ms.
                drawables[i].setAnimationDelay(300 * i);
            } else {
                drawables[i].setAnimationDelay(-1200 + (300 * i));
            }

        }
        return drawables;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        bounds = clipSquare(bounds);

        // Determine the size of circle we can inscribe
        int squareBound = Math.min(bounds.width(), bounds.height());

        // If we should keep the shapes in circumscribed boxes, we need to find the smaller square
        // that would fit inside said circle, and only use those bounds
        if (useSquareBounds) {
            // The inner square has the circle's diameter as its diagonal, computed in integer
            // maths. Example: 200 gives sqrt(20000 / 2), which is 100, so 50 is cut from each
            // side.
            squareBound = (int) Math.sqrt((squareBound * squareBound) / 2);
            final int diffX = (bounds.width() - squareBound) / 2;
            final int diffY = (bounds.height() - squareBound) / 2;

            bounds = new Rect(bounds.left + diffX, bounds.top + diffY, bounds.right - diffX, bounds.bottom - diffY);
        }

        final int halfBound = (squareBound / 2);

        // Each circle's box runs from the top-left corner to one pixel past the centre. Example: a
        // 200-pixel bound at left 0 gives x = 0 + 100 + 1 = 101.
        final int x = bounds.left + halfBound + 1;
        final int y = bounds.top + halfBound + 1;


        for (int i = 0; i < getChildCount(); i++) {
            final AnimatedShape drawable = getChildAt(i);
            drawable.setDrawBounds(bounds.left, bounds.top, x, y);

            drawable.setPivotX(drawable.getDrawBounds().right);
            drawable.setPivotY(drawable.getDrawBounds().bottom);

        }
    }

    public class FadeRotateCircle extends CircleShape {
        public FadeRotateCircle() {
            super();
            // The circle starts invisible and flipped to -180, which matches the animation's first
            // keyframe, so nothing shows before its delay ends.
            this.setAlpha(0);
            setRotateX(-180);
        }

        @SuppressWarnings("ResourceType")
        @Override
        public ValueAnimator createAnimator() {
            // Over 2400 ms the circle fades in and flips to 0 on X between 10% and 25%. It holds
            // until 75%, then fades out while flipping to 180 on Y by 90%.
            final float[] fractions = new float[] {0f, 0.1f, 0.25f, 0.75f, 0.9f, 1f};
            final ShapeAnimatorBuilder builder = new ShapeAnimatorBuilder(this);
            builder.alpha(fractions, new Integer[] {0, 0, 255, 255, 0, 0});
            builder.rotateX(fractions, new Integer[] {-180, -180, 0, 0, 0, 0});
            builder.rotateY(fractions, new Integer[] {0, 0, 0, 0, 180, 180});

            builder.duration(2400L);
            builder.interpolator(new LinearInterpolator());
            return builder.build();
        }
    }
}
