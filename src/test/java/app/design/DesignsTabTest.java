/*
 * Robolectric tests of the Designs tab. They check that the plus button opens the new-design list,
 * and that picking the second post kind there opens the editor with its canvas drawable held in
 * BitmapHolder. They also check that Saved Designs first requests storage permission and opens the
 * saved list only once that permission is granted. Before each test the tab is attached to a bare
 * AppCompatActivity, and started activities are read back from the host's shadow.
 */
package app.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.DesignPart.DesignActivity;
import com.sollador.postermaker.DesignPart.SavedDesignsView;
import com.sollador.postermaker.EditImagePart.EditImageActivity1;
import com.sollador.postermaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class DesignsTabTest {
    AppCompatActivity host;
    DesignFragment tab = new DesignFragment();

    @Before
    public void showTheDesignsTab() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, and idling the main looper runs posted
        // work, so the tab's views exist before any click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String startedClass(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void plusOpensTheNewDesignList() {
        host.findViewById(R.id.plusdesign).performClick();
        assertEquals(DesignActivity.class.getName(), startedClass(host));
    }

    @Test
    public void pickingAPostKindOpensItsBlankCanvas() {
        DesignActivity designs = Robolectric.buildActivity(DesignActivity.class).setup().get();
        RecyclerView list = designs.findViewById(R.id.country_list);
        // A RecyclerView creates its rows only when laid out; a 480 by 800 layout gives three
        // rows, so getChildAt(1) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());

        // The second row, index 1, is expected to select the canvas_facebook drawable.
        list.getChildAt(1).performClick();

        assertEquals(EditImageActivity1.class.getName(), startedClass(designs));
        assertEquals(R.drawable.canvas_facebook, BitmapHolder.getInstance().imageId);
    }

    @Test
    public void savedDesignsAsksForStorageFirst() {
        host.findViewById(R.id.saveddesignsview).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        // the only screen started is the permission prompt
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).getNextStartedActivity().getAction());
        // After the prompt was taken from the queue nothing else was started, so no screen opened
        // before permission.
        assertNull(shadowOf(host).getNextStartedActivity());
        // a prompt that is cancelled answers with empty arrays
        tab.onRequestPermissionsResult(52, new String[0], new int[0]);

        // With the permission granted, the same click skips the prompt and opens the saved list.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.findViewById(R.id.saveddesignsview).performClick();
        assertEquals(SavedDesignsView.class.getName(), startedClass(host));
    }
}
