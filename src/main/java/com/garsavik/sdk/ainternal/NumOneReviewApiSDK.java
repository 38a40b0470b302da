/*
 * Asks Google Play for an in-app review. init stores the activity and context, and reviewApi
 * builds a ReviewManager from the context and requests a ReviewInfo asynchronously. When that
 * request succeeds, onReviewInfoRequested launches the review flow on the stored activity. When it
 * fails, it logs the exception message instead. init must be called before reviewApi.
 */
package com.garsavik.sdk.ainternal;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class NumOneReviewApiSDK {
    public Activity activity;

    public Context contex;

    private void onReviewInfoRequested(ReviewManager manager, Task<ReviewInfo> task)
    {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();

            // The completion listener fires whether the flow succeeded or failed, and the two
            // listeners below log each case separately.
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(
                    flowTask-> Log.d("ReviewApiSDK", "flowtask: ok")
            );
            flow.addOnFailureListener(e-> Log.d("ReviewApiSDK", "failtask"));
            flow.addOnSuccessListener(result-> Log.d("ReviewApiSDK", "successtask"));

        } else {
            // There was some problem, log the error.
            Log.e("ReviewApiSDK:" , task.getException().getMessage());

        }
    }

    public void init(Activity act, Context con)
    {
        activity = act;
        contex = con;
    }
    public void reviewApi(){
        // Depends on init having set contex and activity, since both the manager and the launched
        // flow use them.
        ReviewManager manager = ReviewManagerFactory.create(contex);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(
                task -> onReviewInfoRequested(manager, task)
        );
    }
}
