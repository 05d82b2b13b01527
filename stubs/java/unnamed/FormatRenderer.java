// Stand-in for the video engine's format-reporting renderer types.
package unnamed;

public class FormatRenderer {

    public static class InputFormat {
    }

    public static class OutputFormat {
    }
}
