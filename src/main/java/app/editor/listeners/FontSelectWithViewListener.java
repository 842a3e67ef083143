/*
 * Edits existing text instead of adding new text. The view captured at construction is passed to
 * editText with the new typeface, text and colour, so that view changes in place, and the tool
 * label is then set to the text label.
 */
package app.editor.listeners;

import android.graphics.Typeface;
import android.view.View;

import com.sollador.postermaker.EditImagePart.EditImageActivity1;
import com.sollador.postermaker.R;

public class FontSelectWithViewListener implements DialogFragmentHelper.FontCallback {
    public final EditImageActivity1 activity;
    public final View view;

    public FontSelectWithViewListener(EditImageActivity1 activity, View v) {
        this.activity = activity;
        this.view = v;
    }

    @Override
    public void onFontSelected(Typeface typeface, String text, int colorCode) {
        EditImageActivity1.getPhotoEditor(activity).editText(view, typeface, text, colorCode);
        EditImageActivity1.getToolLabel(activity).setText(R.string.label_text);
    }
}
