// Stand-in for the spinner library's animated shape base.
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable shape with alpha and X/Y flips about a pivot, driven by its own animator.
 */
public abstract class AnimatedShape extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int alpha = 255;
    public int rotateX;
    public int rotateY;
    public float pivotX;
    public float pivotY;
    public int animationDelay;
    public Rect drawBounds = new Rect();
    public ValueAnimator animator;
    public final Camera camera = new Camera();
    public final Matrix matrix = new Matrix();

    public abstract ValueAnimator createAnimator();

    public abstract void drawSelf(Canvas canvas);

    @Override
    public void draw(Canvas canvas) {
        camera.save();
        camera.rotateX(rotateX);
        camera.rotateY(rotateY);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        int count = canvas.save();
        canvas.concat(matrix);
        drawSelf(canvas);
        canvas.restoreToCount(count);
    }

    /**
     * Creates the animator once; a negative delay starts it part-way through.
     */
    @Override
    public void start() {
        if (animator == null) {
            animator = createAnimator();
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(this);
        }
        if (animator.isStarted()) {
            return;
        }
        if (animationDelay < 0) {
            animator.setCurrentPlayTime(-animationDelay);
        } else {
            animator.setStartDelay(animationDelay);
        }
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isStarted();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setRotateX(int rotateX) {
        this.rotateX = rotateX;
    }

    public void setRotateY(int rotateY) {
        this.rotateY = rotateY;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public void setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
    }

    public Rect getDrawBounds() {
        return drawBounds;
    }
}
