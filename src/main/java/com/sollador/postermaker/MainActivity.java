/*
 * Hosts the main screen: a title, a frame whose fragment the bottom navigation swaps, and a
 * profile button. The navigation listener is given this activity, and the static helpers let it
 * reach the title and replace the shown fragment. The profile button opens the login dialog with
 * the current user's e-mail, or "guest" when nobody is signed in.
 */
package com.sollador.postermaker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.designs.NavigationItemListener;
import app.designs2.LoginDialogHelper;

/**
 * The main screen: a title with the profile button, the Home or Designs tab, and the bottom
 * navigation between them.
 */
public class MainActivity extends AppCompatActivity {
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleView = findViewById(R.id.title);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // The listener is set before the selection below, so selecting Home goes through it and
        // the first tab gets loaded.
        navigation.setOnNavigationItemSelectedListener(new NavigationItemListener(this));
        // Home shows first.
        navigation.setSelectedItemId(R.id.navigation_home);
        findViewById(R.id.profile).setOnClickListener(v -> {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // The user is read at click time, so a sign-in or sign-out since creation is
            // reflected.
            new LoginDialogHelper().showLoginDialog(this, user == null ? "guest" : user.getEmail());
        });
    }

    public static TextView getTitleView(MainActivity activity) {
        return activity.titleView;
    }

    public static void loadFragment(MainActivity activity, Fragment fragment) {
        // replace drops whatever fragment the frame held, so one tab shows at a time; commit is
        // scheduled, and the fragment attaches on a later pass of the main loop.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }
}
