/*
 * Accessibility delegate that records interactions on a view as UiEvent entries in a screen
 * session's events list, then forwards the call to the view's previous delegate, if there is one.
 * Compound buttons log a toggled event with their checked state for every event type sent. Image
 * buttons, other buttons and view groups log a tapped event only for view-click events.
 * ViewTracker can later point events at a newer session's list.
 */
package app.tracking;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import app.core.ScreenSession;
import app.util.FileUtil;

import java.util.ArrayList;

@TargetApi(14)
public final class AccessibilityTracker extends View.AccessibilityDelegate {
    public View.AccessibilityDelegate delegate;
    /**
     * Holds the session's list itself, so added events appear in the session directly.
     */
    public ArrayList                  events;
    
    public AccessibilityTracker(View.AccessibilityDelegate myDelegate, ScreenSession session) {
        delegate = myDelegate;
        events = session.events;
        
    }
    
    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        
        UiEvent accessibilityEvent;
        // Tested before Button because CompoundButton is a Button subclass; the Button cast below
        // holds for the same reason.
        if (host instanceof CompoundButton) {
            
            CompoundButton toggle = (CompoundButton) host;
            
            accessibilityEvent = new UiEvent(3, host.getX(), host.getY(), host.getWidth(),
                    host.getHeight(), String.valueOf(host.getId()),
                    ((Button) host).getText().toString(), "toggled", toggle.isChecked() ? "on" : "off",
                    FileUtil.timestamp());
            // Simple name of the runtime class, which toJson writes as actualClass.
            accessibilityEvent.className = toggle.getClass().getSimpleName();
            events.add(accessibilityEvent);
        } else {
            // Hosts that are neither buttons nor groups, such as EditText or SeekBar, record
            // nothing and are only forwarded.
            boolean itIsImageButton;
            boolean itIsButton;
            if (host instanceof ImageButton) {
                
                itIsImageButton = true;
                if (itIsImageButton & eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    // An ImageButton carries no text, so its class name serves as the label.
                    accessibilityEvent = new UiEvent(5, host.getX(), host.getY(), host.getWidth(),
                            host.getHeight(), String.valueOf(host.getId()),
                            host.getClass().getSimpleName(), "tapped", null, FileUtil.timestamp());
                    events.add(accessibilityEvent);
                }
            } else if (host instanceof Button) {
                
                itIsButton = true;
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && itIsButton) {
                    
                    accessibilityEvent = new UiEvent(5, host.getX(), host.getY(), host.getWidth(),
                            host.getHeight(), String.valueOf(host.getId()),
                            ((Button) host).getText().toString(), "tapped", null, FileUtil.timestamp());
                    events.add(accessibilityEvent);
                }
            } else if (host instanceof ViewGroup) {
                
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    accessibilityEvent = new UiEvent(5, host.getX(), host.getY(), host.getWidth(),
                            host.getHeight(), String.valueOf(host.getId()),
                            host.getClass().getSimpleName(), "tapped", null, FileUtil.timestamp());
                    events.add(accessibilityEvent);
                }
            }
        }
        
        // Forwarded after recording, for every event type and every kind of host.
        if (delegate != null) {
            delegate.sendAccessibilityEvent(host, eventType);
        }
    }
    
}
