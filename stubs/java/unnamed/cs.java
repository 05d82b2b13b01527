// Stand-in for the video engine's url helper.
package unnamed;

public class cs {

    /**
     * The url's text, trimmed.
     */
    public static String a(String url) {
        return url.trim();
    }
}
