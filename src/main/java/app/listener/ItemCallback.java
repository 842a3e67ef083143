/*
 * Callback that receives the photo filter picked from a list.
 */
package app.listener;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface ItemCallback {

    void onSelected(PhotoFilter filterType);
}
