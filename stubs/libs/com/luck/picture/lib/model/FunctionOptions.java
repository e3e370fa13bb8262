// Stand-in for PictureSelector 1.x (not served): com.luck.picture.lib.model.FunctionOptions. Keeps what decides the
// shape of the answer (media type, single or multiple pick, compression); the gallery-screen options have no effect here.
package com.luck.picture.lib.model;

public class FunctionOptions {

    public static final int SELECT_MODE_MULTIPLE = 1;
    public static final int SELECT_MODE_SINGLE = 2;

    private int type = 1;
    private int selectMode = SELECT_MODE_MULTIPLE;
    private boolean compress;

    public int getType() {
        return type;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public boolean isCompress() {
        return compress;
    }

    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            options.selectMode = selectMode;
            return this;
        }

        public Builder setCompress(boolean compress) {
            options.compress = compress;
            return this;
        }

        /**
         * From here to setCropMode the setters ignore their argument in this stub and change
         * nothing, whereas the library's builder keeps each value; only type, select mode and
         * compress reach create().
         */
        public Builder setEnablePixelCompress(boolean enable) {
            return this;
        }

        public Builder setEnableQualityCompress(boolean enable) {
            return this;
        }

        public Builder setMaxB(int maxB) {
            return this;
        }

        public Builder setGrade(int grade) {
            return this;
        }

        public Builder setCheckNumMode(boolean checkNumMode) {
            return this;
        }

        public Builder setCompressQuality(int quality) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public Builder setCompressFlag(int flag) {
            return this;
        }

        public Builder setCropMode(int cropMode) {
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}
