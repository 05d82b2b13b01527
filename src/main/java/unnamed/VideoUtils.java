/*
 * Static helpers over one private SharedPreferences file named video_status: booleans for flags,
 * and whole ArrayLists serialized to JSON with Gson under a key. The KEY_ and extra constants are
 * the shared names used for preference keys and intent extras. videoDir is the download folder
 * under external storage that the app's path and Uri helpers build on.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keys, the download folder, and flags and lists kept in SharedPreferences.
 */
public class VideoUtils {
    public static final String KEY_FIRST_RUN = "first_run";
    public static final String KEY_THEMES = "themes";
    public static final String KEY_VIDEOS = "videos";
    public static final String KEY_IMAGE_ID = "image_id";
    public static final String KEY_THEME_NAME = "theme_name";
    public static final String extraName = "video_name";
    public static final String extraUrl = "video_url";
    /**
     * Computed once, when the class loads. The field is not final, so later readers see any
     * reassignment, while Constants keeps the value it copied when it was itself initialized.
     */
    public static String videoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoStatus/";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("video_status", Context.MODE_PRIVATE);
    }

    /** KEY_FIRST_RUN reads true until it is set; other keys default to false. */
    static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, KEY_FIRST_RUN.equals(key));
    }

    static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Stores the list as JSON at once, so the caller may clear it afterwards. */
    static void putList(Context context, String key, ArrayList<?> list) {
        prefs(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /** The stored list of Theme (isThemeList) or VideoItem, or null when none is stored. */
    static <T> ArrayList<T> getList(Context context, String key, boolean isThemeList) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        // The type token decides the element class. Without it, Gson would return generic maps
        // instead of Theme or VideoItem objects.
        return new Gson().fromJson(json, isThemeList
                ? new TypeToken<ArrayList<Theme>>() {}.getType()
                : new TypeToken<ArrayList<VideoItem>>() {}.getType());
    }
}
