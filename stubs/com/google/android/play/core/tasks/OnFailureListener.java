package com.google.android.play.core.tasks;

/** Stand-in for Play Core's listener. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
