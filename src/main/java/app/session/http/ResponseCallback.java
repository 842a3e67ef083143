package app.session.http;

import java.io.IOException;

/**
 * Receives a server's answer, or the failure that kept it from arriving.
 */
public interface ResponseCallback {
    void onResponse(HttpResponse response);

    void onFailure(IOException e);
}
