package app.session.http;

/**
 * A server's answer: its status code, its body, and the reason given with a failed status.
 */
public class HttpResponse {
    public final int statusCode;
    public final Body body;
    public final String error;

    public HttpResponse(int statusCode, String body, String error) {
        this.statusCode = statusCode;
        this.body = new Body(body);
        this.error = error;
    }

    /** 2xx. */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public static class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() {
            return text;
        }
    }
}
