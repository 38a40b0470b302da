package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/** Stand-in for Play Core's in-app review: a request gives a ReviewInfo, a launch needs one. */
public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() { return new Task<>(new ReviewInfo(), null); }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null, reviewInfo == null ? new IllegalArgumentException("no ReviewInfo") : null);
    }
}
