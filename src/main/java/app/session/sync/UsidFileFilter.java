/*
 * Accepts file names ending exactly in ".usid", so the match is case-sensitive, unlike
 * CaseInsensitiveUsidFilter.
 */
package app.session.sync;

import java.io.File;
import java.io.FilenameFilter;

public final class UsidFileFilter implements FilenameFilter {
    public UsidFileFilter(SessionManager sessionManager) {
    }

    @Override
    public final boolean accept(File file, String str) {
        return str.endsWith(".usid");
    }
}
