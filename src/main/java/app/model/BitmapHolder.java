/*
 * Keeps one shared bitmap and image id in a static instance created on the first getInstance call;
 * its fields are public and changeable by any caller.
 */
package app.model;

import android.graphics.Bitmap;

public class BitmapHolder {
    public Bitmap bitmap;
    public int imageId;

    public static BitmapHolder instance;

    public static BitmapHolder getInstance() {
        if(instance == null) {
            instance = new BitmapHolder();
        }
        return instance;
    }
}
