/*
 * Dismisses the emoji picker fragment when its bottom sheet reaches STATE_HIDDEN, so hiding the
 * sheet by dragging also closes the fragment's dialog.
 */
package app.editor.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetHideCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final EmojiPickerDialogFragment owner;

    public BottomSheetHideCallback(@NonNull EmojiPickerDialogFragment fragment) {
        owner = fragment;
    }

    /**
     * Slide offsets need no handling; only the final state matters here.
     */
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // EmojiClickListener makes the same dismiss() call after a tap.
            owner.dismiss();
        }
    }
}
