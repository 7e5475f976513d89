/*
 * An auto-scrolling advert banner built on a ViewPager and AdPagerAdapter, with one indicator dot
 * per real page. Page i shows dot i-1, and the two end pages are swapped, without animation, for
 * their counterparts at the other end, so swiping loops. An RxJava interval moves the pager every
 * 3 seconds on the main thread. Touch pauses that timer, and pauseAutoScroll and resumeAutoScroll
 * pair up for lifecycle use.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.miteren.cn.adapter.AdPagerAdapter;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShgAdLunBoPictureView extends RelativeLayout {
    private ViewPager viewPager;
    private AdPagerAdapter bannerAdapter;
    private LinearLayout dotsLayout;
    private int currentDot = 0;
    private List<ImageView> dotViews = new ArrayList<>();
    private Subscription subscription;
    private Context context;
    /**
     * 0 means never paused, 1 paused and 2 resumed; resumeAutoScroll acts only after a pause.
     */
    private int scrollState = 0x0;

    public ShgAdLunBoPictureView(Context context) {
        this(context, null);
    }

    public ShgAdLunBoPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShgAdLunBoPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = UIUtils.inflate(R.layout.item_ad_lunbo);
        addView(view);
        viewPager = view.findViewById(R.id.fragment_course_advp);
        dotsLayout = view.findViewById(R.id.fragment_course_adDots);
        bannerAdapter = new AdPagerAdapter();
    }

    public void setDataList(List<StudyADBean.StudyADData> adList) {
        // A fresh adapter is created for each list, so the ViewPager rebuilds all pages. A null
        // list still installs an empty adapter but sets up no dots or timer.
        bannerAdapter = null;
        bannerAdapter = new AdPagerAdapter();
        bannerAdapter.setAds(adList);
        viewPager.setAdapter(bannerAdapter);
        if (adList == null) {
            return;
        }
        // Page 1 is the first real page; page 0 is the wrap page before it.
        viewPager.setCurrentItem(1, false);
        // Keeping every page alive avoids rebuilding pages while looping.
        viewPager.setOffscreenPageLimit(adList.size());

        bannerAdapter.notifyDataSetChanged();

        dotViews.clear();
        // The dot count is the list size minus the two wrap pages; for example, 5 entries give 3
        // dots.
        createDots(dotsLayout, adList.size() - 2, dotViews);

        setupListeners();
        startAutoScroll();
    }

    private void setupListeners() {
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startAutoScroll();
                        break;
                }
                // Returning false lets the ViewPager still handle the swipe.
                return false;
            }
        });

        // Clearing first keeps repeated setDataList calls from stacking listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // With 5 pages and 3 dots, page 0 maps to index -1 and becomes the last dot, 2,
                // while page 4 maps to 3 and becomes dot 0.
                int index = i - 1;
                if (currentDot != index) {
                    if (index < 0) {
                        index = dotViews.size() - 1;
                    } else if (index > dotViews.size() - 1) {
                        index = 0;
                    }
                    dotViews.get(currentDot).setImageDrawable(UIUtils.getDrawable(R.mipmap.page_indicator));
                    dotViews.get(index).setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator_focused), R.attr.colorTheme));
                    currentDot = index;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    // Once scrolling settles on a wrap page, the pager jumps without animation to
                    // the matching real page at the other end.
                    if (viewPager.getCurrentItem() == bannerAdapter.getCount() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(bannerAdapter.getCount() - 2, false);
                    }
                }
            }
        });
    }

    public void startAutoScroll() {
        // Returns early when there is at most one page, so a single advert never scrolls.
        if(bannerAdapter!=null&&bannerAdapter.getCount()<=1){
            return;
        }
        // Stopping first ensures only one interval subscription is ever running.
        stopAutoScroll();
        subscription = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        int cX = viewPager.getCurrentItem();
                        int count = bannerAdapter.getCount();
                        // Wraps from the last page straight to page 1 when the next index would
                        // run past the page count.
                        if (cX + 1 >= count) {
                            viewPager.setCurrentItem(1, true);
                        } else {
                            viewPager.setCurrentItem(cX + 1, true);
                        }
                    }
                });
    }

    public void resumeAutoScroll() {
        if (scrollState == 0x1) {
            scrollState = 0x2;
            startAutoScroll();
        }
    }

    public void pauseAutoScroll() {
        scrollState = 0x1;
        stopAutoScroll();
    }

    public void stopAutoScroll() {

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void createDots(LinearLayout dotsLayout, int num, List<ImageView> imageViewList) {
        dotsLayout.removeAllViews();
        currentDot = 0;
        // At least one dot is always created, even when there are two or fewer entries.
        int size = num <= 0 ? 1 : num;
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setPadding(0, 0, 0, 0);

            imageViewList.add(imageView);

            if (i == 0) {
                imageViewList.get(i).setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator_focused), R.attr.colorTheme));
            } else {
                imageViewList.get(i).setImageDrawable(UIUtils.getDrawable(R.mipmap.page_indicator));
            }
            dotsLayout.addView(imageViewList.get(i));
        }
    }
}
