// Stand-in for the banner slider library ss.com.bannerslider, which no registry serves: the part
// of its image-loading service that a slide's binding calls.
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);
}
