/*
 * Checks the sign-in flow across SplashActivity, LoginActivity, EmailLogin and MainActivity under
 * Robolectric, with the loopback database running for the whole class. Each test starts signed
 * out, presses a screen's buttons or hands a result back to it, and idles the main looper so
 * queued callbacks run. It then checks which screen was started, whether the caller is finishing,
 * the signed-in user and the isuserlogin preference. assertOpened takes each started intent off
 * Robolectric's queue, so two calls in a row check two starts in order, and intents left in the
 * queue can mislead a later check.
 */
package com.sollador.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.DatabaseServerRule;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @ClassRule
    public static final DatabaseServerRule DATABASE = new DatabaseServerRule();

    @Before
    public void signedOut() {
        // Signs out first so that no test depends on a user left signed in by a test that ran
        // before it.
        FirebaseAuth.getInstance().signOut();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String userLogin(Activity activity) {
        // Reads the flag the screens store: the tests expect "yes" after a real sign-in, "no" for
        // a guest, and null when it was never set.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("isuserlogin", null);
    }

    static void assertOpened(Class<?> screen, Activity from) {
        // Removes the intent from the queue, so a second call sees only a later start. With no
        // start at all, next is null and the check fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    static EmailLogin emailLogin(String email, String password, int button) {
        EmailLogin login = Robolectric.buildActivity(EmailLogin.class).setup().get();
        // Drops any start made during setup, so the next start seen is the one the button click
        // causes.
        shadowOf(login).clearNextStartedActivities();
        ((EditText) login.findViewById(R.id.fieldEmail)).setText(email);
        ((EditText) login.findViewById(R.id.fieldPassword)).setText(password);
        login.findViewById(button).performClick();
        // Runs the sign-in answer posted to the main looper before the caller inspects the screen.
        idle();
        return login;
    }

    @Test
    public void theSplashHandsOnToSignInOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the looper's clock on by three seconds, so the splash's delayed hand-on runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpened(LoginActivity.class, splash);
        assertTrue(splash.isFinishing());
        // An empty queue after the first intent shows that the splash started sign-in only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anEmailAccountIsCreatedThenSignsIn() {
        EmailLogin created = emailLogin("ann@example.com", "secret1", R.id.emailCreateAccountButton);
        assertOpened(MainActivity.class, created);
        assertEquals("yes", userLogin(created));

        // Signs out between the two steps, since creating the account has already signed it in.
        FirebaseAuth.getInstance().signOut();
        EmailLogin signedIn = emailLogin("ann@example.com", "secret1", R.id.emailSignInButton);
        assertOpened(MainActivity.class, signedIn);
        assertEquals("ann@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void aSignedInUserStartingAgainGoesPastSignInUntilALogout() {
        emailLogin("fay@example.com", "secret1", R.id.emailCreateAccountButton);
        // Even with a user signed in, the splash goes to sign-in; it is LoginActivity, started
        // with the splash's intent, that moves a signed-in user on to MainActivity and finishes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toSignIn = shadowOf(splash).getNextStartedActivity();
        shadowOf(splash).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toSignIn).setup().get();
        assertOpened(MainActivity.class, login);
        assertTrue(login.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.profile).performClick();
        // The profile dialog's button signs the user out and starts sign-in again; this time the
        // sign-in screen starts nothing and stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        toSignIn = shadowOf(main).getNextStartedActivity();
        // Clears the queue so that this intent cannot be seen again by the checks on the new
        // screen.
        shadowOf(main).clearNextStartedActivities();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, toSignIn).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        emailLogin("bob@example.com", "right1", R.id.emailCreateAccountButton);
        FirebaseAuth.getInstance().signOut();

        EmailLogin wrong = emailLogin("bob@example.com", "wrong1", R.id.emailSignInButton);
        // A wrong password must end in this toast, with no screen started and the sign-in screen
        // left open.
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(wrong.isFinishing());
    }

    @Test
    public void googleAnswersWithAnAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signInButton).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // The result carries the token under "idToken", and the test expects the signed-in user's
        // email to equal that value, so the token given here is an email address.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("idToken", "cid@example.com"));
        idle();
        assertOpened(MainActivity.class, login);
        assertEquals("cid@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals("yes", userLogin(login));
    }

    @Test
    public void facebookAnswersWithATokenOrACancel() {
        LoginActivity cancelled = Robolectric.buildActivity(LoginActivity.class).setup().get();
        cancelled.findViewById(R.id.login_buttonfb).performClick();
        Intent facebook = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        shadowOf(cancelled).clearNextStartedActivities();
        // A cancelled result with no data must leave the sign-in screen open with nothing started.
        shadowOf(cancelled).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertFalse(cancelled.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_buttonfb).performClick();
        facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        // The token comes back under "accessToken" and is expected to become the signed-in user's
        // email, as with the Google answer above.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, new Intent().putExtra("accessToken", "dee@example.com"));
        idle();
        assertOpened(MainActivity.class, login);
        assertEquals("dee@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void skippingAfterConfirmingEntersAsAGuest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.skipsigninnowbtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertOpened(MainActivity.class, login);
        assertEquals("no", userLogin(login));
    }

    @Test
    public void theProfileDialogSignsOutToTheSignInScreen() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        guest.findViewById(R.id.profile).performClick();
        // With no user signed in, the dialog shows "guest" and a Login button that opens sign-in.
        assertEquals("guest", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString());
        Button button = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog);
        assertEquals("Login", button.getText().toString());
        button.performClick();
        assertOpened(LoginActivity.class, guest);

        // Creating the account signs eve in, so the next MainActivity shows her in its profile
        // dialog.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("eve@example.com", "secret1");
        MainActivity member = Robolectric.buildActivity(MainActivity.class).setup().get();
        member.findViewById(R.id.profile).performClick();
        assertEquals("eve@example.com", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString());
        button = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog);
        // trim lets the label carry spaces around Logout in the layout.
        assertEquals("Logout", button.getText().toString().trim());
        button.performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertOpened(LoginActivity.class, member);
        // The member's screen finishes on logout; for the guest above, only the started screen is
        // checked.
        assertTrue(member.isFinishing());
    }
}
