/*
 * Wraps a byte array. reverse, substring and the ASCII case changes build new arrays and leave the
 * source alone, and toByteArray hands out a clone. write links the array into a Buffer's ring of
 * segments without copying it. equals and hashCode compare byte contents, and the hash is computed
 * once on first use.
 */
package app.io;

import java.util.Arrays;
import java.util.Base64;

/**
 * An immutable sequence of bytes.
 */
public class ByteString {
    /**
     * Indexed by a 4-bit value, 0 to 15.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    final byte[] data;
    /** Arrays.hashCode of the bytes, cached; 0 means not computed yet. */
    transient int hash;

    /** Takes the array as it is, without copying it. */
    public ByteString(byte[] data) {
        this.data = data;
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public String base64Url() {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    public String hex() {
        char[] result = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask removes sign extension: byte 0xff is -1, and -1 >> 4 stays -1, so & 0xf
            // gives 15, which is 'f'. The whole byte prints as "ff".
            result[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0xf];
            result[2 * i + 1] = HEX_DIGITS[data[i] & 0xf];
        }
        return new String(result);
    }

    /** The bytes with 'A' to 'Z' made lowercase; other bytes stay. */
    public ByteString toAsciiLowercase() {
        return mapAscii('A', 'Z', 'a' - 'A');
    }

    /** The bytes with 'a' to 'z' made uppercase; other bytes stay. */
    public ByteString toAsciiUppercase() {
        return mapAscii('a', 'z', 'A' - 'a');
    }

    /**
     * Bytes are signed, so values 0x80 and above are negative and never fall in range. Example:
     * 'A' (65) plus a shift of 32 gives 97, which is 'a'.
     */
    private ByteString mapAscii(char from, char to, int shift) {
        byte[] result = data.clone();
        for (int i = 0; i < result.length; i++)
            if (result[i] >= from && result[i] <= to)
                result[i] = (byte) (result[i] + shift);
        return new ByteString(result);
    }

    public ByteString reverse() {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++)
            result[i] = data[data.length - 1 - i];
        return new ByteString(result);
    }

    /** The bytes from beginIndex up to, not including, endIndex. */
    public ByteString substring(int beginIndex, int endIndex) {
        // Equal indexes give an empty string. With size 4, (1, 3) yields the bytes at 1 and 2.
        if (beginIndex < 0 || endIndex > data.length || endIndex < beginIndex)
            throw new IllegalArgumentException("beginIndex=" + beginIndex + " endIndex=" + endIndex + " size=" + data.length);
        return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    /** Appends the bytes to the buffer, in a segment that shares this string's array. */
    public void write(Buffer buffer) {
        Segment segment = new Segment(data, 0, data.length);
        // In an empty buffer the segment points to itself as a one-element ring. Otherwise
        // head.prev is the tail, so pushing after it appends at the end.
        if (buffer.head == null) {
            segment.prev = segment;
            segment.next = segment;
            buffer.head = segment;
        } else {
            buffer.head.prev.push(segment);
        }
        buffer.size += data.length;
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Swapping roles reuses the byte[] overload, which checks both ranges.
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Out-of-range input returns false instead of throwing. With size 5 and offset 2, a
        // byteCount of 3 passes (2 <= 2) but 4 fails.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && ByteUtil.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ByteString))
            return false;
        ByteString that = (ByteString) o;
        return that.size() == data.length && that.rangeEquals(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        int result = hash;
        // When the bytes really hash to 0, the field stays 0 and is recomputed on every call, with
        // the same result.
        if (result == 0)
            hash = result = Arrays.hashCode(data);
        return result;
    }

    @Override
    public String toString() {
        return "[size=" + data.length + " hex=" + hex() + "]";
    }
}
