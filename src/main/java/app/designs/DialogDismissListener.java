/*
 * Dialog button handler that keeps no state: the LoginActivity passed to the constructor is not
 * stored, and a click does nothing.
 */
package app.designs;

import android.content.DialogInterface;

import com.sollador.postermaker.LoginActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener{

    public DialogDismissListener(LoginActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Nothing to do; the dialog simply closes.
    }
}
