// Stand-in for the Qiniu upload SDK (see UploadManager): com.qiniu.android.storage.Recorder, where resumable
// uploads keep their progress (the form upload here keeps none).
package com.qiniu.android.storage;

public interface Recorder {
}
