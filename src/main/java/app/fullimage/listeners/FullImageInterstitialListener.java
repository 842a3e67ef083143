/*
 * Reacts only to the interstitial being closed, by running the full image screen's onBackPressed.
 * The load, error, display, click and impression callbacks do nothing.
 */
package app.fullimage.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.sollador.postermaker.DesignPart.Fullimageview;

import org.jetbrains.annotations.NotNull;

public final class FullImageInterstitialListener implements InterstitialAdListener {
    public final Fullimageview fullImageView;

    @Override
    public void onAdClicked(@NotNull Ad ad) {
    }

    @Override
    public void onAdLoaded(@NotNull Ad ad) {
    }

    /**
     * A load error is ignored here, so no navigation comes from this listener.
     */
    public void onError(@NotNull Ad ad, @NotNull AdError adError) {
    }

    public void onInterstitialDismissed(@NotNull Ad ad) {
        this.fullImageView.onBackPressed();
    }

    public void onInterstitialDisplayed(@NotNull Ad ad) {
    }

    public void onLoggingImpression(@NotNull Ad ad) {
    }

    public FullImageInterstitialListener(Fullimageview fullImageView) {
        this.fullImageView = fullImageView;
    }
}
