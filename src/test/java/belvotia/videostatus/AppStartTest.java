/*
 * Starts the home screen, then checks that its four buttons are visible and that startup created
 * VideoUtils.videoDir as a directory.
 */
package belvotia.videostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import belvotia.videostatus.Activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.VideoUtils;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void homeScreenShowsItsButtonsAndMakesTheVideoFolder() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int id : new int[]{R.id.btn_start, R.id.btn_favorite, R.id.btn_saved, R.id.btn_privacy}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // isDirectory is false both when nothing exists at that path and when a plain file has
        // that name.
        assertTrue(new File(VideoUtils.videoDir).isDirectory());
    }
}
