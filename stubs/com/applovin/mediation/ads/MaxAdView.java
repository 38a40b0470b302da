package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;

/** Stand-in for a MAX banner view; it loads like the other ads. */
public class MaxAdView extends View {
    private final MaxFullscreenAd loader;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        loader = new MaxFullscreenAd(adUnitId);
    }

    public void setListener(MaxAdViewAdListener listener) { loader.listener = listener; }

    public void loadAd() { loader.loadAd(); }
}
