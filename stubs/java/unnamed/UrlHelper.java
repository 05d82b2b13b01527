// Stand-in for the video engine's url helper.
package unnamed;

public class UrlHelper {

    /**
     * The url's text, trimmed.
     */
    public static String normalize(String url) {
        return url.trim();
    }
}
