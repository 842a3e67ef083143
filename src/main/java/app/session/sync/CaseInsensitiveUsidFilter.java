/*
 * Accepts file names ending in ".usid" in any letter case. The directory and the constructor's
 * session manager are both ignored.
 */
package app.session.sync;

import java.io.File;
import java.io.FilenameFilter;

public final class CaseInsensitiveUsidFilter implements FilenameFilter {
    public CaseInsensitiveUsidFilter(SessionManager sessionManager) {
    }

    @Override
    public final boolean accept(File file, String str) {
        return str.toLowerCase().endsWith(".usid") ? true : false;
    }
}
