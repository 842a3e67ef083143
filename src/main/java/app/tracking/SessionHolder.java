/*
 * Mutable box holding the ScreenSession that KeyboardVisibilityListener logs into.
 */
package app.tracking;

import app.core.ScreenSession;

public final class SessionHolder {
    public ScreenSession session;
}
