package app.session.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A recorded session, kept as <usid>.usid in its folder until it is uploaded.
 */
public class SessionInfo {
    public final File folder;
    public String usid;
    public JSONObject s3;

    public SessionInfo(File folder, String usid) {
        this.folder = folder;
        this.usid = usid;
    }

    /** Writes the session file; uploaded tells whether the session has reached the server. */
    public void save(boolean uploaded) {
        try (FileOutputStream out = new FileOutputStream(new File(folder, usid + ".usid"))) {
            JSONObject json = new JSONObject().put("usid", usid).put("s3", s3).put("uploaded", uploaded);
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
