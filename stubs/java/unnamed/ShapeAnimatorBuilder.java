// Stand-in for the spinner library's shape animator builder.
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a repeating animator of keyframed int properties (alpha, rotateX, rotateY) on a shape.
 */
public class ShapeAnimatorBuilder {
    public final AnimatedShape shape;
    public final List<PropertyValuesHolder> holders = new ArrayList<>();
    public long duration;
    public Interpolator interpolator;

    public ShapeAnimatorBuilder(AnimatedShape shape) {
        this.shape = shape;
    }

    public ShapeAnimatorBuilder alpha(float[] fractions, Integer[] values) {
        return keyframes("alpha", fractions, values);
    }

    public ShapeAnimatorBuilder rotateX(float[] fractions, Integer[] values) {
        return keyframes("rotateX", fractions, values);
    }

    public ShapeAnimatorBuilder rotateY(float[] fractions, Integer[] values) {
        return keyframes("rotateY", fractions, values);
    }

    /**
     * Adds the named property (set through its setter) with one keyframe per fraction.
     */
    public ShapeAnimatorBuilder keyframes(String name, float[] fractions, Integer[] values) {
        Keyframe[] frames = new Keyframe[fractions.length];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = Keyframe.ofInt(fractions[i], values[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(name, frames));
        return this;
    }

    public ShapeAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ShapeAnimatorBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ObjectAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(shape, holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
