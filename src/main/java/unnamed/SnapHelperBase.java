/*
 * Snaps RecyclerView items into place after flings and after scrolling settles, while subclasses
 * supply the geometry through three abstract methods. attachToRecyclerView registers this object
 * as the view's fling listener and adds a scroll listener, creates a Scroller and snaps at once.
 * Flings faster than the view's minimum velocity go to snapFromFling, which asks for a target
 * position and starts a smooth scroller whose onTargetFound uses calculateDistanceToFinalSnap.
 * When scrolling with movement settles to idle, the scroll listener calls
 * snapToTargetExistingView, which smooth-scrolls the chosen view into place.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SnapHelperBase extends RecyclerView.OnFlingListener {
    public RecyclerView recyclerView;
    public Scroller scroller;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Records that a nonzero scroll happened since the last idle state; without it, reaching
        // idle with no movement would trigger another snap.
        public boolean scrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE.
            if (newState == 0 && this.scrolled) {
                this.scrolled = false;
                SnapHelperBase.this.snapToTargetExistingView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                this.scrolled = true;
            }
        }
    };

    /**
     * Returns {dx, dy} in pixels; every caller reads indices 0 and 1, so the array needs at least
     * two elements.
     */
    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    /**
     * Returns -1 when there is no target, and snapFromFling then returns false, leaving the fling
     * to RecyclerView.
     */
    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager == null || this.recyclerView.getAdapter() == null) {
            return false;
        }
        int minFlingVelocity = this.recyclerView.getMinFlingVelocity();
        // Returning true consumes the fling. Because of the short-circuit, snapFromFling only runs
        // when one axis exceeds the minimum; e.g. with a minimum of 150, velocityX 100 and
        // velocityY -400 snap because |-400| > 150.
        return (Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity) && snapFromFling(layoutManager, velocityX, velocityY);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // Re-attaching the same view does nothing. Otherwise the old view's listeners are removed
        // first. Passing null detaches and skips the setup.
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == recyclerView) {
            return;
        }
        if (recyclerView2 != null) {
            destroyCallbacks();
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            setupCallbacks();
            // Created for each attach, using the view's context; calculateScrollDistance is the
            // only code shown here that reads it.
            this.scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            // Aligns the current layout right away, without waiting for a fling or a scroll.
            snapToTargetExistingView();
        }
    }

    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        int[] outDist = new int[2];
        // A fling from the origin with unbounded limits ends at the distance the fling would
        // travel; e.g. a vertical fling might give {0, 1800}.
        this.scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        outDist[0] = this.scroller.getFinalX();
        outDist[1] = this.scroller.getFinalY();
        return outDist;
    }

    public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        return createSmoothScroller(layoutManager);
    }

    @Deprecated
    public LinearSmoothScroller createSmoothScroller(RecyclerView.LayoutManager layoutManager) {
        // Returns null when the layout manager cannot report scroll vectors; snapFromFling treats
        // that as not handled.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(this.recyclerView.getContext()) {
            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                // The helper may have been detached while the smooth scroll was running.
                if (SnapHelperBase.this.recyclerView == null) {
                    return;
                }
                int[] snapDistances = SnapHelperBase.this.calculateDistanceToFinalSnap(SnapHelperBase.this.recyclerView.getLayoutManager(), targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                // Time depends on the larger of the two distances. When it is not positive, the
                // action is left unchanged.
                int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, this.mDecelerateInterpolator);
                }
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics metrics) {
                // Milliseconds per pixel falls as density rises; e.g. at 320 dpi, 100/320 = 0.3125
                // ms per pixel, so 800 px take about 250 ms.
                return 100.0f / metrics.densityDpi;
            }
        };
    }

    /**
     * Clears whatever fling listener the view has, and this must run while recyclerView still
     * points at the old view.
     */
    public final void destroyCallbacks() {
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        this.recyclerView.setOnFlingListener(null);
    }

    public final void setupCallbacks() throws IllegalStateException {
        // Any fling listener already on the view, including another snap helper, makes
        // setupCallbacks throw rather than replace it.
        if (this.recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.recyclerView.setOnFlingListener(this);
    }

    public final boolean snapFromFling(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Checked before the scroller is built, because createSmoothScroller needs the same
        // interface.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }
        RecyclerView.SmoothScroller smoothScroller = createScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }
        int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (targetPosition == -1) {
            return false;
        }
        smoothScroller.setTargetPosition(targetPosition);
        // Returning true after this tells onFling that the fling was consumed.
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    public void snapToTargetExistingView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // A zero distance means the view is already aligned, so no scroll is started.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            this.recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }
}
