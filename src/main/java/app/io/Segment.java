package app.io;

/**
 * A slice of a byte array, data[pos] up to data[limit], linked into a Buffer's circular list.
 */
final class Segment {
    final byte[] data;
    int pos;
    int limit;
    /** True when another segment or byte string also refers to data, so it must not be changed. */
    boolean shared;
    Segment next;
    Segment prev;

    /** A segment over an array that others may hold too, so it starts shared. */
    Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = true;
    }

    /** Links segment into the list right after this one, and returns it. */
    Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
