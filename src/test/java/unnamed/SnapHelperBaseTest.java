/*
 * Attaches a SnapHelperBase subclass to a RecyclerView of twenty 100 px rows in a 300 px tall
 * activity and checks when it snaps. The subclass snaps the first attached child to the top and
 * targets the row after the first visible one, so every snap must leave a row's top at 0. Rows are
 * laid out before the helper is attached. assertSnappedAt idles for three seconds so any smooth
 * scroll can finish.
 */
package unnamed;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnapHelperBaseTest {
    Activity a = Robolectric.setupActivity(Activity.class);
    RecyclerView rv = new RecyclerView(a);
    LinearLayoutManager lm = new LinearLayoutManager(a);
    /**
     * Field initializers run in textual order before the initializer block below, so the helper
     * exists by the time it is attached.
     */
    SnapHelperBase helper = snap();

    SnapHelperBase snap() {
        return new SnapHelperBase() {
            public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager m, View v) {
                // Scrolling by the child's top brings that edge to 0: a top of -30 gives a scroll
                // of -30.
                return new int[]{0, v.getTop()};
            }
            public View findSnapView(RecyclerView.LayoutManager m) {
                return m.getChildAt(0);
            }
            public int findTargetSnapPosition(RecyclerView.LayoutManager m, int vx, int vy) {
                // This reads the test's own layout manager, not the one passed in, so the fling
                // target is always one past the first visible row.
                return lm.findFirstVisibleItemPosition() + 1;
            }
        };
    }

    {
        rv.setLayoutManager(lm);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                View v = new View(a);
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(v) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {}
            public int getItemCount() {
                return 20;
            }
        });
        a.setContentView(rv, new ViewGroup.LayoutParams(100, 300));
        idleMainLooper();
        helper.attachToRecyclerView(rv);
    }

    void assertSnappedAt(int pos) {
        idleMainLooper(3, SECONDS);
        assertEquals(pos, lm.findFirstVisibleItemPosition());
        assertEquals(0, lm.getChildAt(0).getTop());
    }

    @Test
    public void fastFlingSnapsToTarget() {
        // With the first row's top at -30, a fling at exactly the minimum velocity is refused and
        // one pixel per second more is taken, so the helper acts only above that minimum. The
        // target is then 0 + 1 = 1.
        rv.scrollBy(0, 30);
        int min = rv.getMinFlingVelocity();
        assertFalse(helper.onFling(0, min));
        assertTrue(helper.onFling(0, min + 1));
        assertSnappedAt(1);
    }

    @Test
    public void settledScrollSnaps() {
        // By the asserts, the helper snaps once the scroll settles. After 150 px, row 1 is first
        // with its top at -50, so it is scrolled back by 50 to sit at 0.
        rv.smoothScrollBy(0, 150);
        assertSnappedAt(1);
    }

    @Test
    public void attachAgainKeepsItOtherListenerThrows() {
        // Attaching to the same RecyclerView again leaves this helper as its fling listener. A
        // second helper finds a fling listener already set and throws IllegalStateException.
        helper.attachToRecyclerView(rv);
        assertSame(helper, rv.getOnFlingListener());
        try {
            snap().attachToRecyclerView(rv);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
