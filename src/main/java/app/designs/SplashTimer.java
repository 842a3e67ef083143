/*
 * Waits out the splash delay, then stores a login preference and replaces the splash activity with
 * the login activity.
 */
package app.designs;

import android.content.Intent;
import android.os.CountDownTimer;

import com.sollador.postermaker.LoginActivity;
import com.sollador.postermaker.SplashActivity;

import common.storage.prefs.Prefs;

public class SplashTimer extends CountDownTimer {

    /**
     * Kept so onFinish can reach the application context and start the next activity.
     */
    public final SplashActivity splashActivity;

    public SplashTimer(SplashActivity activity, long duration, long interval) {
        super(duration, interval);
         splashActivity = activity;

       }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Opens the login screen once, unless the splash flag is already set
   if(!SplashActivity.getDestroyed(splashActivity)) {
        Prefs.saveString("checkuserlogin", "login", splashActivity.getApplicationContext());
        splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
        // Finishing removes the splash from the back stack, so Back from login does not return to
        // it.
        splashActivity.finish();
    }
    // Set whether or not the branch ran.
    SplashActivity.setDestroyed(splashActivity, true);
    }
}
