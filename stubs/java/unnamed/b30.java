// Stand-in for the video engine's buffer allocator.
package unnamed;

public class b30 {
    public final int segmentSize;

    public b30(int segmentSize) {
        this.segmentSize = segmentSize;
    }
}
