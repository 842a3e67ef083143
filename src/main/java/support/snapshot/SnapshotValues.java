package support.snapshot;

import com.google.firebase.database.DataSnapshot;

/**
 * Reads one child value of a database snapshot.
 */
public final class SnapshotValues {

    /**
     * The value of snapshot.child(key), or null when there is none. exprText is the expression as
     * written at the call, kept for messages.
     */
    public static Object childValue(DataSnapshot snapshot, String key, String exprText) {
        return snapshot.child(key).getValue();
    }
}
