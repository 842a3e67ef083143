/*
 * Origin of bytes read into a Buffer, closable, with a Timeout accessor.
 */
package app.io;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(Buffer sink, long byteCount);
    
    Timeout timeout();
    
    @Override
    void close();
}
