package app.listener;

import e.a.a.u;

/**
 * Callback for a tapped filter row, given the second element of its filters entry.
 */
public interface ItemCallback {

    void onSelected(u filterType);
}
