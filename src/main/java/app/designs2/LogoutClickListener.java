/*
 * On click, signs the user out of Firebase, stores "logout" under the checkuserlogin preference,
 * passes the same value as an extra to LoginActivity, then finishes the current activity and
 * dismisses the dialog.
 */
package app.designs2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sollador.postermaker.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;

import common.storage.prefs.Prefs;

public class LogoutClickListener implements View.OnClickListener {
    public final FirebaseAuth auth;
    public final Activity activity;
    public final Dialog dialog;

    // Constructor
    public LogoutClickListener(LoginDialogHelper loginDialogHelper, FirebaseAuth auth, Activity activity, Dialog dialog) {
        this.auth = auth;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        auth.signOut();
        Prefs.saveString("checkuserlogin","logout",activity);
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        intent.putExtra("checkuserlogin", "logout");
        activity.startActivity(intent);
        // Finishing removes the calling activity from the back stack, so Back from LoginActivity
        // does not return to it.
        activity.finish();
        dialog.dismiss();
    }
}
