// Stand-in for Google Play services Tasks (not on the class path), as returned by the ML Kit stand-in: OnFailureListener.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
