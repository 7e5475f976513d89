/*
 * Hosts the wrong-question practice screen: a subject tab view linked to a pager holding one
 * CollectClassfiFragment per tab, plus an ad carousel. The view fields are filled by the companion
 * binding class and must be bound before initUiAndListener, which dereferences them at once. The
 * fragment list is shared with the pager adapter. onResume rebuilds that list when the tab view
 * reports changed subject data. The carousel starts hidden and appears only when showAd receives
 * an ad list; the ad manager is released in onDestroy.
 */
package app.miteren.cn.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.miteren.cn.adapter.TabFragmentAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.presenter.StudyAdManager;
import app.miteren.cn.page_module.common.view.AdView;
import app.miteren.cn.page_module.main.presenter.AdPresenter;
import app.miteren.cn.page_module.myself.alluserrecord.CollectClassfiFragment;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class WrongNewClassfiActivity extends BaseAbstractActivity implements AdView {
    AdLunBoPictureView wrongLunBo;
    AdPresenter wrongPresenter;
    StudyAdManager adPresenter;
    TabFragmentAdapter fragmentAdapter;
    SelectSubjectPubjectView everySelectSubject;
    MyViewPager everySelectSubjectVp;
    LinearLayout selectSubjectLl;
    FrameLayout wrongNewClassfiFragmentlayout;
    /**
     * Owned by this activity and passed to TabFragmentAdapter; onResume clears and refills this
     * same instance before handing it back.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_wrong_new_classfi;
    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("错题练习");
        titleBar.setLineVisibility(View.GONE);
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //添加排位图标,设置点击事件
        titleBar.showRightImage().setImageResource(R.mipmap.ranking_phb);
        titleBar.showRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RankingListActivity.start(WrongNewClassfiActivity.this, 0);
            }
        });
        // One fragment per tab, each created with the same arguments (type 5 and the current
        // global subject ID), so pages differ only by position.
        for (int i = 0; i < everySelectSubject.getTabSize(); i++) {
            fragments.add(CollectClassfiFragment.newInstance(5, UIUtils.getSubjectID()));
        }

        fragmentAdapter=new TabFragmentAdapter(getSupportFragmentManager(),fragments);
        everySelectSubjectVp.setAdapter(fragmentAdapter);
        // Links the tab view to the pager. The page listener below mirrors swipes back to the tab
        // view, so tab and page stay on the same index.
        everySelectSubject.setupPager(fragmentAdapter,everySelectSubjectVp);

        everySelectSubjectVp.setOnPageChangeListener(new MyViewPager.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                DebugLog.logInfo("------------------滑动" );
                everySelectSubject.setAdapterNo(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

        // Hidden until showAd receives a usable ad list.
        wrongLunBo.setVisibility(View.GONE);
        wrongPresenter = new AdPresenter(this);
        adPresenter = new StudyAdManager(this);
        // The ad load starts through StudyAdManager; wrongPresenter is only the object
        // getPresenter returns.
        adPresenter.loadStudyAd();
    }

    @Override
    public void showAd(AdByTypeBean adBean) {
        // A null bean or a null list leaves the carousel hidden; an empty but non-null list still
        // makes it visible.
        if (adBean != null && adBean.List != null ) {
            wrongLunBo.setVisibility(View.VISIBLE);
            wrongLunBo.loadData(null, adBean.List, "", "");
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return wrongPresenter;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initUiAndListener did not get far enough to create the manager.
        if (adPresenter != null) {
            adPresenter.release();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds only when refreshSubjectData reports a change, for example three selected
        // subjects give three fragments, all built with the current subject ID.
        if(everySelectSubject.refreshSubjectData()){
            fragments.clear();
            for (ExamAndSubjectBean bean : everySelectSubject.getSelectSubjectList()) {
                fragments.add(CollectClassfiFragment.newInstance(5, UIUtils.getSubjectID()));
            }
            // Hands the refilled list back to the adapter, then re-aligns the tab view's selection
            // with the new pages.
            fragmentAdapter.setFragments(fragments);
            everySelectSubject.syncSubjectSelection();
        }
    }


    public void applyViewShadow(int alpha) {
       // Guards against calls made before the tab view is bound or after it is unbound.
       if(everySelectSubject!=null){
           everySelectSubject.setViewShadow(alpha);
       }
    }
}
