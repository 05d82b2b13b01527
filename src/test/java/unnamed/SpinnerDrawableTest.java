/*
 * Checks how SpinnerDrawable lays out and animates its four children. It draws the drawable into a
 * bitmap after stepping a paused choreographer in 10 ms ticks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpinnerDrawableTest {
    SpinnerDrawable d = new SpinnerDrawable();

    @Test
    public void circlesDelayedAndPlacedFromBounds() {
        // Bounds of 200 by 100 give a centred 100 px square starting at x 50. Each child's box is
        // the square's top-left quarter plus one pixel, 50,0 to 101,51, turning about its
        // bottom-right corner, and the children start 300 ms apart.
        d.setBounds(0, 0, 200, 100);
        for (int i = 0; i < 4; i++) {
            AnimatedShape c = d.getChildAt(i);
            assertEquals(300 * i, c.animationDelay);
            assertEquals(new Rect(50, 0, 101, 51), c.getDrawBounds());
            assertEquals(101f, c.pivotX, 0);
            assertEquals(51f, c.pivotY, 0);
        }
    }

    @Test
    public void drawsRotatedCirclesThatFadeAndFlip() {
        d.setBounds(0, 0, 100, 100);
        ShadowChoreographer.setPaused(true);
        d.start();
        // After 1600 ms the four circles sit at the top, right, bottom and left of the 100 px
        // square, so each is turned about the centre. A point off those spots, such as 20,20,
        // stays transparent.
        Bitmap b = draw(1600);
        for (int[] p : new int[][]{{50, 15}, {85, 50}, {50, 85}, {15, 50}}) {
            assertEquals(Color.BLACK, b.getPixel(p[0], p[1]));
        }
        assertEquals(0, b.getPixel(20, 20));
        // At 700 ms later, 2300 in all, the first child is flipped to 180 degrees and fully faded
        // where the top circle was. The last child, started 900 ms late, is fully opaque.
        b = draw(700);
        assertEquals(0, Color.alpha(b.getPixel(50, 15)));
        assertEquals(180, d.getChildAt(0).rotateY);
        assertEquals(255, d.getChildAt(3).alpha);
    }

    Bitmap draw(int ms) {
        for (int t = 0; t < ms; t += 10) {
            idleMainLooper(10, MILLISECONDS);
        }
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        return b;
    }
}
