/*
 * Receives a finished text choice through the font callback and adds it as a new text item in
 * EditImageActivity1's photo editor, using the chosen typeface and colour. It then sets the tool
 * label to the text label string.
 */
package app.editor.listeners;

import android.graphics.Typeface;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;
import com.sollador.postermaker.R;

public class FontSelectListener2 implements DialogFragmentHelper.FontCallback {
    public final EditImageActivity1 activity;

    public FontSelectListener2(EditImageActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onFontSelected(Typeface typeface, String text, int colorCode) {
        EditImageActivity1.getPhotoEditor(activity).addText(typeface, text, colorCode);
        EditImageActivity1.getToolLabel(activity).setText(R.string.label_text);
    }
}
