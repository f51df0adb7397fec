/*
 * Plain mutable holder for a maximum age and size.
 */
package logger.core;

public class DiskConfig {
    public long maxSize;
    public long maxAge;

    /**
     * Argument order is age first, then size.
     */
    public DiskConfig(long age, long size) {
        maxAge = age;
        maxSize = size;
    }
}
