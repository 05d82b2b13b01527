/*
 * Plays, downloads and shares one favourite video through the preview dialog opened from the
 * favourites list, against a local server. The file is 50000 zero bytes so its size can be checked
 * after the download and again through the shared Uri. Share must refuse before the download. Once
 * the file exists, it must open a chooser whose stream holds the downloaded bytes.
 */
package unnamed;

import static belvotia.videostatus.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import belvotia.videostatus.Activity.FavoriteActivity;
import belvotia.videostatus.R;
import belvotia.videostatus.TestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playsDownloadsAndShares() throws Exception {
        TestSupport.keepExternalStorage();
        // The file name has a space, so the URL path carries %20, and the video view must get that
        // escaped path.
        String url = "/files/Love/Sun%20Set.mp4";
        Files.write(new File(tmp.newFolder("Love"), "Sun Set.mp4").toPath(), new byte[50000]);
        ThemesServer server = TestSupport.serveThemes(tmp.getRoot());
        // The download is saved under the video name without an extension. Deleting any earlier
        // copy makes the first share fail and lets the size check below measure this download.
        File file = new File(VideoUtils.videoDir, "Sun Set");
        file.delete();
        new FavoritesHelper(RuntimeEnvironment.getApplication()).addFavorite("Love", "Sun Set",
                "http://127.0.0.1:" + server.getPort() + url, "Love", "1");
        FavoriteActivity a = Robolectric.setupActivity(FavoriteActivity.class);
        shadowOf(a.listView).performItemClick(0);
        shadowOf(a.getMainLooper()).idle();
        // Clicking a favourite shows the dialog under the tag preview once the main looper has
        // run.
        VideoPreviewDialog f = (VideoPreviewDialog) a.getSupportFragmentManager().findFragmentByTag("preview");
        Dialog d = f.getDialog();
        assertTrue(shadowOf(f.videoView).getVideoPath().endsWith(url));
        assertEquals("Sun Set", f.mediaController.title.getText().toString());
        int height = f.videoLayout.getLayoutParams().height;
        // Going fullscreen and back must restore the video layout's original height.
        f.onScaleChange(true);
        f.onScaleChange(false);
        assertEquals(height, f.videoLayout.getLayoutParams().height);
        d.findViewById(R.id.iv_share).performClick();
        assertEquals("Please download video first...", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.iv_download).performClick();
        assertTrue(f.progressDialog.isShowing());
        idleUntil(() -> "Video downloaded Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The success toast has already appeared here, and by then the progress dialog must be
        // dismissed.
        server.stop();
        assertFalse(f.progressDialog.isShowing());
        // ProgressDialog keeps a set progress in mProgressVal until its bar exists and in the bar
        // afterwards, so the larger of the two shows whether 100 was reached.
        int kept = ReflectionHelpers.getField(f.progressDialog, "mProgressVal");
        assertEquals(100, Math.max(kept, f.progressDialog.getProgress()));
        assertEquals(50000, file.length());
        d.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose EXTRA_STREAM Uri must read back as all 50000
        // bytes.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(50000, TestSupport.readShared(uri));
    }
}
