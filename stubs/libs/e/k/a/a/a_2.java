// Stand-in for ImagePicker (lcw, not served) under its obfuscated name e.k.a.a.a_2 (also written e.k.a.a.a):
// a = getInstance, e = setTitle, f = showCamera, g = showImage, h = showVideo, d = setSingleType, c = setMaxCount,
// b = setImageLoader, i = start(activity, requestCode). The picking screen is the media picker stand-in
// (com.dmcbig.mediapicker.PickerActivity), which answers RESULT_OK with the picked paths as "selectItems".
package e.k.a.a;

import android.app.Activity;
import android.content.Intent;

import com.dmcbig.mediapicker.PickerActivity;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private String title;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo = true;
    private boolean singleType;
    private int maxCount = 1;
    private ImageLoader imageLoader;

    public static a_2 a() {
        return INSTANCE;
    }

    public a_2 e(String title) {
        this.title = title;
        return this;
    }

    public a_2 f(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public a_2 g(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public a_2 h(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    public a_2 d(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public a_2 c(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public a_2 b(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void i(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        int mode = showImage && !showVideo ? PickerActivity.PICKER_IMAGE
                : !showImage && showVideo ? PickerActivity.PICKER_VIDEO : PickerActivity.PICKER_IMAGE_VIDEO;
        intent.putExtra("select_mode", mode);
        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("title", title);
        intent.putExtra(PickerActivity.EXTRA_RESULT_AS_PATHS, true);
        activity.startActivityForResult(intent, requestCode);
    }
}
