/*
 * Drives the SeeAllDesigns screen under Robolectric against the loopback database that the class
 * rule starts from stubs/data. It checks which designs each post type lists, how the list is laid
 * out, and what a tap on a design does. seeAll opens the screen and blocks, through waitFor, until
 * its progress bar is gone; assertShows and laidOut then read the loaded list. Database answers
 * and downloads arrive off the main thread and reach the screen through posted tasks, so every
 * wait must keep idling the main looper, not only sleep.
 */
package com.sollador.postermaker.MoreDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.designs.ViewIds;
import app.model.BitmapHolder;
import app.model.DesignItem;
import stubserver.DatabaseServerRule;

@RunWith(RobolectricTestRunner.class)
public class SeeAllDesignsTest {
    @ClassRule
    public static final DatabaseServerRule DATABASE = new DatabaseServerRule();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass idles the looper and then sleeps 50 ms, so 200 passes make the ten seconds.
        // The condition is checked before the first pass, so one that already holds returns at
        // once.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checks once more after the loop, so that a timeout fails the test instead of returning
        // quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static SeeAllDesigns seeAll(String postName) throws InterruptedException {
        Intent intent = new Intent();
        // A null name leaves the intent with no postname extra at all.
        if (postName != null)
            intent.putExtra("postname", postName);
        SeeAllDesigns activity = Robolectric.buildActivity(SeeAllDesigns.class, intent).setup().get();
        waitFor(() -> activity.findViewById(ViewIds.progressBar).getVisibility() == View.GONE);
        return activity;
    }

    static void assertShows(SeeAllDesigns activity, String title, String imagePrefix, int count) {
        assertEquals(title, activity.title);
        // The adapter holds one item more than the design list; the layout test below shows that
        // extra item at position 0 as the title row.
        assertEquals(1 + count, activity.getRecyclerAdapter().getItemCount());
        assertEquals(count, activity.currentDesigns.size());
        for (DesignItem design : activity.currentDesigns)
            assertTrue(design.thumbnail, design.thumbnail.matches("http://127\\.0\\.0\\.1:\\d+/" + imagePrefix + "\\d\\.png"));
    }

    static RecyclerView laidOut(SeeAllDesigns activity) {
        RecyclerView list = activity.findViewById(ViewIds.seeallrecycler);
        // Measuring and laying out at 480 by 1600 makes the RecyclerView create its child views,
        // which getChildAt and performClick need and which a list that was never laid out does not
        // have.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void eachPostTypeShowsItsDesignsInTwoColumns() throws Exception {
        assertShows(seeAll("Instagram Post"), "Instagram Post", "insta", 3);
        assertShows(seeAll("Facebook Post"), "Facebook Post", "facebook", 2);
        SeeAllDesigns twitter = seeAll("Twitter Post");
        assertShows(twitter, "Twitter Post", "twitter", 2);

        RecyclerView list = laidOut(twitter);
        assertEquals("Twitter Post", ((TextView) list.getChildAt(0).findViewById(com.sollador.postermaker.R.id.tvTitle)).getText().toString());
        // At 480 pixels wide the title row spans the whole width, while a design cell gets 240,
        // half of it, as two columns give.
        assertEquals(480, list.getChildAt(0).getWidth());
        assertEquals(240, list.getChildAt(1).getWidth());
    }

    @Test
    public void aFailedReadEndsTheLoading() throws Exception {
        // The screen reads from a server over a new empty folder; seeAll returning shows that the
        // progress bar still goes away after that read.
        DatabaseServerRule.servedFrom(folder.newFolder(), () -> seeAll("Twitter Post"));
    }

    @Test
    public void aClosedScreenTakesNoDesignsThatArriveLater() throws Exception {
        // The server holds the read until the activity has been set up and destroyed, then answers
        // an empty tree. A count of 0, without even the title row, shows that the destroyed screen
        // did not fill its adapter.
        SeeAllDesigns closed = DatabaseServerRule.answerAfter(() -> Robolectric.buildActivity(SeeAllDesigns.class).setup().destroy().get());
        assertEquals(0, closed.getRecyclerAdapter().getItemCount());
    }

    @Test
    public void aDesignThatFailsToDownloadOpensNoEditor() throws Exception {
        SeeAllDesigns activity = seeAll("Facebook Post");
        DesignItem design = activity.currentDesigns.get(0);
        // Keeps the folder part of the first design's title and swaps its last part for
        // missing.png, so the tap below cannot fetch that design's file.
        design.title = design.title.substring(0, design.title.lastIndexOf('/')) + "/missing.png";

        // Child 1 is the first design, since child 0 is the title row.
        laidOut(activity).getChildAt(1).performClick();
        // The toast is the sign that the failed download has been handled, so the check for a
        // started editor comes only after it.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingADesignOpensItInTheTemplateEditor() throws Exception {
        SeeAllDesigns activity = seeAll("Facebook Post");
        DesignItem design = activity.currentDesigns.get(0);
        // Clearing the shared holder first means the width check below can pass only if the tap
        // stored a new bitmap.
        BitmapHolder.getInstance().bitmap = null;

        laidOut(activity).getChildAt(1).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity_New.class.getName(), editor.getComponent().getClassName());
        assertEquals(60, BitmapHolder.getInstance().bitmap.getWidth());
        EditImageActivity_New edit = Robolectric.buildActivity(EditImageActivity_New.class, editor).setup().get();
        // The editor must show the very bitmap object that the holder holds, not an equal copy.
        assertSame(BitmapHolder.getInstance().bitmap,
                ((BitmapDrawable) edit.mPhotoEditorView.getSource().getDrawable()).getBitmap());
        // The text after the first '>' in background must be the text of the last view added to
        // the editor; a background of "a>Sale>x" gives "Sale".
        String text = design.background.split(">")[1];
        TextView added = edit.mPhotoEditorView.getChildAt(edit.mPhotoEditorView.getChildCount() - 1)
                .findViewById(ja.burhanrashid52.photoeditor.R.id.tvPhotoEditorText);
        assertEquals(text, added.getText().toString());
    }
}
