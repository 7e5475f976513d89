/*
 * Shows the first-run guide as a swipeable pager with one dot per page, and leaves for the login
 * start screen when the user taps skip or drags past the last page. The page count comes from the
 * length of the top background array, which both the adapter and the dot row use, so page
 * positions and dot indexes stay aligned. The page-change listener shares currentIndex and
 * settling to move the focused dot and to tell a finished swipe from a drag that went nowhere. A
 * pay presenter is created and initialised at start-up, returned as this screen's presenter and
 * given every activity result.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.channel_legue.huawei.HuaWeiPayPresenter;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.jlyoutiku.R;

public class GuideActivity extends BaseAbstractActivity implements ThirdLoginView {

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void initBundle() {
    }

    /**
     * These three views are assigned by GuideActivity_ViewBinding.
     */
    ViewPager guideViewpager;
    ImageButton ivSkip;
    ViewGroup viewPoints;
    /**
     * indicators holds one dot per page; indicator only keeps the last dot created in
     * initIndicators.
     */
    private ImageView[] indicators;
    private ImageView indicator;
    private GuidePagerAdapter pagerAdapter;
    private int[] topBgColors;
    private int[] bottomBgColors;
    /**
     * Index of the dot currently drawn as focused; it starts at 0 to match the first dot set up in
     * initIndicators.
     */
    private int currentIndex = 0;
    /**
     * True once a scroll has settled or ended idle, false while the user is dragging; see
     * onPageScrollStateChanged.
     */
    private boolean settling;
    private HuaWeiPayPresenter payPresenter;

    @Override
    public int initContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initNetData() {
    }

    @Override
    public void initUiAndListener() {
        payPresenter = new HuaWeiPayPresenter(this);
        // Both arrays are loaded before initViewPager and initIndicators, which read topBgColors.
        topBgColors = getResources().getIntArray(R.array.activity_guide_top_bg);
        bottomBgColors = getResources().getIntArray(R.array.activity_guide_bottom_bg);
        initViewPager();
        initIndicators();
        payPresenter.initPaySDK();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        pagerAdapter = new GuidePagerAdapter(topBgColors, bottomBgColors);
        guideViewpager.setAdapter(pagerAdapter);
        guideViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // A repeated selection of the same page is ignored. Otherwise the old dot goes
                // back to the plain drawable and the new one gets the tinted focused drawable.
                if (currentIndex != position) {
                    indicators[currentIndex].setImageDrawable(UIUtils.getDrawable(R.mipmap
                            .page_indicator));
                    indicators[position].setImageDrawable(UIUtils.changeColorTintDrawable(R.mipmap
                            .page_indicator_focused));
                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Example: dragging from page 1 to page 2 gives DRAGGING (false), SETTLING (true),
                // then IDLE, so nothing happens. Dragging on the last page, where there is nowhere
                // to go, gives DRAGGING then IDLE with settling still false, and the current item
                // equals getCount() - 1, so enterMain() runs.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (!settling && (guideViewpager.getCurrentItem() == guideViewpager
                                .getAdapter().getCount() - 1)) {
                            enterMain();
                        }
                        // Set back to true after each idle, so a later idle event without a new
                        // drag cannot trigger enterMain again.
                        settling = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        settling = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        settling = true;
                        break;
                }
            }
        });

        // Skip leaves from any page, by the same exit as swiping past the end.
        ivSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        });
    }

    /**
     * 初始化指示器
     */
    private void initIndicators() {
        // Uses the same array length as GuidePagerAdapter.getCount(), so every position passed to
        // onPageSelected has a dot.
        int counts = topBgColors.length;
        indicators = new ImageView[counts];

        for (int i = 0; i < counts; i++) {
            indicator = new ImageView(this);
            // Dots are added to viewPoints in page order, so index i in the array is also the i-th
            // child.
            indicator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            indicators[i] = indicator;
            if (i == 0) {
                indicators[i].setImageDrawable(UIUtils.changeColorTintDrawable(R.mipmap
                        .page_indicator_focused));
            } else {
                indicators[i].setImageDrawable(UIUtils.getDrawable(R.mipmap.page_indicator));
            }
            viewPoints.addView(indicators[i]);
        }
    }

    private void enterMain() {
        // Stores false under isFirstIn through SpUtils before switching screens.
        SpUtils.putBoolean(UIUtils.getContext(), "isFirstIn", false);
        startActivity(new Intent(UIUtils.getContext(), FirstShowLoginActivity.class));
        // Zero animation ids switch screens with no transition. finish() then removes the guide,
        // so back does not return to it.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * 指引页面适配器
     */
    class GuidePagerAdapter extends PagerAdapter {
        private int[] topBgColors;
        private int[] bottomBgColors;

        public GuidePagerAdapter(int[] topBgColors, int[] bottomBgColors) {
            this.topBgColors = topBgColors;
            this.bottomBgColors = bottomBgColors;
        }

        @Override
        public int getCount() {
            // A null array yields zero pages instead of throwing.
            return topBgColors == null ? 0 : topBgColors.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Inflated without a parent; the view is attached to container below.
            View view = inflater.inflate(R.layout.activity_guideone, null);
            ImageView ivTop = (ImageView) view.findViewById(R.id.page_one);
            ImageView ivBottom = (ImageView) view.findViewById(R.id.page_bottom);

            // Each page reads its top and bottom drawables at its own position from the two array
            // resources, and tints the top image with the theme colour attribute. Each TypedArray
            // is recycled right after its single read.
            TypedArray ar = getResources().obtainTypedArray(R.array.activity_guide_top_bg);
            ivTop.setImageDrawable(UIUtils.tintDrawable(ar.getDrawable(position), R.attr
                    .colorTheme));
            ar.recycle();
            TypedArray br = getResources().obtainTypedArray(R.array.activity_guide_bottom_bg);
            ivBottom.setImageDrawable(br.getDrawable(position));
            br.recycle();
            // The page view itself is the key returned to the pager. That is why isViewFromObject
            // compares by identity and destroyItem casts the key back to a View.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return payPresenter;
    }

    /**
     * Required by ThirdLoginView; this screen does nothing with a third-party login result.
     */
    @Override
    public void leagueThirdLogin(String OpenId,String nickName, String headPic) {
    } 

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the base class first and then to the pay presenter, so the presenter also
        // receives them.
        payPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
