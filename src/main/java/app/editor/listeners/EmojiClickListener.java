package app.editor.listeners;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Tap on an emoji cell. The cell's entry is reported to the fragment's callback when one is set,
 * and the fragment is dismissed either way.
 */
public class EmojiClickListener implements View.OnClickListener {

    public final EmojiPickerDialogFragment.EmojiAdapter.EmojiViewHolder holder;
    public final EmojiPickerDialogFragment.EmojiAdapter adapter;
    public final EmojiPickerDialogFragment fragment;

    public EmojiClickListener(@NonNull EmojiPickerDialogFragment.EmojiAdapter.EmojiViewHolder holder,
                              @NonNull EmojiPickerDialogFragment.EmojiAdapter adapter,
                              @NonNull EmojiPickerDialogFragment fragment
    ) {
        this.holder = holder;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, nothing is reported but the sheet is still dismissed below.
        if (EmojiPickerDialogFragment.getEmojiCallback(fragment) != null) {
            EmojiPickerDialogFragment.EmojiSelectListener listener = EmojiPickerDialogFragment
                    .getEmojiCallback(fragment);

            listener.onEmojiSelected(adapter.emojis.get(holder.getLayoutPosition()));
        }

        fragment.dismiss();
    }
}
