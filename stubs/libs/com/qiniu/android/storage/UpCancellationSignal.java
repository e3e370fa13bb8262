// Stand-in for the Qiniu upload SDK (see UploadManager): com.qiniu.android.storage.UpCancellationSignal (the app
// passes none).
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
