/*
 * Hosts the high-frequency question bank screen in one of two layouts, chosen by the "dindaType"
 * intent extra. Type 1 shows a subject tab strip over a pager of GaoPinFragment pages; any other
 * value shows a single GaoPinFragment in a frame. The title bar gets a ranking image that opens
 * the ranking list, and a study ad is requested. The carousel shows only once showAd delivers a
 * list. On resume, if the subject selector reports new data, the pager's pages are rebuilt to
 * match the selected subjects. onDestroy releases both presenters.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.miteren.cn.adapter.TabFragmentAdapter;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.fragment.GaoPinFragment;
import app.miteren.cn.page_module.main.presenter.AdPresenter;
import app.miteren.cn.page_module.common.view.AdView;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.presenter.StudyAdManager;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.ButterKnife;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 高频题库
 */

public class GaoPinActivity extends FragmentActivity implements AdView {
    ImageView imageviewTitleBack;
    ImageView imageViewTitleRight;
    AdLunBoPictureView gaoLunBo;
    LinearLayout select_subject_ll;
    MyViewPager everySelectSubjectVp;
    SelectSubjectPubjectView everySelectSubject;
    FrameLayout gao_fragment;

    /**
     * Holds the pager's pages in tab mode and is refilled in onResume when the subject selection
     * changes.
     */
    List<Fragment> fragments = new ArrayList<>();
    TabFragmentAdapter pagerAdapter;
    /**
     * Layout mode from the intent; 1 selects tabs with a pager.
     */
    int dindaType;

    AdPresenter presenter;
    TitleBar titleBar;
    StudyAdManager adPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaop_list);
        // The content view must be set before binding, or the required views cannot be found.
        ButterKnife.bind(this);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 1, so the tab layout is the default.
            dindaType = intent.getIntExtra("dindaType", 1);
        }
        titleBar = new TitleBar(this);
        titleBar.bindBackFinish(this);
        titleBar.setTitle("高频题库");
        titleBar.showBackButton();
        titleBar.setRightVisibility(View.GONE);
        imageviewTitleBack = titleBar.showRightImage();
        imageviewTitleBack.setImageResource(R.mipmap.ranking_phb);
        // The carousel starts hidden and appears only when showAd receives a non-null list.
        gaoLunBo.setVisibility(View.GONE);
        presenter = new AdPresenter(this);
        adPresenter = new StudyAdManager(this);
        adPresenter.loadStudyAd();
        if (dindaType == 1) {
            select_subject_ll.setVisibility(View.VISIBLE);
            gao_fragment.setVisibility(View.GONE);
            // Creates one page per tab the selector currently has; for example, 4 tabs give 4
            // fragments.
            for (int i = 0; i < everySelectSubject.getTabSize(); i++) {
                fragments.add(GaoPinFragment.newInstance());
            }
            pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
            everySelectSubjectVp.setAdapter(pagerAdapter);
            everySelectSubject.setupPager(pagerAdapter, everySelectSubjectVp);
            everySelectSubjectVp.setOnPageChangeListener(new MyViewPager.PageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    DebugLog.logInfo("------------------滑动");
                    // Keeps the selector's highlighted tab in step when the user swipes the pager.
                    everySelectSubject.setAdapterNo(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            select_subject_ll.setVisibility(View.GONE);
            gao_fragment.setVisibility(View.VISIBLE);
            // Single-fragment mode adds one GaoPinFragment directly, with no pager or adapter,
            // unless one was restored.
            if (getSupportFragmentManager().findFragmentById(R.id.gao_fragment) == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.gao_fragment, GaoPinFragment.newInstance());
                transaction.commit();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void finishThisActivity(int resultCode) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_title_right:
                // The ranking list opens with argument 0.
                RankingListActivity.start(this, 0);
                break;
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }


    @Override
    public void showAd(AdByTypeBean data) {
        // Both the response and its List must be non-null; otherwise the carousel stays hidden.
        if (data != null && data.List != null) {
            gaoLunBo.setVisibility(View.VISIBLE);
            // Passes the list with this screen's label and a "顶部" position label; the first
            // argument is null.
            gaoLunBo.loadData(null, data.List, "高频题库", "顶部");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are released here so they no longer reach back into a destroyed
        // activity.
        if (presenter != null) {
            presenter.detachView();
        }
        if (adPresenter != null) {
            adPresenter.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pages are rebuilt only when refreshSubjectData returns true. The loop adds one fragment
        // per selected subject, so 3 selected subjects give 3 pages.
        if (everySelectSubject.refreshSubjectData()) {
            //管理显示的Fragment
            fragments.clear();
            for (ExamAndSubjectBean subject : everySelectSubject.getSelectSubjectList()) {
                fragments.add(GaoPinFragment.newInstance());
            }
            // The adapter gets the rebuilt list before the selector resyncs, so the tabs and pages
            // match in count.
            pagerAdapter.setFragments(fragments);
            everySelectSubject.syncSubjectSelection();
        }
    }

    public void setShadow(int show) {
        // Does nothing when the selector view is not bound.
        if (everySelectSubject != null) everySelectSubject.setViewShadow(show);
    }
}
