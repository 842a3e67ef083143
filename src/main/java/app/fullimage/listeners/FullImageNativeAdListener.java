/*
 * Fills the full image screen's native ad views when the ad held in AdStore.nativeAd reports that
 * it has loaded. All other callbacks are empty.
 */
package app.fullimage.listeners;

import shared.ads.AdStore;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.sollador.postermaker.DesignPart.Fullimageview;

import org.jetbrains.annotations.NotNull;

public final class FullImageNativeAdListener implements NativeAdListener {
    public final Fullimageview fullImageView;

    public void onAdClicked(@NotNull Ad ad) {
    }

    public void onAdLoaded(@NotNull Ad ad) {
        // Read once into a local, so the check and the populate call below both use the same
        // reference.
        NativeAd nativeAd = AdStore.nativeAd;
        // Load callbacks are ignored for any ad other than the one currently in AdStore.nativeAd,
        // and whenever that field is null.
        if (nativeAd != null && nativeAd == ad) {
            Fullimageview fullImageView = this.fullImageView;
            // The static helper receives the screen and the ad explicitly. The check above
            // guarantees that the ad passed is the same object as the one that loaded.
            Fullimageview.populateNativeAdOf(fullImageView, nativeAd);
        }
    }

    public void onError(@NotNull Ad ad, @NotNull AdError adError) {
    }

    public void onLoggingImpression(@NotNull Ad ad) {
    }

    public void onMediaDownloaded(@NotNull Ad ad) {
    }

    public FullImageNativeAdListener(Fullimageview fullImageView) {
        this.fullImageView = fullImageView;
    }
}
