/*
 * Checks that a SegmentedByteString over a Buffer's segments behaves like a flat ByteString of the
 * same bytes. The tests cover reads, hex and base64, case and reverse transforms, equality and
 * hashing, substrings and range comparisons across segment boundaries, and writing into another
 * buffer. threeSegments starts each segment's data at offset 5, so a read that ignored a segment's
 * pos would hit padding. bytesOf walks a buffer's circular segment list to recover its bytes. The
 * last test covers ByteUtil's byte reversal and its offset-and-count check.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class SegmentedByteStringTest {
    static final byte[] BYTES = "Hello, Segmented World!".getBytes(StandardCharsets.UTF_8);
    /**
     * A clone, so flat never shares its array with BYTES.
     */
    final ByteString flat = new ByteString(BYTES.clone());

    /** BYTES spread over three segments of 7, 9 and 7 bytes, each starting inside its array. */
    static Buffer threeSegments() {
        // Slices [0,7), [7,16) and [16,23) give 7, 9 and 7 bytes; each goes into an array with 5
        // leading padding bytes.
        Buffer buffer = new Buffer();
        int[][] slices = {{0, 7}, {7, 16}, {16, 23}};
        for (int[] slice : slices) {
            byte[] data = new byte[5 + slice[1] - slice[0]];
            System.arraycopy(BYTES, slice[0], data, 5, slice[1] - slice[0]);
            new ByteString(data).write(buffer);
            // head.prev, the last segment of the circular list, is taken as the one just written;
            // moving its pos past the padding and cutting size by 5 leaves 23 real bytes.
            buffer.head.prev.pos = 5;
            buffer.size -= 5;
        }
        return buffer;
    }

    static byte[] bytesOf(Buffer buffer) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Segment s = buffer.head;
        // A do-while because the segment list is circular: the walk ends on coming back to head.
        do {
            out.write(s.data, s.pos, s.limit - s.pos);
            s = s.next;
        } while (s != buffer.head);
        // The size field must agree with the total of the segments' pos-to-limit ranges.
        assertEquals(buffer.size, out.size());
        return out.toByteArray();
    }

    @Test
    public void aSegmentedViewReadsLikeTheFlatBytes() {
        Buffer buffer = threeSegments();
        SegmentedByteString segmented = new SegmentedByteString(buffer, (int) buffer.size);

        assertArrayEquals(BYTES, segmented.toByteArray());
        assertEquals(23, segmented.size());
        // Index 7 is the first byte of the second segment, and index 17 is the second byte of the
        // third, which starts at 16.
        assertEquals('S', segmented.getByte(7));
        assertEquals('W', segmented.getByte(17));
        assertEquals(flat.hex(), segmented.hex());
        assertEquals("48656c6c6f2c205365676d656e74656420576f726c6421", segmented.hex());
        assertEquals("SGVsbG8sIFNlZ21lbnRlZCBXb3JsZCE=", segmented.base64());
        assertEquals(flat.base64Url(), segmented.base64Url());
        assertEquals("hello, segmented world!", new String(segmented.toAsciiLowercase().toByteArray(), StandardCharsets.UTF_8));
        assertEquals("HELLO, SEGMENTED WORLD!", new String(segmented.toAsciiUppercase().toByteArray(), StandardCharsets.UTF_8));
        assertEquals("!dlroW detnemgeS ,olleH", new String(segmented.reverse().toByteArray(), StandardCharsets.UTF_8));
        // Equality is checked in both directions, with matching hashCode and toString.
        assertTrue(segmented.equals(flat));
        assertTrue(flat.equals(segmented));
        assertEquals(flat.hashCode(), segmented.hashCode());
        assertEquals(flat.toString(), segmented.toString());
        // The 22-byte prefix differs only in length.
        assertFalse(segmented.equals(flat.substring(0, 22)));
        // Index 23 is one past the last byte.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> segmented.getByte(23));
    }

    @Test
    public void substringAndRangeEqualsAcrossSegmentBoundaries() {
        Buffer buffer = threeSegments();
        SegmentedByteString segmented = new SegmentedByteString(buffer, (int) buffer.size);

        // Bytes 7 to 19 span the boundary at 16.
        assertEquals(new ByteString("Segmented Wo".getBytes(StandardCharsets.UTF_8)), segmented.substring(7, 19));
        // offsets inside the second and third segments, across the boundary at 16
        assertTrue(segmented.rangeEquals(12, flat.substring(10, 20), 2, 6));
        // Offset 17 lies in the third segment; the "Hello" comparison at the same place must fail.
        assertTrue(segmented.rangeEquals(17, new ByteString("World".getBytes(StandardCharsets.UTF_8)), 0, 5));
        assertFalse(segmented.rangeEquals(17, new ByteString("Hello".getBytes(StandardCharsets.UTF_8)), 0, 5));
        assertTrue(segmented.rangeEquals(9, "gmented W".getBytes(StandardCharsets.UTF_8), 0, 9));
        // 20 plus 5 runs past the 23 bytes.
        assertFalse(segmented.rangeEquals(20, BYTES, 0, 5));
        // out of range answers false, as the flat string does, without reading outside the segments
        assertFalse(segmented.rangeEquals(20, flat, 20, 5));
        // A negative offset is out of range even though the other bytes match.
        assertFalse(segmented.rangeEquals(-1, new ByteString("\0Hel".getBytes(StandardCharsets.UTF_8)), 0, 4));
    }

    @Test
    public void writeAppendsTheSameBytesToAnotherBuffer() {
        Buffer source = threeSegments();
        // Only the first 20 of 23 bytes are viewed, so the write must stop 4 bytes into the third
        // segment.
        SegmentedByteString segmented = new SegmentedByteString(source, 20);
        Buffer target = new Buffer();
        new ByteString(">>".getBytes(StandardCharsets.UTF_8)).write(target);

        segmented.write(target);

        assertEquals(">>Hello, Segmented Wor", new String(bytesOf(target), StandardCharsets.UTF_8));
        // After the write, the source's head segment is expected to be marked shared.
        assertTrue(source.head.shared);
    }

    @Test
    public void byteReversalAndTheBoundsCheck() {
        // Swapping the two bytes of 0x1234 gives 0x3412; the int case reverses all four bytes.
        assertEquals((short) 0x3412, ByteUtil.reverseBytes((short) 0x1234));
        assertEquals(0x78563412, ByteUtil.reverseBytes(0x12345678));
        // Offset 4 plus count 6 ends exactly at size 10 and passes; a count of 7 ends at 11 and
        // throws, as does a negative offset.
        ByteUtil.checkOffsetAndCount(10, 4, 6);
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ByteUtil.checkOffsetAndCount(10, 4, 7));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> ByteUtil.checkOffsetAndCount(10, -1, 2));
        // 24 exceeds the 23 bytes the buffer holds.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new SegmentedByteString(threeSegments(), 24));
    }
}
