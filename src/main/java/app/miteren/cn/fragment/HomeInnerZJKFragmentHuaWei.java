/*
 * Shows two tabs, each holding a ZJKClassHourSHexamineFragment child created with argument 1 or 2,
 * swapped inside one container by hiding and showing. Loading waits until the fragment is both
 * resumed and visible to the user. A runnable posted 500 ms later then reads the subject id once,
 * builds the children and reselects the remembered tab. Pausing or becoming hidden cancels a
 * pending load. Scroll start and end on the scroll view are forwarded to an optional
 * ConfirmListener as onConfirm and onCancel. Child references and the tab index are reset on
 * initView and onDestroy.
 */
package app.miteren.cn.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback2.ConfirmListener;
import app.miteren.cn.page_module.course.fragment.ZJKClassHourSHexamineFragment;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CustomScrollView;

import cn.miteren.jlyoutiku.R;

public class HomeInnerZJKFragmentHuaWei extends BaseMvpFragment {

    /**
     * Fields without an access modifier are assigned and cleared by the companion view binding
     * class, which needs package access to them.
     */
    FrameLayout containerLayout;
    CustomScrollView mScrollView;
    RelativeLayout tabParentLayout;
    TextView tvFirstTitle;
    TextView tvSecondTitle;
    LinearLayout zjkLayout;
    /**
     * Set lazily to the child fragment manager on the first switchFragment call. While it is null,
     * initView has no earlier children to remove.
     */
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private ZJKClassHourSHexamineFragment firstFragment;
    private ZJKClassHourSHexamineFragment secondFragment;
    private String subjectId;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacks(loadRunnable) cancels exactly the pending load
     * that was posted.
     */
    private Runnable loadRunnable = () -> delayedLoad();
    /**
     * The subject id is read only on the first load. resetState does not restore this flag, so
     * later loads keep the first id.
     */
    private boolean needSubjectLoad = true;
    /**
     * userVisible and resumed must both be true for a load to be posted. The posting happens from
     * whichever callback arrives second.
     */
    private boolean userVisible = false;
    private boolean resumed = false;
    /**
     * Only 0 and 1 select a tab. Any other value greys both titles and switches nothing.
     */
    private int tabIndex = 0;
    private ConfirmListener scrollListener;

    public HomeInnerZJKFragmentHuaWei() {

    }

    /**
     * The no-argument constructor leaves scrollListener null, and both scroll callbacks check for
     * that before forwarding.
     */
    public HomeInnerZJKFragmentHuaWei(ConfirmListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_home_zjk_inner_hua);
    }

    /**
     * This can arrive before the view exists. The getView() check skips loading then, and onResume
     * posts it later. Becoming invisible cancels any pending load and hides the indicator.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && resumed && getView() != null) {
            showLoading();
            handler.postDelayed(loadRunnable, 500);
        } else {
            handler.removeCallbacks(loadRunnable);
            hideLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Posts only if the visibility hint already said visible. Otherwise
        // setUserVisibleHint(true) starts the load later.
        if (userVisible) {
            showLoading();
            handler.postDelayed(loadRunnable, 500);
        }
    }

    private void delayedLoad() {
        loadData();
    }

    /**
     * Removes children left from an earlier view before resetState forgets them.
     * commitAllowingStateLoss avoids an exception if the state has already been saved.
     */
    @Override
    protected void initView(View view) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (firstFragment != null) {
                transaction.remove(firstFragment);
            }
            if (secondFragment != null) {
                transaction.remove(secondFragment);
            }
            transaction.commitAllowingStateLoss();
        }
        resetState();
        // Start and end are mapped to onConfirm and onCancel, the listener's only two callbacks
        // used here.
        mScrollView.setOnScrollStateListener(new CustomScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStart() {
                if (scrollListener != null) {
                    scrollListener.onConfirm();
                }
            }

            @Override
            public void onScrollEnd() {
                if (scrollListener != null) {
                    scrollListener.onCancel();
                }
            }
        });
    }

    /**
     * Runs from the delayed runnable. The first call stores UIUtils.getSubjectID() in subjectId,
     * and later calls skip the read; each call then rebuilds the tabs and hides the indicator.
     */
    private void loadData() {
        if (needSubjectLoad) {
            subjectId = UIUtils.getSubjectID();
            needSubjectLoad = false;
        }
        setupFragments();
        hideLoading();
    }

    /**
     * Makes the tab bar visible and creates any missing children. Reselecting tabIndex keeps the
     * user's tab after a reload, for example second tab stays second.
     */
    private void setupFragments() {
        tabParentLayout.setVisibility(View.VISIBLE);
        if (firstFragment == null) {
            firstFragment = (ZJKClassHourSHexamineFragment) ZJKClassHourSHexamineFragment.newInstance(1);
        }
        if (secondFragment == null) {
            secondFragment = (ZJKClassHourSHexamineFragment) ZJKClassHourSHexamineFragment.newInstance(2);
        }
        selectTab(tabIndex);
    }

    /**
     * Skipped when not attached, because getChildFragmentManager needs an attached fragment.
     * Trace: tab 0 adds first; tab 1 hides first and adds second; tab 0 again hides second and
     * shows first, which is already added.
     */
    private void switchFragment(Fragment targetFragment) {
        if (targetFragment == null || !isAdded()) {
            return;
        }
        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = targetFragment;
        if (!currentFragment.isAdded()) {
            transaction.add(R.id.home_inner_fragment_container_layout, currentFragment);
        } else {
            transaction.show(currentFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called by the binding's debounced listeners. Ids other than the two tab titles are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_inner_fragment_first_text:
                selectTab(0);
                break;
            case R.id.home_inner_fragment_second_text:
                selectTab(1);
                break;
        }
    }

    /**
     * Both titles are greyed first, then only the chosen one is darkened and bolded. This keeps
     * exactly one tab highlighted for 0 or 1.
     */
    public void selectTab(int index) {
        tabIndex = index;
        resetTabStyles();
        switch (index) {
            case 0:
                tvFirstTitle.setTextColor(UIUtils.getColor(R.color.text_color_2e));
                tvFirstTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (firstFragment == null) {
                    firstFragment = (ZJKClassHourSHexamineFragment) ZJKClassHourSHexamineFragment.newInstance(1);
                }
                switchFragment(firstFragment);
                break;
            case 1:
                tvSecondTitle.setTextColor(UIUtils.getColor(R.color.text_color_2e));
                tvSecondTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (secondFragment == null) {
                    secondFragment = (ZJKClassHourSHexamineFragment) ZJKClassHourSHexamineFragment.newInstance(2);
                }
                switchFragment(secondFragment);
                break;
        }
    }

    public void resetTabStyles() {
        tvFirstTitle.setTextColor(Color.parseColor("#999EB5"));
        tvSecondTitle.setTextColor(Color.parseColor("#999EB5"));
        tvFirstTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvSecondTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Cancels a pending load so it cannot run while paused. The loading indicator is left as it
     * is.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        handler.removeCallbacks(loadRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    /**
     * Only references and the tab index are cleared; subjectId and needSubjectLoad are kept.
     */
    private void resetState() {
        fragmentManager = null;
        currentFragment = null;
        firstFragment = null;
        secondFragment = null;
        tabIndex = 0;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    /**
     * No presenter is used, so null is returned to the base class.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }
}
