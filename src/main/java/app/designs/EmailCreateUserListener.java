package app.designs;

import android.util.Log;
import android.widget.Toast;

import com.sollador.postermaker.EmailLogin;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

/**
 * Does the same for account creation: success passes the user from getAuth(login).getCurrentUser(), failure
 * shows a toast and passes null.
 */
public class EmailCreateUserListener implements OnCompleteListener<AuthResult> {

    public final EmailLogin login;

    public EmailCreateUserListener(EmailLogin login) {
        this.login = login;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // Sign in success, update UI with the signed-in user's information
            Log.d("EmailPassword", "createUserWithEmail:success");
            FirebaseUser user = EmailLogin.getAuth(login).getCurrentUser();
            EmailLogin.updateUi(login,user);
        } else {
            // If sign in fails, display a message to the user.
            Log.w("EmailPassword", "createUserWithEmail:failure", task.getException());
            Toast.makeText(login, "Authentication failed.",
                    Toast.LENGTH_SHORT).show();
            EmailLogin.updateUi(login,null);
        }

        // Called after either branch, so the login screen is told even when creation fails.
        login.onAuthFinished();
    }
}
