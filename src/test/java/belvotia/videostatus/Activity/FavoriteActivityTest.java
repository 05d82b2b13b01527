/*
 * Checks that only rows with status "1" appear in the favorites list, and that tapping one opens
 * the preview dialog for its url. The rows are written directly through FavoritesHelper before the
 * screen opens, so they are in place for its first onResume.
 */
package belvotia.videostatus.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import belvotia.videostatus.R;

import com.gummybutton.GummyButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FavoritesHelper;
import unnamed.VideoPreviewDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Test
    public void listsLikedVideosAndOpensThePreviewOnATap() {
        FavoritesHelper db = new FavoritesHelper(RuntimeEnvironment.getApplication());
        // This row has status "0" and must be left out of the list.
        db.addFavorite("Funny", "unliked", "http://127.0.0.1:9/a.mp4", "0", "0");
        db.addFavorite("Funny", "liked", "http://127.0.0.1:9/b.mp4", "0", "1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((GummyButton) main.findViewById(R.id.btn_favorite)).performClick();
        FavoriteActivity a = Robolectric.buildActivity(FavoriteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lv = a.listView;
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("liked", lv.getAdapter().getItem(0));
        lv.performItemClick(null, 0, 0);
        // The dialog is shown through a fragment transaction, which runs only once the main looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        VideoPreviewDialog d = (VideoPreviewDialog) a.getSupportFragmentManager().findFragmentByTag("preview");
        assertEquals("http://127.0.0.1:9/b.mp4", d.filePath);
        assertEquals(true, d.getDialog().isShowing());
    }
}
