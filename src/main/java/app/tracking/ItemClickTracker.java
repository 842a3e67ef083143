/*
 * Item-click listener for AdapterViews that calls the listener it replaced, then, while
 * Config.enabled is set, adds a clicked event for the item to the latest screen session.
 */
package app.tracking;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.AdapterView;

import app.core.Config;
import app.core.ScreenSession;
import app.util.FileUtil;
import app.gesture.SessionTracker;

public final class ItemClickTracker implements AdapterView.OnItemClickListener {
    public AdapterView.OnItemClickListener delegate;
    
    /**
     * Leaves delegate null, for lists that had no prior listener.
     */
    public ItemClickTracker() {
    }
    
    public ItemClickTracker(AdapterView.OnItemClickListener listener) {
        delegate = listener;
    }
    
    @Override
    @TargetApi(11)
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        
        if (delegate != null) {
            delegate.onItemClick(parent, view, pos, id);
        }
        if (Config.enabled) {
            
            // Needs at least one session in screens; the last one is taken as the current screen.
            final int screenCount = SessionTracker.getInstance().screens.size();
            final ScreenSession session =
                    (ScreenSession) SessionTracker.getInstance().screens.get(screenCount - 1);
            
            // Type 4 event, labelled with the ordinal of pos plus ListItem.
            session.events.add(new UiEvent(4, view.getX(), view.getY(), view.getWidth(),
                    view.getHeight(), String.valueOf(view.getId()),
                    FileUtil.ordinalName(pos) + " ListItem", "clicked", null,
                    FileUtil.timestamp()));
        }
    }
    
}
