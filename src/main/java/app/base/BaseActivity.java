/*
 * Gives activities shared helpers: a full-screen window setup, a permission check that asks for
 * the permission when it is missing, a spinner dialog that the user cannot dismiss, and a short
 * message. A request made by ensurePermission comes back through onRequestPermissionsResult with
 * request code 52. That method passes the first result to onPermissionResult, which subclasses
 * override. showProgress and hideProgress share the progressDialog field.
 */
package app.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

public class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    /**
     * Must run before setContentView, because Android rejects window feature requests once content
     * has been set.
     */
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Empty hook that subclasses override to react to the answer for a permission asked through
     * ensurePermission.
     */
    public void onPermissionResult(boolean isGranted, String permission) {
    }

    /**
     * Returns whether the permission is held right now; a false result comes back before the user
     * answers, and the answer arrives later through onPermissionResult.
     */
    public boolean ensurePermission(String permission) {
        boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted)
            ActivityCompat.requestPermissions(this, new String[]{permission}, 52);
        return granted;
    }

    public void showProgress(String message) {
        // Each call replaces the field with a new dialog, and hideProgress dismisses only the one
        // stored last.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back presses and outside taps do not close it, so only hideProgress does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void showMessage(String message) {
        // When no content view is found, the message falls back to a Toast.
        View view = findViewById(android.R.id.content);
        if (view != null)
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        else
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 52 is handled, and only the first permission's result is read; an
        // empty result array is ignored.
        if (requestCode == 52 && grantResults.length > 0) {
            onPermissionResult((grantResults[0] == PackageManager.PERMISSION_GRANTED), permissions[0]);
        }
    }

    public void hideProgress() {
        // Does nothing when no dialog has been shown yet.
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
