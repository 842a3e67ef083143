/*
 * Tests MainActivity's home screen against the stub database server that DatabaseServerRule runs
 * as a class rule, with a TemporaryFolder for per-test data files. homeLoaded builds the activity
 * and waits, through SeeAllDesignsTest.waitFor, until the Home TemplateFragment has its composite
 * adapter, then idles the main looper so rows are bound. homeLoadedFrom instead serves a chosen
 * folder and waits for the progress dialog to close. Tests click the bottom navigation, post-type
 * icons, section rows and the retry button, then read the next started activity's class and
 * "postname" extra, or inspect the fragment's sections, slider and dots.
 */
package com.sollador.postermaker;

import static com.sollador.postermaker.MoreDesigns.SeeAllDesignsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;
import com.sollador.postermaker.MoreDesigns.SeeAllDesigns;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


import app.design.DesignFragment;
import app.design.TemplateFragment;
import app.model.DesignItem;
import stubserver.DatabaseServerRule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A class rule, so one server answers every test in this class.
     */
    @ClassRule
    public static final DatabaseServerRule DATABASE = new DatabaseServerRule();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    static Fragment shownTab(MainActivity activity) {
        // Whatever tab fragment currently fills frame_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The main screen with the Home tab's templates loaded. */
    static MainActivity homeLoaded() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter stays null until templates arrive, so waiting on it marks the end of
        // loading. The idle afterwards binds the rows.
        waitFor(() -> TemplateFragment.getCompositeAdapter((TemplateFragment) shownTab(activity)) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String openedPostName(MainActivity activity) {
        // Consumes the next started activity, which must be SeeAllDesigns, and returns the post
        // name it was opened for.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeAllDesigns.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("postname");
    }

    /** The Home tab, once it has read the database that a server for this folder serves. */
    static TemplateFragment homeLoadedFrom(File data) throws Exception {
        // The lambda runs while the server serves this folder. Waiting for the progress dialog to
        // close returns the tab once loading has ended, whether it succeeded or failed.
        return DatabaseServerRule.servedFrom(data, () -> {
            TemplateFragment home = (TemplateFragment) shownTab(Robolectric.buildActivity(MainActivity.class).setup().get());
            waitFor(() -> !home.progressDialog.isShowing());
            return home;
        });
    }

    @Test
    public void loadingEndsWhenTheDatabaseFailsOrAnEntryLacksItsBackground() throws Exception {
        // An empty folder has no database file, so loading fails with no designs, yet the progress
        // dialog still closes.
        assertEquals(0, homeLoadedFrom(folder.newFolder()).instagramDesigns.size());

        File data = folder.newFolder();
        // A database holding one design whose str value has no background entry. The section still
        // shows it, with an empty title.
        Files.write(new File(data, "templates-db.json").toPath(), ("{\"designs\": {\"instgram\": {\"i1\": "
                + "{\"thumbnail\": \"http://${host}/insta1.png\", \"str\": \"i1>Hi>champagne>#000000>20>1>2\"}}}}").getBytes(StandardCharsets.UTF_8));
        TemplateFragment home = homeLoadedFrom(data);
        assertEquals(1, home.instagramSection.getContentCount());
        // The title holds the path that a tap downloads, as the download test below relies on.
        assertEquals("", home.instagramSection.templates.get(0).title);
    }

    @Test
    public void bottomNavigationSwapsTheTabAndTheTitle() throws Exception {
        MainActivity activity = homeLoaded();
        TextView title = activity.findViewById(R.id.title);
        assertEquals("Home", title.getText().toString());

        // Idling runs the fragment transaction, after which both the tab and the toolbar title
        // have changed.
        activity.findViewById(R.id.navigation_dashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(activity) instanceof DesignFragment);
        assertEquals("Designs", title.getText().toString());

        activity.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(activity) instanceof TemplateFragment);
        assertEquals("Home", title.getText().toString());
    }

    @Test
    public void sectionsHoldFiveDesignsAtMostPerPostType() throws Exception {
        TemplateFragment home = (TemplateFragment) shownTab(homeLoaded());
        assertEquals(5, home.instagramSection.getContentCount());
        assertEquals("Instagram Post", home.instagramSection.title);
        assertEquals(2, home.facebookSection.getContentCount());
        assertEquals(2, home.twitterSection.getContentCount());
        // The five, two and two designs plus one header row per section give 3 + 5 + 2 + 2 = 12
        // adapter items.
        assertEquals(3 + 5 + 2 + 2, TemplateFragment.getCompositeAdapter(home).getItemCount());
        assertTrue(home.instagramSection.templates.get(0).thumbnail.endsWith("/insta1.png"));
        assertTrue(home.facebookSection.templates.get(0).thumbnail.endsWith("/facebook1.png"));
    }

    @Test
    public void postTypeIconsOpenTheirSeeAllScreen() throws Exception {
        MainActivity activity = homeLoaded();
        GridView icons = activity.findViewById(R.id.simpleGridView);
        int[] shown = {R.drawable.instra, R.drawable.facebook, R.drawable.twitter};
        String[] opens = {"Instagram Post", "Facebook Post", "Twitter Post"};
        for (int i = 0; i < 3; i++) {
            ImageView icon = icons.getChildAt(i).findViewById(R.id.imgItem);
            // Each of the three grid icons must show its own drawable and open SeeAllDesigns with
            // the matching post name.
            assertEquals(shown[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            icon.performClick();
            assertEquals(opens[i], openedPostName(activity));
        }
    }

    @Test
    public void moreOpensTheSectionsSeeAllAndATemplateOpensTheEditor() throws Exception {
        MainActivity activity = homeLoaded();
        RecyclerView sections = activity.findViewById(R.id.instapostrec);
        // Row 0 is the section header with its More button. Row 1 is the first template, whose tap
        // starts the editor only after a download, hence the wait.
        sections.getChildAt(0).findViewById(R.id.btnMore).performClick();
        assertEquals("Instagram Post", openedPostName(activity));

        sections.getChildAt(1).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(EditImageActivity_New.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTemplateThatFailsToDownloadOpensNoEditor() throws Exception {
        MainActivity activity = homeLoaded();
        DesignItem design = ((TemplateFragment) shownTab(activity)).instagramSection.templates.get(0);
        // Swapping the last path segment for "missing.png" makes the download fail. The test waits
        // for the resulting toast, then checks that no editor was started.
        design.title = design.title.substring(0, design.title.lastIndexOf('/')) + "/missing.png";

        ((RecyclerView) activity.findViewById(R.id.instapostrec)).getChildAt(1).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aClosedHomeTabTakesNoTemplatesThatArriveLater() throws Exception {
        // answerAfter holds back the server's reply until the lambda has returned. By then the tab
        // was switched and Home is closed, so its adapter must stay null.
        TemplateFragment closed = DatabaseServerRule.answerAfter(() -> {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TemplateFragment home = (TemplateFragment) shownTab(activity);
            activity.findViewById(R.id.navigation_dashboard).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return home;
        });
        assertNull(TemplateFragment.getCompositeAdapter(closed));
    }

    @Test
    public void theSliderAdvancesWithItsDots() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TemplateFragment home = new TemplateFragment();
        // commitNow attaches the fragment synchronously inside a plain AppCompatActivity, so the
        // dots exist as soon as this line returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // one dot per slide from the start, before the first auto-scroll
        assertEquals(2, home.dotsLayout.getChildCount());
        // After the auto-scroll reaches slide 1, that dot takes the dark colour and dot 0 the
        // light one.
        waitFor(() -> home.slider.getCurrentItem() == 1);
        assertEquals(2, home.dots.length);
        assertEquals(Color.parseColor("#2f383a"), home.dots[1].getCurrentTextColor());
        assertEquals(Color.parseColor("#9f9f9f"), home.dots[0].getCurrentTextColor());
    }

    @Test
    public void withoutANetworkRetryStartsTheScreenAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen show its retry button. Tapping it starts
        // MainActivity again and finishes the current instance.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View retry = activity.findViewById(R.id.retry_button);
        retry.performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
