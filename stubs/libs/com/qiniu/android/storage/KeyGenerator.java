// Stand-in for the Qiniu upload SDK (see UploadManager): com.qiniu.android.storage.KeyGenerator, names the resume
// record of an upload.
package com.qiniu.android.storage;

import java.io.File;

public interface KeyGenerator {
    String gen(String key, File file);
}
