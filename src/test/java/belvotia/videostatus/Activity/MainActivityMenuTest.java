/*
 * Tests the entries of the popup menu behind the privacy button, and MainActivity's start button
 * while ads load. pick opens the popup, invokes its item listener for one id and returns the
 * activity that was started, or null when the entry only showed a toast. Store availability is
 * controlled through Robolectric's package manager: with checkActivities on, an intent that no
 * activity matches is not recorded as started.
 */
package belvotia.videostatus.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import belvotia.videostatus.MyApplication;
import belvotia.videostatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {
    /**
     * A new activity for each test, since JUnit creates a new test instance per test method.
     */
    MainActivity a = Robolectric.setupActivity(MainActivity.class);

    Intent pick(int id) {
        a.findViewById(R.id.btn_privacy).performClick();
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        // Invokes the menu's click listener with the chosen item, just as a selection would.
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(id));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void privacyOpensPolicyScreen() {
        assertEquals(PrivacyPolicyActivity.class.getName(), pick(R.id.privacy).getComponent().getClassName());
    }

    @Test
    public void rateUsOpensStoreApp() {
        // Without this, Robolectric records every started intent, even when nothing can handle it.
        shadowOf(a.getApplication()).checkActivities(true);
        ComponentName store = new ComponentName("store", "store.Details");
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        // The registered store activity handles market: VIEW intents, so the rate entry opens it
        // instead of showing a toast.
        f.addDataScheme("market");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(store, f);
        assertEquals("market://details?id=belvotia.videostatus", pick(R.id.rateus).getDataString());
    }

    @Test
    public void tellFriendSharesTextWithPackageName() {
        Intent in = pick(R.id.tellfriend).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", in.getType());
        assertEquals(a.getString(R.string.tellafriend) + "belvotia.videostatus", in.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreOpensDeveloperPage() {
        // Checked by prefix only, so any developer id passes.
        assertTrue(pick(R.id.more).getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void withoutStoreAppRateUsAndMoreToast() {
        // No activity handles the store or developer page here, so both entries show a toast and
        // start nothing.
        shadowOf(a.getApplication()).checkActivities(true);
        assertNull(pick(R.id.rateus));
        assertEquals("Playstore is Not Installed...!", ShadowToast.getTextOfLatestToast());
        assertNull(pick(R.id.more));
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineEntriesToast() {
        // A null active network makes isNetworkAvailable false for the rest of the test.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(MyApplication.getInstance().isNetworkAvailable());
        for (int id : new int[]{R.id.privacy, R.id.rateus, R.id.more}) {
            // Reset so that each toast check sees only the message from the current entry.
            ShadowToast.reset();
            assertNull(pick(id));
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void adsShowNothingAndNeverStopTheScreen() {
        ViewGroup box = a.findViewById(R.id.native_ad_container);
        // The ad load cannot succeed in the test, so the container stays empty; the start button
        // must still open the category screen.
        MyApplication.getInstance().loadNativeAd((com.facebook.ads.NativeAdLayout) box);
        a.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StatusCategoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, box.getChildCount());
        assertFalse(a.isFinishing());
    }
}
