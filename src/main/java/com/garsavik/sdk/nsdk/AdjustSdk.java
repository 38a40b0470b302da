/*
 * Wraps the Adjust SDK behind one shared instance. It starts Adjust with a token and an
 * environment and passes attribution changes to the caller's listener. It then classes the install
 * as organic or non-organic from the attribution Adjust holds. It also tracks plain events, in-app
 * purchases with revenue and order id, and AppLovin MAX ad revenue. StartAdjustQuery reads the
 * attribution Adjust keeps after start, so it belongs after InitAdjustSdkOnApplication; when there
 * is none, it reports onFail.
 */
package com.garsavik.sdk.nsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.applovin.mediation.MaxAd;

public class AdjustSdk {
    private static final AdjustSdk instance = new AdjustSdk();

    public static AdjustSdk getInstance() {
        return instance;
    }

    public void InitAdjustSdkOnApplication(Activity activity, Context context, String appToken, boolean isSandbox, boolean isLog, AdjustListener listener) {
        // A true isSandbox selects Adjust's sandbox environment, and a false one selects
        // production.
        AdjustConfig config = new AdjustConfig(context, appToken, isSandbox ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);
        // The method reference adapts Adjust's callback to the app's listener; a null listener
        // throws a NullPointerException here when the reference is evaluated.
        config.setOnAttributionChangedListener(listener::attributionChangedSucceeded);
        Adjust.onCreate(config);
    }

    /** Asks the attribution query service for this install: onSuccess when it is non-organic. */
    public void StartAdjustQuery(String appId, String packageName, String appSecret, AdjustIdQueryListener listener) {
        AdjustAttribution attribution = Adjust.getAttribution();
        // A null attribution, an empty network, or "organic" in any letter case gives onFail. For
        // example, "facebook" gives onSuccess and "Organic" gives onFail.
        if (attribution != null && !TextUtils.isEmpty(attribution.network) && !attribution.network.equalsIgnoreCase("organic")) {
            listener.onSuccess();
        } else {
            listener.onFail();
        }
    }

    public void adjustUserEvent(String token) {
        Adjust.trackEvent(new AdjustEvent(token));
    }

    public void adjustTrackMax(MaxAd maxAd) {
        // Revenue is reported under the applovin_max_sdk source, always in USD, with the amount
        // taken from the MAX ad.
        AdjustAdRevenue revenue = new AdjustAdRevenue("applovin_max_sdk");
        revenue.setRevenue(maxAd.getRevenue(), "USD");
        Adjust.trackAdRevenue(revenue);
    }

    public void adjustInappPayEvent(String token, double amount, String currency, String receiptId) {
        AdjustEvent event = new AdjustEvent(token);
        event.setRevenue(amount, currency);
        // The receipt id becomes the event's order id, tying the purchase event to its receipt.
        event.setOrderId(receiptId);
        Adjust.trackEvent(event);
    }
}
