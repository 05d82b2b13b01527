/*
 * Adapter that lets an array pool work with byte arrays: it reads their length, allocates new
 * ones, and names itself with a pool size of 1.
 */
package unnamed;

public final class ByteArrayPoolAdapter implements ArrayPoolAdapter<byte[]> {

    @Override
    public int getLength(byte[] array) {
        return array.length;
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }

    @Override
    public String getName() {
        return "ByteArrayPool";
    }
    
    @Override
    public int getPoolSize() {
        return 1;
    }
}
