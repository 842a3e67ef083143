/*
 * Forwards clicks on the view this is set on to the full image screen's handleClick method; it
 * holds no other state.
 */
package app.fullimage.listeners;

import android.view.View;

import com.sollador.postermaker.DesignPart.Fullimageview;

public final class FullImageClickListener implements View.OnClickListener {
    public final Fullimageview fullImageView;

    public final void onClick(View it) {
        this.fullImageView.handleClick();
    }

    public FullImageClickListener(Fullimageview fullImageView) {
        this.fullImageView = fullImageView;
    }
}
