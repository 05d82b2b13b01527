/*
 * Callback interface; the view whose animation finished is passed back to the listener.
 */
package unnamed;

import android.view.View;

/**
 * Told when both axes of a ScaleAnimationHelper run have ended.
 */
public interface ScaleAnimationListener {
    void onAnimationFinished(View view);
}
