/*
 * Robolectric test that drives the downloaded-videos screen end to end. A 100-byte file is put in
 * the download folder, the screen is opened from MainActivity's saved button, and its single row
 * is used to play, share and delete the video. Play and share are checked by reading the granted
 * content Uri back through the resolver; deletion goes through the confirmation dialog's buttons.
 */
package belvotia.videostatus.Activity;

import static belvotia.videostatus.TestSupport.idleUntil;
import static belvotia.videostatus.TestSupport.readShared;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import belvotia.videostatus.R;
import belvotia.videostatus.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.VideoUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadedActivityTest {

    /**
     * Clicks each Button in the latest dialog that carries the given text, as a user's tap on that
     * dialog button would.
     */
    static void press(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof Button) v.performClick();
    }

    @Test
    public void listsPlaysSharesAndDeletes() throws Exception {
        // Runs first so that the FileProvider root contains videoDir; the Uri reads below depend
        // on it.
        TestSupport.keepExternalStorage();
        File dir = new File(VideoUtils.videoDir);
        dir.mkdirs();
        // Clears files left by earlier tests, so the list starts with exactly one video.
        for (File old : dir.listFiles()) old.delete();
        File video = new File(dir, "Clip.mp4");
        Files.write(video.toPath(), new byte[100]);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_saved).performClick();
        DownloadedActivity a = Robolectric.buildActivity(DownloadedActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> a.adapter != null && a.recyclerView.getChildCount() == 1);
        // The scan leaves the shown list alone until it reports on the main thread.
        File added = new File(dir, "Added.mp4");
        added.createNewFile();
        a.new VideoLoadTask().doInBackground(null);
        added.delete();
        // Still 1, even though Added.mp4 existed while the scan ran.
        assertEquals(1, a.videoPaths.size());
        View row = a.recyclerView.getChildAt(0);
        row.findViewById(R.id.cv_container).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // 100 is the size of Clip.mp4, which shows that the Uri resolves to that file and that the
        // read permission can be used.
        assertEquals(100, readShared(play.getData()));
        assertEquals("video/mp4", play.getType());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        row.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(100, readShared(uri));
        row.findViewById(R.id.iv_delete).performClick();
        // Cancel must leave the file in place; the second delete then confirms.
        press("Cancel");
        assertTrue(video.exists());
        row.findViewById(R.id.iv_delete).performClick();
        press("Delete");
        assertFalse(video.exists());
        assertTrue(ShadowToast.showedToast("Your Video Deleted Successfully"));
        // Once the last video is gone, the screen reports an empty folder and its RecyclerView
        // shows no rows.
        idleUntil(() -> ShadowToast.showedToast("No videos downloaded...") && a.recyclerView.getChildCount() == 0);
    }
}
