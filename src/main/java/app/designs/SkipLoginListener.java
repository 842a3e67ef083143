/*
 * Dialog click handler that skips login: it saves "isuserlogin" as "no", then opens MainActivity.
 */
package app.designs;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollador.postermaker.LoginActivity;
import com.sollador.postermaker.MainActivity;

import common.storage.prefs.Prefs;

public  class SkipLoginListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public SkipLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The "no" flag is written before MainActivity is started.
        Prefs.saveString("isuserlogin","no",activity.getApplicationContext());
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after startActivity takes LoginActivity off the back stack, so Back from
        // MainActivity does not return to it.
        activity.finish();
    }
}
