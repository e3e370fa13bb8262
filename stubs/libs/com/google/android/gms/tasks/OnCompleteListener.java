// Stand-in for Google Play services Tasks (not on the class path): the listener that a finished Task calls in any case.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
