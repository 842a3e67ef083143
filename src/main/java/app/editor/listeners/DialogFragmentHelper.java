/*
 * Opens a text dialog whose starting text and colour travel as fragment arguments. The dialog has
 * a text field, a horizontal colour strip that calls back into onColorSelected, and a list of the
 * FONTS asset files. Tapping a font loads it from the assets and applies it to the field. Done
 * dismisses the dialog, then passes the typeface, text and last colour to listener. typeface stays
 * null until a font is tapped, and that null is what gets passed on.
 */
package app.editor.listeners;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;

/**
 * The editors' text dialog: a text field, a colour strip and a font list. Done hands the chosen
 * font, the text and its colour to listener.
 */
public class DialogFragmentHelper extends DialogFragment implements ColorPickerAdapter.OnColorSelectedListener {
    public static final String TAG = DialogFragmentHelper.class.getSimpleName();
    /** Font files in the assets; the list shows them in this order. */
    public static final String[] FONTS = {"beyond_wonderland.ttf", "GROBOLD.ttf", "Lato-Black.ttf", "libertylegion.ttf", "aparaj.ttf", "Arial.ttf"};
    public FontCallback listener;
    public EditText textField;
    public Typeface typeface;
    public int colorCode;

    /**
     * Starts with empty text in black.
     */
    public static DialogFragmentHelper show(AppCompatActivity activity) {
        return show(activity, "", Color.BLACK);
    }

    public static DialogFragmentHelper show(AppCompatActivity activity, String text, int colorCode) {
        DialogFragmentHelper fragment = new DialogFragmentHelper();
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putInt("color", colorCode);
        // The text and colour go through the arguments instead of fields, so onCreateView can read
        // them when it builds the view.
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_text_dialog, container, false);
        textField = view.findViewById(R.id.add_text_edit_text);
        textField.setText(getArguments().getString("text"));
        // This must come after textField is set, because onColorSelected writes the colour into
        // the field.
        onColorSelected(getArguments().getInt("color"));
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(getActivity());
        // Colour picks from the strip come back through this dialog's onColorSelected, which keeps
        // colorCode for Done.
        colorAdapter.colorSelectListener = this;
        RecyclerView colorList = view.findViewById(R.id.add_text_color_picker_recycler_view);
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(colorAdapter);
        ListView fontList = view.findViewById(R.id.textstylelist);
        fontList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, FONTS));
        fontList.setOnItemClickListener((parent, row, position, id) -> {
            // position indexes FONTS because the list adapter was built from that same array in
            // the same order. Each tap loads the font file again.
            typeface = Typeface.createFromAsset(getActivity().getAssets(), FONTS[position]);
            textField.setTypeface(typeface);
        });
        view.findViewById(R.id.add_text_done_tv).setOnClickListener(v -> {
            // The text is read after dismiss. A null listener or an empty string means nothing is
            // reported.
            dismiss();
            String text = textField.getText().toString();
            // An empty text adds nothing.
            if (!text.isEmpty() && listener != null)
                listener.onFontSelected(typeface, text, colorCode);
        });
        return view;
    }

    @Override
    public void onColorSelected(int colorCode) {
        this.colorCode = colorCode;
        textField.setTextColor(colorCode);
    }

    public interface FontCallback {
        void onFontSelected(Typeface typeface, String text, int colorCode);
    }
}
