/*
 * Shows the exam-point material list as a pager with one MaterialProductListFragment per subject
 * tab, driven by the subject selector view. initUiAndListener builds the title bar and the pager.
 * onResume asks the selector to refresh its subject data, and when that returns true it rebuilds
 * the fragments and resyncs the selection. The first pager build creates the adapter and links
 * pager and selector in both directions; later builds swap a new fragment list into the same
 * adapter. The generated binding class must fill the two view fields before initUiAndListener
 * runs.
 */
package app.miteren.cn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import app.miteren.cn.adapter.TabFragmentAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.fragment.MaterialProductListFragment;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点资料列表
 */
public class MaterialProductListActivity extends BaseAbstractActivity {

    /**
     * Only a true result from refreshSubjectData triggers the rebuild, so returning to the screen
     * with unchanged subjects keeps the existing pages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 刷新科目数据
        if (selectSubjectView.refreshSubjectData()) {
            // 初始化viewPager
            initViewPager();
            // 同步科目选择
            selectSubjectView.syncSubjectSelection();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }

    /**
     * Package-private rather than private so that MaterialProductListActivity_ViewBinding, in the
     * same package, can assign it.
     */
    SelectSubjectPubjectView selectSubjectView;

    MyViewPager myViewPager;

    @Override
    public int initContentView() {
        return R.layout.activity_information;
    }

    @Override
    public void initUiAndListener() {
        initTitleBar();
        initViewPager();
    }

    private TitleBar titleBar;
    private ImageView rightImage;

    private void initTitleBar() {
        titleBar = new TitleBar(this);
        titleBar.applyLightStyle(this);
        titleBar.setTitle("考点资料");
        titleBar.setLineVisibility(View.GONE);
        rightImage = titleBar.getRightNewImage2();
        // Without this image the title bar gets no membership shortcut, and the method ends here.
        if (rightImage == null) {
            return;
        }
        // The image is shown only when the member service is open and Plus has not been bought;
        // the visibility test at the end of this method decides.
        rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.material_right_img));
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the membership purchase screen for the current exam; the number and the
                // label are passed to MyVipActivity as given.
                MyVipActivity.start(MaterialProductListActivity.this, AppUtils.getExamID(), 63, "考点资料列表页-免购畅学");//跳转会员购买
            }
        });
        // 判断VIP
        rightImage.setVisibility(UIUtils.isOpenMemberService()&&!UIUtils.getPurchasedPlus()?View.VISIBLE:View.GONE);
    }

    // FragmentAdapter
    private TabFragmentAdapter pagerAdapter;

    /**
     * 实例化并绑定数据
     **/
    private void initViewPager() {
        // A new fragment is built for each tab on every call; with zero tabs the list is empty and
        // the pager gets no pages.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < selectSubjectView.getTabSize(); i++) {
            fragments.add(new MaterialProductListFragment());
        }
        // First call: create the adapter, let the selector wire itself to the pager, and report
        // swipes back to the selector.
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
            selectSubjectView.setupPager(pagerAdapter, myViewPager);
            myViewPager.setOnPageChangeListener(new MyViewPager.PageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the selector's current index in step with the page that was swiped to.
                    selectSubjectView.setAdapterNo(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            myViewPager.setOffscreenPageLimit(3);// 设置缓存数目
        } else {
            // Later calls remove the old fragments from the pager first, then install the new list
            // and set the adapter again so that the pager rebuilds its pages from it.
            pagerAdapter.removeFragments(myViewPager);
            pagerAdapter.setFragments(fragments);
            myViewPager.setAdapter(pagerAdapter);
        }
    }

}
