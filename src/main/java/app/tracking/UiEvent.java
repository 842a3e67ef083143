/*
 * Record of one tracked UI interaction with public mutable fields; toJson writes them under short
 * keys.
 */
package app.tracking;

import org.json.JSONException;
import org.json.JSONObject;

public final class UiEvent {
    public int    type;
    public float  x;
    public float  y;
    public float  width;
    public float  height;
    public String viewId;
    public String label;
    public String action;
    public String value;
    /**
     * Not set by the constructor; stays null unless a tracker assigns it.
     */
    public String className;
    /**
     * Mutable so that TextChangeTracker can move a blur event's time forward.
     */
    public float  timestamp;
    
    public UiEvent(int type, float x, float y, float width, float height, String viewId, String label,
            String action, String value, float timestamp) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.viewId = viewId;
        this.label = label;
        this.action = action;
        this.value = value;
        this.timestamp = timestamp;
    }
    
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("e", type);
            json.put("x", x);
            json.put("y", y);
            json.put("w", width);
            json.put("h", height);
            json.put("i", viewId);
            json.put("n", label);
            json.put("a", action);
            // org.json put with a null value removes the key, so a null value or className is left
            // out of the output.
            json.put("v", value);
            json.put("t", timestamp);
            json.put("actualClass", className);
            
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
}
