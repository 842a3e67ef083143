package shared.ads;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

/**
 * The ads of the full-image screen, kept where its ad listeners read them.
 */
public final class AdStore {
    public static NativeAd nativeAd;
    public static InterstitialAd interstitialAd;

    public static InterstitialAd currentInterstitial() {
        return interstitialAd;
    }
}
