/*
 * Shows a looping advertisement carousel made of a ViewPager whose first and last pages act as
 * edge pages, a row of dot indicators, and a 3-second RxJava timer that advances the pager.
 * loadData installs a new adapter, moves to page 1, rebuilds the dots for the list size minus two,
 * re-attaches the listeners and restarts the timer, in that order. When scrolling settles on an
 * edge page, the listener jumps without animation to the matching inner page. onPageSelected
 * shifts the position down by one to pick the dot to highlight. Touches and the pause and resume
 * calls stop and restart the timer.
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

import app.miteren.cn.adapter.AdBannerAdapter;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.utils.AppUtils;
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

/**
 * 广告轮播图片类
 */
public class AdLunBoPictureView extends RelativeLayout {
    private ViewPager viewPager;

    private LinearLayout dotContainer;

    /**
     * Index in dotViews of the dot currently drawn as focused; reset to 0 whenever the dots are
     * rebuilt.
     */
    private int currentDot = 0;

    private List<ImageView> dotViews = new ArrayList<>();

    /**
     * 0 before any pause, 1 after pauseAutoPlay, 2 after resumeAutoPlay has restarted the timer;
     * only state 1 lets resume restart it.
     */
    private int autoPlayState = 0;

    /**
     * The timer started by startAutoPlay, possibly already unsubscribed; stopAutoPlay ends it.
     */
    private Subscription subscription;

    private AdBannerAdapter adapter;
    private String leftText;

    private String rightText;
    private Context context;

    public AdLunBoPictureView(Context context) {
        this(context, null);
    }

    public AdLunBoPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdLunBoPictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }


    private void initView() {
        //获取视图
        View view = UIUtils.inflate(R.layout.item_ad_lunbo);
        addView(view);
        //获取Viewpager控件的实例
        viewPager = (ViewPager) view.findViewById(R.id.fragment_course_advp);
        //获取存放轮播图点的容器的实例
        dotContainer = (LinearLayout) view.findViewById(R.id.fragment_course_adDots);
        //创建适配器对象
        adapter = new AdBannerAdapter("", "");
    }


    /**
     * Dots are made for the list size minus two, matching the two edge pages; a three-item list
     * gives one dot, which createDots does not draw. With a null list the new adapter is still
     * installed, but the method returns before the dots, listeners and timer are touched.
     */
    public void loadData(List<StudyADBean.StudyADData> adBeanList, String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
        adapter = null;
        adapter = new AdBannerAdapter(leftText, rightText);
        //设置数据
        adapter.setAds(adBeanList);
        //设置ViewPager的适配器
        viewPager.setAdapter(adapter);
        if (adBeanList == null) {
            return;
        }
        //设置初始选中第1项
        viewPager.setCurrentItem(1, false);
        //设置预加载页数为轮播图片的数目
        viewPager.setOffscreenPageLimit(adBeanList.size());
        //数据发生改变时，通知适配器
        adapter.notifyDataSetChanged();
        //清空所有点图
        dotViews.clear();
        //设置轮播图点
        createDots(dotContainer, adBeanList.size() - 2, dotViews);
        //设置监听器
        setListeners();
        //停止自动播放
        stopAutoPlay();
        //开始自动播放
        startAutoPlay();

    }

    /**
     * Runs the same sequence as the other loadData, but the pages come from adByTypeAdList through
     * setAdsByType, and that list also sizes the dots and the offscreen page limit.
     */
    public void loadData(List<StudyADBean.StudyADData> adBeanList, List<AdByTypeBean.AdByList> adByTypeAdList, String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
        adapter = null;
        adapter = new AdBannerAdapter(leftText, rightText);
        //设置数据
        adapter.setAdsByType(null, adByTypeAdList);
        //设置ViewPager的适配器
        viewPager.setAdapter(adapter);
        if (adByTypeAdList == null) {
            return;
        }
        //设置初始选中第1项
        viewPager.setCurrentItem(1, false);
        //设置预加载页数为轮播图片的数目
        viewPager.setOffscreenPageLimit(adByTypeAdList.size());
        //数据发生改变时，通知适配器
        adapter.notifyDataSetChanged();
        //清空所有点图
        dotViews.clear();
        //设置轮播图点
        createDots(dotContainer, adByTypeAdList.size() - 2, dotViews);
        //设置监听器
        setListeners();
        //停止自动播放
        stopAutoPlay();
        //开始自动播放
        startAutoPlay();

    }


    /**
     * 设置各种监听器
     */
    private void setListeners() {
        //设置触摸监听
        viewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move pause auto play, up or cancel restarts it. Returning false leaves the swipe
                // to the ViewPager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopAutoPlay();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startAutoPlay();
                    default:
                        break;
                }
                return false;
            }
        });

        //设置页面切换监听
        viewPager.clearOnPageChangeListeners();
        // Earlier page listeners were cleared just above, so repeated loadData calls keep a single
        // listener instead of stacking one per load.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            //页面选中时更新轮播图点
            @Override
            public void onPageSelected(int position) {
                // Page 1 is the first real ad, so the dot index is the position minus one; with
                // three dots, edge page 0 gives -1, which wraps to dot 2, and edge page 4 gives 3,
                // which wraps to dot 0.
                int pos = position - 1;
                //根据轮播图点的当前索引值判断是不是需要重新设置
                if (currentDot != pos && !dotViews.isEmpty()) {
                    if (pos < 0) {
                        pos = dotViews.size() - 1;
                    } else if (pos > dotViews.size() - 1) {
                        pos = 0;
                    }
                    // These drawables must match the ones createDots uses, so the dots look the
                    // same before and after the first page change.
                    if (AppUtils.getOppoVivoChanne()) {
                        //设置非当前索引图片
                        dotViews.get(currentDot).setImageDrawable(UIUtils.getDrawable(R.drawable.page_indicator1_oppo));
                        //设置当前索引图片
                        dotViews.get(pos).setImageDrawable(UIUtils.getDrawable(R.drawable.page_indicator_focused1_oppo));
                    } else {
                        //设置非当前索引图片
                        dotViews.get(currentDot).setImageDrawable(UIUtils.getDrawable(R.mipmap.page_indicator1));
                        //设置当前索引图片
                        dotViews.get(pos).setImageDrawable(
                                UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator_focused1),
                                        R.attr.colorTheme));
                    }


                    //将此时的索引值赋值为轮播图点的当前索引值
                    currentDot = pos;
                }
            }

            //设置是否循环轮播及滑动状态监听
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle state; with an adapter count of 5, settling on page 4 jumps
                // to page 1 and settling on page 0 jumps to page 3, both without animation, so the
                // loop looks continuous.
                if (state == 0) {
                    if (viewPager.getCurrentItem() == (adapter.getCount() - 1)) {
                        viewPager.setCurrentItem(1, false);
                    }
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(adapter.getCount() - 2, false);
                    }
                }
            }
        });
    }

    public void startAutoPlay() {
        //判断是不是只有一张照片，如果是，直接返回，如果不是，继续执行
        if (adapter != null && adapter.getCount() <= 1) {
            return;
        }
        //如果已经注册了订阅事件，就先停止自动播放
        stopAutoPlay();

        // Ticks every 3 seconds, the first one 3 seconds after subscribing, and is observed on the
        // main thread because each tick moves the ViewPager; the stop call above keeps this method
        // from leaving a second timer running.
        subscription = Observable.interval(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        int currentItem = viewPager.getCurrentItem();
                        // The adapter field is read on every tick, so a timer that is already
                        // running sees an adapter swapped in by loadData; next only reaches count
                        // when the pager sits on the last page, and then it animates back to page
                        // 1.
                        int count = adapter.getCount();
                        int next = currentItem + 1;
                        if (next >= count) {    // 判断，如果到达最后一个列表项目，就循环回最前一个
                            viewPager.setCurrentItem(1, true);  //设置viewpager的当前位置
                        } else {
                            viewPager.setCurrentItem(next, true);  //设置viewpager的当前位置
                        }
                    }
                });

    }

    /**
     * Restarts only after pauseAutoPlay; a timer stopped by a touch or by stopAutoPlay is not
     * restarted here.
     */
    public void resumeAutoPlay() {
        if (autoPlayState == 1) {
            autoPlayState = 2;
            startAutoPlay();
        }
    }

    public void pauseAutoPlay() {
        autoPlayState = 1;
        stopAutoPlay();
    }

    /**
     * 反注册订阅事件
     */
    public void stopAutoPlay() {
        // With no timer, or one already unsubscribed, this does nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 创建轮播图点
     *
     * @param dotContainer 存放轮播图点的容器
     * @param count        轮播图点的总数
     * @param dotViews     轮播图点的数组集合
     */
    private void createDots(LinearLayout dotContainer, int count, List<ImageView> dotViews) {
        // Only the views are removed here; the dotViews list is cleared by loadData before this
        // call, so any other caller must clear it first or the indices will no longer match the
        // container.
        dotContainer.removeAllViews();
        //默认第一个为当前索引
        currentDot = 0;
        //如果只有一张图片，直接return，不创建点图
        if (count <= 1) {
            // With zero or one dot none are drawn and dotViews stays empty, so onPageSelected
            // skips highlighting.
            return;
        }
        //遍历
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 3 dp on each side places adjacent dots 6 dp apart.
            imageView.setPadding(UIUtils.dip2px(3), 0, UIUtils.dip2px(3), 0);
            //添加到数组集合中去
            dotViews.add(imageView);
            //默认第一个为当前图片，其余为普通图片
            if (i == 0) {
                if (AppUtils.getOppoVivoChanne()) {
                    dotViews.get(i).setImageDrawable(UIUtils.getDrawable(R.drawable.page_indicator_focused1_oppo));
                } else {
                    //设置为当前图片，着色
                    dotViews.get(i).setImageDrawable(
                            UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator_focused1),
                                    R.attr.colorTheme));
                }
            } else {
                if (AppUtils.getOppoVivoChanne()) {
                    dotViews.get(i).setImageDrawable(UIUtils.getDrawable(R.drawable.page_indicator1_oppo));
                } else {
                    dotViews.get(i).setImageDrawable(UIUtils.getDrawable(R.mipmap.page_indicator1));
                }
            }
            //将图片添加到容器中去
            dotContainer.addView(dotViews.get(i));
        }
    }

    /**
     * resId must be a color resource, since it is resolved through UIUtils.getColor.
     */
    public void setDotBackground(int resId) {
        if (dotContainer != null) {
            dotContainer.setBackgroundColor(UIUtils.getColor(resId));
        }
    }
}
