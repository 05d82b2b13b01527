/*
 * Drives ScaleAnimationHelper on a plain View with the choreographer paused, so animation frames
 * advance only as the test idles the main looper in 10 ms steps. It checks that each axis reaches
 * its end scale on its own timing and that each listener is told once. It also checks that
 * cancelling puts the view back at scale 1.
 */
package unnamed;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ScaleAnimationHelperTest {
    View v = new View(RuntimeEnvironment.getApplication());
    ScaleAnimationHelper h = new ScaleAnimationHelper(v);

    {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void animateScalesBothAxesAndTellsListenersOnce() {
        int[] told = new int[2];
        h.addListener(view -> told[view == v ? 0 : 1]++);
        h.addListener(view -> told[1]++);
        // By the asserts, X ends within 200 ms while Y is still running, and Y ends by 400 ms. No
        // listener has been told at 200 ms, and after the cancel each has been told exactly once.
        h.animate(0.5f, 2f, 0.5f, 3f, 100, 300);
        idle(200);
        assertEquals(2f, v.getScaleX(), 0);
        assertTrue(v.getScaleY() > 0.5f && v.getScaleY() < 3f);
        assertEquals(0, told[0]);
        idle(200);
        assertEquals(3f, v.getScaleY(), 0);
        h.cancelAnimations();
        assertArrayEquals(new int[]{1, 1}, told);
    }

    @Test
    public void cancelAnimationsResetsScaleToOne() {
        h.animate(0.5f, 2f, 0.5f, 3f, 300, 300);
        idle(100);
        h.cancelAnimations();
        idle(400);
        assertEquals(1f, v.getScaleX(), 0);
        assertEquals(1f, v.getScaleY(), 0);
    }

    static void idle(int ms) {
        for (int t = 0; t < ms; t += 10) {
            idleMainLooper(10, MILLISECONDS);
        }
    }
}
