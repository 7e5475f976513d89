/*
 * Drives a course home screen: an ad carousel and a rotating tips strip sit above three tabs. The
 * first two tabs show a CourseListFragment scrolled to one of two product types, and the third
 * shows a LivingListFragment; both children share one container and are toggled with hide and
 * show. initView creates the presenters and child fragments, and the first time the fragment
 * becomes visible the children are added and loading starts. ProductTypePresenter reports back
 * through showProductTypes and showStudyAd, and LastOrderTipsPresenter through
 * getTipsLastOrderSuccess. An AppBarLayout offset listener fades and slides the title bar using
 * heights measured after the ad result arrives.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CourseFiveProductTypeBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.courseFive.presenter.ProductTypePresenter;
import app.miteren.cn.page_module.courseFive.view.ProductTypeView;
import app.miteren.cn.presenter.LastOrderTipsPresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.CustomTipsView;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import java.util.Arrays;
import java.util.List;

/**
 * description:课程首页（顶部广告、课程类型标签和直播标签）
 */
public class CourseMainFragment extends BaseLoadFragment implements View.OnClickListener, LastOrderTipsPresenter.LastOrderTipsView, ProductTypeView {
    /**
     * Filled from the layout by CourseMainFragment_ViewBinding; the fields are package-private so
     * that binding class can assign them.
     */
    TextView titleBar;
    AdLunBoPictureView adLunBoPictureView;
    RelativeLayout titleOne;
    RelativeLayout titleTwo;
    RelativeLayout titleThree;
    TextView titleTxt1;
    TextView titleTxt2;
    TextView titleTxt3;
    View titleView1;
    View titleView2;
    View titleView3;
    LinearLayout titleBarRoot;
    AppBarLayout appBarLayout;
    /**
     * Switches the living list between its two modes; it is made visible only when the third tab
     * is selected.
     */
    ImageView changeImg;
    CollapsingToolbarLayout collapsingToolbarLayout;
    LinearLayout barTxtDaiti;
    CustomTipsView tipsOrderView;

    private String TAG = "CourseMainFragment";

    /**
     * Full height of the collapsing toolbar and height of the bar placeholder, both measured in
     * showStudyAd; each is 0 until then, which the offset listener treats as nothing to animate.
     */
    private int collapsedHeight = 0;
    private int barHeight = 0;
    /**
     * Last offset handled and how many times in a row it has repeated, used to drop repeated
     * callbacks.
     */
    private int lastOffset = 0;
    private int sameOffsetCount = 0;

    private ProductTypePresenter productTypePresenter;
    private LastOrderTipsPresenter adPresenter;
    private String examId;
    /**
     * Product types from the last successful response; its first two titles label the first two
     * tabs.
     */
    private List<CourseFiveProductTypeBean> productTypes;

    private FragmentManager fragmentManager;
    private CourseListFragment courseListFragment;
    private LivingListFragment livingListFragment;
    /**
     * Cleared on the first visible call so the child fragments are added only once.
     */
    private boolean firstVisible = true;


    /**
     * AppBarLayout reports 0 when fully expanded and a negative offset as it collapses.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // At full expansion the title bar is reset to opaque and unshifted before any early
            // return below can skip it.
            if (i == 0) {
                titleBar.setAlpha(1);
                titleBarRoot.setTranslationY(0);
            }
            // 同一偏移量连续回调超过3次后不再处理
            if (lastOffset == i) {
                sameOffsetCount++;
                if (sameOffsetCount > 3) {
                    return;
                }
            } else {
                // A new offset resets the run: after it, three identical repeats are still handled
                // and the fourth is dropped.
                sameOffsetCount = 0;
            }
            if (titleBar != null) {
                lastOffset = i;
                Log.v(TAG, "----->  " + i + "  " + collapsedHeight +
                        "  " + barHeight + "   " + titleBarRoot.getMeasuredHeight());
                // Both heights are 0 until measured; equal heights would make the divisor below
                // zero.
                if (collapsedHeight == barHeight) {
                    return;
                }
                // offset is the toolbar height still visible. With collapsedHeight 300 and
                // barHeight 100, i = -100 gives offset 200 and alpha (200-100)/(300-100) = 0.5,
                // and i = -200 gives offset 100 and alpha 0.
                int offset = i + collapsedHeight;
                float ratio = (offset - barHeight) * 1f / ((collapsedHeight - barHeight) * 1f);
                titleBar.setAlpha(ratio);
                // Once the visible height reaches the bar height, the bar root moves up by the
                // difference; with the numbers above, i = -250 gives offset 50 and translationY
                // -50.
                if (offset <= barHeight) {
                    float transY = offset - barHeight;
                    titleBarRoot.setTranslationY(transY);
                }
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        // Returns whatever productTypePresenter holds when called; productTypePresenter is only assigned in initView.
        return productTypePresenter;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_zhun_course_5);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoadRetry() {
        // A retry rechecks the network and reloads both the header data and the living list.
        super.onLoadRetry();
        loadWhenOnline();
        if (livingListFragment != null) {
            livingListFragment.clearCacheAndLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel and the tips strip animate only between onResume and onPause, which stops
        // them again.
        if (adLunBoPictureView != null) {
            adLunBoPictureView.resumeAutoPlay();
        }
        if (tipsOrderView != null) {
            tipsOrderView.start();
        }
    }

    public void loadWhenOnline() {
        // Without a network, only the no-network status is set and the tabs keep their current
        // visibility. With one, the first two tabs are shown and both product types and the ad are
        // requested; their results arrive in showProductTypes and showStudyAd.
        if (NetworkUtils.isNetworkAvailable(SysApplication.getContext())) {
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            titleOne.setVisibility(View.VISIBLE);
            titleTwo.setVisibility(View.VISIBLE);
            productTypePresenter.loadProductTypes();
            requestCourseTypes();
            titleBar.setAlpha(1f);
        } else {
            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }
    }

    public void openLiveTab() {
        // isAdded becomes true only after the first-visibility transaction adds the child
        // fragments; performClick then runs onClick as if the third tab had been tapped.
        if (livingListFragment != null && livingListFragment.isAdded()) {
            titleThree.performClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adLunBoPictureView != null) {
            adLunBoPictureView.pauseAutoPlay();
        }
        if (tipsOrderView != null) {
            tipsOrderView.stop();
        }
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }

    /**
     * 0 while the course list is shown and 1 while the living list is shown; selectTab reads it.
     */
    private int currentTab = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Runs once: it hooks the tips strip to request the latest order tips and adds both
            // child fragments to the same container, with the living list hidden.
            if (firstVisible) {
                tipsOrderView.setOnRequestDataListener(new CustomTipsView.OnRequestDataListener() {
                    @Override
                    public void onRequestData() {
                        adPresenter.loadLastOrderTips(null);
                    }
                });
                firstVisible = false;
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().add(R.id.course_list_viewpager, courseListFragment)
                            .add(R.id.course_list_viewpager, livingListFragment).hide(livingListFragment).commitAllowingStateLoss();
                }
                // On first visibility, loadWhenOnline runs here and again below, so requests are
                // issued twice.
                loadWhenOnline();
            }
            // Each time the fragment becomes visible, it picks up the current exam id, reloads,
            // and returns to the first tab with the app bar expanded.
            String id = AppUtils.getExamID();
            changeImg.setVisibility(View.GONE);
            examId = id;
            loadWhenOnline();
            if (livingListFragment != null) {
                livingListFragment.clearCacheAndLoad();
            }
            // currentTab is set to 0 before selectTab(0), since selectTab changes nothing for
            // positions 0 and 1 while currentTab is 1.
            currentTab = 0;
            if (courseListFragment != null && livingListFragment != null) {
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().hide(livingListFragment).show(courseListFragment).commitAllowingStateLoss();
                    courseListFragment.scrollToTab(0);
                    selectTab(0);
                    changeImg.setVisibility(View.GONE);
                }
            }
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
            if (tipsOrderView != null) {
                tipsOrderView.start();
            }
        } else {
            // When hidden, the tips rotation stops.
            if (tipsOrderView != null) {
                tipsOrderView.stop();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tabs one and two share the course list and differ only in the tab it scrolls to, while
        // tab three swaps in the living list. selectTab receives 0, 1 or 2, and currentTab records
        // which child is showing.
        int id = v.getId();
        if (id == R.id.item_title_one) {
            if (courseListFragment != null && livingListFragment != null) {
                fragmentManager.beginTransaction().hide(livingListFragment).show(courseListFragment).commitAllowingStateLoss();
                courseListFragment.scrollToTab(0);
                currentTab = 0;
                selectTab(0);
                changeImg.setVisibility(View.GONE);
            }
        } else if (id == R.id.item_title_two) {
            if (courseListFragment != null && livingListFragment != null) {
                fragmentManager.beginTransaction().hide(livingListFragment).show(courseListFragment).commitAllowingStateLoss();
                courseListFragment.scrollToTab(1);
                currentTab = 0;
                selectTab(1);
                changeImg.setVisibility(View.GONE);
            }
        } else if (id == R.id.item_title_three) {
            if (courseListFragment != null && livingListFragment != null) {
                fragmentManager.beginTransaction().hide(courseListFragment).show(livingListFragment).commitAllowingStateLoss();
                currentTab = 1;
                selectTab(2);
                changeImg.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.course_5_living_change) {
            // The value returned by switchTab picks the icon: 0 shows the playback icon and any
            // other value the living icon. Clicks are ignored while the living list is hidden.
            if (livingListFragment != null && !livingListFragment.isHidden()) {
                int i = livingListFragment.switchTab();
                if (i == 0) {
                    changeImg.setImageResource(R.mipmap.old_video_play_back);
                } else {
                    changeImg.setImageResource(R.mipmap.news_living_icon);
                }
            }
        }
    }

    /**
     * 获取课程初始化
     */
    public void requestCourseTypes() {
        // The ad result arrives in showStudyAd.
        if (productTypePresenter != null) {
            productTypePresenter.loadStudyAd();
        }
    }

    @Override
    public void showStudyAd(StudyADBean bean) {
        // An ad is shown only when State is 1 and Data is present; otherwise the carousel is
        // cleared and hidden, which changes the toolbar's height.
        if (bean.State == 1 && bean.Data != null) {
            adLunBoPictureView.loadData(bean.Data, "课程", "顶部");
            adLunBoPictureView.setVisibility(View.VISIBLE);
        } else {
            adLunBoPictureView.loadData(null, "", "");
            adLunBoPictureView.setVisibility(View.GONE);
        }
        // The heights are read in a posted runnable, so they are taken on a later pass of the main
        // thread queue, after the visibility change above; the offset listener uses them from then
        // on.
        collapsingToolbarLayout.post(new Runnable() {
            @Override
            public void run() {
                collapsedHeight = collapsingToolbarLayout.getMeasuredHeight();
                barHeight = barTxtDaiti.getMeasuredHeight();
            }
        });
    }

    @Override
    public void showProductTypes(BaseBean<List<CourseFiveProductTypeBean>> data) {
        // Only a ResultCode of 0 with data is applied; any other response leaves the previous list
        // and titles in place.
        if (data != null && data.Data != null && data.ResultCode == 0) {
            productTypes = data.Data;
            // Titles are set only when at least two types exist, but the list is passed to the
            // course list fragment whatever its size.
            if (productTypes.size() > 1) {
                titleTxt1.setText(productTypes.get(0).getTitle());
                titleTxt2.setText(productTypes.get(1).getTitle());
            }
            if (courseListFragment != null) {
                courseListFragment.setProductTypes(productTypes);
            }
        }
    }

    /*动态控制顶部第一个标签显示与隐藏*/
    public void setTitleOneVisible(boolean visible) {
        // With no product types there is nothing to label, so the call is ignored in both
        // directions.
        if (productTypes == null || productTypes.size() == 0) {
            return;
        }
        if (visible) {
            titleTxt1.setText(productTypes.get(0).getTitle());
            titleOne.setVisibility(View.VISIBLE);
        } else {
            titleOne.setVisibility(View.GONE);
        }
    }

    /*动态控制顶部第二个标签显示与隐藏*/
    public void setTitleTwoVisible(boolean visible) {
        // Hiding needs at least one type and showing needs at least two; with exactly one type,
        // setTitleTwoVisible(true) does nothing.
        if (productTypes == null || productTypes.size() == 0 || (visible && productTypes.size() < 2)) {
            return;
        }
        if (visible) {
            titleTxt2.setText(productTypes.get(1).getTitle());

            titleTwo.setVisibility(View.VISIBLE);
        } else {
            titleTwo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        // A child manager keeps the two list fragments inside this fragment.
        fragmentManager = getChildFragmentManager();
        examId = UIUtils.getExamID();
        // Presenters are created here, before any loadWhenOnline call, which uses
        // productTypePresenter directly.
        productTypePresenter = new ProductTypePresenter(this);
        adPresenter = new LastOrderTipsPresenter(this);
        // The first two tabs stay hidden until loadWhenOnline finds a network connection.
        titleOne.setVisibility(View.GONE);
        titleTwo.setVisibility(View.GONE);
        // All four clickable views share onClick, which tells them apart by id.
        titleOne.setOnClickListener(this);
        titleTwo.setOnClickListener(this);
        titleThree.setOnClickListener(this);
        changeImg.setOnClickListener(this);
        // Removed again in onDestroy.
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // Created here, but added to the container only on first visibility.
        courseListFragment = new CourseListFragment();
        livingListFragment = new LivingListFragment();
    }

    @Override
    protected BasePresenter buildPresenter() {
        // No presenter is built here; both presenters come from initView and are detached in
        // onDestroy.
        return null;
    }

    /**
     * 选中选项卡
     * @param position
     */
    public void selectTab(int position) {
        // The highlighted tab gets size 19, the accent color and a visible underline; the others
        // get size 14, textColor6 and an INVISIBLE underline that keeps its space. For positions 0
        // and 1, nothing changes while currentTab is 1.
        if(position == 0){
            if(currentTab == 1){

            }else{
                titleTxt1.setTextSize(19);
                titleView1.setVisibility(View.VISIBLE);
                titleTxt1.setTextColor(UIUtils.getColor(R.color.colorAccount));
                titleTxt2.setTextSize(14);
                titleView2.setVisibility(View.INVISIBLE);
                titleTxt2.setTextColor(UIUtils.getColor(R.color.textColor6));
                titleTxt3.setTextSize(14);
                titleView3.setVisibility(View.INVISIBLE);
                titleTxt3.setTextColor(UIUtils.getColor(R.color.textColor6));

                // The tips strip is shown and restarted only if the third tab had set it to GONE.
                if (tipsOrderView.getVisibility() == View.GONE) {
                    tipsOrderView.setVisibility(View.VISIBLE);
                    if (tipsOrderView != null) {
                        tipsOrderView.start();
                    }
                }
            }
        }else if(position == 1){
            if(currentTab == 1){

            }else{
                titleTxt2.setTextSize(19);
                titleView2.setVisibility(View.VISIBLE);
                titleTxt2.setTextColor(UIUtils.getColor(R.color.colorAccount));
                titleTxt1.setTextSize(14);
                titleView1.setVisibility(View.INVISIBLE);
                titleTxt1.setTextColor(UIUtils.getColor(R.color.textColor6));
                titleTxt3.setTextSize(14);
                titleView3.setVisibility(View.INVISIBLE);
                titleTxt3.setTextColor(UIUtils.getColor(R.color.textColor6));

                if (tipsOrderView.getVisibility() == View.GONE) {
                    tipsOrderView.setVisibility(View.VISIBLE);
                    if (tipsOrderView != null) {
                        tipsOrderView.start();
                    }
                }
            }
        }else{
            // Any position other than 0 or 1 highlights the third tab, then stops and hides the
            // tips strip.
            titleTxt3.setTextSize(19);
            titleView3.setVisibility(View.VISIBLE);
            titleTxt3.setTextColor(UIUtils.getColor(R.color.colorAccount));
            titleTxt2.setTextSize(14);
            titleView2.setVisibility(View.INVISIBLE);
            titleTxt2.setTextColor(UIUtils.getColor(R.color.textColor6));
            titleTxt1.setTextSize(14);
            titleView1.setVisibility(View.INVISIBLE);
            titleTxt1.setTextColor(UIUtils.getColor(R.color.textColor6));

            if (tipsOrderView != null) {
                tipsOrderView.stop();
                tipsOrderView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Presenters are detached and the offset listener removed, so neither keeps this destroyed
        // fragment as its view or listener.
        super.onDestroy();
        if (productTypePresenter != null) {
            productTypePresenter.detachView();
        }
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
        if (adPresenter != null) {
            adPresenter.detachView();
        }
    }

    @Override
    public void getTipsLastOrderSuccess(String[] warms, int state) {
        // state is not read; a null or empty array keeps the tips already shown.
        if (warms != null && warms.length > 0) {
            if (tipsOrderView != null) {
                tipsOrderView.setTips(Arrays.asList(warms));
            }
        }
    }
}
