// Stand-in for the video engine's codec selector.
package unnamed;

public class MediaCodecSelector {
    /**
     * The default codec selector.
     */
    public static final MediaCodecSelector DEFAULT = new MediaCodecSelector();
}
