/*
 * Receives gesture and scale callbacks for the screen session held in currentScreen. Each scale
 * callback returns false or does nothing, so no scale gesture is consumed. Other gestures keep
 * SimpleOnGestureListener's defaults.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import app.core.ScreenSession;

/**
 * Gesture callbacks for the screen being recorded; it consumes no gesture.
 */
public class TouchListener extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {
    public ScreenSession currentScreen;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
