/*
 * A Timeout that never fires: deadline and timeout return this instance unchanged, and
 * throwIfReached does nothing.
 */
package app.io;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends Timeout {
    
    @Override
    public final Timeout deadline(long deadlineNanoTime) {
        return this;
    }
    
    @Override
    public final void throwIfReached() {
    }
    
    @Override
    public final Timeout timeout(long timeout, TimeUnit unit) {
        return this;
    }
}
