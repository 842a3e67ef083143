/*
 * Layout listener that compares a root view's visible window height between passes and logs
 * keyboard shown or hidden events into the session in its SessionHolder.
 */
package app.tracking;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util.FileUtil;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Rect visibleFrame;
    public final View  rootView;
    /**
     * Zero until the first pass, which only records a baseline.
     */
    public       int   previousHeight;
    public final SessionHolder holder;
    
    public KeyboardVisibilityListener(SessionHolder h, View view) {
        holder = h;
        rootView = view;
        visibleFrame = new Rect();
    }
    
    @Override
    public final void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(this.visibleFrame);
        int newHeight = visibleFrame.height();
        // A visible-height change of more than 150 px is taken as the soft keyboard opening or closing.
        if (previousHeight != 0) {
            // E.g. 1800 to 1000 logs shown, 1000 to 1800 logs hidden, and 1800 to 1700 logs
            // nothing.
            if (previousHeight > (newHeight + 150)) {
                
                holder.session.events.add(new UiEvent(8, 0f, 0f, 0f, 0f, "keyboard",
                        "keyboard", "shown", null, FileUtil.timestamp()));
            } else if ((previousHeight + 150) < newHeight) {
                
                holder.session.events.add(new UiEvent(8, 0f, 0f, 0f, 0f, "keyboard",
                        "keyboard", "hidden", null, FileUtil.timestamp()));
            }
        }
        // Updated on every pass, so small shifts also move the baseline.
        previousHeight = newHeight;
        
    }
}
