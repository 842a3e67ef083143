/*
 * Completion handler for an email sign-in task started from EmailLogin. On success it reads the
 * current user through EmailLogin.getAuth and hands it to updateUi. On failure it logs the
 * exception, shows a short toast and passes null instead. Either way, onAuthFinished runs last,
 * after the UI update.
 */
package app.designs;

import android.util.Log;
import android.widget.Toast;

import com.sollador.postermaker.EmailLogin;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public class EmailSignInListener implements OnCompleteListener<AuthResult> {

    public final EmailLogin login;

    public EmailSignInListener(EmailLogin login) {
        this.login = login;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // Sign in success, update UI with the signed-in user's information
            Log.d("EmailPassword", "signInWithEmail:success");
            // The user is read back from the auth object, not from the task's AuthResult.
            FirebaseUser user = EmailLogin.getAuth(login).getCurrentUser();
            EmailLogin.updateUi(login,user);
        } else {
            // If sign in fails, display a message to the user.
            Log.w("EmailPassword", "signInWithEmail:failure", task.getException());
            Toast.makeText(login , "Authentication failed.",
                    Toast.LENGTH_SHORT).show();
            EmailLogin.updateUi(login,null);
        }
        login.onAuthFinished();
    }
}
