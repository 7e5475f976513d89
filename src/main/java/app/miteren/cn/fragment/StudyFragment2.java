/*
 * Drives the self-study home tab: it loads the subject list for the stored exam, then the study
 * page with its recent course and recommendations, the ad banner, the cart contents and the
 * upgrade panel. Each HttpTask request passes messageHandler and a what code, and the matching
 * case in handleMessage parses the String in msg.obj with Gson and updates the views. The subject
 * reply starts loadStudyPage and loadAd, and a good study-page reply starts loadCart, so
 * loadSubjects begins the chain. The upgrade panel uses an RxJava subscription that onDestroy
 * cancels.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.SelectSelfCourseActivity;
import app.miteren.cn.activity.SelfExamCourseDetailActivity;
import app.miteren.cn.activity.SelfExamSectionDetailActivity;
import app.miteren.cn.adapter.RecommendAdapter;
import app.miteren.cn.adapter.StudyPagerAdapter;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.ClassHoursList;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.bean.StudyChapterBean;
import app.miteren.cn.bean.StudySelfRecommendBean;
import app.miteren.cn.bean.StudyUpGradeBean;
import app.miteren.cn.interf.SubjectSelectInterface;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SharePopupWindow;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.WrapContentHeightViewPager;
import app.miteren.cn.view.SubjectSelectPopup;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;
import com.umeng.socialize.UMShareAPI;

import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;

import retrofit2.adapter.rxjava.Result;

public class StudyFragment2 extends Fragment implements View.OnClickListener {

    private TitleBar dataCache;
    private StudySelfRecommendBean selfRecommend;
    private View rootView;

    private String sign;
    private ImageView topIcon;
    private TextView learnRecord;
    private ImageView bannerImage;
    private LoadingDialog loadingDialog;
    private RelativeLayout adLayout;
    private StudyADBean adData;
    private ImageView indicatorDot;
    private ClassHoursList classHours;
    private LinearLayout indicatorLayout;
    private ImageView[] indicatorDots;
    private StudyChapterBean chapterData;
    private WrapContentHeightViewPager bannerPager;
    private TextView titleText, recentTitle;
    private String selectedSubjectId;
    private StudyPagerAdapter studyAdapter;
    private LinearLayout recentLayout;
    private ImageView recentImage;
    private TextView recentProgressText;
    private ProgressBar recentProgressBar;
    private RelativeLayout emptyLayout;
    private ImageView shareImage;
    private RecommendAdapter recommendAdapter;
    private RecyclerView recommendList;
    private List<Map.Entry<Integer, Integer>> sortedEntries;
    private Map<Integer, Integer> counts;
    private LinearLayout upgradeLayout;
    private TextView upgradeContent;
    private ProgressBar upgradeProgress;
    private TextView upgradeHint;
    private CustomToast toaster;
    private TextView cartText, cartLabel;

    private SubjectSelectPopup subjectPopup;
    private String examId;
    private Subscription upgradeSubscription;

    /**
     * These what codes tie each HttpTask request to its case in handleMessage, so each code must
     * stay unique.
     */
    private final int subjectWhat = 1;
    private final int adWhat = 5;
    private final int shareWhat = 6;
    private final int pollWhat = 7;
    private final int unusedWhat = 8;
    private final int studyWhat = 9;
    private final int cartWhat = 10;
    private final int cartStatusWhat = 11;
    private int retryCount = 0;
    private boolean isNeedRefreshUI = true;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * handleMessage runs on that thread when it touches views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message handlerMsg) {
            String value;
            switch (handlerMsg.what) {
                // Count of 0 or less shows the empty-cart label; for example, Count 3 shows the
                // prompt to settle 3 selected items. Status 0 toasts a removal and 1 toasts an
                // addition; other values show no toast.
                case cartStatusWhat:
                    value = (String) handlerMsg.obj;
                    DebugLog.logInfo("返回购物车信息:" + value);
                    try {
                        CartStatusBean cartStatus = new Gson().fromJson(value, CartStatusBean.class);
                        if (cartStatus.ResultCode == 0) {
                            //购物车数量。
                            if (cartStatus.Data.Count <= 0) {
                                cartText.setText(Html.fromHtml("<font color='#333333'><big>购物车</big></font><br><font color='#999999'><small>购物车为空</small></font>"));
                            } else {
                                cartText.setText(Html.fromHtml("<font color='#333333'><big>购物车</big></font><br><font color='#999999'><small>已选" + cartStatus.Data.Count + "件商品点我结算</small></font>"));
                            }
                            //0移除，1加入。
                            if (cartStatus.Data.Status == 0) {
                                toaster.showMessage("移除商品成功");
                            } else if (cartStatus.Data.Status == 1) {
                                toaster.showMessage("加入购物车成功");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // On ResultCode 0 the study page is requested again so it reflects the server
                // state after the share.
                case shareWhat:
                    //分享结果。
                    UIUtils.isDismissDialog(loadingDialog);
                    value = (String) handlerMsg.obj;
                    DebugLog.logInfo("分享结果：" + value);
                    try {
                        AppointmentInfo resultStatus = new Gson().fromJson(value, AppointmentInfo.class);
                        if (resultStatus.ResultCode == 0) {
                            DebugLog.logInfo("requestChapterData WEB_CHAPTER_DATA 分享成功请求章节课:");
                            loadStudyPage();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A non-empty subject list is given to the popup, which supplies the saved subject
                // name and id for the title. Otherwise the id is cleared, and a later title tap
                // then calls loadSubjects again (see onClick). loadStudyPage doesn't read
                // selectedSubjectId, so its place before the reset in the else branch has no
                // effect.
                case subjectWhat:
                    UIUtils.isDismissDialog(loadingDialog);
                    value = (String) handlerMsg.obj;
                    DebugLog.logInfo("StudyFragment subject:" + value);
                    try {
                        NewSubjectGetBean newSubjectInfo = new Gson().fromJson(value, NewSubjectGetBean.class);
                        if (newSubjectInfo.ResultCode == 0 && newSubjectInfo.Data != null && newSubjectInfo.Data.size() > 0) {
                            subjectPopup.setData(newSubjectInfo);
                            titleText.setText(subjectPopup.getSavedSubjectName());
                            selectedSubjectId = subjectPopup.getSavedSubjectId();
                            loadStudyPage();
                        } else {
                            loadStudyPage();
                            selectedSubjectId = "";
                            titleText.setText("暂无科目");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors are reported to the user as a network problem.
                        toaster.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    // Runs after the try block, so the ad is requested whether or not the subject
                    // reply parsed.
                    loadAd();
                    break;
                // Self-rescheduling loop: while polling is true, each tick adds one to pollCount
                // and queues the next tick 1000 ms later. Setting polling to false ends the loop
                // at the next tick, and onDestroy drops any queued tick.
                case pollWhat:
                    if (polling) {
                        pollCount++;
                        // 延迟一秒后继续发送，相当于轮询。
                        messageHandler.sendEmptyMessageDelayed(pollWhat, 1000);
                    }
                    break;
                case adWhat:
                    UIUtils.isDismissDialog(loadingDialog);
                    value = (String) handlerMsg.obj;
                    DebugLog.logInfo("StudyFRagment广告位数据:" + value);
                    try {
                        adData = new Gson().fromJson(value, StudyADBean.class);
                        // Only the first entry of Data is shown; any other state hides the banner.
                        if (adData.State == 1 && adData.Data != null) {
                            UIUtils.picassoImage(bannerImage, adData.Data.get(0).img, R.mipmap.u_default);
                            adLayout.setVisibility(View.VISIBLE);
                        } else {
                            adLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // On ResultCode 0 the recent and recommend sections are filled; any other code
                // hides both.
                case studyWhat:
                    String learnData = (String) handlerMsg.obj;
                    DebugLog.logInfo("自考学习数据:" + learnData);
                    try {
                        selfRecommend = new Gson().fromJson(learnData, StudySelfRecommendBean.class);
                        if (selfRecommend.ResultCode == 0) {
                            // Requested before the recommendations are set, but the reply arrives
                            // later through cartWhat and then marks the products already in the
                            // cart via setCartIds.
                            loadCart();
                            //最近学习布局。
                            if (selfRecommend.Data.Recent == null) {
                                recentLayout.setVisibility(View.GONE);
                            } else {
                                recentLayout.setVisibility(View.VISIBLE);
                                recentTitle.setText("最近学习:" + selfRecommend.Data.Recent.ProductsTitle);
                                UIUtils.picassoImage(recentImage, selfRecommend.Data.Recent.Img, R.mipmap.u_default);
                                // The same Progress value drives the text and the bar; for
                                // example, 40 reads as 40% completed and sets the bar to 40.
                                recentProgressText.setText(Html.fromHtml("已完成" + selfRecommend.Data.Recent.Progress + "%<br/>" + selfRecommend.Data.Recent.SectionTitle));
                                recentProgressBar.setProgress(selfRecommend.Data.Recent.Progress);
                            }
                            //推荐学习。
                            if (selfRecommend.Data.Recommend == null || selfRecommend.Data.Recommend.size() <= 0) {
                                recommendList.setVisibility(View.GONE);
                            } else {
                                recommendList.setVisibility(View.VISIBLE);
                                recommendAdapter.setRecommends(selfRecommend.Data.Recommend);
                                recommendAdapter.notifyDataSetChanged();
                            }
                        } else {
                            recentLayout.setVisibility(View.GONE);
                            recommendList.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The label counts the entries in Data, and the ids are joined with a trailing
                // comma; for example, products 12 and 34 give "12,34,".
                case cartWhat:
                    String cartData = (String) handlerMsg.obj;
                    try {
                        CartBuyBean cartBuy = new Gson().fromJson(cartData, CartBuyBean.class);
                        if (cartBuy.State == 1 && cartBuy.Data != null) {
                            if (cartBuy.Data.size() <= 0) {
                                cartText.setText(Html.fromHtml("<font color='#333333'><big>购物车</big></font><br><font color='#999999'><small>购物车为空</small></font>"));
                            } else {
                                cartText.setText(Html.fromHtml("<font color='#333333'><big>购物车</big></font><br><font color='#999999'><small>已选" + cartBuy.Data.size() + "件商品点我结算</small></font>"));
                            }
                            String ids = "";
                            for (int i = 0; i < cartBuy.Data.size(); i++) {
                                ids += cartBuy.Data.get(i).ProductId + ",";
                            }
                            recommendAdapter.setCartIds(ids);
                            recommendAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private boolean polling = false;
    private int pollCount = 0;

    /**
     * Fragments are re-created through this no-argument constructor, so it must stay public and
     * empty.
     */
    public StudyFragment2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // examId is cached here so that onResume can tell whether the stored exam changed while
        // the tab was away.
        chapterData = new StudyChapterBean();
        examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        loadingDialog = new LoadingDialog(getActivity());
        toaster = new CustomToast(getActivity());
        initSubjectPopup();
    }

    /**
     * 科目选择浮窗。
     */
    private void initSubjectPopup() {
        // The popup is built once per fragment. A selection updates the title and id, then
        // refreshes the upgrade panel and the study page.
        subjectPopup = new SubjectSelectPopup(getActivity(), true);
        subjectPopup.setOnSubjectSelectListener(new SubjectSelectInterface() {
            @Override
            public void onItemSelectClick(String selectName, String selectId, int type, String parentName,
            String parentId, int position) {
                DebugLog.logInfo("选择的的selectName：" + selectName + ";selectId:" + selectId);
                titleText.setText(selectName);
                selectedSubjectId = selectId;
                loadUpgradeStatus();
                loadStudyPage();
            }
        });

        // Restores the down arrow that onClick swapped for an up arrow when it opened the popup.
        subjectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedState) {
        return rootView;
    }

    /**
     * 更新专业数据。
     */
    public void loadSubjects() {
        // The loading dialog is dismissed in the subjectWhat case, which every reply reaches.
        // examId is read again so the URL always uses the current stored exam.
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        String NEW_SUBJECT_URL = ApiUrls.COREAPI_BASE + "Category/GetSubjects?id=" + examId + "&level=1";
        DebugLog.logInfo("获取专业数据url:" + NEW_SUBJECT_URL);
        new HttpTask(UIUtils.getContext(), messageHandler, NEW_SUBJECT_URL, subjectWhat).sendGet();
    }

    /**
     * 获取购物车数据。
     */
    public void loadCart() {
        String CART_DATA_URL = "";
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        // Uri.encode keeps spaces or reserved characters in the username from breaking the query
        // string.
        CART_DATA_URL = ApiUrls.API_APP_BASE + "cart.ashx?t=gets&username=" + Uri.encode(username);
        new HttpTask(UIUtils.getContext(), messageHandler, CART_DATA_URL, cartWhat).sendGet();
    }

    /**
     * 自学考次页面数据。
     */
    public void loadStudyPage() {
        // Does nothing while rootView is null. With an empty stored username the POST is skipped
        // but onPageLoaded still runs. SpecialtyId is taken from the stored examId, not from
        // selectedSubjectId.
        if (rootView != null) {
            //获取自考学习首页信息。
            String AUTODIDACTIC_MAIN_URL = ApiUrls.APIMVC_API_BASE + "STExams/GetStudyPage";
            RequestParams params = new RequestParams();
            String specialtyId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
            String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
            if (!TextUtils.isEmpty(username)) {
                params.put("SpecialtyId", specialtyId);
                params.put("username", username);
                params.put("SysClassId", UIUtils.getCurrentZTKId());
                params.put("key", UIUtils.getLoginToken());
                DebugLog.logInfo("requestChapterData url:" + AUTODIDACTIC_MAIN_URL);
                new HttpTask(UIUtils.getContext(), messageHandler, AUTODIDACTIC_MAIN_URL, studyWhat).sendPost(params.build());
            }
            onPageLoaded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A changed exam restarts the full chain through loadSubjects, which doesn't refresh the
        // upgrade panel itself; an unchanged exam only rechecks the upgrade state. The cart is
        // reloaded on every resume.
        String currentId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        if (!examId.equals(currentId)) {
            examId = currentId;
            loadSubjects();
        } else {
            // 每次回到首页，检查升科状态
            loadUpgradeStatus();
        }
        loadCart();
        // A positive lastActionTime marks a pending review action. Elapsed time is whole seconds;
        // for example, 12,500 ms gives 12, which is over 10, so the unlock record is submitted,
        // while 9,800 ms gives 9, which shows a toast and clears shareContent. The time is reset
        // to -1 so the action is handled only once.
        if (UnlockDialog.lastActionTime > 0) {
            long actionTime = (new Date().getTime() - UnlockDialog.lastActionTime) / 1000;
            if (actionTime > 10) {
                CourseActionHelper.submitUnlockRecord(UnlockDialog.shareContent, 6, 2, messageHandler);
            } else {
                toaster.showMessage("啊哦，时间太短，没收到您的好评哦~");
                UnlockDialog.shareContent = "";
            }
            UnlockDialog.lastActionTime = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.logInfo("StudyFragment onPause");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.logInfo("StudyFragment onDestroy");
        // Pending messages, including a queued poll tick, are removed before the handler is
        // dropped, so no queued reply reaches the views after destruction.
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler = null;
        // Cancels the latest upgrade request so its callbacks don't touch destroyed views.
        if (upgradeSubscription != null) {
            upgradeSubscription.unsubscribe();
        }
        subjectPopup = null;
    }

    @Override
    public void onClick(final View view) {
        // Dispatches by view id, so each view listed here must have this fragment set as its click
        // listener.
        switch (view.getId()) {
            case R.id.self_study_upgrade_confirm:
                CourseActionHelper.upgradeOrOpenVip(getActivity());
                break;
            case R.id.fragment_study_selectclass:
                startActivity(new Intent(UIUtils.getContext(), SelectSelfCourseActivity.class));
                break;
            // 最近点击继续学习。
            case R.id.study_last_continuestudy:
                // selfRecommend stays null until the first study-page reply parses, so taps before
                // then do nothing.
                if (selfRecommend != null && selfRecommend.Data.Recent != null) {
                    Intent intent;
                    intent = new Intent(UIUtils.getContext(), SelfExamSectionDetailActivity.class);
                    intent.putExtra("ProductsId", selfRecommend.Data.Recent.ProductsId);
                    intent.putExtra("SectionId", selfRecommend.Data.Recent.SysClassId);
                    startActivity(intent);
                }
                break;
            // 最近学习记录点击查看课程详情。
            case R.id.study_lastrecord:
                if (selfRecommend != null && selfRecommend.Data.Recent != null) {
                    Intent intent = new Intent(UIUtils.getContext(), SelfExamCourseDetailActivity.class);
                    intent.putExtra("productId", selfRecommend.Data.Recent.ProductsId);
                    startActivity(intent);
                }
                break;
            // 选择考试。
            case R.id.imageview_title_back:
                startActivity(new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class));
                break;
            case R.id.fragment_orderforyou:
                startActivity(new Intent(UIUtils.getContext(), SelectSelfCourseActivity.class));
                break;
            case R.id.imageView_title_right:
                SharePopupWindow sharepop = new SharePopupWindow(getActivity(), AppConstants.statusOne);
                // The shared link is the mobile base URL with the current sign appended as a query
                // parameter.
                sharepop.toggle(shareImage, ApiUrls.ZHUNTIKU_M_BASE + "?sign=" + UIUtils.getCurrentZTKSign());
                break;
            case R.id.fragment_study_cart:
                // IsVisitor defaults to true, so an unknown login state gets the prompt dialog
                // instead of the cart.
                boolean isVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", true);
                if (isVisitor) {
                    new DialogPrompt(getActivity(), 1).onConfirm();
                } else {
                    startActivity(new Intent(UIUtils.getContext(), ShoppingCartActivity.class));
                }
                break;
            case R.id.study_ad_canel:
                adLayout.setVisibility(View.GONE);
                break;
            case R.id.study_fragment_adimage:
                // Opens the same first ad entry that the adWhat case shows in the banner.
                CourseActionHelper.openAdAction(adData.Data.get(0), "", "");
                break;
            case R.id.textview_title_bar:
                // An empty id means the subject load failed or returned nothing, so the tap
                // retries it. Otherwise the tap toggles the popup and swaps the arrow to match.
                if (TextUtils.isEmpty(selectedSubjectId)) {
                    // 如果没有选择科目，点击重新加载
                    loadSubjects();
                } else {
                    if (subjectPopup.isShowing()) {
                        titleText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
                        subjectPopup.dismiss();
                    } else {
                        titleText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.main_arrow_up), R.attr.colorData), null);
                        subjectPopup.showAt(rootView.findViewById(R.id.main_title));
                    }
                }
                break;
        }
    }

    private void onPageLoaded() {
    }

    /**
     * 获取广告。
     */
    public void loadAd() {
        // The sign is kept in a field. The ad type id is a fixed value sent together with the sign
        // and the login token.
        sign = (String) SpUtils.get(UIUtils.getContext(), "sign", "");
        String AD_MAIN_URL = ApiUrls.API_APP_BASE + "ad.ashx";
        RequestParams params = new RequestParams();
        params.put("sign", sign);
        params.put("adtypeid", "20160602173802038");
        params.put("key", UIUtils.getLoginToken());
        new HttpTask(UIUtils.getContext(), messageHandler, AD_MAIN_URL, adWhat).sendPost(params.build());
        DebugLog.logInfo("获取图片数据");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed to the share API first, whatever the request code.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, intent);
        DebugLog.logInfo("onActivityResult requestCode:" + requestCode + ";resultCode:" + resultCode);
        // Request 101 reloads for any result code; 100 and 99 act only when the result code is
        // 100.
        if (requestCode == 101) {
            loadStudyPage();
        }
        // 购买章节课成功。
        if (requestCode == 100 && resultCode == 100) {
            DebugLog.logInfo("requestChapterData WEB_CHAPTER_DATA 购买章节课成功:");
            loadStudyPage();
        }
        //修改专业。
        if (requestCode == 99 && resultCode == 100) {
            // Code 99 repeats what applySelection does; the intent is read without a null check.
            selectedSubjectId = intent.getStringExtra("selectId");
            String selectName = intent.getStringExtra("selectName");
            titleText.setText("" + selectName);
            // Value 1 restores a selection with no group, value 2 restores it inside groupID, and
            // any other value leaves the popup's selection as it was.
            int singleOrdouble = intent.getIntExtra("singleOrdouble", 0);
            if (singleOrdouble == 1) {
                subjectPopup.restoreSelection("", selectedSubjectId);
            } else if (singleOrdouble == 2) {
                String groupId = intent.getStringExtra("groupID");
                subjectPopup.restoreSelection(groupId, selectedSubjectId);
            }
            loadStudyPage();
        }
    }

    /**
     * 初始化指示点。
     *
     * @param dotCount 指示点数量
     */
    private void initIndicators(int dotCount) {
        // Old dots are removed first so repeated calls don't stack them. Only the first dot gets
        // the tinted focused image, and a count of 0 leaves the layout empty. The indicatorDot
        // field ends up pointing at the last dot created.
        indicatorLayout.removeAllViews();
        indicatorDots = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++) {
            indicatorDot = new ImageView(getActivity());
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            indicatorDot.setLayoutParams(params);
            indicatorDots[i] = indicatorDot;
            if (i == 0) {
                indicatorDots[i].setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.page_indicator_focused), R.attr.colorTheme));
            } else {
                indicatorDots[i].setImageDrawable(UIUtils.getDrawable(R.mipmap.page_indicator));
            }
            indicatorLayout.addView(indicatorDots[i]);
        }
    }

    /**
     * 应用外部传入的科目选择结果并刷新数据。
     *
     * @param data 选择结果
     */
    public void applySelection(Intent data) {
        // titleText is null until the views are bound, and until then the selection is dropped
        // without a request.
        if (titleText != null) {
            selectedSubjectId = data.getStringExtra("selectId");
            String selectName = data.getStringExtra("selectName");
            titleText.setText("" + selectName);
            
            // 同步浮窗的选中状态
            int singleOrdouble = data.getIntExtra("singleOrdouble", 0);
            if (singleOrdouble == 1) {
                subjectPopup.restoreSelection("", selectedSubjectId);
            } else if (singleOrdouble == 2) {
                String groupId = data.getStringExtra("groupID");
                subjectPopup.restoreSelection(groupId, selectedSubjectId);
            }

            // 请求数据
            loadStudyPage();
        }
    }

    /**
     * 检查并显示/隐藏升科模块。
     */
    public void loadUpgradeStatus() {
        // Each call overwrites upgradeSubscription, so onDestroy unsubscribes only the latest
        // request. observeOn moves the result to the main thread, where the callbacks change view
        // visibility.
        upgradeSubscription = ApiRequests.getUpGrades()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        // The raw body string is parsed directly; the panel shows only when
                        // ResultCode is 0, Data is present and IsShow is true.
                        String json = stringResult.response().body();

                        Gson gson = new Gson();
                        StudyUpGradeBean bean = gson.fromJson(json, StudyUpGradeBean.class);

                        if (bean.ResultCode == 0 && bean.Data != null) {
                            if (bean.Data.IsShow) {
                                upgradeLayout.setVisibility(View.VISIBLE);

                                // 设置文本
                                upgradeContent.setText("" + bean.Data.Content);

                                // 设置进度条
                                int progress = bean.Data.Progress;
                                upgradeProgress.setProgress(progress);

                            } else {
                                upgradeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // ResultCode != 0 或者 Data 为空
                            upgradeLayout.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        upgradeLayout.setVisibility(View.GONE);
                    }
                });
    }
}
