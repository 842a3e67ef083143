package app.io;

/**
 * Bytes held in a circular list of segments, from head on.
 */
public final class Buffer {
    Segment head;
    long size;
}
