// Stand-in for the video engine's codec selector.
package unnamed;

public class rv {
    /**
     * The default codec selector.
     */
    public static final rv a = new rv();
}
