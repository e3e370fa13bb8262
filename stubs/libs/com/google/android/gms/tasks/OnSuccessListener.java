// Stand-in for Google Play services Tasks (not on the class path), as returned by the ML Kit stand-in: OnSuccessListener.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
