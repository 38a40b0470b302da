/*
 * Answer of StartAdjustQuery: onSuccess for a non-organic install, onFail otherwise.
 */
package com.garsavik.sdk.nsdk;

public interface AdjustIdQueryListener {
    void onSuccess();

    void onFail();
}
