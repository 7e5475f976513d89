/*
 * Hosts ZhentiFragment pages under a title taken from the Intent's "type" extra, either as one
 * fragment in a container or as a pager with one fragment per subject tab. The "typeid" extra set
 * to 1 picks the single-fragment layout and hides the subject selector. In pager mode the
 * SelectSubjectPubjectView and MyViewPager are linked, and onResume rebuilds the fragments when
 * the selector reports a changed selection. A StudyAdManager loads on creation and is released in
 * onDestroy.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.TabFragmentAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.fragment.ZhentiFragment;
import app.miteren.cn.presenter.StudyAdManager;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class ZhentiActivity extends BaseActivity {
    @BindView(R.id.imageview_title_back)
    ImageView imageviewTitleBack;
    @BindView(R.id.textview_title_bar)
    TextView textviewTitleBar;
    @BindView(R.id.imageView_title_right)
    ImageView imageViewTitleRight;
    @BindView(R.id.view_Line_titleBar)
    View viewLine_titleBar;
    @BindView(R.id.titlebar_rootview_fl)
    FrameLayout titlebar_rootview_fl;
    @BindView(R.id.every_day_select_subject_vp)
    MyViewPager everySelectSubjectVp;
    @BindView(R.id.every_day_select_subject)
    SelectSubjectPubjectView everySelectSubject;
    @BindView(R.id.select_subject_ll)
    LinearLayout select_subject_ll;
    @BindView(R.id.zhe_ti_fragment)
    FrameLayout zheTiFragment;
    TabFragmentAdapter pagerAdapter;
    /**
     * One fragment per subject tab in pager mode; rebuilt in onResume and handed to pagerAdapter
     * again.
     */
    List<Fragment> fragments = new ArrayList<>();
    StudyAdManager presenter;
    private String typeName;
    private String tagId;
    private int typeId;

    @OnClick({R.id.imageview_title_back, R.id.imageView_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.imageView_title_right:
                RankingListActivity.start(this, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void initUiAndListener() {
        imageviewTitleBack.setVisibility(View.VISIBLE);
        imageViewTitleRight.setVisibility(View.VISIBLE);
        imageViewTitleRight.setImageResource(R.mipmap.ranking_phb);
        imageviewTitleBack.setImageResource(R.mipmap.nav_back1);
        titlebar_rootview_fl.setBackgroundColor(UIUtils.getColor(R.color.white));
        textviewTitleBar.setTextColor(UIUtils.getColor(R.color.textColor1));
        viewLine_titleBar.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            typeName = intent.getStringExtra("type");
            tagId = intent.getStringExtra("TagID");
            // typeId stays 0 when the Intent lacks the extra, which selects the pager layout.
            typeId = getIntent().getIntExtra("typeid", 0);
        }
        textviewTitleBar.setText(typeName);
        presenter = new StudyAdManager(this);
        presenter.loadStudyAd();
        if (typeId == 1) {
            select_subject_ll.setVisibility(View.GONE);
            zheTiFragment.setVisibility(View.VISIBLE);
            // Adds the fragment only when the container is empty, so an activity whose fragment
            // manager restored it after recreation does not get a second copy.
            if (getSupportFragmentManager().findFragmentById(R.id.zhe_ti_fragment) == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.zhe_ti_fragment,ZhentiFragment.newInstance());
                transaction.commit();
            }
        } else {
            select_subject_ll.setVisibility(View.VISIBLE);
            zheTiFragment.setVisibility(View.GONE);
            // The fragment count follows the selector's tab count, keeping pager positions matched
            // to tabs.
            for (int i = 0; i < everySelectSubject.getTabSize(); i++) {
                fragments.add(new ZhentiFragment());
            }
            pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
            everySelectSubjectVp.setAdapter(pagerAdapter);
            everySelectSubject.setupPager(pagerAdapter, everySelectSubjectVp);
            // Page swipes are passed to the selector through setAdapterNo so the selected tab
            // follows the visible page.
            everySelectSubjectVp.setOnPageChangeListener(new MyViewPager.PageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    DebugLog.logInfo("------------------滑动");
                    everySelectSubject.setAdapterNo(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When refreshSubjectData returns true, one new fragment is made per selected subject, the
        // adapter gets the new list, and the selector is synced to it.
        boolean reSelect = everySelectSubject.refreshSubjectData();
        if (reSelect) {
            fragments.clear();
            List<ExamAndSubjectBean> list = everySelectSubject.getSelectSubjectList();
            for (ExamAndSubjectBean bean : list) {
                fragments.add(new ZhentiFragment());
            }
            pagerAdapter.setFragments(fragments);
            everySelectSubject.syncSubjectSelection();
        }
    }


    @Override
    protected void initNetData() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_zhenti_main;
    }

    @Override
    protected void initBundle() {

    }

    /**
     * Passes the alpha straight to the selector's shadow and does nothing while the selector is
     * null.
     */
    public void updateShadow(int alpha) {
        if (everySelectSubject != null) {
            everySelectSubject.setViewShadow(alpha);
        }
    }

}
