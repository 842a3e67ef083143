/*
 * Text watcher for one EditText that logs editing as a focus and blur event pair in a session's
 * events list. Only beforeTextChanged acts: if the newest event has this view's id, its timestamp
 * is refreshed; otherwise a new pair is appended. ViewTracker may replace the list for a newer
 * session.
 */
package app.tracking;

import android.annotation.TargetApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.core.ScreenSession;
import app.util.FileUtil;

import java.util.ArrayList;

public final class TextChangeTracker implements TextWatcher {
    /**
     * 1-based position of the field among the EditTexts directly inside its parent group, used for
     * the ordinal label.
     */
    public final int   index;
    public final View  view;
    public       ArrayList events;
    
    public TextChangeTracker(View edittext, int number, ScreenSession session) {
        view = edittext;
        index = number;
        events = session.events;
    }
    
    @Override
    public final void afterTextChanged(Editable s) {
    
    }
    
    @Override
    @TargetApi(11)
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!events.isEmpty()) {
            
            // After the first keystroke the newest event is this field's blur, so typing abc
            // yields one pair whose blur bears the last keystroke's time. Matching is by id string
            // alone.
            UiEvent previousEvent = (UiEvent) events.get(events.size() - 1);
            
            // Repeated edits in the same field only refresh the last event's time.
            if (previousEvent.viewId.equals(String.valueOf(view.getId()))) {
                
                previousEvent.timestamp = FileUtil.timestamp();
            } else {
                // Both events get the current time, so focus and blur are equal until the blur is
                // refreshed.
                events.add(
                        new UiEvent(5, view.getX(), view.getY(), view.getWidth(), view.getHeight(),
                                String.valueOf(view.getId()),
                                FileUtil.ordinalName(index) + " Textfield", "focus", null,
                                FileUtil.timestamp()));
                events.add(
                        new UiEvent(5, view.getX(), view.getY(), view.getWidth(), view.getHeight(),
                                String.valueOf(view.getId()),
                                FileUtil.ordinalName(index) + " Textfield", "blur", null,
                                FileUtil.timestamp()));
            }
        } else {
            events.add(new UiEvent(5, view.getX(), view.getY(), view.getWidth(), view.getHeight(),
                    String.valueOf(view.getId()), FileUtil.ordinalName(index) + " Textfield",
                    "focus", null, FileUtil.timestamp())
            );
            events.add(
                    new UiEvent(5, view.getX(), view.getY(), view.getWidth(), view.getHeight(),
                            String.valueOf(view.getId()),
                            FileUtil.ordinalName(index) + " Textfield", "blur", null,
                            FileUtil.timestamp()));
        }
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    
    }
}
