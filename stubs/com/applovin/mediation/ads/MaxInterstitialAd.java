package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/** Stand-in for a MAX interstitial ad. */
public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) { super(adUnitId); }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    /**
     * Displayed and hidden both fire at once here, whereas MAX waits for the user to close the ad.
     */
    public void showAd() {
        if (isReady()) listener.onAdHidden(show());
    }
}
