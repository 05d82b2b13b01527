/*
 * Animates a view's scaleX and scaleY with two separate ValueAnimators, each with its own range
 * and duration, and notifies registered listeners when both have ended. animate stores the
 * parameters, cancels any current animators, which resets the view to scale 1, and then starts new
 * ones. Update listeners copy each animated value onto the view. End listeners clear that axis's
 * running flag, and the one that finds both flags clear calls the listeners, with notified
 * limiting this to one dispatch per start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScaleAnimationHelper {
    public ValueAnimator scaleXAnimator;
    public ValueAnimator scaleYAnimator;
    public float startScaleX;
    public float startScaleY;
    public float endScaleX;
    public float endScaleY;
    public int scaleXDuration;
    public int scaleYDuration;
    public View view;
    /**
     * Each flag is true from startAnimations until that axis's end callback runs or
     * cancelAnimations clears it; isIdle reads both.
     */
    public boolean scaleXAnimating;
    public boolean scaleYAnimating;
    public boolean notified;
    public List<ScaleAnimationListener> listeners = new ArrayList<>();

    public ScaleAnimationHelper(View animationView) {
        this.view = animationView;
    }

    public void addListener(ScaleAnimationListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Only checks for null: cancelAnimations nulls the field, so an animator counts as active from
     * start until the next cancel, even after it has ended on its own.
     */
    public final boolean isActive(ValueAnimator animator) {
        return animator != null;
    }

    public final void startAnimations() {
        // Cleared before starting, so the new pair of animations can notify listeners again.
        this.notified = false;
        this.scaleXAnimating = true;
        // ofFloat produces Float values from startScaleX to endScaleX; e.g. 1.0 to 1.2 over
        // scaleXDuration 300 passes through about 1.1 halfway, before any interpolator easing.
        this.scaleXAnimator = ValueAnimator.ofFloat(this.startScaleX, this.endScaleX);
        this.scaleXAnimator.setDuration(this.scaleXDuration);
        this.scaleXAnimator.addUpdateListener(new ScaleXUpdateListener());
        this.scaleXAnimator.addListener(new ScaleXEndListener());
        this.scaleXAnimator.start();
        // The Y animator starts right after X, so both run in parallel and can end at different
        // times when their durations differ.
        this.scaleYAnimating = true;
        this.scaleYAnimator = ValueAnimator.ofFloat(this.startScaleY, this.endScaleY);
        this.scaleYAnimator.setDuration(this.scaleYDuration);
        this.scaleYAnimator.addUpdateListener(new ScaleYUpdateListener());
        this.scaleYAnimator.addListener(new ScaleYEndListener());
        this.scaleYAnimator.start();
    }

    // true once neither the X nor the Y animation is running
    public boolean isIdle() {
        return (this.scaleXAnimating || this.scaleYAnimating) ? false : true;
    }

    /**
     * Each listener receives the animated view, not this helper.
     */
    public final void dispatchListeners() {
        for (ScaleAnimationListener listener : this.listeners) {
            listener.onAnimationFinished(this.view);
        }
    }

    public void removeListener(ScaleAnimationListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Arguments are X start, X end, Y start, Y end, then X and Y durations; e.g. animate(1f, 1.5f,
     * 1f, 0.8f, 200, 400) ends X after 200 ms and Y after 400 ms, and listeners run once, after Y
     * ends.
     */
    public void animate(float startScaleX, float endScaleX, float startScaleY, float endScaleY, int scaleXDuration, int scaleYDuration) {
        this.startScaleX = startScaleX;
        this.endScaleX = endScaleX;
        this.startScaleY = startScaleY;
        this.endScaleY = endScaleY;
        this.scaleXDuration = scaleXDuration;
        this.scaleYDuration = scaleYDuration;
        // Cancelling first means the old animators can no longer write to the view once the new
        // ones start.
        cancelAnimations();
        startAnimations();
    }

    public void cancelAnimations() {
        if (isActive(this.scaleXAnimator)) {
            // Update listeners are removed before end(), so jumping to the end value never reaches
            // the view. The end listener stays attached, so end() can run ScaleXEndListener, which
            // may dispatch if Y is already idle and listeners have not yet been notified.
            this.scaleXAnimator.removeAllUpdateListeners();
            this.scaleXAnimator.end();
            this.scaleXAnimator = null;
            this.scaleXAnimating = false;
            // The view goes back to scale 1, not to startScaleX, until the next animation's first
            // update.
            this.view.setScaleX(1.0f);
        }
        if (isActive(this.scaleYAnimator)) {
            this.scaleYAnimator.removeAllUpdateListeners();
            this.scaleYAnimator.end();
            this.scaleYAnimator = null;
            this.scaleYAnimating = false;
            this.view.setScaleY(1.0f);
        }
    }

    public class ScaleXEndListener implements Animator.AnimatorListener {
        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationEnd(Animator animation) {
            // With X at 200 ms and Y at 400 ms, this callback finds Y still animating and does
            // nothing; the Y callback at 400 ms then sees both flags clear and dispatches.
            ScaleAnimationHelper.this.scaleXAnimating = false;
            if (ScaleAnimationHelper.this.isIdle() && !ScaleAnimationHelper.this.notified) {
                ScaleAnimationHelper.this.notified = true;
                ScaleAnimationHelper.this.dispatchListeners();
            }
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationCancel(Animator animation) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationRepeat(Animator animation) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationStart(Animator animation) {
        }
    }

    public class ScaleYEndListener implements Animator.AnimatorListener {
        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationEnd(Animator animation) {
            ScaleAnimationHelper.this.scaleYAnimating = false;
            if (ScaleAnimationHelper.this.isIdle() && !ScaleAnimationHelper.this.notified) {
                ScaleAnimationHelper.this.notified = true;
                ScaleAnimationHelper.this.dispatchListeners();
            }
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationCancel(Animator animation) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationRepeat(Animator animation) {
        }

        @Override // android.animation.Animator.AnimatorListener
        public void onAnimationStart(Animator animation) {
        }
    }

    public class ScaleXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override // android.animation.ValueAnimator.AnimatorUpdateListener
        public void onAnimationUpdate(ValueAnimator animation) {
            // getAnimatedValue holds the Float from ofFloat; round-tripping it through toString
            // and parseFloat gives the same value.
            ScaleAnimationHelper.this.view.setScaleX(Float.parseFloat(animation.getAnimatedValue().toString()));
        }
    }

    public class ScaleYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override // android.animation.ValueAnimator.AnimatorUpdateListener
        public void onAnimationUpdate(ValueAnimator animation) {
            ScaleAnimationHelper.this.view.setScaleY(Float.parseFloat(animation.getAnimatedValue().toString()));
        }
    }
}
