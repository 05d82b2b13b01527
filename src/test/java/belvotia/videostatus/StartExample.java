/*
 * Renders MainActivity's window into a bitmap using Robolectric's native graphics and writes it
 * out as a PNG, so the home screen can be looked at without a device. It has no assertions, and
 * fails only if setup, drawing or writing throws.
 */
package belvotia.videostatus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import belvotia.videostatus.Activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: Robolectric starts MyApplication and MainActivity, and the home
 * screen is saved as target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View screen = activity.getWindow().getDecorView();
        // The decor view has its size from setupActivity's layout pass; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist for
        // FileOutputStream to open it.
        File picture = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen picture: " + picture.getAbsolutePath());
    }
}
