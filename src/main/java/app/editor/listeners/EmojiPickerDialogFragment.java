/*
 * Shows a bottom sheet with a five-column grid of emoji built from a string array of hex code
 * points. setupDialog inflates the layout and attaches sheetCallback to the sheet's
 * BottomSheetBehavior, so hiding the sheet dismisses the fragment. It then sets up the grid. Each
 * cell's click listener reports its emoji through emojiCallback and then dismisses the fragment.
 */
package app.editor.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollador.postermaker.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class EmojiPickerDialogFragment extends BottomSheetDialogFragment {

    /**
     * Null unless a caller sets it. Taps still dismiss the sheet while it is null.
     */
    public EmojiSelectListener emojiCallback = null;

    /**
     * Created with the fragment, so the same instance is attached on each setupDialog call.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetHideCallback(this);

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with no parent; setContentView then places it inside the dialog's sheet
        // container.
        View contentView = View.inflate(getContext(),
                R.layout.fragment_bottom_sticker_emoji_dialog, null);

        dialog.setContentView(contentView);

        // The parent is the sheet container whose CoordinatorLayout params carry the
        // BottomSheetBehavior.
        View parent = (View) contentView.getParent();

        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = coordinatorParams.getBehavior();

        // Only a BottomSheetBehavior reports STATE_HIDDEN, so any other behaviour is left
        // untouched.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(sheetCallback);
        }

        // Clears the container's background so that the layout's own background shows through.
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView emojiList =
                (RecyclerView) contentView.findViewById(R.id.rvEmoji);

        // Five emoji per row; for example, 23 entries fill four full rows and three cells of a
        // fifth.
        emojiList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        emojiList.setAdapter(new EmojiAdapter());
    }

    public static EmojiSelectListener getEmojiCallback(EmojiPickerDialogFragment fragment) {
        return fragment.emojiCallback;
    }

    public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

        public EmojiAdapter() {
            // Create Unicode for all codes
            Context context = getActivity();
            final ArrayList<String> emojis = new ArrayList<>();
            final String[] array = context.getResources().getStringArray(R.array.photo_editor_emoji);
            for (String str : array) {
                int unicode;
                String emojiUnicode = "";
                try {
                    // Drops the first two characters and parses the rest as hex. An entry "0x41"
                    // would give 65, which toChars turns into "A".
                    unicode = Integer.parseInt(str.substring(2), 16);
                    // Code points above 0xFFFF become two chars (a surrogate pair); lower ones
                    // become one.
                    emojiUnicode = new String(Character.toChars(unicode));
                } catch (NumberFormatException e) {
                    // unparsable codes are added as empty strings
                }
                // Added even when parsing fails, so each list position matches the same position
                // in the resource array.
                emojis.add(emojiUnicode);
            }

            this.emojis = emojis;
        }

        public ArrayList<String> emojis;


        @Override
        public void onBindViewHolder(EmojiViewHolder holder, int position) {
            holder.emojiText
                    .setText(emojis.get(position));
        }

        @Override
        public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmojiViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_emoji, parent, false));
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        class EmojiViewHolder extends RecyclerView.ViewHolder {
            public TextView emojiText;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                emojiText =
                        (TextView) itemView.findViewById(R.id.txtEmoji);

                // Each holder gets its own listener, which reads the holder's layout position when
                // tapped.
                itemView.setOnClickListener(new EmojiClickListener(this, EmojiAdapter.this, EmojiPickerDialogFragment.this));
            }
        }
    }

    /**
     * Receives the emoji text: one or two chars, or an empty string for entries that failed to
     * parse.
     */
    public interface EmojiSelectListener {
        void onEmojiSelected(String emojiUnicode);
    }
}
