/*
 * Tests the full-screen player against a local HTTP server serving a temporary folder, with the
 * proxy properties from TestSupport.serveThemes sending the app's requests to it. One test plays
 * the video, downloads it, refuses a second download, shares it through a content Uri and closes
 * the screen from the toolbar. The other requests a file the server lacks and expects the error
 * toast, with no file left behind.
 */
package belvotia.videostatus.Activity;

import static belvotia.videostatus.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import belvotia.videostatus.R;
import belvotia.videostatus.TestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ThemesServer;
import unnamed.VideoUtils;

@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    ThemesServer server;
    String base;

    @Before
    public void serve() throws Exception {
        // The 30000 bytes under the Love folder become the video at base + "My%20Clip.mp4".
        Files.write(new File(tmp.newFolder("Love"), "My Clip.mp4").toPath(), new byte[30000]);
        server = TestSupport.serveThemes(tmp.getRoot());
        base = "http://127.0.0.1:" + server.getPort() + "/files/Love/";
        // Removes downloads from earlier tests; listFiles returns null when the folder does not
        // exist yet, hence the null check.
        File[] old = new File(VideoUtils.videoDir).listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Opens the player with the two extras it reads: the title "My Clip" and the url of the given
     * file under base.
     */
    FullscreenActivity open(String file) {
        return Robolectric.buildActivity(FullscreenActivity.class, new Intent()
                .putExtra(VideoUtils.extraName, "My Clip").putExtra(VideoUtils.extraUrl, base + file)).setup().get();
    }

    @Test
    public void playsDownloadsAndShares() throws Exception {
        TestSupport.keepExternalStorage();
        // The space is percent-encoded in the URL, and the video view must receive it unchanged.
        FullscreenActivity a = open("My%20Clip.mp4");
        Toolbar bar = a.videoPlayer.getToolbar();
        assertEquals("My Clip", bar.getTitle());
        assertEquals(base + "My%20Clip.mp4", shadowOf(a.videoPlayer.videoView).getVideoURIString());
        a.findViewById(R.id.civ_share).performClick();
        // Sharing before any download only shows a toast.
        assertEquals("Download File First", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.civ_download).performClick();
        assertTrue(a.progressDialog.isShowing());
        idleUntil(() -> "Video downloaded Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.progressDialog.isShowing());
        // Takes the larger of the stored mProgressVal field and getProgress, so the check holds
        // whichever of the two kept the final 100 after the dialog was dismissed.
        int kept = ReflectionHelpers.getField(a.progressDialog, "mProgressVal");
        assertEquals(100, Math.max(kept, a.progressDialog.getProgress()));
        // The saved name has the space replaced by an underscore: "My Clip" becomes My_Clip.mp4.
        File file = new File(VideoUtils.videoDir, "My_Clip.mp4");
        assertEquals(30000, file.length());
        a.findViewById(R.id.civ_download).performClick();
        assertEquals("File Already exist", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.civ_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(30000, TestSupport.readShared(share.getParcelableExtra(Intent.EXTRA_STREAM)));
        // Clicks every ImageButton in the toolbar; the screen must then be finishing.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedDownloadSaysSoAndClosesTheDialog() {
        FullscreenActivity a = open("missing.mp4");
        a.findViewById(R.id.civ_download).performClick();
        idleUntil(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.progressDialog.isShowing());
        // A failed download must leave no partial file behind.
        assertFalse(new File(VideoUtils.videoDir, "My_Clip.mp4").exists());
    }
}
