/*
 * Drives EditImageActivity1 opened on a blank canvas drawable, tapping each entry of its tools
 * strip through EditorTestSupport and checking the dialog, sheet, panel or label each one brings
 * up. Before each test the canvas drawable's resource id is put into the BitmapHolder singleton,
 * then the activity is built and the main looper is idled. The save test marks the user as signed
 * in through default shared preferences, grants storage permission and builds a new activity, then
 * polls until that activity starts the next screen.
 */
package com.sollador.postermaker.EditImagePart;

import static com.sollador.postermaker.EditImagePart.EditorTestSupport.idle;
import static com.sollador.postermaker.EditImagePart.EditorTestSupport.tapDialogRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;

import com.sollador.postermaker.DesignPart.SavedDesignsView;
import com.sollador.postermaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.editor.listeners.DialogFragmentHelper;
import app.editor.listeners.EmojiPickerDialogFragment;
import app.model.BitmapHolder;
import app.poster.core.editor.BrushPropertiesFragment;

@RunWith(RobolectricTestRunner.class)
public class BlankCanvasEditorTest {
    EditImageActivity1 activity;

    /** As the new-design list does: the canvas drawable in BitmapHolder. */
    @Before
    public void openABlankCanvas() {
        BitmapHolder.getInstance().imageId = R.drawable.canvas_instagram;
        activity = Robolectric.buildActivity(EditImageActivity1.class).setup().get();
        idle();
    }

    /**
     * The label must be one of the eight names that EditorTestSupport knows, in the strip's order.
     */
    void tool(String label) {
        EditorTestSupport.tool(activity.toolsRecycler, label);
    }

    String dialogTitle() {
        // Reads the AppCompat alert title view, so this works only while the latest dialog is an
        // AppCompat AlertDialog.
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    DialogFragment shownSheet() {
        // Idling first applies the pending fragment transaction. Taking index 0 assumes that any
        // earlier sheet was dismissed, which is why each sheet check below is followed by
        // dismiss().
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void theToolsStripReachesEveryTool() {
        // The canvas resource has to decode into a real bitmap on the editor's source view.
        assertNotNull(((BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap());

        tool("Add Image");
        assertEquals("Select Image", dialogTitle());
        tapDialogRow(0);
        // Row 0 of the "Select Image" dialog starts camera capture for a result, not a plain
        // activity start.
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        tool("Backgrounds");
        assertEquals("Choose Background", dialogTitle());
        tapDialogRow(0);
        assertTrue(activity.colorPanelShown);

        tool("Brush");
        assertTrue(shownSheet() instanceof BrushPropertiesFragment);
        shownSheet().dismiss();

        tool("Text");
        assertTrue(shownSheet() instanceof DialogFragmentHelper);
        shownSheet().dismiss();

        tool("Eraser");
        assertEquals("Eraser", activity.toolLabel.getText().toString());

        tool("Filter");
        assertTrue(activity.filterPanelShown);

        tool("Emoji");
        assertTrue(shownSheet() instanceof EmojiPickerDialogFragment);
        shownSheet().dismiss();

        // Hides the panel that Backgrounds showed, so that the Color tool showing it again can
        // actually be observed.
        activity.setColorPanelVisible(false);
        tool("Color");
        assertTrue(activity.colorPanelShown);
    }

    @Test
    public void aSignedInSaveWritesAPngAndOpensSavedDesigns() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("isuserlogin", "yes").apply();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new instance is built so that it starts with the login preference and the granted
        // permission already set.
        activity = Robolectric.buildActivity(EditImageActivity1.class).setup().get();

        activity.findViewById(R.id.imgSave).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "Mousawir");
        // The save completes only after looper work and real time have passed, so the loop idles
        // and sleeps until a started activity appears, giving up after 100 rounds of 50 ms, which
        // is about five seconds.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(1, folder.listFiles().length);
        assertEquals(SavedDesignsView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
