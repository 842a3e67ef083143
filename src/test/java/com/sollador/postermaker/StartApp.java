/*
 * Starts the loopback database from stubs/data itself, since no class rule runs here. It then
 * opens SplashActivity, lets its three-second delay pass and opens LoginActivity from the intent
 * the splash started, saving a PNG of each screen through savePicture. The server is stopped in a
 * finally block, so its port is freed even when the assertion fails.
 */
package com.sollador.postermaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.DatabaseServer;

/**
 * The README's start command: starts the app as its launcher does, with the loopback database
 * running, lets the splash hand on, and saves a picture of each screen under target/screens/.
 * Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Idles first so that pending layout and posted work are done before drawing. The decor view's
     * own size sets the bitmap size, and the class's NATIVE graphics mode is what makes drawing
     * produce real pixels.
     */
    static void savePicture(Activity screen, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // A new ARGB_8888 bitmap starts transparent, so the white fill gives see-through parts of
        // the screen a white backdrop in the saved picture.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it is not there; an existing folder is kept as it is.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }

    @Test
    public void start() throws Exception {
        HttpServer server = DatabaseServer.start(new File("stubs/data"));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            savePicture(splash, "1-splash");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            savePicture(Robolectric.buildActivity(LoginActivity.class, next).setup().get(), "2-sign-in");
        } finally {
            server.stop(0);
        }
    }
}
