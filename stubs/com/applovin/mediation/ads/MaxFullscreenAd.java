package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for MAX's ad loading: a load fills unless the "applovin.fill" setting (a system
 * property) is "false"; the ad's revenue comes from "applovin.revenue". Callbacks come on the main thread.
 */
class MaxFullscreenAd {
    final String adUnitId;
    MaxAdListener listener;
    MaxAd ad;

    MaxFullscreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("false".equals(System.getProperty("applovin.fill"))) {
                ad = null;
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            } else {
                ad = new MaxAd(adUnitId, Double.parseDouble(System.getProperty("applovin.revenue", "0")));
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() { return ad != null; }

    /** Shows the loaded ad once and reports it displayed. */
    MaxAd show() {
        MaxAd shown = ad;
        ad = null;
        listener.onAdDisplayed(shown);
        return shown;
    }
}
