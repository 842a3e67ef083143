/*
 * Builds a "tag: text" line in a StringBuilder that callers can extend.
 */
package app.common.util.text;

/**
 * Starts a log line.
 */
public final class TextBuilders {

    public static StringBuilder start(String tag, String text) {
        return new StringBuilder(tag).append(": ").append(text);
    }
}
