/*
 * Shows the score report for a submitted mock exam on two ViewPager pages: a report page and an
 * analysis page. start packs the mock id and starting page into the Intent, and initBundle reads
 * them back. initUiAndListener then builds the title bar, both fragments and the presenter,
 * requests the report for mockId and selects the starting tab. The presenter answers through
 * onReportingDataLoaded, which sets canGetAnalysis, fills the score line, posts the bean on RxBus
 * and hands it to the fragments. While canGetAnalysis is 0, both swiping and tapping toward the
 * second page bounce back to the first with a toast.
 */
package app.miteren.cn.page_module.examination.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.ProductDetailActivity;
import app.miteren.cn.adapter.FragmentTabsAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.DataReportingBGBean;
import app.miteren.cn.page_module.examination.callback.ReportingDataListener;
import app.miteren.cn.page_module.examination.fragment.ReportingBGFrament;
import app.miteren.cn.page_module.examination.fragment.ReportingJXFrament;
import app.miteren.cn.page_module.examination.presenter.DataReportingBGPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟考试交卷的数据报告
 */

public class DataReportingBGActivity extends BaseAbstractActivity implements ReportingDataListener {
    //<editor-fold desc="成员变量">
    TextView textviewTitleBar;
    ImageView imageviewTitleBack;
    TextView reportingNum;
    RelativeLayout reportingVideo;
    ViewPager reportingViewPager;
    View reportingView1;
    TextView reportingText1;
    View reportingView2;
    TextView reportingText2;

    /**
     * Sent both to the report request and to ProductDetailActivity.start when the video row is
     * tapped.
     */
    public String mockId;
    /**
     * 0 selects the report page; selectTab treats any other value as the second page.
     */
    public int viewPagerCurrentItem = 0;
    //presenter
    DataReportingBGPresenter reportingPresenter;

    /**
     * Order matters: index 0 is the report fragment and index 1 the analysis fragment, and
     * selectTab and setCurrentItem rely on these positions.
     */
    List<Fragment> fragmentList;
    ReportingBGFrament reportingBGFragment;
    ReportingJXFrament reportingJXFragment;

    //公共的页面控制，直接使用titleBar对象
    TitleBar titleBarPresenter;
    //当前答案解析是否可见，默认不可见
    int canGetAnalysis = 0;
    //</editor-fold>

    //<editor-fold desc="Activity方法...">
    public static void start(Activity activity, String mockId, int currentItem) {
        // The Intent is built from the application context returned by UIUtils, but the given
        // activity starts it.
        Intent intentActivity = new Intent(UIUtils.getContext(), DataReportingBGActivity.class);
        intentActivity.putExtra("mockId", mockId);
        intentActivity.putExtra("viewPagerCurrentItem", currentItem);
        activity.startActivity(intentActivity);
    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            mockId = intent.getStringExtra("mockId");
            // Defaults to 0, the report page, when the extra is absent.
            viewPagerCurrentItem = intent.getIntExtra("viewPagerCurrentItem", 0);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_data_reporting_bg;
    }

    @Override
    public void initUiAndListener() {
        //标题栏初始化
        titleBarPresenter = new TitleBar(this);
        titleBarPresenter.setTitle("数据报告");
        titleBarPresenter.bindBackFinish(this);
        //ViewPager的适配器和碎片初始化
        fragmentList = new ArrayList<Fragment>();
        reportingBGFragment = new ReportingBGFrament();
        reportingJXFragment = new ReportingJXFrament();
        fragmentList.add(reportingBGFragment);
        fragmentList.add(reportingJXFragment);
        FragmentTabsAdapter fragmentTabsAdapter = new FragmentTabsAdapter(getSupportFragmentManager(), fragmentList);
        reportingViewPager.setAdapter(fragmentTabsAdapter);

        //数据请求
        reportingPresenter = new DataReportingBGPresenter(this);
        // The request is asynchronous, so canGetAnalysis stays 0 and the second page stays locked
        // until onReportingDataLoaded runs.
        reportingPresenter.loadDataReporting(mockId);

        //viewPager的切换
        selectTab(viewPagerCurrentItem);
        reportingViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: a swipe to position 1 while canGetAnalysis is 0 shows the toast and
                // calls selectTab(0). Its setCurrentItem(0) fires onPageSelected(0) again, and
                // that call passes the check.
                if (position != 0 && canGetAnalysis == 0) {
                    myToast.showMessage("视频讲解结束后才可以看哦");
                    selectTab(0);
                    return;
                }
                selectTab(position);
            }
        });
    }

    @Override
    protected void initNetData() {

    }

    //点击事件
    public void onViewClicked(View view) {
        // The four ids handled here are the ones whose clicks the view binding forwards to this
        // method.
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.reporting_video:
                ProductDetailActivity.start(this,mockId);
                break;
            case R.id.reporting_text1:
                selectTab(0);
                break;
            case R.id.reporting_text2:
                // Both tabs are cleared first; on the locked path selectTab(0) restores the first
                // tab's highlight.
                resetTabs();
                if (canGetAnalysis==0){
                    myToast.showMessage("视频讲解结束后才可以看哦");
                    selectTab(0);
                    return;
                }
                reportingText2.setTextColor(UIUtils.getColor(R.color.colorAccount));
                reportingView2.setVisibility(View.VISIBLE);
                // setCurrentItem(1) also fires onPageSelected. That call passes the check because
                // canGetAnalysis is nonzero, and it repeats the highlight through selectTab(1).
                reportingViewPager.setCurrentItem(1);
                break;
            default:
        }
    }

    //重置tab
    public void resetTabs() {
        reportingText1.setTextColor(UIUtils.getColor(R.color.textColor6));
        reportingView1.setVisibility(View.GONE);
        reportingText2.setTextColor(UIUtils.getColor(R.color.textColor6));
        reportingView2.setVisibility(View.GONE);
    }

    //选中
    public void selectTab(int index) {
        // resetTabs clears both tabs so only one stays highlighted; an index such as 5 falls to
        // the else branch and shows page 1.
        resetTabs();
        if (index == 0) {
            reportingViewPager.setCurrentItem(0);
            reportingText1.setTextColor(UIUtils.getColor(R.color.colorAccount));
            reportingView1.setVisibility(View.VISIBLE);
        } else {
            reportingViewPager.setCurrentItem(1);
            reportingText2.setTextColor(UIUtils.getColor(R.color.colorAccount));
            reportingView2.setVisibility(View.VISIBLE);
        }
    }

    //回调接口实现
    @Override
    public BasePresenter getPresenter() {
        // Null until initUiAndListener creates the presenter.
        return reportingPresenter;
    }

    //presenter请求成功后数据的返回
    @Override
    public void onReportingDataLoaded(DataReportingBGBean dataReportingBean) {
        // A null bean leaves canGetAnalysis and the score text unchanged, but the RxBus post and
        // showReportingData below still run and receive null.
        if (dataReportingBean!=null){
            //设置canGetAnalysis
            canGetAnalysis = dataReportingBean.isCanGetAnalysis;
            //设置分数(分数设置，字体比例，字体颜色)
            reportingNum.setText(Html.fromHtml("<font color=" + UIUtils.getColor(R.color.colorAccount) + "><big><big><big>" + dataReportingBean.selfScore + "</big></big></big></font>" + "<font color=#999999> /" + dataReportingBean.paperScore + "分</font>"));
        }
        //发送消息
        RxBus.getInstance().post("Reporting_mock",dataReportingBean);
        //显示到第一个fragment
        reportingBGFragment.showReportingData(dataReportingBean);
        //其他参数传递，如paperHistoryId
        if (dataReportingBean != null) {
            // paperHistoryId is handed to the analysis fragment only when a bean arrived.
            reportingJXFragment.setPaperId(dataReportingBean.paperHistoryId);
        }
    }

    //</editor-fold>
}
