// Stand-in for the video engine's decoder renderer types.
package unnamed;

public class DecoderRenderer {

    public static class DecoderInfo {
    }
}
