/*
 * Completion handler for a Firebase credential sign-in started from LoginActivity. On success it
 * passes the current user from getAuth to updateUi, and in both branches it then calls
 * onAuthFinished.
 */
package app.designs;

import android.util.Log;

import com.sollador.postermaker.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class GoogleCredentialListener implements OnCompleteListener<AuthResult> {

    public final LoginActivity activity;

    public GoogleCredentialListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // Sign in success, update UI with the signed-in user's information
            Log.d("GoogleActivity", "signInWithCredential:success");
            FirebaseUser user = LoginActivity.getAuth(activity).getCurrentUser();
            LoginActivity.updateUi(activity,user);
        } else {
            // The failure branch only logs: updateUi is not called and no toast is shown.
            Log.w("GoogleActivity", "signInWithCredential:failure", task.getException());
        }
        activity.onAuthFinished();
    }
}
