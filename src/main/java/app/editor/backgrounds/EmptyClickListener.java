/*
 * Click listener that keeps nothing from its constructor arguments and does nothing when clicked.
 */
package app.editor.backgrounds;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(BackgroundAdapter.BackgroundViewHolder holder, BackgroundAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
