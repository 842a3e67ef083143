/*
 * Exercises the saved-designs list and the full-image screen under Robolectric, using PNG files
 * written into the "Mousawir" folder of the emulated external storage. savePng creates those
 * files, savedList forces a fixed measure and layout so the RecyclerView binds its rows, and
 * openFullImage starts Fullimageview with a file path under the "image_path" extra. Each test
 * clicks a view and then reads the next started activity from the activity's shadow to see which
 * screen or chooser the tap launched. assertSharesProviderUri checks that a share goes out as a
 * chooser wrapping ACTION_SEND with a content URI under the app's provider authority.
 */
package com.sollador.postermaker.DesignPart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.designs.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SavedDesignsTest {

    /**
     * Writes a blank 20 by 20 ARGB bitmap as a PNG at quality 100, creating the folder first if it
     * is absent. The try-with-resources closes the stream, so the file is complete before any
     * screen lists or decodes it.
     */
    static File savePng(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Mousawir");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Under Robolectric a RecyclerView with no size creates no child rows, so getChildAt(0) in the
     * tests would return null. Measuring at an exact 480 by 1600 pixels and laying out at that
     * size makes the adapter bind the visible rows.
     */
    static RecyclerView savedList(SavedDesignsView activity) {
        RecyclerView list = activity.findViewById(R.id.recylersaved);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    Fullimageview openFullImage(File file) {
        Intent intent = new Intent().putExtra("image_path", file.getAbsolutePath());
        // setup() runs create, start and resume, so the screen has read the path extra before the
        // test touches its views.
        return Robolectric.buildActivity(Fullimageview.class, intent).setup().get();
    }

    static void assertSharesProviderUri(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme, rather than a file path, means the receiving app reaches the image
        // through the provider named on the next line.
        assertEquals("content", uri.getScheme());
        assertEquals("com.sollador.postermaker.provider", uri.getAuthority());
    }

    @Test
    public void savedPngsAreListedAndATapOpensThatImage() throws Exception {
        File first = savePng("100.png");
        savePng("200.png");
        // With two PNGs and one text file in the folder, a count of 2 shows that only the PNGs
        // become rows.
        new File(first.getParentFile(), "notes.txt").createNewFile();
        SavedDesignsView activity = Robolectric.buildActivity(SavedDesignsView.class).setup().get();
        RecyclerView list = savedList(activity);
        assertEquals(2, list.getAdapter().getItemCount());

        // The assertion on the opened path expects the first row to be "100.png".
        list.getChildAt(0).findViewById(ViewIds.image_draw).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Fullimageview.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.getAbsolutePath(), opened.getStringExtra("image_path"));
    }

    @Test
    public void noFolderGivesAnEmptyList() {
        // No file is written here, so the Mousawir folder does not exist in this test's storage,
        // and the list must come up empty without failing.
        SavedDesignsView activity = Robolectric.buildActivity(SavedDesignsView.class).setup().get();
        assertEquals(0, savedList(activity).getAdapter().getItemCount());
    }

    // One test: FileProvider keeps the first storage root it sees, and each test gets its own.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes for real, so a file that is no picture gives null
    public void shareFromTheMenuAndPublishOfferTheImageThroughTheProvider() throws Exception {
        Fullimageview activity = openFullImage(savePng("300.png"));
        // Lets work that is posted to the main looper run before the share button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.action_shareimage).performClick();
        assertSharesProviderUri(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(ViewIds.buttonpublish).performClick();
        assertSharesProviderUri(shadowOf(activity).getNextStartedActivity());

        // a file that does not decode is shared as it is, and a missing one not at all
        File broken = savePng("400.png");
        // Overwrites the PNG bytes with plain text, so under NATIVE graphics decoding this file
        // gives null.
        Files.write(broken.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        Fullimageview brokenView = openFullImage(broken);
        brokenView.findViewById(ViewIds.buttonpublish).performClick();
        assertSharesProviderUri(shadowOf(brokenView).getNextStartedActivity());
        // The bytes are unchanged after publishing, so sharing an undecodable file does not
        // rewrite it.
        assertEquals("not a picture", new String(Files.readAllBytes(broken.toPath()), StandardCharsets.UTF_8));

        // "missing.png" is never written, so publishing must start no activity at all.
        Fullimageview missingView = openFullImage(new File(broken.getParentFile(), "missing.png"));
        missingView.findViewById(ViewIds.buttonpublish).performClick();
        assertNull(shadowOf(missingView).getNextStartedActivity());
    }

    @Test
    public void backOpensSavedDesigns() throws Exception {
        Fullimageview activity = openFullImage(savePng("500.png"));
        // The back icon starts SavedDesignsView explicitly instead of only finishing this screen.
        activity.findViewById(R.id.icon_back).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedDesignsView.class.getName(), opened.getComponent().getClassName());
    }
}
