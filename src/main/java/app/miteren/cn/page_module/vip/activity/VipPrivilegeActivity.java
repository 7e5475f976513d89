/*
 * Shows the membership privileges of one class as a horizontal pager of fragments with a tab strip
 * above it. The Intent extras give the class id and, if present, a service item to open on. The
 * list presenter is created during UI setup and asked for data in initNetData, and the privileges
 * come back through showPrivileges, which builds the pager. The right-hand text asks a second
 * presenter for a help link, which returns through showText and opens a detail page. serviceItemId
 * starts as the requested item and then follows the selected page.
 */
package app.miteren.cn.page_module.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.PrivilegeBean;
import app.miteren.cn.page_module.vip.adapter.PrivilegeFragmentAdapter;
import app.miteren.cn.page_module.vip.adapter.ScalePageTransformer;
import app.miteren.cn.page_module.vip.fragment.PrivilegeFragment;
import app.miteren.cn.page_module.vip.presenter.PrivilegeListPresenter;
import app.miteren.cn.page_module.vip.presenter.VipTextPresenter;
import app.miteren.cn.page_module.vip.view.PrivilegeListView;
import app.miteren.cn.page_module.vip.view.VipTextView;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.view.tabLayout.SlidingTabLayout;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class VipPrivilegeActivity extends BaseAbstractActivity implements VipTextView, PrivilegeListView {

    /**
     * These views are filled in by the view binding and are null before binding and after unbind.
     */
    RelativeLayout titleLayout;
    ImageView backImg;
    TextView tvRight;
    SlidingTabLayout mTabLayout;
    FrameLayout pageParent;
    ViewPager mViewPager;

    //会员特权列表
    private PrivilegeListPresenter presenter;
    //常见问题跳转链接
    private VipTextPresenter rightPresenter;
    //当前选中的服务项Id
    private int serviceItemId;
    /**
     * Passed unchanged to the privilege request and may be null when the Intent has no such extra.
     */
    private String sysClassId;
    //左右滚动页面内容
    private List<PrivilegeBean> privileges = new ArrayList<>();
    //实际显示的页面内容，与页签和页面一一对应
    private List<PrivilegeBean> shownPrivileges = new ArrayList<>();
    /**
     * One fragment for each shown privilege, in the same order as shownPrivileges and titles, so a
     * page index selects the same entry in all three.
     */
    private List<PrivilegeFragment> fragments = new ArrayList<>();
    //页签名称
    private String[] titles;
    /**
     * Created only once at least one privilege is shown, and it stays null otherwise.
     */
    private PrivilegeFragmentAdapter pagerAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_vip_privilege;
    }

    @Override
    protected void initBundle() {
        // -1 means no service item was requested; startByClassId does not set this extra, so that
        // path always gets -1.
        serviceItemId = getIntent().getIntExtra("serviceItemId", -1);
        sysClassId = getIntent().getStringExtra("sysClassId");
    }

    @Override
    public void initUiAndListener() {
        setStatusBarTextColor(false);
        // Must be created here, because initNetData calls it and getPresenter returns it.
        presenter = new PrivilegeListPresenter(this);
        setupViews();
    }

    @Override
    public boolean useBaseStatusbar() {
        return false;
    }

    @Override
    public boolean useStatusTransparent() {
        return true;
    }

    @Override
    protected void initNetData() {
        presenter.loadPrivileges(sysClassId);
    }

    /**
     * 初始化页面View
     */
    private void setupViews() {
        rightPresenter = new VipTextPresenter(this);
        // The cast assumes the title bar sits inside a LinearLayout, and a different parent would
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        // The status bar is transparent (useStatusTransparent returns true), so the title is
        // pushed down by exactly the status bar height to keep it clear of the bar.
        params.setMargins(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        titleLayout.setLayoutParams(params);
        // Touches on the parent frame, outside the pager itself, are handed to the pager, so a
        // swipe that starts beside the visible page still turns it.
        pageParent.setOnTouchListener(this::dispatchTouch);
        backImg.setOnClickListener(this::onBackClick);
        tvRight.setOnClickListener(this::onRightClick);
    }

    /**
     * 将触摸事件转发给ViewPager
     */
    private boolean dispatchTouch(View view, MotionEvent event) {
        // The pager's return value decides whether the touch counts as consumed.
        return mViewPager.dispatchTouchEvent(event);
    }

    /**
     * 返回键
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 常见问题
     */
    private void onRightClick(View view) {
        // The link arrives later through showText.
        rightPresenter.loadVipText();
    }

    /**
     * 设置页面左右滚动View，以及，与页签联动
     */
    private void setupPager() {
        // An empty list leaves the pager without an adapter.
        if (privileges.size() <= 0) {return;}
        List<String> titleList = new ArrayList<>();
        shownPrivileges.clear();
        // Only entries whose isShow is true get a tab and a page, so the page indexes refer to
        // shownPrivileges and not to privileges.
        for (int k = 0; k < privileges.size(); k++) {
            if (privileges.get(k).isShow()) {
                titleList.add(privileges.get(k).getTitle());
                shownPrivileges.add(privileges.get(k));
            }
        }
        for (int k = 0; k < shownPrivileges.size(); k++) {
            // Each fragment gets its 1-based position and the total count among the shown
            // privileges. For example, the third of five shown privileges receives 3 and 5.
            fragments.add(PrivilegeFragment.newInstance(shownPrivileges.get(k), k + 1, shownPrivileges.size()));
        }
        titles = titleList.toArray(new String[0]);
        // If no privilege is shown, the method returns before any adapter or tab binding is made.
        if (titles.length <= 0) {return;}
        pagerAdapter = new PrivilegeFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every fragment stays created while the user swipes.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The negative margin makes neighbouring pages overlap by 20 pixels, and passing true
        // makes the pager draw its pages in reverse order.
        mViewPager.setPageMargin(-20);
        mViewPager.setPageTransformer(true, new ScalePageTransformer(0.9f));
        // Tabs are linked to the pager with one title per page, in the same order.
        mTabLayout.setViewPager(mViewPager, titles);
        //定位到指定的服务项
        if (serviceItemId != -1) {
            for (int k = 0; k < shownPrivileges.size(); k++) {
                if (shownPrivileges.get(k).getServiceItemId() == serviceItemId) {
                    mViewPager.setCurrentItem(k);
                    break;
                }
            }
        }
        // Added after the initial jump, so that jump does not pass through this listener;
        // serviceItemId already holds that page's id in that case.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps serviceItemId equal to the id of the page now selected.
                serviceItemId = shownPrivileges.get(position).getServiceItemId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showText(String text) {
        // A null or empty link is ignored and nothing opens.
        if (!TextUtils.isEmpty(text)) {
            // The link, a fixed title and a title type are passed to the detail page as extras.
            Intent intent = new Intent(this, CourseNewDetailActivity.class)
                    .putExtra("courseUrl", text)
                    .putExtra("title", "常见问题")
                    .putExtra("titleType", 1);
            startActivity(intent);
        }
    }

    @Override
    public void showPrivileges(List<PrivilegeBean> privileges) {
        // The page copies the result into its own list before rebuilding the pager from it.
        this.privileges.clear();
        this.privileges.addAll(privileges);
        setupPager();
    }

    /**
     * 按分类Id打开
     */
    public static void startByClassId(Activity activity, String sysClassId) {
        // Only the class id is sent, so the page opens on its first shown privilege.
        Intent intent = new Intent(activity, VipPrivilegeActivity.class);
        intent.putExtra("sysClassId", sysClassId);
        activity.startActivity(intent);
    }

    /**
     * 按服务项Id和分类Id打开
     */
    public static void startByServiceItem(Activity activity, int serviceId, String sysClassId) {
        // Adds the service item to open on, which setupPager looks for among the shown privileges.
        Intent intent = new Intent(activity, VipPrivilegeActivity.class);
        intent.putExtra("serviceItemId", serviceId);
        intent.putExtra("sysClassId", sysClassId);
        activity.startActivity(intent);
    }

}
