/*
 * Static byte helpers: byte-order swaps, a range check that throws on a bad offset or count, an
 * unchecked rethrow of any Throwable, and a comparison of two byte-array ranges.
 */
package app.io;

import java.nio.charset.Charset;

public final class ByteUtil {
    
    public static final Charset UTF8 = Charset.forName("UTF-8");
    
    public static short reverseBytes(short s) {
        int i = s & 0xffff;
        int reversed = (i & 0xff00) >>> 8
                | (i & 0x00ff) << 8;
        return (short) reversed;
    }
    
    public static int reverseBytes(int i) {
        return (i & 0xff000000) >>> 24
                | (i & 0x00ff0000) >>> 8
                | (i & 0x0000ff00) << 8
                | (i & 0x000000ff) << 24;
    }
    
    public static void checkOffsetAndCount(long size, long offset, long count) {
        // The OR of offset and count is negative if either is, and comparing size - offset with
        // count avoids overflow from offset + count; e.g. size 10, offset 8, count 3 throws.
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, count));
        }
    }
    
    // Rethrows any throwable without declaring it.
    public static void sneakyRethrow(Throwable t) {
        ByteUtil.sneakyThrow2(t);
    }
    
    private static <T extends Throwable> void sneakyThrow2(Throwable t) throws T {
        // The cast to T is unchecked and erased, so a checked exception escapes without a throws
        // clause.
        throw (T) t;
    }
    
    public static boolean arrayRangeEquals(
            byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
    
}
