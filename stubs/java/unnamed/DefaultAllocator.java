// Stand-in for the video engine's buffer allocator.
package unnamed;

public class DefaultAllocator {
    public final int segmentSize;

    /**
     * Only keeps the size; allocates nothing.
     */
    public DefaultAllocator(int segmentSize) {
        this.segmentSize = segmentSize;
    }
}
