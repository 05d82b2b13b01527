/*
 * Two aliases of VideoUtils.videoDir, copied once when this class is initialized.
 */
package unnamed;

/**
 * The download folder under the names the screens use; one folder with VideoUtils.videoDir.
 */
public class Constants {
    public static final String downloadPath = VideoUtils.videoDir;
    public static final String BASE_PATH = VideoUtils.videoDir;
}
