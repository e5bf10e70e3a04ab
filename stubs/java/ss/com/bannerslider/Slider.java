// Stand-in for the banner slider library ss.com.bannerslider, which no registry serves: a view
// that shows one slide of its adapter at a time and moves to the next one at each interval.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class Slider extends FrameLayout {
    private static ImageLoadingService imageLoadingService;
    private final ImageView imageView;
    private SliderAdapter adapter;
    private int selectedSlide;
    private int interval;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            setSelectedSlide((selectedSlide + 1) % adapter.getItemCount());
        }
    };

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    public void setAdapter(SliderAdapter adapter) {
        this.adapter = adapter;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setSelectedSlide(int position) {
        selectedSlide = position;
        adapter.onBindImageSlide(position, new ImageSlideViewHolder(imageView));
        removeCallbacks(nextSlide);
        if (interval > 0 && adapter.getItemCount() > 1) {
            postDelayed(nextSlide, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }
}
