/*
 * Reuses the main screen layout, hides its course, live and find tabs, and pairs the remaining
 * buttons with a two-page pager that does not swipe. The radio group drives the pager: the profile
 * button selects page 1 and any other checked id selects page 0. The profile red dot is worked out
 * in initNetData and can be refreshed from outside through updateBadge or updateUnreadBadge.
 */
package app.miteren.cn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioGroup;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.fragment.TiKuModule1Fragment;
import app.miteren.cn.page_module.myself.fragment.MySelfFiveFragment;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.MainRadioButton;
import app.miteren.cn.view.NoScrollViewpager;

import cn.miteren.jlyoutiku.R;

/**
 * Main screen of the question-bank module: the question bank and the profile, on the tab bar of
 * the main screen with its other tabs hidden.
 */
public class MainModule1Activity extends BaseAbstractActivity {
    private NoScrollViewpager viewPager;
    private MainRadioButton myselfButton;
    /**
     * Both fragments are created once with the activity, and the adapter hands out these same
     * instances by position.
     */
    private final Fragment[] fragments = {new TiKuModule1Fragment(), new MySelfFiveFragment()};

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    public void initUiAndListener() {
        viewPager = (NoScrollViewpager) findViewById(R.id.main_viewpager_viewpager);
        myselfButton = (MainRadioButton) findViewById(R.id.main_myself);
        findViewById(R.id.main_course).setVisibility(View.GONE);
        findViewById(R.id.main_teacher_live).setVisibility(View.GONE);
        findViewById(R.id.main_student_find).setVisibility(View.GONE);
        // The page count follows the array length, so the array order must match the 0 and 1 set
        // by the radio listener.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        ((RadioGroup) findViewById(R.id.main_radiogroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(checkedId == R.id.main_myself ? 1 : 0, false);
            }
        });
    }

    @Override
    protected void initNetData() {
        updateBadge();
    }

    /**
     * Red dot on the profile tab while any notice, order or answer count is unread.
     */
    public void updateBadge() {
        // Adds four unread counters from SharedPreferences, each defaulting to 0: counts of 0, 2,
        // 0 and 1 give 3, so the dot shows.
        int count = (int) SpUtils.get(UIUtils.getContext(), "InformNoReadCount", 0)
                + (int) SpUtils.get(UIUtils.getContext(), "unReadNoticeNum", 0)
                + (int) SpUtils.get(UIUtils.getContext(), "MySelfDindan", 0)
                + (int) SpUtils.get(UIUtils.getContext(), "MyAnswersDrop", 0);
        // The dot hides only when the total is 0 or less.
        myselfButton.setRedDotVisible(count > 0);
    }

    /**
     * Same as updateBadge, under a second name for other callers.
     */
    public void updateUnreadBadge() {
        updateBadge();
    }

    @Override
    public BasePresenter getPresenter() {
        // The screen uses no presenter.
        return null;
    }
}
