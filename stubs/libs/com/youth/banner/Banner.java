// Stand-in for Banner (youth5201314, not served): com.youth.banner.Banner with both surfaces the app calls, 1.x
// (setImages/setImageLoader/start ...) and 2.x (setAdapter/setIndicator/addBannerLifecycleObserver). A real FrameLayout:
// a ViewPager of image pages that turns automatically, a dot indicator, page taps go to the OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of views as ViewPager pages that turn on a main-thread timer, with a dot indicator
 * and a tap callback, taking its pages either from an ImageLoader through start() or from a
 * BannerImageAdapter through setAdapter(). In this stub the pages are the plain list with no extra
 * pages for looping, and a touch does not pause the timer, unlike the library's Banner, which
 * scrolls on endlessly and stops autoplay while a finger is down.
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<View> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CircleIndicator indicator;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;

    private List<?> imageUrls = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private BannerImageAdapter adapter;
    private int delayTime = 3000;
    private boolean isAutoPlay = true;
    private boolean playing;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1 && isAutoPlay) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                // From the last page the next index wraps to 0 and is set without animation, so
                // with 3 pages the order is 0, 1, 2, then a jump back to 0, where the library
                // keeps scrolling smoothly past the end.
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageChanged(pages.size(), position);
                }
            }
        });
    }

    // ---- 1.x surface ----

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            // the page animation is decoration only
        }
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        // Only CENTER is honoured here, and any other value leaves the gravity as it was, whereas
        // the library also places the indicator at the left or right.
        if (type == BannerConfig.CENTER) {
            indicatorGravity = Gravity.CENTER_HORIZONTAL;
        }
        return this;
    }

    /** 1.x: builds one page per image with the image loader, then starts turning. */
    public Banner start() {
        pages.clear();
        if (imageLoader != null) {
            for (Object url : imageUrls) {
                ImageView imageView = imageLoader.createImageView(getContext());
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                imageLoader.displayImage(getContext(), url, imageView);
                pages.add(imageView);
            }
        }
        if (indicator == null) {
            setIndicator(new CircleIndicator(getContext()));
        }
        showPages();
        return this;
    }

    // ---- 2.x surface ----

    @SuppressWarnings({"rawtypes", "unchecked"})
    public Banner setAdapter(BannerImageAdapter adapter) {
        this.adapter = adapter;
        pages.clear();
        int size = adapter.getRealCount();
        for (int i = 0; i < size; i++) {
            BannerImageHolder holder = adapter.onCreateHolder(this);
            adapter.onBindView(holder, adapter.getData(i), i, size);
            pages.add(holder.imageView);
        }
        showPages();
        return this;
    }

    /** 2.x: hands the adapter new items and builds the pages again. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Banner setDatas(List datas) {
        adapter.setDatas(datas);
        return setAdapter(adapter);
    }

    public Banner setIndicator(CircleIndicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | indicatorGravity);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        lp.bottomMargin = margin;
        addView(indicator, lp);
        indicator.onPageChanged(pages.size(), viewPager.getCurrentItem());
        return this;
    }

    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_START) {
                        startAutoPlay();
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        stopAutoPlay();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        stopAutoPlay();
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
        return this;
    }

    // ---- both ----

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (isAutoPlay && pages.size() > 1) {
            playing = true;
            handler.postDelayed(task, delayTime);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(task);
    }

    private void showPages() {
        for (int i = 0; i < pages.size(); i++) {
            final int position = i;
            pages.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(0, false);
        if (indicator != null) {
            indicator.onPageChanged(pages.size(), 0);
        }
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!playing && !pages.isEmpty()) {
            startAutoPlay();
        }
    }
}
