/*
 * Receives Adjust's attribution each time it changes; AdjustSdk forwards its config callback here.
 */
package com.garsavik.sdk.nsdk;

import com.adjust.sdk.AdjustAttribution;

public interface AdjustListener {
    void attributionChangedSucceeded(AdjustAttribution attribution);
}
