/*
 * Runs the themes screen end to end under Robolectric against a local server whose video files are
 * sorted into theme folders. Each test serves a fresh folder, taps start on the home screen, opens
 * the category activity it launches and waits for HomeFragment to build its pager. The helpers
 * then lay out the first tab's list so its rows bind. The tests cover tabs and ad rows, taps with
 * and without a network, toggling a favourite, falling back to stored themes while the server is
 * down, and a load that ends after the activity is gone.
 */
package unnamed;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvotia.videostatus.Activity.FullscreenActivity;
import belvotia.videostatus.Activity.MainActivity;
import belvotia.videostatus.Activity.StatusCategoryActivity;
import belvotia.videostatus.R;
import belvotia.videostatus.TestSupport;

import com.gummybutton.GummyButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeTabsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by serve, which every test calls, so the After method always has a server to stop.
     */
    ThemesServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** Serves "Funny" with videos v10..v53 and "Love" with v54. */
    void serve() throws Exception {
        File root = tmp.newFolder();
        // From 10 to 54: v10 to v53, 44 files, go to Funny, and v54 alone goes to Love.
        for (int i = 10; i < 55; i++) {
            File d = new File(root, i < 54 ? "Funny" : "Love");
            d.mkdirs();
            new File(d, "v" + i + ".mp4").createNewFile();
        }
        server = TestSupport.serveThemes(root);
    }

    /** Taps start on the home screen, opens what it starts and waits for the pager. */
    HomeFragment open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((GummyButton) main.findViewById(R.id.btn_start)).performClick();
        StatusCategoryActivity a = Robolectric.buildActivity(StatusCategoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        HomeFragment f = (HomeFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The themes load in the background, so the pager adapter appears only after the looper
        // runs; idleUntil waits for it.
        TestSupport.idleUntil(() -> f.pagerAdapter != null);
        return f;
    }

    /** The first tab's list, laid out so that its rows bind. */
    RecyclerView list(HomeFragment f) {
        RecyclerView rv = ((VideoListFragment) f.pagerAdapter.getPage(0)).recyclerView;
        // A RecyclerView that is never measured and laid out binds no rows, so
        // findViewHolderForAdapterPosition would return null.
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    VideoListFragment.VideoAdapter.VideoViewHolder row(HomeFragment f) {
        return (VideoListFragment.VideoAdapter.VideoViewHolder) list(f).findViewHolderForAdapterPosition(0);
    }

    ViewGroup strip(HomeFragment f) {
        return (ViewGroup) f.tabLayout.getChildAt(0);
    }

    @Test
    public void startShowsATabPerThemeWithAnAdRowAfter15Videos() throws Exception {
        serve();
        HomeFragment f = open();
        assertEquals(2, strip(f).getChildCount());
        assertEquals("Funny", ((TextView) strip(f).getChildAt(0)).getText().toString());
        assertEquals("Love", ((TextView) strip(f).getChildAt(1)).getText().toString());
        RecyclerView rv = list(f);
        // 44 Funny videos plus 3 ad rows make 47. The asserts fit ads at positions 15, 30 and 45:
        // v10 to v24 fill 0 to 14, v25 is at 16, and v53, the last video, is at 46 just after the
        // null entry at 45.
        assertEquals(47, rv.getAdapter().getItemCount());
        assertEquals("v10", row(f).nameText.getText().toString());
        // Scrolling only requests a layout; calling list again lays the list out so that position
        // 15 has a holder.
        rv.scrollToPosition(15);
        assertTrue(list(f).findViewHolderForAdapterPosition(15) instanceof VideoListFragment.VideoAdapter.AdViewHolder);
        ArrayList<VideoItem> items = ((VideoListFragment.VideoAdapter) rv.getAdapter()).items;
        assertEquals("v25", items.get(16).getName());
        assertNull(items.get(45));
        assertEquals("v53", items.get(46).getName());
    }

    @Test
    public void tappingARowOpensThePlayerOrAsksForANetwork() throws Exception {
        serve();
        HomeFragment f = open();
        // The started intent carries the video name and a URL built from the server's port and the
        // files path of the theme folder and file.
        row(f).container.performClick();
        Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("v10", i.getStringExtra(VideoUtils.extraName));
        assertEquals("http://127.0.0.1:" + server.getPort() + "/files/Funny/v10.mp4", i.getStringExtra(VideoUtils.extraUrl));
        // With no active network, the same tap only shows a toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        row(f).container.performClick();
        assertEquals("Please check your internet connection...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
    }

    @Test
    public void likeAddsRemovesAndReAddsTheFavorite() throws Exception {
        serve();
        HomeFragment f = open();
        String added = "Added To Favorite List...";
        // Three taps on one row's like button must alternate add, remove, add, with the icon
        // following each time.
        String[] toasts = {added, "Removed From Favorite List...", added};
        int[] icons = {R.drawable.like, R.drawable.dislike, R.drawable.like};
        for (int k = 0; k < 3; k++) {
            row(f).likeButton.performClick();
            assertEquals(toasts[k], ShadowToast.getTextOfLatestToast());
            assertEquals(icons[k], shadowOf(row(f).likeButton.getDrawable()).getCreatedFromResId());
        }
        // Add, remove and add again leave exactly one stored favourite, not two.
        assertEquals(1, new FavoritesHelper(f.getActivity()).getFavorites().size());
    }

    @Test
    public void failedFetchShowsNoTabsOrTheCachedOnes() throws Exception {
        serve();
        // With the server stopped before the first open, the load fails: there are no tabs, yet
        // the content container is still shown.
        server.stop();
        HomeFragment f = open();
        assertEquals(0, strip(f).getChildCount());
        assertTrue(f.contentContainer.isShown());
        // A second folder and server: this open succeeds and stores the themes, so the open after
        // the server stops still shows both tabs.
        serve();
        open();
        server.stop();
        assertEquals(2, strip(open()).getChildCount());
    }

    @Test
    public void cachedThemesShowAtOnceOnEvenDays() throws Exception {
        serve();
        open();
        server.stop();
        // An empty list goes under KEY_VIDEOS and the server is down, so the two tabs can only
        // come from what the first open stored.
        VideoUtils.putList(RuntimeEnvironment.getApplication(), VideoUtils.KEY_VIDEOS, new ArrayList<VideoItem>());
        TimeZone zone = TimeZone.getDefault();
        // Picks the first time zone in which today's day of the month is even and makes it the
        // default. The old default is restored in finally because it is shared by the whole JVM.
        for (String id : TimeZone.getAvailableIDs()) {
            SimpleDateFormat df = new SimpleDateFormat("dd");
            df.setTimeZone(TimeZone.getTimeZone(id));
            if (Integer.parseInt(df.format(new Date())) % 2 == 0) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                break;
            }
        }
        try {
            assertEquals(2, strip(open()).getChildCount());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void leavingBeforeTheLoadEndsBuildsNoPager() throws Exception {
        serve();
        ArrayList<Runnable> loads = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the activity can be paused, stopped and
        // destroyed before its load executes.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<StatusCategoryActivity> c = Robolectric.buildActivity(StatusCategoryActivity.class).setup();
        HomeFragment f = (HomeFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        c.pause().stop().destroy();
        // Only now does the single queued load run and post its result, after the fragment is
        // gone; the pager adapter must stay null.
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads.size());
        assertNull(f.pagerAdapter);
    }
}
