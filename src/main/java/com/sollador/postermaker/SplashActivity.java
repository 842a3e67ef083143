package com.sollador.postermaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.designs.SplashTimer;

/**
 * The launcher screen: after two seconds SplashTimer hands on to the sign-in screen, once.
 */
public class SplashActivity extends AppCompatActivity {
    /** Set once the sign-in screen was opened or this screen went, so the timer opens nothing more. */
    public boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new SplashTimer(this, 2000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public static boolean getDestroyed(SplashActivity activity) {
        return activity.destroyed;
    }

    public static void setDestroyed(SplashActivity activity, boolean destroyed) {
        activity.destroyed = destroyed;
    }
}
