// Stand-in for PictureSelector 1.x's bundled ucrop entity (not served): com.yalantis.ucrop.entity.LocalMedia, one
// picked picture or video file.
package com.yalantis.ucrop.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private int type;

    public LocalMedia(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getType() {
        return type;
    }
}
