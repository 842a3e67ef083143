/*
 * Exercises each tool on EditImageActivity_New's tools strip against a 200 by 300 picture that is
 * put in BitmapHolder before the activity is built. Strip and dialog rows are tapped through
 * EditorTestSupport. The child count of the photo editor view serves as the measure of what was
 * added, and shownSheet fetches the dialog fragment a tool opens, which addText fills in and
 * confirms. Tests read activity fields, such as the visibility flags, backgroundColor and the
 * current-tool label, to see what each tap changed.
 */
package com.sollador.postermaker.EditImagePart;

import static com.sollador.postermaker.EditImagePart.EditorTestSupport.idle;
import static com.sollador.postermaker.EditImagePart.EditorTestSupport.tapDialogRow;
import static com.sollador.postermaker.EditImagePart.EditorTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.model.BitmapHolder;

@RunWith(RobolectricTestRunner.class)
public class TemplateEditorTest {
    EditImageActivity_New activity;
    Bitmap picture;

    @Before
    public void openWithAPicture() {
        // Kept so the background test can compare the new source's height and identity against it.
        picture = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        BitmapHolder.getInstance().bitmap = picture;
        activity = Robolectric.buildActivity(EditImageActivity_New.class).setup().get();
        idle();
    }

    void tool(String label) {
        EditorTestSupport.tool(activity.mRvTools, label);
    }

    int addedViews() {
        // the photo view holds the source image and the filter view besides what was added
        return activity.mPhotoEditorView.getChildCount();
    }

    DialogFragment shownSheet() {
        idle();
        // Idles so the sheet's transaction is applied. Index 0 assumes this sheet is the only
        // fragment present.
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    void addText(String text) {
        tool("Text");
        // Types into the text sheet's field and confirms it. The idle afterwards lets the new text
        // view attach to the photo view.
        View dialog = shownSheet().getView();
        ((EditText) dialog.findViewById(R.id.add_text_edit_text)).setText(text);
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        idle();
    }

    @Test
    public void addImageFromTheCameraGoesThroughTheCropDialog() {
        tool("Add Image");
        tapDialogRow(0);
        // The camera is started for a result. Delivering RESULT_OK with a 40 by 40 bitmap under
        // "data" leads to the crop dialog, and tapping cropimg there adds one view and closes the
        // dialog.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        int before = addedViews();

        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ShadowDialog.getLatestDialog().findViewById(R.id.cropimg).performClick();
        idle();

        assertEquals(before + 1, addedViews());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backgroundsTintThePhotoOrSwapInATemplate() {
        tool("Backgrounds");
        tapDialogRow(0);
        assertTrue(activity.mIsColorVisible);
        // Row 0 of the Backgrounds dialog shows the colour strip, and row 7 of that strip is the
        // red picker colour. Choosing it sets backgroundColor and puts a colour filter on the
        // source.
        tapRow(activity.mRvColors, 7);
        assertEquals(activity.getColor(R.color.red_color_picker), activity.backgroundColor);
        assertNotNull(activity.mPhotoEditorView.getSource().getColorFilter());

        tool("Backgrounds");
        // Row 1 shows the template backgrounds instead. Tapping the image in their first row
        // clears the colour filter and replaces the source bitmap.
        tapDialogRow(1);
        assertTrue(activity.mIsBackgroundVisible);
        activity.mRvBackgrounds.scrollToPosition(0);
        tapRow(activity.mRvBackgrounds, 0);
        RecyclerView.ViewHolder row = activity.mRvBackgrounds.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.imgbgView).performClick();
        assertEquals(null, activity.mPhotoEditorView.getSource().getColorFilter());
        Bitmap background = ((BitmapDrawable) activity.mPhotoEditorView.getSource().getDrawable()).getBitmap();
        // The new source is a different bitmap with the picture's height. Only the height is
        // checked.
        assertEquals(picture.getHeight(), background.getHeight());
        assertNotSame(picture, background);
    }

    @Test
    public void brushSheetSetsColourOpacityAndSize() {
        tool("Brush");
        View sheet = shownSheet().getView();
        // Opening the brush sheet turns drawing mode on. A size bar value of 40 becomes a brush
        // size of 40, and colour row 4 is the green picker colour.
        assertTrue(activity.mPhotoEditor.getBrushDrawableMode());
        ((SeekBar) sheet.findViewById(R.id.sbSize)).setProgress(40);
        assertEquals(40f, activity.mPhotoEditor.getBrushSize(), 0f);
        ((SeekBar) sheet.findViewById(R.id.sbOpacity)).setProgress(50);
        tapRow(sheet.findViewById(R.id.rvColors), 4);
        assertEquals(activity.getColor(R.color.green_color_picker), activity.mPhotoEditor.getBrushColor());
        assertEquals("Brush", activity.mTxtCurrentTool.getText().toString());
    }

    @Test
    public void textToolAddsTextAndATapEditsIt() {
        int before = addedViews();
        addText("Summer Sale");
        assertEquals(before + 1, addedViews());
        View added = activity.mPhotoEditorView.getChildAt(addedViews() - 1);
        TextView text = added.findViewById(ja.burhanrashid52.photoeditor.R.id.tvPhotoEditorText);
        assertEquals("Summer Sale", text.getText().toString());

        // Called directly, the same way the editor reports a tap on an added text. The sheet then
        // edits that view in place, so the child count stays the same.
        activity.onEditTextChangeListener(added, "Summer Sale", text.getCurrentTextColor());
        View dialog = shownSheet().getView();
        ((EditText) dialog.findViewById(R.id.add_text_edit_text)).setText("Winter Sale");
        dialog.findViewById(R.id.add_text_done_tv).performClick();
        idle();
        assertEquals("Winter Sale", text.getText().toString());
        assertEquals(before + 1, addedViews());
    }

    @Test
    public void eraserFilterEmojiAndColorTools() {
        tool("Eraser");
        assertEquals("Eraser", activity.mTxtCurrentTool.getText().toString());

        tool("Filter");
        assertTrue(activity.mIsFilterVisible);
        View filterView = null;
        // The filter view is the GLSurfaceView child. It stays hidden until a filter is chosen,
        // and tapping filter row 1 makes it visible.
        for (int i = 0; i < activity.mPhotoEditorView.getChildCount(); i++)
            if (activity.mPhotoEditorView.getChildAt(i) instanceof GLSurfaceView)
                filterView = activity.mPhotoEditorView.getChildAt(i);
        assertEquals(View.GONE, filterView.getVisibility());
        tapRow(activity.mRvFilters, 1);
        assertEquals(View.VISIBLE, filterView.getVisibility());

        int before = addedViews();
        tool("Emoji");
        // The emoji list lives in the sheet's dialog, not in its fragment view. Tapping row 0 adds
        // one view.
        tapRow(shownSheet().getDialog().findViewById(R.id.rvEmoji), 0);
        assertEquals(before + 1, addedViews());

        tool("Color");
        assertTrue(activity.mIsColorVisible);
    }

    @Test
    public void undoAndRedo() {
        addText("Hello");
        int withText = addedViews();
        // Undo removes the last added view and redo puts it back, and each is checked by the child
        // count.
        activity.findViewById(R.id.imgUndo).performClick();
        assertEquals(withText - 1, addedViews());
        activity.findViewById(R.id.imgRedo).performClick();
        assertEquals(withText, addedViews());
    }

    @Test
    public void backClosesAnOpenStripFirst() {
        tool("Filter");
        // While a strip is open, the first back only closes it. The second back finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.mIsFilterVisible);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
