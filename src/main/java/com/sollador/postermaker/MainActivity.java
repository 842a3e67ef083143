package com.sollador.postermaker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.designs.NavigationItemListener;

/**
 * The main screen: a title, the Home or Designs tab, and the bottom navigation between them.
 */
public class MainActivity extends AppCompatActivity {
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleView = findViewById(R.id.title);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new NavigationItemListener(this));
        // Home shows first.
        navigation.setSelectedItemId(R.id.navigation_home);
    }

    public static TextView getTitleView(MainActivity activity) {
        return activity.titleView;
    }

    public static void loadFragment(MainActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }
}
