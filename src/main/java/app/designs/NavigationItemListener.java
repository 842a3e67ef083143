/*
 * Bottom-navigation handler for MainActivity. The home and dashboard items each set the title
 * through getTitleView and build a new TemplateFragment or DesignFragment, which loadFragment then
 * shows. Each selection creates a fresh fragment instance rather than reusing one.
 */
package app.designs;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.design.DesignFragment;
import app.design.TemplateFragment;

import com.sollador.postermaker.MainActivity;
import com.sollador.postermaker.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener{

    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.navigation_home:

                MainActivity.getTitleView(activity).setText(R.string.title_home);
                fragment = new TemplateFragment();

                break;
            case R.id.navigation_dashboard:
                MainActivity.getTitleView(activity).setText(R.string.title_dashboard);
                fragment = new DesignFragment();

                break;

            default:
                // Any other item id returns before loadFragment, so the title and fragment stay
                // unchanged. Returning false tells BottomNavigationView not to show the item as
                // selected.
                return false;
        }
        MainActivity.loadFragment(activity, fragment);
        // Returning true marks the tapped item as selected.
        return true;
    }
}
