/*
 * Hosts the daily practice screen: it sets up a white title bar with a back button and a ranking
 * icon, loads a study ad, and fills a swipeable pager with one EveryDayExciseFragment per subject
 * tab of the SelectSubjectPubjectView. The pager and the subject view are linked both ways:
 * setupPager hands the adapter and pager to the subject view, and each page swipe reports its
 * position back through setAdapterNo. Both views are injected by the companion binding class and
 * must be bound before initUiAndListener runs. On every resume the subject view is asked whether
 * the selection changed, and if so the fragment list is rebuilt to match.
 */
package app.miteren.cn.page_module.study.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import app.miteren.cn.adapter.TabFragmentAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.presenter.StudyAdManager;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.page_module.study.fragment.EveryDayExciseFragment;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class EveryDayExeciseActivity extends BaseAbstractActivity implements View.OnClickListener {

    ImageView rankingIcon;
    private TitleBar titleBar;
    /**
     * Created and told to load the ad during setup; released in onDestroy.
     */
    StudyAdManager helper;
    TabFragmentAdapter pagerAdapter;
    /**
     * One fragment per subject tab; cleared and refilled in onResume when the subject choice
     * changes, then handed to the adapter again.
     */
    List<Fragment> fragments;
    /**
     * Assigned and nulled by the view binding class, which is why it is package-private and
     * null-checked in setShadow.
     */
    SelectSubjectPubjectView everySelectSubject;
    MyViewPager everySelectSubjectVp;

    @Override
    public void initUiAndListener() {
        StatusBarUtils.setColor(this, Color.WHITE);
        titleBar = new TitleBar(this);
        titleBar.setWhiteBackground();
        titleBar.getTitleText().setTextColor(UIUtils.getColor(R.color.textColor1));
        titleBar.setTitle("每日一练");
        titleBar.showBackButton().setOnClickListener(this);
        titleBar.showBackButton().setImageResource(R.mipmap.nav_back1);
        titleBar.setRightVisibility(View.GONE);
        rankingIcon = titleBar.showRightImage();
        rankingIcon.setImageResource(R.mipmap.ranking_phb);
        rankingIcon.setOnClickListener(this);
        helper = new StudyAdManager(this);
        helper.loadStudyAd();
        fragments = new ArrayList<>();
        // The tab count decides the page count, e.g. four tabs give four fragments at positions 0
        // to 3.
        for (int i = 0; i < everySelectSubject.getTabSize(); i++) {
            fragments.add(new EveryDayExciseFragment());
        }
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        everySelectSubjectVp.setAdapter(pagerAdapter);
        everySelectSubject.setupPager(pagerAdapter, everySelectSubjectVp);
        everySelectSubjectVp.setOnPageChangeListener(new MyViewPager.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                DebugLog.logDebug("------------------滑动" + position);
                // Keeps the subject view's highlighted tab on the page the user swiped to.
                everySelectSubject.setAdapterNo(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_meiriyilian;
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back view and the right title image are given this listener in
        // initUiAndListener; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.imageView_title_right:
                Intent intent = new Intent(UIUtils.getContext(), RankingListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK so share flows it started from this screen can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void setShadow(int status) {
        // Guarded because the binding class sets this field to null on unbind.
        if (everySelectSubject != null) {
            everySelectSubject.setViewShadow(status);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断科目是否进行调整(更改科目)
        boolean refreshSubjectData = everySelectSubject.refreshSubjectData();
        // Fragments are built without arguments, one per entry in the selection list, e.g. two
        // selected subjects yield two; syncSubjectSelection runs only after the adapter has the
        // new list.
        if (refreshSubjectData) {
            fragments.clear();
            List<ExamAndSubjectBean> selectSubjectList = everySelectSubject.getSelectSubjectList();
            for (ExamAndSubjectBean bean : selectSubjectList) {
                fragments.add(new EveryDayExciseFragment());
            }
            pagerAdapter.setFragments(fragments);
            everySelectSubject.syncSubjectSelection();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initUiAndListener created the helper.
        if (helper != null) {
            helper.release();
        }
    }
}
