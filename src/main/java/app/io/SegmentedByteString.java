/*
 * Immutable byte string that shares the data arrays of a Buffer's first byteCount bytes instead of
 * copying them into one array. For each segment, directory holds the cumulative end offset and the
 * start position within that segment's array, so segment() can map a position to an array index.
 * getByte, rangeEquals, hashCode, toByteArray and write walk the segments through the directory.
 * hex, base64, case changes, reverse, substring and toString first flatten everything into a plain
 * ByteString.
 */
package app.io;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
    public final transient byte[][] segments;
    // First half: cumulative end offsets of the segments; second half: start positions inside each segment.
    public final transient int[] directory;

    public SegmentedByteString(Buffer buffer, int byteCount) {
        super(null);
        // Requires 0 <= byteCount <= buffer.size.
        ByteUtil.checkOffsetAndCount(buffer.size, 0, byteCount);
        Segment s = buffer.head;
        int pos = 0;
        int segmentCount = 0;
        // This first pass only counts the segments needed to cover byteCount bytes; an empty
        // segment in that range raises an AssertionError.
        while (pos < byteCount) {
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos");
            }
            pos += s.limit - s.pos;
            segmentCount++;
            s = s.next;
        }
        segments = new byte[segmentCount][];
        directory = new int[segmentCount * 2];
        s = buffer.head;
        pos = 0;
        segmentCount = 0;
        while (pos < byteCount) {
            segments[segmentCount] = s.data;

            pos += s.limit - s.pos;
            // The last segment may hold more bytes than needed, so its end is clipped; e.g.
            // segments of 5 and 8 bytes with byteCount 10 give end offsets 5 and 10.
            if (pos > byteCount) {
                pos = byteCount;
            }
            directory[segmentCount] = pos;
            directory[segments.length + segmentCount] = s.pos;
            // Flags the Segment as shared, since its data array is now referenced by this string
            // as well.
            s.shared = true;
            segmentCount++;
            s = s.next;
        }
    }

    /**
     * Each of these copies every byte into a new ByteString on every call.
     */
    @Override public final String base64() {return toByteString().base64();}

    @Override public final String base64Url() {return toByteString().base64Url();}

    @Override public final String hex() {
        return toByteString().hex();
    }

    @Override public final ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override public final ByteString toAsciiUppercase() {
        return toByteString().toAsciiUppercase();
    }

    @Override public final ByteString reverse() {
        return toByteString().reverse();
    }

    @Override public final ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override public final byte getByte(int pos) {
        ByteUtil.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segment(pos);
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int[] directory = this.directory;
        byte[][] segments = this.segments;
        // The index is the offset into the segment plus its start position; e.g. with ends {5,10}
        // and starts {2,0}, pos 7 is in segment 1 at index 7 - 5 + 0 = 2.
        return segments[segment][(pos - segmentOffset) + directory[segments.length + segment]];
    }

    @Override public final int size() {
        return directory[segments.length - 1];
    }

    @Override public final byte[] toByteArray() {
        byte[] result = new byte[directory[segments.length - 1]];
        int segmentCount = segments.length;

        for (int s = 0, pos = 0; s < segmentCount; s++) {
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            int segmentSize = nextSegmentOffset - pos;

            System.arraycopy(segments[s], segmentPos, result, pos, segmentSize);
            pos = nextSegmentOffset;
        }
        return result;
    }

    @Override public final void write(Buffer buffer) {
        int segmentCount = segments.length;

        int pos = 0;
        for (int s = 0; s < segmentCount; s++) {
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];

            Segment segment = new Segment(
                    segments[s], segmentPos, segmentPos + nextSegmentOffset - pos);
            // An empty buffer gets a one-segment circular list; otherwise the segment is pushed
            // onto head.prev, the tail of the circular list.
            if (buffer.head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            pos = nextSegmentOffset;
        }
        // After the loop, pos equals the total size.
        buffer.size += pos;
    }

    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override public final boolean rangeEquals(int offset, ByteString other,
                                         int otherOffset, int byteCount) {
        // A bad range returns false rather than throwing.
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }
        for (int s = segment(offset); byteCount > 0; s++) {
            int segmentOffset = s == 0 ? 0 : directory[s - 1];
            // The expression reduces to directory[s] - offset, the bytes left in segment s, capped
            // by byteCount; e.g. with ends {5,10}, offset 3 and byteCount 6, it compares 2 bytes
            // and then 4.
            int stepSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
            int[] directory = this.directory;
            byte[][] segments = this.segments;
            if (!other.rangeEquals(otherOffset,
                    segments[s], offset - segmentOffset + directory[segments.length + s], stepSize)) {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
        }
        return true;
    }

    @Override public final boolean rangeEquals(int offset, byte[] other,
                                         int otherOffset, int byteCount) {
        // Both ranges are checked up front here, since arrayRangeEquals does no bounds checks.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        for (int s = segment(offset); byteCount > 0; s++) {
            int segmentOffset = s == 0 ? 0 : directory[s - 1];
            int stepSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
            int[] directory = this.directory;
            byte[][] segments = this.segments;
            if (!ByteUtil.arrayRangeEquals(segments[s],
                    offset - segmentOffset + directory[segments.length + s], other, otherOffset, stepSize)) {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
        }
        return true;
    }

    public final int segment(int pos) {
        // Searches only the end-offset half for pos + 1: a hit at i means pos is the last byte of
        // segment i, and a miss gives the insertion point. E.g. with ends {5,10}, pos 4 finds 5 at
        // index 0, while pos 5 searches for 6 and lands at 1.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    @Override public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            return that.size() == size() && rangeEquals(0, that, 0, size());
        }
        return false;
    }

    @Override public final int hashCode() {
        // The cached hash uses 0 to mean not yet computed, so content that hashes to 0 is
        // recomputed on each call.
        int result = hash;
        if (result != 0) return result;

        result = 1;
        for (int s = 0, pos = 0, segmentCount = segments.length; s < segmentCount; s++) {
            byte[] segment = segments[s];
            int segmentPos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            for (int i = segmentPos, limit = nextSegmentOffset - pos + segmentPos; i < limit; i++) {
                // This is the same fold as Arrays.hashCode over the flat bytes: start at 1, then
                // multiply by 31 and add each byte.
                result = 31 * result + segment[i];
            }
            pos = nextSegmentOffset;
        }
        hash = result;
        return result;
    }

    @Override public final String toString() {
        return toByteString().toString();
    }
}
