// Stand-in for ImagePicker (lcw, not served): its utils.ImageLoader interface, given to e.k.a.a.a_2.b(..); the app's
// picker image loaders (utils.PickerImageLoader, ImageEngine, ImagePickerLoader) implement it.
package e.k.a.a;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
