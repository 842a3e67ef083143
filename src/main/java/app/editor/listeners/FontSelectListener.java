package app.editor.listeners;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;

import com.sollador.postermaker.EditImagePart.EditImageActivity_New;
import com.sollador.postermaker.R;

/**
 * Bound to one view at construction. The picked typeface, the text and its colour are passed
 * for that view, and then the tool label is reset.
 */
public class FontSelectListener implements DialogFragmentHelper.FontCallback {

    public final EditImageActivity_New activity;
    public final View view;

    public FontSelectListener(@NonNull EditImageActivity_New activity, @NonNull View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFontSelected(Typeface typeface, String text, int colorCode) {

        // The view passed is always the one given to the constructor, not the picker's.
        EditImageActivity_New.getPhotoEditor(activity).editText(view, typeface, text, colorCode);
        EditImageActivity_New.getCurrentToolView(activity).setText(R.string.label_text);
    }
}
