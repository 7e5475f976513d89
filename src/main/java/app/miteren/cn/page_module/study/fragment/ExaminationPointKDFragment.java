/*
 * Shows a list of exam points with study progress, an optional purchase banner and an HTML
 * description, and routes each point click either to a purchase screen or to a point detail
 * screen. ExamPointPresenter and AdPresenter fetch the data and call back into the show* methods,
 * which fill the adapter, the progress views and the WebView. Reloads come from visibility
 * changes, onResume and a "StudyFragment_Refresh" RxBus event, all funnelled through loadData. The
 * point picked in the adapter is kept in the selected* fields, which openPointDetail, share,
 * markChapterStudied and onActivityResult read later. loadData and onResume use presenters that
 * initView creates, so initView has to run before them.
 */
package app.miteren.cn.page_module.study.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.activity.TestPointDetailActivity;
import app.miteren.cn.adapter.ExaminationPointAdapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ChapterLastStudyBean;
import app.miteren.cn.bean.ExamPointStatisticsBean;
import app.miteren.cn.bean.ExaminationPointBean;
import app.miteren.cn.bean.LastStudyInfoBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.TestPaperLockBean;
import app.miteren.cn.bean.UnlockWeiXin;
import app.miteren.cn.bean.UnlockWeiXinBean;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.common.view.AdView;
import app.miteren.cn.page_module.main.presenter.AdPresenter;
import app.miteren.cn.page_module.study.presenter.ExamPointPresenter;
import app.miteren.cn.page_module.study.selfexam.ExamPointView;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.ArcProgress;
import app.miteren.cn.view.NewProgressCircleView;

import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the view for both presenters: AdView receives the carousel data, and ExamPointView
 * receives points, statistics, last-study info and the empty or error outcomes.
 */
public class ExaminationPointKDFragment extends BaseLoadFragment implements AdView, ExamPointView {

    RecyclerView pointElv;
    TextView pagerStudyAlready;
    TextView pagerStudyTotal;
    ArcProgress study_fragment_circle1;
    TextView study_fragment_circle_text;
    TextView fragmentStudySubjectname;
    TextView studyFragmentAlreadyname;
    TextView studyFragmentTotalname;
    ImageView zhangjiekeDownload;
    TextView zhangjieke_download_tv;
    AdLunBoPictureView gaoLunBo;
    LinearLayout studyDataLayout;
    RadioGroup fragmentStudyRg;
    TextView fragmentStudyNewcourseText;
    RadioButton fragmentStudyNewcourse;
    RadioButton fragmentStudyPrecourse;
    NewProgressCircleView studyFragmentCircle;
    /**
     * studyPresenter serves every exam point request. pointPresenter is an AdPresenter and is used
     * only for the ad carousel.
     */
    ExamPointPresenter studyPresenter;
    AdPresenter pointPresenter;
    LinearLayout main_point_kd_ll;
    LinearLayout mainPointInfo;
    LinearLayout identificationTextLl;
    NestedScrollView nestedScrollview;
    ImageView btnBuyZiYou;

    /**
     * Read from the host activity's intent in initView. An empty tagId keeps the buy banner
     * hidden, and mode becomes the buy label text and the purchase screen's enterTitle.
     */
    public String tagId;
    public String mode;
    public String questionId;
    TextView tvBuyZiYou;
    /**
     * Set together on each adapter click. They are later read by openPointDetail, share,
     * markChapterStudied, showError and onActivityResult.
     */
    public String selectedPointId;
    public int selectedUnlockType;
    public UnlockWeiXinBean selectedUnlockBean;
    /**
     * 购买状态
     */
    public boolean isBuy;
    /**
     * The same Observable is passed to RxBus.unregister in onDestroy.
     */
    private Observable refreshSubscription;
    /**
     * A value of 1 makes initView read ProductsId and title from the intent. Any nonzero value
     * makes openPointDetail add typeid and SysClassId, and makes onViewClicked use the product
     * instead of the subject.
     */
    private int typeId;
    private ExaminationPointAdapter pointAdapter;
    /**
     * A value of 1 limits loadData to the point list, skips ads in onResume and switches the
     * adapter's mode.
     */
    private int viewMode;
    private DialogPrompt promptDialog;
    /**
     * Type 1 is the full layout with the statistics header and subject pinning. Type 2 is the
     * compact layout that reloads on every resume. handleArguments overwrites the 0 initializer.
     */
    public int fragmentType = 0;
    public String productsId = "";
    public String productTitle = "";
    /**
     * Stays 1 from the moment the purchase screen is launched until the next loadData that finds a
     * subject. While it is 1, onResume skips its reload.
     */
    public int pendingBuyReturn = 0;
    public boolean hasPoints = false;
    RelativeLayout buyZiyou;
    /**
     * A value of 1, taken from the intent, makes loadData call loadExamPoints with false rather
     * than reloadExamPoints.
     */
    int isAiData = 0;
    /**
     * A message with what 31 triggers share(1). Any exception is only printed. onDestroyView drops
     * queued messages.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 31) {

                try {

                    share(1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    };
    /**
     * For type 1, firstLoad and cachedSubjectId pin the subject seen on the first load.
     * skipRefresh is a one-shot flag for the next completed loadData.
     */
    private boolean firstLoad = true;
    private boolean skipRefresh = false;
    private String cachedSubjectId;
    /**
     * Stores the type under "zhAngJieType", the key handleArguments reads back.
     */
    public static ExaminationPointKDFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("zhAngJieType", type);
        ExaminationPointKDFragment fragment = new ExaminationPointKDFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter buildPresenter() {
        return studyPresenter;
    }

    @Override
    protected View createView() {
        // The layout is chosen by a channel check in AppUtils.
        return UIUtils.inflate((AppUtils.getOppoVivoChanne()) ?
                R.layout.fragment_kdlx_classhour1 : R.layout.fragment_kdlx_classhour);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (getArguments() != null) {
            // The type comes from newInstance. A fragment created without arguments behaves as
            // type 2.
            fragmentType = (int) getArguments().get("zhAngJieType");
        } else {
            fragmentType = 2;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (getView() != null) {
            if (isVisibleToUser) {
                loadData();
            }
        }
    }

    boolean isUserVisible;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, even while pendingBuyReturn holds back the reload.
        studyPresenter.checkVersion();
        // Type 1 loads on resume only until loadData has cleared firstLoad. After that,
        // visibility changes and the refresh event drive reloads. Type 2 reloads on every resume
        // and fetches ads unless viewMode is 1.
        if (pendingBuyReturn == 0) {
            if (fragmentType == 1 && getView() != null && firstLoad) {
                loadData();
            } else if (fragmentType == 2) {
                loadData();
                if (viewMode != 1)
                    pointPresenter.loadAds("20190711112211776");
            }
        }
    }

    @Override
    protected void initView(View view) {
        //区分两种fragment 对应两种布局显示
        if (fragmentType == 1) {
            mainPointInfo.setVisibility(View.VISIBLE);
            identificationTextLl.setVisibility(View.VISIBLE);
            // For type 1, a 220dp top margin leaves room for the info header shown above the list.
            // Type 2 resets the margin to 0.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) main_point_kd_ll.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, UIUtils.dip2px(220), layoutParams.rightMargin, layoutParams.bottomMargin);
            main_point_kd_ll.setLayoutParams(layoutParams);
        } else {
            mainPointInfo.setVisibility(View.GONE);
            identificationTextLl.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) main_point_kd_ll.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
            main_point_kd_ll.setLayoutParams(layoutParams);
        }
        // 隐藏更新数和广告
        gaoLunBo.setVisibility(View.GONE);
        fragmentStudyRg.setVisibility(View.GONE);
        zhangjiekeDownload.setVisibility(View.GONE);
        zhangjieke_download_tv.setVisibility(View.GONE);
        fragmentStudyNewcourseText.setVisibility(View.GONE);

        // Labels for the learned and total counts that showPointStatistics fills in.
        studyFragmentAlreadyname.setText("已学");
        studyFragmentTotalname.setText("总习题");

        // buildPresenter returns whatever studyPresenter holds when it is called; it is assigned
        // only here.
        studyPresenter = new ExamPointPresenter(this);
        pointPresenter = new AdPresenter(this);

        refreshSubscription = RxBus.getInstance().observe("StudyFragment_Refresh", String.class);
        // Observed on the main thread because the callback writes to views. The posted string is
        // the new subject title, and the reload runs only while the view exists.
        refreshSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String title) {
                        fragmentStudySubjectname.setText(title);
                        if (getView() != null) {
                            loadData();
                        }
                    }
                });
        fragmentStudySubjectname.setText(UIUtils.getSubjecName());
        pointAdapter = new ExaminationPointAdapter();
        pointElv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pointElv.setAdapter(pointAdapter);

        // ProductsId and title are read only when typeid is 1. Otherwise productsId and
        // productTitle keep their "" defaults, and presenter calls receive "".
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            tagId = intent.getStringExtra("TagID");
            mode = intent.getStringExtra("mode");
            questionId = intent.getStringExtra("QuestionId");
            typeId = intent.getIntExtra("typeid", 0);
            isAiData = intent.getIntExtra("isAiData", 0);
            if (typeId == 1) {
                productsId = intent.getStringExtra("ProductsId");
                productTitle = intent.getStringExtra("title");
            }
        }

        tvBuyZiYou.setText(mode);
        promptDialog = new DialogPrompt(getActivity(), 1, "考点练习");
        // An unlockType of 1000 only redraws the list. When not bought, a toast asks for purchase.
        // Type 3 opens the purchase screen with request code 100, which onActivityResult checks.
        // Any other type goes to openPointDetail with firstClick 1.
        pointAdapter.setPracticeClickListener(new ExaminationPointAdapter.OnPracticeClickListener() {
            @Override
            public void onPracticeClick(final String id, final int unlockType, ExaminationPointBean examinationPointBean, String s, UnlockWeiXinBean unlockBean) {
                selectedPointId = id;
                selectedUnlockType = unlockType;
                selectedUnlockBean = unlockBean;
                if (unlockType == 1000) {
                    pointAdapter.notifyDataSetChanged();
                    return;
                }
                if (isBuy) {
                    if (unlockType == 3) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("ModuleType", "考点练习");
                        map.put("BuyService", s);

                        TrackingEvents.trackEvent(TrackingEvents.tiKuClickBuyButtonEvent, map);
                        // Keeps onResume from reloading while the purchase screen is open;
                        // loadData resets it.
                        pendingBuyReturn = 1;
                        UnlockDialog.lastActionTime = 0;
                        Intent intent = new Intent(getActivity(), EstimateBuyActivity.class);
                        intent.putExtra("enterTitle", "考点练习");
                        intent.putExtra("type", "1");
                        intent.putExtra("id", id);
                        intent.putExtra("title", s + "  " + "考点练习");
                        startActivityForResult(intent, 100);
                    } else {
                        UnlockDialog.lastActionTime = 0;
                        openPointDetail(id + "", 1);
                    }
                }
                else{
                    showToast("请先购买");
                }

            }
        });
        //内容展示控件对滑动行为做监听,设置阴影效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestedScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling down shows the host's shadow; returning to the top hides it.
                    if (scrollY > oldScrollY
                            && getActivity() instanceof TestPointActivity) {
                        ((TestPointActivity) getActivity()).setSubjectShadow(View.VISIBLE);
                    }
                    if (scrollY == 0 && getActivity() instanceof TestPointActivity) {
                        ((TestPointActivity) getActivity()).setSubjectShadow(
                                View.INVISIBLE);
                    }
                }
            });
        }
        // When a page finishes loading, the script calls the "jo" bridge with
        // document.documentElement.scrollHeight as a string. JsHeightBridge then resizes the
        // WebView.
        testPointBuyWeb.getSettings().setJavaScriptEnabled(true);
        testPointBuyWeb.addJavascriptInterface(new JsHeightBridge(), "jo");
        testPointBuyWeb.setVisibility(View.GONE);
        testPointBuyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                testPointBuyWeb.loadUrl("javascript:window.jo.run(document.documentElement.scrollHeight+'');");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow links in place instead of handing them
                // to another app.
                return false;
            }

        });

        studyDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A visitor on a first click (firstClick 1) sees the prompt dialog instead. Its delete image
     * calls back with 2, which skips the check and opens the detail. Otherwise selectedUnlockType
     * is mapped to a lock type: 1→3, 2→2, 4→4, 3→5, and anything else (such as 0) →7.
     */
    public void openPointDetail(String id, int firstClick) {
        boolean flag = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        if (flag && firstClick == 1) {  // 如果是游客
            promptDialog.onConfirm();
            promptDialog.getDeleteImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPointDetail(selectedPointId, 2);
                    promptDialog.onCancel();
                }
            });
        } else {
            int type = 7;
            if (selectedUnlockType == 1) {
                type = 3;
            } else if (selectedUnlockType == 2) {
                type = 2;
            } else if (selectedUnlockType == 4) {
                type = 4;
            } else if (selectedUnlockType == 3) {
                type = 5;
            }
            UnlockWeiXin unlockWeiXin = new UnlockWeiXin();
            // The Weixin value is copied from the selected unlock bean when it is present and
            // non-empty, and set to "" otherwise.
            if (selectedUnlockBean != null && !TextUtils.isEmpty(selectedUnlockBean.Weixin)) {

                unlockWeiXin.Weixin = selectedUnlockBean.Weixin;
            } else {
                unlockWeiXin.Weixin = "";
            }
            TestPaperLockBean testPaperLockBean = new TestPaperLockBean(type, id, unlockWeiXin);
            Intent intent = new Intent(UIUtils.getContext(), TestPointDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("testPaperLockBean", testPaperLockBean);
            // In product mode the detail screen also gets typeid 1 and the product id as
            // SysClassId.
            if (typeId != 0) {
                intent.putExtra("typeid", 1);
                intent.putExtra("SysClassId", productsId);
            }
            startActivity(intent);
        }
    }

    /**
     * The shared link carries the current subject id and sign. On success, the answer is submitted
     * with shareType and selectedPointId, a message is shown and the points task is refreshed. The
     * handler's message 31 calls this with shareType 1.
     */
    private void share(final int shareType) {

        ShareFriendBean ShareBean = new ShareFriendBean(getActivity(), "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name), "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",
                ApiUrls.ZHUNTIKU_M_BASE + "?subjectid=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(),

                new OnUserShareResultListener() {
                    @Override
                    public void success() {
                        DebugLog.logInfo("分成功享" + "::" + shareType + "ID::" + selectedPointId);
                        studyPresenter.submitAnswer(shareType, selectedPointId);
                        loadingDialog.showMessage("分享成功");
                        studyPresenter.getJFTask();
                    }
                }, AppConstants.statusEighteen);

        ShareUtils.share(ShareBean, null);
    }

    @Override
    protected void onLoadRetry() {
        loadData();
    }

    /**
     * 每次fragment显示时加载数据
     */
    public void loadData() {
        // For type 1, the first call caches the current subject. Example: the cache holds subject
        // A and the user switches to B, so the call returns here without loading and skipRefresh
        // stays set.
        if (fragmentType == 1) {
            if (TextUtils.isEmpty(cachedSubjectId) || firstLoad) {
                cachedSubjectId = UIUtils.getSubjectID();
                firstLoad = false;
            }
            if (!TextUtils.isEmpty(cachedSubjectId) && cachedSubjectId.equals(UIUtils.getSubjectID())) {
                // allow
            } else {
                return;
            }
        }
        // With an empty subject id nothing is requested, but skipRefresh is still cleared below.
        String tempSubjectId = UIUtils.getSubjectID();
        if (!TextUtils.isEmpty(tempSubjectId)) {
            pendingBuyReturn = 0;
            // AI data, or a pending skipRefresh from skipNextRefresh, loads points with false instead
            // of a full reload.
            if (isAiData == 1 || skipRefresh) {
                studyPresenter.loadExamPoints(tagId, productsId, false);
            } else {
                studyPresenter.reloadExamPoints(tagId, productsId);
            }
            // In viewMode 1 the stats, last-study and detail requests are all skipped, leaving
            // only the point list request above.
            if (viewMode != 1) {
                if (getView() != null) {
                    studyPresenter.loadLastStudy();
                }
                // Only type 1 has the header that shows statistics.
                if (fragmentType == 1)
                    studyPresenter.loadExamPointStatistics(tagId, productsId);
                loadPoints(null);
            }
        }
        skipRefresh = false;
    }

    /**
     * Passes tagId and productsId together with the given list; loadData passes null.
     */
    public void loadPoints(List<String> list) {
        studyPresenter.loadPointsDetail(tagId, productsId, list);
    }

    public void skipNextRefresh() {
        // Affects only the next loadData that runs to the end.
        skipRefresh = true;

    }

    /**
     * Needs a selected point. The questionId sent comes from the host intent and may be null.
     */
    public void markChapterStudied() {
        if (!TextUtils.isEmpty(selectedPointId))
            studyPresenter.submitFeedback(questionId, selectedPointId);
        else
            loadingDialog.showMessage("请选择标记的章节哦");
    }

    /**
     * Read at each loadData, onResume and showExamPoints, so a change takes effect from the next
     * of those calls.
     */
    public void setViewMode(int mode) {
        viewMode = mode;
    }

    @Override
    public void bindThird(BaseBean bean) {

    }

    @Override
    public void showPointStatistics(BaseBean<ExamPointStatisticsBean> bean) {

        // Only a ResultCode of 0 with Data updates the views. The same Progress feeds both
        // progress views and the text, so 40 shows "40%".
        if (bean.ResultCode == 0 && bean.Data != null) {
            studyFragmentCircle.setProgress(bean.Data.Progress);
            study_fragment_circle1.setProgress(bean.Data.Progress);
            study_fragment_circle_text.setText(bean.Data.Progress + "%");
            pagerStudyAlready.setText(bean.Data.StudyCount);
            pagerStudyTotal.setText(bean.Data.TotalCount);
        }

    }

    @Override
    public void showExamPoints(List<ExaminationPointBean> list) {


        // A null or empty list counts as having no points, which hides both the banner and the
        // description.
        if (list != null && list.size() > 0) {
            hasPoints = true;
        }
        else {
            hasPoints = false;
        }

        updateBuyVisibility();

        // Only mode 1 is pushed to the adapter, so switching back from 1 does not reset the
        // adapter's mode.
        if (viewMode == 1)
            pointAdapter.setMode(viewMode);
        pointAdapter.collapseChildren(list);
        pointAdapter.notifyDataSetChanged();
    }

    /**
     * The banner needs all three: not bought, a non-empty tagId and some points. The description
     * needs non-empty HTML and some points. Both show* callbacks call this, so whichever response
     * arrives last decides.
     */
    public void updateBuyVisibility() {
        buyZiyou.setVisibility(isBuy || TextUtils.isEmpty(tagId) || !hasPoints ? View.GONE : View.VISIBLE);
        testPointBuyWeb.setVisibility(TextUtils.isEmpty(description) || !hasPoints ? View.GONE : View.VISIBLE);
    }

    public String description = "";

    @Override
    public void showExamPoint(ExaminationPointBean bean) {
        //从接口中解析出数据展示在UI上

        pointAdapter.setUserInfo(bean);
        pointAdapter.notifyDataSetChanged();
        // With an empty tagId, isBuy is forced to true even when IsBuy is false, so point clicks
        // go through instead of showing the purchase toast.
        isBuy = bean.IsBuy;
        description = bean.Description;
        if (!bean.IsBuy && !TextUtils.isEmpty(tagId)) {
            buyZiyou.setVisibility(View.VISIBLE);
        } else {
            buyZiyou.setVisibility(View.GONE);
            isBuy = true;
        }
        DebugLog.logInfo("描述：" + bean.Description);

        // The HTML is loaded with a null base URL. The visibility set here can still be narrowed
        // by updateBuyVisibility below.
        if (!TextUtils.isEmpty(description)) {
            testPointBuyWeb.setVisibility(View.VISIBLE);
            // getContentHeight is read right after the load call, before rendering, so the logged
            // value is not the final height. The real height arrives later through the bridge.
            testPointBuyWeb.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
            DebugLog.logInfo("阅后即焚:" + testPointBuyWeb.getContentHeight());
        } else {
            testPointBuyWeb.setVisibility(View.GONE);
        }

        updateBuyVisibility();

    }

    @Override
    public void jiFenShare(BaseBean bean) {

    }

    @Override
    public void showLastStudy(BaseBean<LastStudyInfoBean> bean) {
        // Failure posts an empty bean built with setEmpty(3). Success posts status 3 with the last
        // item's id and title. The bean goes to subscribers of "StudyFragment_Continue_LastStudy".
        ChapterLastStudyBean studyBean = new ChapterLastStudyBean();
        if (bean.ResultCode != 0 || bean.Data == null) {
            studyBean.setEmpty(3);
        } else {
            studyBean.lastStudyId = bean.Data.Id;
            studyBean.status = 3;
            studyBean.lastTitle = bean.Data.Title;
        }
        RxBus.getInstance().post("StudyFragment_Continue_LastStudy", studyBean);
    }

    @Override
    public void showEmpty() {
        // Ends the host activity with result code 1.
        getActivity().setResult(1);
        getActivity().finish();
    }

    @Override
    public void showError() {
        // Reloads the list, then opens the selected point again as a first click, so the visitor
        // prompt can show once more.
        loadData();
        openPointDetail(selectedPointId, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and the RxBus observable released, so no later callbacks reach
        // this fragment.
        if (pointPresenter != null) {
            pointPresenter.detachView();
        }
        RxBus.getInstance().unregister("StudyFragment_Refresh", refreshSubscription);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the super call. Removing the handler's messages stops a
        // queued share from running after the view is gone.
        if (testPointBuyWeb != null) {
            testPointBuyWeb.destroy();
        }
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens the purchase screen with type "2". Its id and title come from the subject when typeId
     * is 0 and from the product otherwise. The title is the name, two spaces, then mode. It is not
     * started for a result, so onActivityResult never sees it.
     */
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), EstimateBuyActivity.class);
        intent.putExtra("enterTitle", mode);
        intent.putExtra("type", "2");
        String title;
        if (typeId == 0) {
            intent.putExtra("id", UIUtils.getSubjectID());
            title = UIUtils.getSubjecName();
        } else {
            intent.putExtra("id", productsId);
            title = productTitle;
        }
        intent.putExtra("TagID", tagId);
        intent.putExtra("title", title + "  " + mode);
        startActivity(intent);
    }

    @Override
    public void showAd(AdByTypeBean bean) {
        // A null bean or a null list leaves the carousel hidden, as initView left it.
        if (bean == null || bean.List == null) {
            return;
        }
        gaoLunBo.setVisibility(View.VISIBLE);
        gaoLunBo.loadData(null, bean.List, "", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so its share callbacks can complete.
        com.umeng.socialize.UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("requestCode::" + requestCode + "resultCode::" + resultCode);
        // Code 100 in both places means a purchase finished on the screen started from the adapter
        // click. The answer is then submitted with type 3 for the selected point.
        if (requestCode == 100 && resultCode == 100) {
            studyPresenter.submitAnswer(3, selectedPointId);   //接收到购买，调用接口
        }
    }

    WebView testPointBuyWeb;

    /**
     * The WebView calls run on its own thread, so the work is posted to the main thread. If the
     * fragment is detached by then, it stops. Example: "420" fixes the height at 160dp across the
     * screen width, and "90" wraps the content.
     */
    class JsHeightBridge extends Thread {

        @JavascriptInterface
        public void run(final String height) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    int param = Integer.parseInt(height);
                    if (getActivity() == null) {
                        return;
                    }
                    WindowManager wm = (WindowManager) getActivity()
                            .getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();

                    if (param > 160) {
                        testPointBuyWeb.setLayoutParams(new LinearLayout.LayoutParams(width,
                                UIUtils.dip2px(160)));
                    } else {
                        testPointBuyWeb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    }


                }
            });

        }
    }

    @Override
    public void finishThisActivity(int result) {
        // Only AppConstants.requestCodeA acts. It reloads the list and reopens the selected point,
        // as showError does.
        if (result == AppConstants.requestCodeA) {
            loadData();
            openPointDetail(selectedPointId, 1);
        }
    }
}
