/*
 * Shows exam-point practice in one of two layouts chosen from intent extras: a single
 * ExaminationPointKDFragment in a frame, or a subject tab bar over a pager with one such fragment
 * per tab. The title is set to 考点练习, 高频题库, the passed mode text, or 标记章节. In the marking variant a
 * 完成 button tells the fragment to mark its chapter studied. A StudyAdManager loads an ad that
 * showAd puts into a carousel, and onResume rebuilds the pager fragments when the selected
 * subjects change.
 */
package app.miteren.cn.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.TabFragmentAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.page_module.common.view.AdView;
import app.miteren.cn.page_module.main.presenter.AdPresenter;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.page_module.study.fragment.ExaminationPointKDFragment;
import app.miteren.cn.presenter.StudyAdManager;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class TestPointActivity extends BaseActivity implements AdView {

    /**
     * Loads the study-page ad at the end of initUiAndListener and is released in onDestroy.
     */
    StudyAdManager adPresenter;
    TabFragmentAdapter fragmentAdapter;
    /**
     * Created only for the default 考点练习 title case.
     */
    AdPresenter testPointPresenter;
    @BindView(R.id.imageview_title_back)
    ImageView imageviewTitleBack;
    @BindView(R.id.textview_title_bar)
    TextView textviewTitleBar;
    @BindView(R.id.imageView_title_right)
    ImageView imageViewTitleRight;
    @BindView(R.id.textview_title_right)
    TextView textviewTitleRight;
    @BindView(R.id.viewLine_titleBar)
    View viewLine_titleBar;
    @BindView(R.id.gaoLunBo)
    AdLunBoPictureView gaoLunBo;
    @BindView(R.id.test_point_fragment)
    FrameLayout testPointFragment;
    @BindView(R.id.test_point_title)
    View test_point_title;
    @BindView(R.id.titlebar_rootview_fl)
    FrameLayout titlebar_rootview_fl;
    @BindView(R.id.everySelectSubject)
    SelectSubjectPubjectView everySelectSubject;
    @BindView(R.id.everySelectSubjectVp)
    MyViewPager everySelectSubjectVp;
    @BindView(R.id.select_subject_ll)
    LinearLayout select_subject_ll;

    /**
     * 模块模式
     */
    private String pageMode;
    /**
     * Read from the "TagID" extra; when non-empty the title shows pageMode's text instead of a
     * fixed title.
     */
    public String tagId;
    /**
     * 不为 1 时为标记章节
     */
    private int radioType = 1;
    /**
     * In the single layout this is the fragment placed in the frame; 完成 and the marking setup act
     * on it.
     */
    ExaminationPointKDFragment pointFragment;
    private int typeId;
    public int defaultFragmentType=2;
    /**
     * One fragment per subject tab, given to fragmentAdapter and rebuilt in onResume.
     */
    List<Fragment> fragments=new ArrayList<>();
    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_test_point;
    }

    @Override
    public void initUiAndListener() {
        StatusBarUtils.setColor(this, Color.WHITE);
        textviewTitleBar.setTextColor(UIUtils.getColor(R.color.textColor1));
        titlebar_rootview_fl.setBackgroundColor(UIUtils.getColor(R.color.white));
        imageviewTitleBack.setImageResource(R.mipmap.nav_back1);
        if (getIntent() != null) {
            pageMode = getIntent().getStringExtra("mode");
            tagId = getIntent().getStringExtra("TagID");
            //判断是否是标记章节
            radioType = getIntent().getIntExtra("radioType", radioType);
            //根据typeid判断显示状态
            typeId = getIntent().getIntExtra("typeid", 0);
        }
        // typeid 1 or radioType 0 selects the single-fragment layout and hides the subject tab
        // bar.
        if (typeId == 1 || radioType == 0) {
            testPointFragment.setVisibility(View.VISIBLE);
            select_subject_ll.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Reuses a fragment the manager already holds for the frame, such as after recreation,
            // so a second copy is not added.
            pointFragment = (ExaminationPointKDFragment) fragmentManager.findFragmentById(R.id.test_point_fragment);
            if (pointFragment == null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                pointFragment = ExaminationPointKDFragment.newInstance(2);
                transaction.add(R.id.test_point_fragment, pointFragment);
                transaction.commit();
            }
        } else {
            testPointFragment.setVisibility(View.GONE);
            select_subject_ll.setVisibility(View.VISIBLE);
            // Creates one pager page for each tab of the subject view.
            for(int i=0;i<everySelectSubject.getTabSize();i++){
                pointFragment = ExaminationPointKDFragment.newInstance(2);
                fragments.add(ExaminationPointKDFragment.newInstance(2));
            }
            fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
            everySelectSubjectVp.setAdapter(fragmentAdapter);
            // Links tab bar and pager; swiping a page also updates the tab selection through
            // setAdapterNo.
            everySelectSubject.setupPager(fragmentAdapter,everySelectSubjectVp);
            everySelectSubjectVp.setOnPageChangeListener(new MyViewPager.PageChangeListener(){
                @Override
                public void onPageSelected(int i) {
                    //viewpager监听
                    DebugLog.logError("------------------滑动");
                    everySelectSubject.setAdapterNo(i);
                }

                @Override
                public void onPageScrolled(int i, float f, int i1) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

        }
        imageViewTitleRight.setVisibility(View.VISIBLE);
        imageviewTitleBack.setVisibility(View.VISIBLE);
        gaoLunBo.setVisibility(View.GONE);
        viewLine_titleBar.setVisibility(View.GONE);
        // radioType 1 is normal practice; any other value shows the marking mode with a 完成 button
        // and no ranking icon.
        if (radioType == 1) {
            test_point_title.setVisibility(View.VISIBLE);
            textviewTitleRight.setVisibility(View.GONE);
            DebugLog.logError("mode:" + pageMode);
            if (pageMode == null) {
                textviewTitleBar.setText("考点练习");
                testPointPresenter = new AdPresenter(this);
            } else {
                textviewTitleBar.setText("高频题库");
            }
            // With a TagID the title is replaced by the mode text, whichever fixed title was set
            // just before.
            if (!TextUtils.isEmpty(tagId)) {
                textviewTitleBar.setText(pageMode);
            }
        } else {
            test_point_title.setVisibility(View.VISIBLE);
            textviewTitleBar.setText("标记章节");
            imageViewTitleRight.setVisibility(View.GONE);
            textviewTitleRight.setTextColor(UIUtils.getColor(R.color.txt_black));
            textviewTitleRight.setText("完成");
            textviewTitleRight.setVisibility(View.VISIBLE);
            // Switches the framed fragment into view mode 1 for chapter marking.
            pointFragment.setViewMode(1);
        }
        imageViewTitleRight.setImageResource(R.mipmap.ranking_phb);
        adPresenter = new StudyAdManager(this);
        adPresenter.loadStudyAd();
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
    public void finishThisActivity(int param) {

    }

    /**
     * Forwards a height to the tab view's shadow, skipping it while the view is not bound.
     */
    public void setSubjectShadow(int heihgt){
        if(everySelectSubject!=null){
            everySelectSubject.setViewShadow(heihgt);
        }
    }
    @OnClick({R.id.imageview_title_back, R.id.imageView_title_right, R.id.textview_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.imageView_title_right:
                //排名
                RankingListActivity.start(this,0);
                break;
            case R.id.textview_title_right:
                pointFragment.markChapterStudied();
                break;
        }
    }
    @Override
    public void showAd(AdByTypeBean adByTypeBean) {
        // Ad data without a list keeps the carousel hidden, as set in initUiAndListener.
        if (adByTypeBean == null || adByTypeBean.List == null) return;
        //显示广告栏
        gaoLunBo.setVisibility(View.VISIBLE);
        gaoLunBo.loadData(null, adByTypeBean.List, "考点练习", "顶部");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adPresenter != null) adPresenter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshSubjectData returns true when subjects changed; then one new fragment per
        // selected subject replaces the old list and the tab selection is synced.
        if(everySelectSubject.refreshSubjectData()){//科目有变化时重建fragment
            fragments.clear();
            for(ExamAndSubjectBean bean:everySelectSubject.getSelectSubjectList()) {
                fragments.add(ExaminationPointKDFragment.newInstance(2));
            }
            fragmentAdapter.setFragments(fragments);
            everySelectSubject.syncSubjectSelection();
        }
    }
}
