package app.editor.listeners;

import androidx.annotation.NonNull;

/**
 * Forwards progress changes to the ToolsAdapter's listener, after calling d(false) on the adapter.
 * Nothing happens while that listener is null.
 */
public class ProgressChangeListener implements ProgressPicker.OnProgressChangeListener {

    public final ToolsAdapter owner;

    public ProgressChangeListener(@NonNull ToolsAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onProgressChanged(int newValue) {
        if (ToolsAdapter.getProgressListener(owner) != null) {
            owner.d(false);
            ToolsAdapter.getProgressListener(owner).onProgressChanged(newValue);
        }
    }
}
