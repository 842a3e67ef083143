package app.editor.backgrounds;

/**
 * Marks an editor that hosts a BackgroundAdapter.
 */
public interface BackgroundListener {
}
