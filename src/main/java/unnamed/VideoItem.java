/*
 * Name and URL pair, built by FavoritesHelper.getFavorites and read back by Gson from VideoUtils
 * lists, which fills the public fields directly.
 */
package unnamed;

/**
 * A video: its name and its URL (the JSON "Path").
 */
public class VideoItem {
    public String name;
    public String path;

    public VideoItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
