package app.session;

/**
 * The library's shared state: whether a sync with the server is running.
 */
public final class SdkState {
    private static final SdkState INSTANCE = new SdkState();
    public boolean syncing;

    public static SdkState getInstance() {
        return INSTANCE;
    }
}
