/*
 * Passes each offered file to FileUtil.delete and accepts the name only when that call returns
 * true, logging a marker each time.
 */
package app.session.sync;

import java.io.File;
import java.io.FilenameFilter;

import app.session.debug.DebugLog;
import app.util.FileUtil;

public final class ValidFileFilter implements FilenameFilter {
    public ValidFileFilter(SessionManager sessionManager) {
    }

    @Override
    public final boolean accept(File file, String str) {
        boolean delete = FileUtil.delete(new File(file, str));
        DebugLog.log("val72");
        return delete;
    }
}
