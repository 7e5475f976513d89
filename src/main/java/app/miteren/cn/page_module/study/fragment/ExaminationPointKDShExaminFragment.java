/*
 * Shows the exam-point list for the current subject inside a host activity, with a progress
 * header, a buy banner, an HTML description panel and an ad carousel. initView creates the two
 * presenters, reads the host Intent, wires the list click listener and subscribes to the refresh
 * event. loadData asks ExamPointPresenter for the list, point detail, last study and statistics,
 * and the presenter answers through the ExamPointView callbacks, which fill the views. Fields such
 * as isBought, hasPoints, description, currentPointId and unlockType are written by those
 * callbacks and by the click listener, then read by updateBuyVisibility, openPointDetail and the
 * result handlers. chapterType, taken from the fragment arguments, picks the header layout and how
 * loadData and onResume gate reloading.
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
import app.miteren.cn.adapter.ExaminationPointAdapter2;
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
import app.miteren.cn.page_module.main.presenter.AdPresenter;
import app.miteren.cn.page_module.common.view.AdView;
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

import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ExaminationPointKDShExaminFragment extends BaseLoadFragment implements AdView, ExamPointView {

    /**
     * Set in handleArguments from the "zhAngJieType" argument that newInstance stores.
     */
    public int chapterType = 0;//1 为考点，2 为章节练习

    /**
     * tagId and questionId come from the host Intent. currentPointId is set on each list click and
     * is later used by openPointDetail, shareToFriend, markChapterStudied and onActivityResult.
     */
    public String tagId, questionId, currentPointId;
    /**
     * Both describe the last clicked point. openPointDetail maps unlockType to the detail page's
     * lock type and takes the Weixin value from unlockInfo.
     */
    public UnlockWeiXinBean unlockInfo;
    public int unlockType;

    ExamPointPresenter studyPresenter;//考点，章节课接口
    AdPresenter classHourPresenter;
    public boolean isBought;//是否已经购买

    private ExaminationPointAdapter2 pointAdapter;
    private Observable refreshSubscription;

    public String mode;
    private int typeId;
    /**
     * productId and productTitle stay "" unless the Intent's typeid is 1.
     */
    public String productId = "", productTitle = "";

    public int needRefresh = 0;
    /**
     * Written by showExamPoints. While it is false, updateBuyVisibility hides both the buy banner
     * and the description WebView.
     */
    public boolean hasPoints = false;

    int aiDataFlag = 0;//来自 Intent 的 isAiData


    /**
     * handleArguments reads the index back under the same key. If the fragment has no arguments
     * bundle at all, chapterType falls back to 2.
     */
    public static ExaminationPointKDShExaminFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("zhAngJieType", index);
        ExaminationPointKDShExaminFragment fragment = new ExaminationPointKDShExaminFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter buildPresenter() {
        return studyPresenter;
    }

    @Override
    protected View createView() {
        // The channel checks run in order and the first match picks the layout. If none matches,
        // the _hua layout is used.
        return UIUtils.inflate(AppUtils.getOppoVivoChanne() ? R.layout.fragment_kdlx_classhour1
                : AppUtils.getOppoVivoTJChanne() ? R.layout.fragment_kdlx_classhour1_tj
                : AppUtils.getOppoVivoJZ1Channe()?R.layout.fragment_kdlx_classhour1_jz1
                : AppUtils.getOppoVivoJiJChanne()?R.layout.fragment_kdlx_classhour1_jijin
                : AppUtils.getOppoVivoChsChanne() ? R.layout.fragment_kdlx_classhour1_chs : R.layout.fragment_kdlx_classhour1_hua);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (getArguments() != null) {
            chapterType = (int) getArguments().get("zhAngJieType");
        } else {
            chapterType = 2;
        }
    }

    /**
     * getView() is null until the view exists, so a visibility change that arrives earlier does
     * not reach loadData before initView has created studyPresenter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (getView() != null && isVisibleToUser) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    boolean visibleToUser;

    @Override
    public void onResume() {
        super.onResume();
        studyPresenter.checkVersion();
        // needRefresh is set to 1 just before the buy screen opens. While it is 1, resuming skips
        // the reload. It only returns to 0 when loadData reaches its load step.
        if (needRefresh == 0) {
            // firstLoad turns false inside loadData, so for chapterType 1 a resume only loads
            // until loadData has run once. After that, reloads come from visibility changes or
            // the refresh event.
            if (chapterType == 1 && getView() != null && firstLoad) {
                loadData();
            } else if (chapterType == 2) {
                loadData();
                // Ads load only on resume, only for chapterType 2, and only when displayMode is
                // not 1.
                if (displayMode != 1)
                    classHourPresenter.loadAds("20190711112211776");
            }
        }

    }

    ImageView zhangjiekeDownload;
    public String description = "";
    TextView zhangjieke_download_tv;

    RadioButton fragmentStudyNewcourse, fragmentStudyPrecourse;
    TextView fragmentStudyNewcourseText;
    RadioGroup fragmentStudyRg;
    AdLunBoPictureView gaoLunBo;
    RelativeLayout buyZiyou;//加锁
    ImageView btnBuyZiYou;// 购买入口
    NestedScrollView nestedScrollview;
    WebView testPointBuyWeb;
    TextView tvBuyZiYou, fragmentStudySubjectname;
    LinearLayout studyDataLayout, mainPointInfo, identificationTextLl, main_point_kd_ll;
    TextView study_fragment_circle_text;// 进度

    TextView pagerStudyAlready, pagerStudyTotal, studyFragmentAlreadyname, studyFragmentTotalname;
    RecyclerView pointElv;
    NewProgressCircleView studyFragmentCircle;//圆饼图
    ArcProgress study_fragment_circle1;

    @Override
    protected void initView(View view) {
        // Type 1 shows the progress header and pushes the point list 220dp down, except under two
        // channel checks where the top margin stays 0. Other types hide the header and use a 0
        // margin.
        if (chapterType == 1) {
            mainPointInfo.setVisibility(View.VISIBLE);
            identificationTextLl.setVisibility(View.VISIBLE);
            //更改距离顶层的高度
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) main_point_kd_ll.getLayoutParams();
            params.setMargins(params.leftMargin, AppUtils.getOppoVivoChsChanne() || AppUtils.getHuaWeiZtkChanne() ? 0 : UIUtils.dip2px(220), params.rightMargin, params.bottomMargin);
            main_point_kd_ll.setLayoutParams(params);
        } else {
            mainPointInfo.setVisibility(View.GONE);
            identificationTextLl.setVisibility(View.GONE);
            //更改距离顶层的高度
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) main_point_kd_ll.getLayoutParams();
            params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            main_point_kd_ll.setLayoutParams(params);
        }
        gaoLunBo.setVisibility(View.GONE);
        fragmentStudyRg.setVisibility(View.GONE);
        zhangjiekeDownload.setVisibility(View.GONE);
        zhangjieke_download_tv.setVisibility(View.GONE);
        fragmentStudyNewcourseText.setVisibility(View.GONE);
        studyFragmentAlreadyname.setText("已学");
        studyFragmentTotalname.setText("总习题");
        // Both presenters exist only after this point. onResume and loadData call studyPresenter
        // without a null check.
        studyPresenter = new ExamPointPresenter(this);
        classHourPresenter = new AdPresenter(this);

        // Each event on "StudyFragment_Refresh" carries a subject name. It updates the title and
        // reloads if the view exists. onDestroy unregisters the subscription.
        refreshSubscription = RxBus.getInstance().observe("StudyFragment_Refresh", String.class);
        refreshSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String name) {
                fragmentStudySubjectname.setText(name);
                if (getView() != null) {
                    loadData();
                }
            }
        });
        fragmentStudySubjectname.setText(UIUtils.getSubjecName());
        pointAdapter = new ExaminationPointAdapter2();
        pointElv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pointElv.setAdapter(pointAdapter);
        // Reads the launch extras of the host activity, so the fragment depends on how that
        // activity was started and not on its own arguments.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            tagId = intent.getStringExtra("TagID");
            mode = intent.getStringExtra("mode");
            questionId = intent.getStringExtra("QuestionId");
            typeId = intent.getIntExtra("typeid", 0);

            aiDataFlag = intent.getIntExtra("isAiData", 0);

            if (typeId == 1) {
                productId = intent.getStringExtra("ProductsId");
                productTitle = intent.getStringExtra("title");
            }
        }

        tvBuyZiYou.setText(mode);

        promptDialog = new DialogPrompt(getActivity(), 1, "考点练习");

        // The clicked point's id, unlockType and unlock info are stored before branching, so later
        // calls see the same point. 1000 only redraws to expand or collapse. Any other value needs
        // isBought, then 3 opens the buy screen and everything else opens the detail.
        pointAdapter.setListener(new ExaminationPointAdapter2.OnPointClickListener() {
            @Override
            public void onPointClick(String id, int unlockType, ExaminationPointBean examInfo, String name, UnlockWeiXinBean unlockWeixin) {
                currentPointId = id;
                ExaminationPointKDShExaminFragment.this.unlockType = unlockType;
                unlockInfo = unlockWeixin;

                if (unlockType == 1000) {//展开或收起
                    pointAdapter.notifyDataSetChanged();
                } else {
                    if (!isBought) {//未购买显示
                        showToast("请先购买");
                        return;
                    }
                    if (unlockType == 3) {//需要购买
                        Map<String, Object> map = new HashMap<>();
                        map.put("ModuleType", "考点练习");
                        map.put("BuyService", name);
                        TrackingEvents.trackEvent(TrackingEvents.tiKuClickBuyButtonEvent, map);

                        needRefresh = 1;
                        UnlockDialog.lastActionTime = 0;
                        // Request code 100 is matched in onActivityResult. There, a result code of
                        // 100 submits an answer for currentPointId.
                        Intent intent = new Intent(getActivity(), EstimateBuyActivity.class);
                        intent.putExtra("enterTitle", "考点练习");
                        intent.putExtra("type", "1");
                        intent.putExtra("id", id);
                        intent.putExtra("title", name + "  " + "考点练习");
                        startActivityForResult(intent, 100);
                    } else {
                        UnlockDialog.lastActionTime = 0;
                        openPointDetail(id + "", 1);
                    }
                }
            }
        });

        // Registered only on API 23 and up. Scrolling down shows the host's shadow and reaching
        // the top hides it. Scrolling up without reaching 0 leaves it as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestedScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY) {
                        if (getActivity() instanceof TestPointActivity) {
                            ((TestPointActivity) getActivity()).setSubjectShadow(View.VISIBLE);
                        }
                    }
                    if (scrollY == 0) {
                        if (getActivity() instanceof TestPointActivity) {
                            ((TestPointActivity) getActivity()).setSubjectShadow(View.INVISIBLE);
                        }
                    }
                }
            });
        }
        // JavaScript is enabled so that onPageFinished can run a script which hands the page
        // height to the bridge registered as "jo".
        testPointBuyWeb.getSettings().setJavaScriptEnabled(true);
        testPointBuyWeb.addJavascriptInterface(new WebHeightBridge(), "jo");
        testPointBuyWeb.setVisibility(View.GONE);
        testPointBuyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The script appends '' so the height reaches run() as a decimal string that
                // parseInt can read.
                testPointBuyWeb.loadUrl("javascript:window.jo.run(document.documentElement.scrollHeight+'');");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        studyDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The page calls run() off the main thread, so the layout change is posted to the main thread.
     * A height over 160 caps the WebView at 160dp with the screen width, for example 300 gives
     * 160dp. A height of 120 lets it wrap its content.
     */
    class WebHeightBridge extends Thread {
        @JavascriptInterface
        public void run(final String height) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    int webHeight = Integer.parseInt(height);
                    // Returns when the fragment is already detached, because the window service is
                    // read from the activity.
                    if (getActivity() == null) {
                        return;
                    }
                    WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    if (webHeight > 160){
                        testPointBuyWeb.setLayoutParams(new LinearLayout.LayoutParams(width, UIUtils.dip2px(160)));
                    }else {
                        testPointBuyWeb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }

                }
            });
        }
    }

    /**
     * The unlockType parameter only gates the visitor prompt. The lock type sent on comes from the
     * field set by the last click.
     */
    public void openPointDetail(String id, int unlockType) {

        // For a visitor, a call with 1 shows the prompt instead. Tapping its delete image calls
        // again with 2, which skips this branch and opens the detail for currentPointId.
        if ((boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false) && unlockType == 1) {
            promptDialog.onConfirm();
            promptDialog.getDeleteImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPointDetail(currentPointId, 2);
                    promptDialog.onCancel();
                }
            });
            return;
        } else {
            //根据解锁类型确定详情页的锁定类型
            int type = 7;
            if (ExaminationPointKDShExaminFragment.this.unlockType == 1) {
                type = 3;
            } else if (ExaminationPointKDShExaminFragment.this.unlockType == 2) {
                type = 2;
            } else if (ExaminationPointKDShExaminFragment.this.unlockType == 4) {
                type = 4;
            } else if (ExaminationPointKDShExaminFragment.this.unlockType == 3) {
                type = 5;
            }
            UnlockWeiXin weixinInfo = new UnlockWeiXin();
            // Weixin is sent as "" when no unlock info or value is present, so the detail page
            // never receives null here.
            if (unlockInfo != null && !TextUtils.isEmpty(unlockInfo.Weixin)) {
                weixinInfo.Weixin = unlockInfo.Weixin;
            } else {
                weixinInfo.Weixin = "";
            }
            TestPaperLockBean lockBean = new TestPaperLockBean(type, id, weixinInfo);
            Intent intent = new Intent(UIUtils.getContext(), TestPointDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("testPaperLockBean", lockBean);
            // Any typeId other than 0 marks the detail as a product and passes productId as
            // SysClassId.
            if (!(typeId == 0)) {
                intent.putExtra("typeid", 1);
                intent.putExtra("SysClassId", productId);
            }
            startActivity(intent);
        }
    }

    private DialogPrompt promptDialog;

    /**
     * Shares a link that carries the subject id and sign. On success it submits position with
     * currentPointId and requests the points task. The only caller, the handler, passes 1.
     */
    private void shareToFriend(final int position) {
        ShareUtils.share(new ShareFriendBean(getActivity(), "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name), "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！", ApiUrls.ZHUNTIKU_M_BASE + "?subjectid=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(), new OnUserShareResultListener() {
            @Override
            public void success() {
                DebugLog.logInfo("分成功享::" + position + "ID::" + currentPointId);
                studyPresenter.submitAnswer(position, currentPointId);
                loadingDialog.showMessage("分享成功");
                studyPresenter.getJFTask();
            }
        }, AppConstants.statusEighteen), null);
    }

    @Override
    protected void onLoadRetry() {
        loadData();
    }


    /**
     * Message 31 starts the share. Exceptions are only printed, so a failed share does not crash
     * the fragment. onDestroyView clears any pending messages.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 31:
                    try {
                        shareToFriend(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Together these pin a chapterType 1 fragment to the subject id seen on its first load.
     */
    private boolean firstLoad = true;
    private String cachedSubjectId;

    public void loadData() {
        if (chapterType == 1) {
            // The cache is filled on the first call, or when it is empty. Later calls return early
            // if the current subject differs. For example, with "A" cached and the subject
            // switched to "B", nothing is requested.
            if (TextUtils.isEmpty(cachedSubjectId) || firstLoad) {
                cachedSubjectId = UIUtils.getSubjectID();
                firstLoad = false;
            }
            if (TextUtils.isEmpty(cachedSubjectId) || !cachedSubjectId.equals(UIUtils.getSubjectID())) return;
        }


        // Nothing loads while no subject is selected, and needRefresh stays as it was.
        if (!TextUtils.isEmpty(UIUtils.getSubjectID())) {
            needRefresh = 0;
            // aiDataFlag comes from the "isAiData" extra. A value of 1 uses loadExamPoints with
            // false, and any other value uses reloadExamPoints.
            if (aiDataFlag == 1) {
                studyPresenter.loadExamPoints(tagId, productId, false);//获取考点列表
            } else {
                studyPresenter.reloadExamPoints(tagId, productId);//获取考点列表
            }

            // displayMode 1 skips the last study, the statistics and the point detail, so only the
            // list is requested.
            if (displayMode != 1) {
                if (getView() != null)
                    studyPresenter.loadLastStudy();
                if (chapterType == 1) {
                    studyPresenter.loadExamPointStatistics(tagId, productId);
                }
                // A null filter is passed straight to the presenter for the unfiltered detail.
                loadPointsByFilter(null);
            }
        }

    }

    public void loadPointsByFilter(List<String> filter) {
        studyPresenter.loadPointsDetail(tagId, productId, filter);
    }

    /**
     * Needs a clicked point. It sends the Intent's questionId with that point's id.
     */
    public void markChapterStudied() {
        if (TextUtils.isEmpty(currentPointId)) {
            loadingDialog.showMessage("请选择标记的章节哦");
            return;
        }
        studyPresenter.submitFeedback(questionId, currentPointId);//反馈
    }


    /**
     * Defaults to 0. Call setDisplayMode before the first load, because loadData, onResume and
     * showExamPoints read it each time.
     */
    private int displayMode;//展示模式，为 1 时不加载统计与广告

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    @Override
    public void showPointStatistics(BaseBean<ExamPointStatisticsBean> mydata) {
        // The response is ignored unless ResultCode is 0 and Data is present. Progress drives both
        // circle views and the percent text, so a Progress of 40 shows "40%".
        if (mydata.ResultCode == 0 && mydata.Data != null) {
            studyFragmentCircle.setProgress(mydata.Data.Progress);
            study_fragment_circle1.setProgress(mydata.Data.Progress);
            study_fragment_circle_text.setText(mydata.Data.Progress + "%");

            // Under this channel check the count loses its "道" suffix, so "12道" shows as "12". A
            // null count is passed through unchanged.
            pagerStudyAlready.setText(AppUtils.getHuaWeiZtkChanne() && mydata.Data.StudyCount != null ? mydata.Data.StudyCount.replace("道", "") : mydata.Data.StudyCount);
            pagerStudyTotal.setText(mydata.Data.TotalCount);
        }
    }

    @Override
    public void showExamPoints(List<ExaminationPointBean> examInfos) {
        // A null list counts as empty, and the null list is still handed to collapseChildren.
        if (examInfos != null && examInfos.size() > 0) {
            hasPoints = true;
        } else {
            hasPoints = false;
        }
        updateBuyVisibility();

        if (displayMode == 1) {
            pointAdapter.setMode(displayMode);
        }
        pointAdapter.collapseChildren(examInfos);
        pointAdapter.notifyDataSetChanged();
    }

    /**
     * Called from both showExamPoints and showExamPoint, so whichever callback arrives last
     * decides. The banner needs an unbought module, a non-empty tagId and points. The WebView
     * needs a description and points.
     */
    public void updateBuyVisibility() {
        buyZiyou.setVisibility(isBought || TextUtils.isEmpty(tagId) || !hasPoints ? View.GONE : View.VISIBLE);
        testPointBuyWeb.setVisibility(TextUtils.isEmpty(description) || !hasPoints ? View.GONE : View.VISIBLE);
    }

    /**
     * When IsBuy is false but tagId is empty, the point is treated as bought. That isBought value
     * lets later clicks in the list listener pass the "请先购买" check.
     */
    @Override
    public void showExamPoint(ExaminationPointBean mydata) {
        pointAdapter.setExamInfo(mydata);
        pointAdapter.notifyDataSetChanged();
        isBought = mydata.IsBuy;
        description = mydata.Description;
        if (!mydata.IsBuy && !TextUtils.isEmpty(tagId)) {
            buyZiyou.setVisibility(View.VISIBLE);
        } else {
            buyZiyou.setVisibility(View.GONE);
            isBought = true;
        }
        DebugLog.logInfo("描述：" + mydata.Description);
        if (!TextUtils.isEmpty(description)) {
            testPointBuyWeb.setVisibility(View.VISIBLE);
            // The description is loaded as HTML with no base URL. Its finished load triggers the
            // height script that resizes the view.
            testPointBuyWeb.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
            DebugLog.logInfo("阅后即焚:" + testPointBuyWeb.getContentHeight());
        } else {
            testPointBuyWeb.setVisibility(View.GONE);
        }
        // Runs after the branches above, so with hasPoints false both panels end up hidden even
        // when a description was loaded.
        updateBuyVisibility();
    }

    /**
     * Sends a status-3 entry, or an emptied one when the request failed, on
     * "StudyFragment_Continue_LastStudy" for other subscribers to pick up.
     */
    @Override
    public void showLastStudy(BaseBean<LastStudyInfoBean> mydata) {
        ChapterLastStudyBean data = new ChapterLastStudyBean();

        if (mydata.ResultCode == 0 && mydata.Data != null) {
            data.lastStudyId = mydata.Data.Id;
            data.status = 3;
            data.lastTitle = mydata.Data.Title;
        } else {
            data.setEmpty(3);
        }
        RxBus.getInstance().post("StudyFragment_Continue_LastStudy", data);

    }

    @Override
    public void jiFenShare(BaseBean mydata) {

    }

    @Override
    public void bindThird(BaseBean mydata) {

    }

    /**
     * Ends the host activity with result 1 instead of showing an empty state.
     */
    @Override
    public void showEmpty() {
        getActivity().setResult(1);
        getActivity().finish();
    }

    /**
     * Reloads and then opens the detail for the last clicked point, with unlockType 1, so the
     * visitor prompt can appear.
     */
    @Override
    public void showError() {
        loadData();
        openPointDetail(currentPointId, 1);
    }


    @Override
    protected void initData() {

    }

    /**
     * Detaches the ad presenter and drops the refresh subscription, so RxBus events no longer
     * reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (classHourPresenter != null) {
            classHourPresenter.detachView();
        }
        RxBus.getInstance().unregister("StudyFragment_Refresh", refreshSubscription);
    }

    /**
     * The WebView is destroyed before the base class tears down the view. Pending handler messages
     * are removed so no share starts afterwards.
     */
    @Override
    public void onDestroyView() {
        if (testPointBuyWeb != null) {
            testPointBuyWeb.destroy();
        }
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens the buy screen for the whole module with type "2". The id is the subject id when
     * typeId is 0 and productId otherwise. The title joins the name and mode with two spaces, for
     * example "X" and "Y" give "X  Y".
     */
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), EstimateBuyActivity.class);
        intent.putExtra("enterTitle", mode);
        intent.putExtra("type", "2");
        String name;
        if (typeId == 0) {
            intent.putExtra("id", UIUtils.getSubjectID());
            name = UIUtils.getSubjecName();
        } else {
            intent.putExtra("id", productId);
            name = productTitle;
        }
        intent.putExtra("TagID", tagId);
        intent.putExtra("title", name + "  " + mode);
        startActivity(intent);
    }

    @Override
    public void showAd(AdByTypeBean mydata) {
        if (mydata != null && mydata.List != null) {
            gaoLunBo.setVisibility(View.VISIBLE);
            gaoLunBo.loadData(null, mydata.List, "", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share SDK first, so share callbacks still arrive before the
        // check below.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("requestCode::" + requestCode + "resultCode::" + resultCode);
        // Only a buy screen started from the list with request 100 that returns result 100 submits
        // an answer, with the value 3, for currentPointId.
        if (requestCode == 100 && resultCode == 100) {
            studyPresenter.submitAnswer(2 + 1, currentPointId);
        }

    }

    @Override
    public void finishThisActivity(int result) {
        // Other result values are ignored. AppConstants.requestCodeA reloads and reopens the last
        // clicked point's detail.
        if (result == AppConstants.requestCodeA) {
            loadData();
            openPointDetail(currentPointId, 1);
        }
    }
}
