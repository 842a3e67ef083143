/*
 * Shows a cancelable, untitled dialog with the given message and a single button labelled Login
 * for "guest" (any case) and Logout otherwise. In both cases the button gets a
 * LogoutClickListener, which signs out and opens LoginActivity.
 */
package app.designs2;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sollador.postermaker.LoginActivity;
import com.sollador.postermaker.R;
import com.google.firebase.auth.FirebaseAuth;

public class LoginDialogHelper {
    public void showLoginDialog(Activity activity, String message){

        LoginActivity loginActivity = new LoginActivity();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layoutadminprofile);
        TextView textview = (TextView) dialog.findViewById(R.id.text_dialog);

        Button button = (Button) dialog.findViewById(R.id.btn_dialog);
        // Calling equalsIgnoreCase on message means a null message throws here before the dialog
        // is shown.
        if(message.equalsIgnoreCase("guest")){

            button.setText("Login");
        }else {
            button.setText(" Logout");
        }
        textview.setText(message);
        // The same handler is attached whatever the label says, so "Login" also runs the sign-out
        // path.
        button.setOnClickListener(new LogoutClickListener(this, auth, activity, dialog));
        dialog.show();
    }
}
