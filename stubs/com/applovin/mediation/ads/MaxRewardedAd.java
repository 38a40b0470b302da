package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a MAX rewarded ad, one per ad unit id. */
public class MaxRewardedAd extends MaxFullscreenAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) { super(adUnitId); }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    public void showAd() {
        // Rewarded and hidden fire at once here, whereas MAX sends them as the user watches and
        // closes the ad.
        if (!isReady()) return;
        MaxAd shown = show();
        ((MaxRewardedAdListener) listener).onUserRewarded(shown, new MaxReward());
        listener.onAdHidden(shown);
    }
}
