package app.editor.listeners;

import android.graphics.Bitmap;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The editors' sticker sheet; a picked sticker goes to listener. No tool opens it.
 */
public class StickerAdapter extends BottomSheetDialogFragment {
    public StickerSelectListener listener;

    public interface StickerSelectListener {
        void onStickerClick(Bitmap bitmap);
    }
}
