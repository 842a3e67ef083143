/*
 * Lifecycle callbacks that, on resume, set Config.enabled to false and call Dispatcher.update, and
 * on stop call Dispatcher.update; the constructor ignores its arguments.
 */
package app.lifecycle;

import android.content.Context;

import app.core.Config;
import app.util.LifecycleCallbacks;

public final class LifecycleHook implements LifecycleCallbacks {

    public LifecycleHook(Dispatcher observer, Context context) {

    }

    @Override
    public final void onResume() {
        Config.enabled = false;
        Dispatcher.update();
    }

    @Override
    public final void onStop() {
        Dispatcher.update();

    }
}
