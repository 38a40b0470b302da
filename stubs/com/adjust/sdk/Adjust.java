package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adjust SDK and its attribution query service: the network comes from the
 * "adjust.network" setting (a system property), "Organic" when none; tracked events are kept.
 */
public class Adjust {
    public static final List<Object> tracked = new ArrayList<>();
    private static AdjustAttribution attribution;

    public static void onCreate(AdjustConfig config) {
        attribution = new AdjustAttribution();
        attribution.network = System.getProperty("adjust.network", "Organic");
        if (config.listener != null) config.listener.onAttributionChanged(attribution);
    }

    public static AdjustAttribution getAttribution() { return attribution; }

    public static void trackEvent(AdjustEvent event) { tracked.add(event); }

    public static void trackAdRevenue(AdjustAdRevenue revenue) { tracked.add(revenue); }
}
