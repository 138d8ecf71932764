/*
 * Holds a cache key with its bytes, an expiry time and a last-modified time in final fields. The
 * static getters read the same fields from the record passed in.
 */
package unnamed;

public final class CacheRecord {
    public final String key;
    /**
     * The array is stored as given, so later changes to it by the caller show through this record.
     */
    public final byte[] data;
    public final long expiresAt;
    public final long lastModified;

    public CacheRecord(String key, byte[] data, long expiresAt, long lastModified) {
        this.key = key;
        this.data = data;
        this.expiresAt = expiresAt;
        this.lastModified = lastModified;
    }

    public static long getExpiresAt(CacheRecord record) {
        return record.expiresAt;
    }

    public static long getLastModified(CacheRecord record) {
        return record.lastModified;
    }

    public static String getKey(CacheRecord record) {
        return record.key;
    }

    public static byte[] getData(CacheRecord record) {
        return record.data;
    }
}
