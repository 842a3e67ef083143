/*
 * Instruments Android views so that user interactions land in the latest ScreenSession of
 * SessionTracker. instrumentViewTree walks a hierarchy recursively. It gives view groups, buttons,
 * text fields, compound buttons and seek bars an AccessibilityTracker, AdapterViews an
 * ItemClickTracker, EditTexts a TextChangeTracker and SeekBars a SeekBarTracker. Each wrapper
 * calls the listener or delegate it replaced; views already carrying a tracker are not wrapped
 * again, and a tracker that keeps a list is pointed at the current session's events. trackActivity
 * attaches a KeyboardVisibilityListener to the decor view, and trackBackNavigation logs back
 * presses.
 */
package app.tracking;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;

import app.core.Config;
import app.core.ScreenSession;
import app.session.debug.DebugLog;
import app.util.FileUtil;
import app.gesture.SessionTracker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

@TargetApi(11)
public final class ViewTracker {
    
    /**
     * Shared across calls; each entry points at one TextChangeTracker made by instrumentViewTree
     * and is used to find an EditText that already has one.
     */
    public static ArrayList editTextRefs = new ArrayList();
    
    public static void trackBackNavigation() {
        // Skipped unless Config.enabled is set; requires a current session and logs a type 7 event
        // with value back and an empty view id.
        if (Config.enabled) {
            final int screenCount = SessionTracker.getInstance().screens.size();
            final ScreenSession session =
                    (ScreenSession) SessionTracker.getInstance().screens.get(screenCount - 1);
            session.events.add(new UiEvent(7, 0f, 0f, 0f, 0f, "", "Navigated back",
                    "tapped", "back", FileUtil.timestamp()));
        }
    }
    
    public static void trackActivity(Context context) {
        // context must be an Activity; a failed cast or any other exception is printed and leaves
        // no listener attached. Each call adds another listener to the decor view.
        try {
            if (Config.enabled) {
                final Activity activity = (Activity) context;
                final View view = activity.getWindow().getDecorView();
                SessionHolder holder = new SessionHolder();
                final int screenCount = SessionTracker.getInstance().screens.size();
                // The holder keeps the session that is current at this call.
                holder.session = (ScreenSession) SessionTracker.getInstance().screens.get(screenCount - 1);
                ViewTreeObserver.OnGlobalLayoutListener sviewTreeObserver = new KeyboardVisibilityListener(holder,
                        view);
                view.getViewTreeObserver().addOnGlobalLayoutListener(sviewTreeObserver);
            }
            
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    @TargetApi(14)
    public static void wrapAccessibility(View view, ScreenSession session) {
        
        // The getter is looked up reflectively; if it is missing or fails, nothing is wrapped, so
        // the view keeps its own delegate.
        View.AccessibilityDelegate existing = null;
        try {
            Method m = view.getClass().getMethod("getAccessibilityDelegate");
            existing = (View.AccessibilityDelegate) m.invoke(view);
            
        } catch (final NoSuchMethodException nsme) {
            return;
        } catch (final IllegalAccessException ile) {
            return;
        } catch (final InvocationTargetException ite) {
            DebugLog.logError("getAccessibilityDelegate threw an exception when called.", ite);
            return;
        }
        // A view already carrying an AccessibilityTracker is only retargeted; wrapping it again
        // would chain two trackers and log each event twice.
        if (existing instanceof AccessibilityTracker) {
            ((AccessibilityTracker) existing).events = session.events;
        } else {
            // The previous delegate, possibly null, becomes the new tracker's forwarding target.
            view.setAccessibilityDelegate(new AccessibilityTracker(existing, session));
        }
    }
    
    public static void instrumentViewTree(ViewGroup viewTree) {
        
        ScreenSession session;
        // Reuses the last session, or first creates and registers one when screens is empty, so
        // the walk always has a target.
        int screenCount = SessionTracker.getInstance().screens.size();
        
        if (SessionTracker.getInstance().screens.isEmpty()) {
            
            session = new ScreenSession();
            SessionTracker.getInstance().screens.add(session);
            
        } else {
            
            session = (ScreenSession) SessionTracker.getInstance().screens.get(screenCount - 1);
        }
        
        // These counters are local to each call, so numbering restarts inside every nested
        // ViewGroup; e.g. one field in the parent and two in a child layout are numbered 1, then 1
        // and 2.
        int textFieldCount = 0;
        int seekBarCount = 0;
        
        // Only the children are visited; viewTree itself gets no delegate here.
        for (int i = 0; i < viewTree.getChildCount(); i++) {
            
            View v = viewTree.getChildAt(i);
            
            if (v instanceof ViewGroup) {
                
                wrapAccessibility(v, session);
                
                if (v instanceof AdapterView) {
                    
                    ItemClickTracker listClickWrap;
                    // With no listener, a bare tracker is set; a foreign listener is wrapped; an
                    // existing ItemClickTracker is kept as is and needs no retarget, because it
                    // looks up the latest session on each click.
                    if (((AdapterView) v).getOnItemClickListener() == null) {
                        
                        listClickWrap = new ItemClickTracker();
                        ((AdapterView) v).setOnItemClickListener(listClickWrap);
                        
                    } else if (!(((AdapterView) v)
                            .getOnItemClickListener() instanceof ItemClickTracker)) {
                        
                        listClickWrap = new ItemClickTracker(
                                ((AdapterView) v).getOnItemClickListener());
                        ((AdapterView) v).setOnItemClickListener(listClickWrap);
                    }
                }
                // Recursion reaches the nested children after the group itself is wrapped.
                instrumentViewTree((ViewGroup) v);
            } else {
                if (v == null) {
                    continue;
                }
                
                // A view can pass several checks, e.g. a CompoundButton is also a Button; later
                // wrapAccessibility calls see the tracker already set and only retarget it.
                if (v instanceof Button) {
                    wrapAccessibility(v, session);
                }
                if (v instanceof ImageButton) {
                    wrapAccessibility(v, session);
                }
                
                if (v instanceof EditText) {
                    
                    wrapAccessibility(v, session);
                    // Counted before the watcher lookup, so fields that already have a watcher
                    // still advance the index.
                    textFieldCount++;
                    
                    EditText edittext = (EditText) v;
                    
                    // Attach the text watcher only once per EditText; one already attached is
                    // retargeted to the new session's list.
                    boolean isExist = false;
                    // Weak references keep this static list from holding the watchers and their
                    // views alive; cleared entries are skipped.
                    final Iterator<WeakReference> it = editTextRefs.iterator();
                    while (it.hasNext()) {
                        WeakReference refs = it.next();
                        if ((refs.get() != null) && ((TextChangeTracker) refs.get()).view.equals(v)) {
                            ((TextChangeTracker) refs.get()).events = session.events;
                            isExist = true;
                            break;
                        }
                        
                    }
                    
                    if (!isExist) {
                        
                        // The index is fixed at creation; a retargeted watcher keeps the index it
                        // was made with.
                        TextChangeTracker watcher = new TextChangeTracker(edittext, textFieldCount, session);
                        edittext.addTextChangedListener(watcher);
                        editTextRefs.add(new WeakReference<TextChangeTracker>(watcher));
                    }
                }
                
                if (v instanceof CompoundButton) {
                    
                    wrapAccessibility(v, session);
                }
                if (v instanceof SeekBar) {
                    
                    try {
                        SeekBar seekbar = (SeekBar) v;
                        seekBarCount++;
                        // The current listener is read from SeekBar's private field by reflection;
                        // if that fails, the error is printed, no SeekBarTracker is set, and the
                        // delegate below is still wrapped.
                        Field field = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
                        field.setAccessible(true);
                        SeekBar.OnSeekBarChangeListener listener = (SeekBar.OnSeekBarChangeListener) field.get(v);
                        
                        // A foreign or null listener is wrapped; an existing SeekBarTracker is
                        // only pointed at the new session's list.
                        if (!(listener instanceof SeekBarTracker)) {
                            
                            SeekBarTracker seekBarWrap = new SeekBarTracker(listener, seekBarCount,
                                    session);
                            seekbar.setOnSeekBarChangeListener(seekBarWrap);
                        } else {
                            ((SeekBarTracker) listener).events = session.events;
                        }
                        
                    } catch (final NoSuchFieldException nfe) {
                        
                        nfe.printStackTrace();
                    } catch (final IllegalAccessException ile) {
                        
                        ile.printStackTrace();
                    }
                    
                    wrapAccessibility(v, session);
                }
                
            }
        }
    }
    
    /**
     * Seek-bar listener that forwards every callback to the one it replaced and logs one changed
     * event when a touch drag ends.
     */
    private static final class SeekBarTracker implements SeekBar.OnSeekBarChangeListener {
        public SeekBar.OnSeekBarChangeListener delegate;
        public ArrayList                       events;
        public int                             index;
        
        public SeekBarTracker(SeekBar.OnSeekBarChangeListener myDelegate, int number, ScreenSession session) {
            delegate = myDelegate;
            index = number;
            events = session.events;
        }
        
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress changes are only forwarded, so intermediate values leave no event.
            if (delegate != null) {
                delegate.onProgressChanged(seekBar, progress, fromUser);
            }
        }
        
        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            if (delegate != null) {
                delegate.onStartTrackingTouch(seekBar);
            }
        }
        
        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            if (delegate != null) {
                delegate.onStopTrackingTouch(seekBar);
            }
            
            // Type 3 event with the progress at release, e.g. value is 42; it is logged whether or
            // not a delegate exists.
            final UiEvent seekEvent = new UiEvent(3, seekBar.getX(), seekBar.getY(),
                    seekBar.getWidth(), seekBar.getHeight(), String.valueOf(seekBar.getId()),
                    FileUtil.ordinalName(index) + " seekbar", "changed",
                    "value is " + seekBar.getProgress(), FileUtil.timestamp());
            seekEvent.className = seekBar.getClass().getSimpleName();
            events.add(seekEvent);
        }
    }
}
