/*
 * Drives PrivacyPolicyActivity under Robolectric and checks it through the WebViewClient it
 * installs on its WebView. A non-cancelable progress dialog should cover loading until the client
 * hears the page has finished. A load error should show its description as a toast. An https link
 * should stay in the WebView, while a mailto link goes to another activity.
 */
package belvotia.videostatus.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * set-up activity, WebView and client.
     */
    PrivacyPolicyActivity a = Robolectric.setupActivity(PrivacyPolicyActivity.class);
    WebView w = a.findViewById(belvotia.videostatus.R.id.wvPrivacyPolicy);
    WebViewClient c = shadowOf(w).getWebViewClient();

    @Test
    public void loadsPageBehindDialogUntilFinished() {
        // The latest dialog at this point is taken to be the activity's loading dialog, opened
        // during setup.
        ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(shadowOf(d).isCancelable());
        assertEquals("Loading Privacy Policy", shadowOf(d).getMessage().toString());
        // Only the scheme of the URL the activity loaded is checked. The same URL is then passed
        // to onPageFinished so the client is told of the page it really started.
        String url = shadowOf(w).getLastLoadedUrl();
        assertTrue(url.startsWith("https://"));
        // Simulates the page finishing. The client, not the test, must dismiss the dialog.
        c.onPageFinished(w, url);
        assertFalse(d.isShowing());
    }

    @Test
    public void errorShowsItsText() {
        // The toast must show the description text as given, rather than the error code or the
        // failing URL.
        c.onReceivedError(w, -2, "net::ERR_NAME_NOT_RESOLVED", "https://x");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonWebLinkIsHandedOn() {
        assertFalse(c.shouldOverrideUrlLoading(w, "https://example.com/terms"));
        assertTrue(c.shouldOverrideUrlLoading(w, "mailto:a@b.c"));
        // getNextStartedActivity removes the intent it returns. The null check after it therefore
        // shows that only the mailto link started an activity and the https link started none.
        assertEquals("mailto:a@b.c", shadowOf(a).getNextStartedActivity().getDataString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
