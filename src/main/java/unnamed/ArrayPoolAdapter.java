/*
 * Per-type operations a pool uses to size, create and label arrays of type T.
 */
package unnamed;

/**
 * Describes one array type kept in a pool: how to measure and make its arrays.
 */
public interface ArrayPoolAdapter<T> {
    int getLength(T array);

    T newArray(int length);

    String getName();

    int getPoolSize();
}
