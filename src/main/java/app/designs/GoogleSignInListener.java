package app.designs;

import android.util.Log;
import android.widget.Toast;

import com.sollador.postermaker.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

/**
 * On success, passes the user from getAuth(activity).getCurrentUser() to updateUi; on failure, logs, shows a
 * short toast and passes null.
 */
public class GoogleSignInListener implements OnCompleteListener<AuthResult> {

    public final LoginActivity activity;

    public GoogleSignInListener(LoginActivity activity) {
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
            // If sign in fails, display a message to the user.
            Log.w("GoogleActivity", "signInWithCredential:failure", task.getException());
            Toast.makeText(activity, "Authentication failed.",
                    Toast.LENGTH_SHORT).show();
            LoginActivity.updateUi(activity,null);
        }
        // Reached after either branch, so this runs once per completed task.
        activity.onAuthFinished();
    }
}
