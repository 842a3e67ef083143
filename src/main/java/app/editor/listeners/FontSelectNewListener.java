/*
 * Same as FontSelectListener2 but for EditImageActivity_New: the chosen typeface, text and colour
 * become a new text item in that activity's photo editor, and its current tool view shows the text
 * label.
 */
package app.editor.listeners;

import android.graphics.Typeface;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;
import com.sollador.postermaker.R;

public class FontSelectNewListener implements DialogFragmentHelper.FontCallback {
    public final EditImageActivity_New activity;

    public FontSelectNewListener(EditImageActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(Typeface typeface, String text, int colorCode) {
        EditImageActivity_New.getPhotoEditor(activity).addText(typeface, text, colorCode);
        EditImageActivity_New.getCurrentToolView(activity).setText(R.string.label_text);
    }
}
