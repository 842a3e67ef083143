/*
 * Checks how EditImageActivity_New places a template's stored texts over the picture, and how its
 * save and leave flows depend on sign-in and storage permission. Each test starts with a 200 by
 * 300 bitmap in BitmapHolder and one TemplateItem saved under "textarraylist" through Prefs, which
 * the activity reads when it opens. signIn writes "isuserlogin" = "yes" to default preferences
 * before open is called. shows searches the decor view tree for a displayed text, and savedFiles
 * lists the Mousawir folder, treating a missing folder as empty. Permission answers are fed back
 * through onRequestPermissionsResult with request code 52.
 */
package com.sollador.postermaker.EditImagePart;

import static com.sollador.postermaker.EditImagePart.EditorTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sollador.postermaker.DesignPart.SavedDesignsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.BitmapHolder;
import app.model.TemplateItem;
import common.storage.prefs.Prefs;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

@RunWith(RobolectricTestRunner.class)
public class TemplateEditorSaveTest {
    /**
     * Kept so that a test can check by identity that the editor shows this exact bitmap.
     */
    Bitmap picture;

    /** As a template tap does: the picture in BitmapHolder and the template's texts stored. */
    @Before
    public void holdAPictureAndItsTexts() {
        picture = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        BitmapHolder.getInstance().bitmap = picture;
        storeTexts(new TemplateItem("id", "Your text here", "font", "#F0F3F4", "14", "20", "30", 0));
    }

    static void storeTexts(TemplateItem item) {
        // A single-item list stored in the app's preferences. It must be written before open(),
        // because the activity reads it when it is created.
        Prefs.saveList(Collections.singletonList(item), "textarraylist", RuntimeEnvironment.getApplication());
    }

    static EditImageActivity_New open() {
        // setup() and then idle, so texts and the picture are in place before any assertion.
        EditImageActivity_New activity = Robolectric.buildActivity(EditImageActivity_New.class).setup().get();
        idle();
        return activity;
    }

    static void signIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("isuserlogin", "yes").apply();
    }

    /** Whether a view under root shows this text, as the Snackbar does. */
    static boolean shows(View root, String text) {
        // A depth-first search that returns on the first TextView whose text equals the target
        // exactly. A spacing difference therefore counts as a miss.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text))
                    return true;
        return false;
    }

    static File[] savedFiles() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Mousawir").listFiles();
        // File.listFiles returns null when the folder does not exist, so an empty array keeps the
        // length checks valid before anything is saved.
        return files == null ? new File[0] : files;
    }

    @Test
    public void storedTemplateTextsAreAddedWithTheirColoursAndSizes() {
        // The fields are slash-separated lists whose nth entries belong to the nth text. Here that
        // gives "Big Sale" in #FF0000 at size 30, x 20, y 30, and a second text in #0000FF at size
        // 18, x 40, y 60. The escaped backslash-n in the stored string becomes a real newline.
        storeTexts(new TemplateItem("id", "Big Sale/Only\\ntoday", "font/font", "#FF0000/#0000FF", "30/18", "20/40", "30/60", 0));

        EditImageActivity_New activity = open();

        // assertSame proves the source shows the held bitmap itself, not a copy.
        assertSame(picture, ((BitmapDrawable) activity.mPhotoEditorView.getSource().getDrawable()).getBitmap());
        List<TextView> added = new ArrayList<>();
        List<View> placed = new ArrayList<>();
        // Only the added text views contain tvPhotoEditorText, so the source image and other
        // children are skipped. The parent child is kept as well, for the position checks.
        for (int i = 0; i < activity.mPhotoEditorView.getChildCount(); i++) {
            TextView text = activity.mPhotoEditorView.getChildAt(i).findViewById(ja.burhanrashid52.photoeditor.R.id.tvPhotoEditorText);
            if (text != null) {
                added.add(text);
                placed.add(activity.mPhotoEditorView.getChildAt(i));
            }
        }
        assertEquals(2, added.size());
        // Sizes are stored in sp, so the expected pixel size is 30 or 18 times one sp at the
        // current display density, within a tolerance of 0.01.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, activity.getResources().getDisplayMetrics());
        assertEquals("Big Sale", added.get(0).getText().toString());
        assertEquals(Color.RED, added.get(0).getCurrentTextColor());
        assertEquals(30 * sp, added.get(0).getTextSize(), 0.01f);
        assertEquals("Only\ntoday", added.get(1).getText().toString());
        assertEquals(Color.BLUE, added.get(1).getCurrentTextColor());
        assertEquals(18 * sp, added.get(1).getTextSize(), 0.01f);
        // each text's top-left corner stands at its x and y in the photo editor view
        assertEquals(20, placed.get(0).getLeft());
        assertEquals(30, placed.get(0).getTop());
        assertEquals(40, placed.get(1).getLeft());
        assertEquals(60, placed.get(1).getTop());
    }

    @Test
    public void aGuestIsToldToSignIn() {
        EditImageActivity_New activity = open();
        // For a guest, save shows the login message (quoted exactly, double space included), asks
        // for no permission and writes no file.
        activity.findViewById(com.sollador.postermaker.R.id.imgSave).performClick();
        idle();
        assertTrue(shows(activity.getWindow().getDecorView(), "Please Login  to Download the Image"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(0, savedFiles().length);
    }

    @Test
    public void aSignedInSaveAsksForStorageThenWritesAPngAndOpensSavedDesigns() throws Exception {
        signIn();
        EditImageActivity_New activity = open();
        activity.findViewById(com.sollador.postermaker.R.id.imgSave).performClick();
        // A signed-in save asks for storage permission first, and nothing is written before the
        // answer comes back.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        assertEquals(0, savedFiles().length);

        // Granting in the shadow as well as passing PERMISSION_GRANTED makes later permission
        // checks inside the save pass too.
        shadowOf(activity.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(52, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // Polls up to 100 times at 50 ms intervals, idling each round, until the success message
        // appears.
        for (int i = 0; i < 100 && !shows(activity.getWindow().getDecorView(), "Image Saved Successfully"); i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(1, savedFiles().length);
        // The saved name is a run of digits followed by ".png".
        assertTrue(savedFiles()[0].getName().matches("\\d+\\.png"));
        assertTrue(savedFiles()[0].length() > 0);

        // Advancing the main looper clock by one second runs the delayed step that opens
        // SavedDesignsView and finishes the editor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedDesignsView.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStorageStartsNoSave() {
        signIn();
        EditImageActivity_New activity = open();
        activity.findViewById(com.sollador.postermaker.R.id.imgSave).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Neither a denial nor a cancelled prompt may start the save or ask for the permission
        // again.
        activity.onRequestPermissionsResult(52, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // a prompt that is cancelled answers with empty arrays
        activity.onRequestPermissionsResult(52, new String[0], new int[0]);
        // a save started again would ask again at once
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void leavingWithEditsAsksToSaveCancelOrDiscard() {
        EditImageActivity_New activity = open();
        // Adding a text gives the editor unsaved edits, which is what makes leaving show the save,
        // cancel or discard dialog.
        activity.mPhotoEditor.addText("Edited", new TextStyleBuilder());

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog and keeps the editor open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // gotoBack(null) brings up the same dialog. Save then follows the save path, which for a
        // guest ends at the login message.
        activity.gotoBack(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shows(activity.getWindow().getDecorView(), "Please Login  to Download the Image"));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
