package app.miteren.cn.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.adapter.TestPointAdapter;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.ChapterLastStudyBean;
import app.miteren.cn.bean.ChapterNewBean;
import app.miteren.cn.bean.ExerciseTestUnlockBean;
import app.miteren.cn.bean.ExerciseTestUnlockReturnBean;
import app.miteren.cn.bean.FrequencyPurchaseBean;
import app.miteren.cn.bean.FrequencyPurchaseReturnBean;
import app.miteren.cn.bean.GetChapterCount;
import app.miteren.cn.bean.GetChapterCountNew;
import app.miteren.cn.bean.GetSectionAndChapter;
import app.miteren.cn.bean.GetSubjectsId;
import app.miteren.cn.bean.JiFenShareBean;
import app.miteren.cn.bean.MarkChapterBean;
import app.miteren.cn.bean.QuestionCount;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.UnlockWeiXinBean;
import app.miteren.cn.bean.UserErrorGetPageQuestion;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SharePopupWindow;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TreeBuilder;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.NewProgressCircleView;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the single click listener for the title bar, the popup's close text and both purchase
 * buttons, and implements BaseView so other code can show or hide loading, show a toast or ask for
 * a chapter reload through finishThisActivity.
 */
public class TestPointFrament extends Fragment implements View.OnClickListener , BaseView {

    public View chapterStudyView;
    private ListView pointListView;
    private TitleBar titleBar;
    private ImageView titleBackButton;
    private ImageView titleRightIcon;
    /**
     * Cleared together with chapterItems whenever chapters are reloaded; the tree built from it is
     * appended to chapterItems in the first practice setup and in the purchase-check reply.
     */
    private List<TreeNode> unlockedItems = new ArrayList<>();
    private TestPointAdapter chapterAdapter;
    /**
     * The same list instance is passed to the adapter's constructor, and it is cleared and
     * refilled from TreeBuilder output on each successful chapters reply.
     */
    private LinkedList<TreeNode> chapterItems = new LinkedList<>();
    private TextView titleRightText;
    private CustomToast toaster;
    private LoadingDialog loadingDialog;
    /**
     * subjectNames and subjectIds are filled in parallel from the subjects reply, so index i in
     * one matches index i in the other and in subjectsResult.Data.
     */
    private List<String> subjectNames;
    private List<String> subjectIds;
    /**
     * Backs childListView in the popup; it holds the child names of the subject at
     * selectedSubjectIndex.
     */
    private List<String> childNames;
    private List<String> pendingNames;
    //服务器返回的 科目、章节和小节
    private GetSubjectsId subjectsResult;
    private GetSectionAndChapter sectionResult;
    /**
     * Message codes given to each HttpTask; the reply arrives in messageHandler as msg.what with
     * the body as a String in msg.obj. The handler also switches on WHAT_SHARE_POINTS and on the
     * literal 31.
     */
    private final int WHAT_LOAD_SUBJECTS = 1;
    private final int WHAT_LOAD_SECTIONS = 2;
    private final int WHAT_LOAD_CHAPTER_COUNT = 3;
    private final int WHAT_LOAD_OTHER = 5;
    private final int WHAT_CHECK_PURCHASE = 6;
    private final int WHAT_BUY_PRODUCT = 7;
    private final int WHAT_LOAD_CHAPTERS = 8;
    private final int WHAT_REFRESH_ADAPTER = 10;
    private final int WHAT_UNLOCK_RESULT = 9;
    private final int WHAT_MARK_RESULT = 11;
    /**
     * Starts as an empty result in initViews and takes the value of sectionResult only after the
     * question-count request for those sections returns ResultCode 0.
     */
    private GetSectionAndChapter sectionData;
    /**
     * Boxed and null until a purchase-check reply arrives with mode set; it is then passed to the
     * adapter on every later chapters reply.
     */
    Boolean freqPurchased;
    /**
     * Null when the adapter is constructed in onCreateView, then set from IsBuy on each successful
     * chapters reply.
     */
    Boolean isBuy;
    /**
     * Set to an empty result in initViews and replaced by each successful chapters reply; the
     * progress circle, counts and lastStudy are read from it.
     */
    private GetChapterCountNew lastChapterCount;
    private ArrayAdapter<String> subjectAdapter;
    private ArrayAdapter<String> childAdapter;
    /**
     * Index into subjectsResult.Data of the subject whose children are currently listed, so a
     * child click can be resolved to that subject's Children entry.
     */
    private int selectedSubjectIndex = 0;
    /**
     * Latest parsed chapters reply, kept even when its ResultCode is not 0; the purchase-check and
     * adapter-refresh cases read its Data.
     */
    private GetChapterCountNew chapterCountResult;
    private TextView emptyChapterText;
    private LinearLayout chapterContainer;
    /**
     * Read from the "zhAngJieType" argument; value 1 shows the study header view, any other value
     * hides it.
     */
    public int chapterType;
    private static final int WHAT_SHARE_POINTS = 13;
    private ListView subjectListView;
    private TextView selectedSubjectView;
    private ListView childListView;
    private PopupWindow subjectPopup;
    private View popupView;
    /**
     * Intent extra "TagID"; when non-empty it switches the purchase and unlock types, the title,
     * the share popup variant and enables the HTML description.
     */
    public String tagId;
    private String username;
    private TextView buyZiyouText;
    private ImageView buyZiyouButton;
    private ImageView buyFrequencyButton;
    private RelativeLayout buyZiyouLayout;
    private RelativeLayout buyFrequencyLayout;
    private String examId;

    /**
     * 1 means chapter practice, any other value means chapter marking; stays 1 if the intent lacks
     * the "radioType" extra.
     */
    private int radioTypeValue = 1;
    /**
     * Both subscriptions are kept so onDestroy can unregister them from the bus under the same
     * keys.
     */
    private Observable subjectSubscription;
    private Observable refreshSubscription;
    /**
     * Intent extra "mode"; null versus non-null picks the title, the UnlockType sent by
     * loadChapters and how the purchase-check reply is applied.
     */
    private String mode;
    private String subjectId;
    private String chapterUrl;
    private String classUrl;
    private String checkPurchaseUrl;
    private String buyProductUrl;
    String unlockHistoryUrl;

    private String savedExamId;
    private String questionId;
    /**
     * 0 means the product id is the subjectId stored in preferences; any other value means the
     * intent's "ProductsId" extra is used instead.
     */
    private int typeId;
    /**
     * One instance reused for the lifetime of the fragment; its fields are overwritten by each
     * chapters reply and the same object is posted on the bus.
     */
    private ChapterLastStudyBean lastStudy;
    /**
     * Mirrors setUserVisibleHint so bus events and replies only post lastStudy or reload when this
     * page is shown.
     */
    private boolean userVisible;
    private String pendingUrl;
    private String pendingTag;
    private NewProgressCircleView progressCircle;
    private WebView descriptionWebView;
    private int expiresType;
    private Integer productsType;
    private LinearLayout progressLayout;
    private TextView subjectNameText;
    private RadioGroup radioGroup;
    private ImageView downloadButton;
    private TextView alreadyNameText;
    private TextView studyCountText;
    private TextView totalCountText;
    private TextView totalNameText;
    /**
     * Recomputed from typeId before each adapter setData call, so it follows the current subjectId
     * in preferences.
     */
    private String productsId;
    /**
     * Copied from each successful chapters reply and passed through to the adapter on every
     * setData call.
     */
    UnlockWeiXinBean unlockWeiXin;
    private boolean hasLoaded;
    String markChapterUrl;
    private UserErrorGetPageQuestion.UserErrorGetPageData.UserErrorQuery errorQuery;

    /**
     * The type goes into the arguments bundle under "zhAngJieType" and onCreateView reads it back
     * as an int; a fragment created without arguments uses type 1.
     */
    public static TestPointFrament newInstance(int zhAngJieType) {

        Bundle args = new Bundle();
        args.putSerializable("zhAngJieType",zhAngJieType);
        TestPointFrament fragment = new TestPointFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (getView() != null && isVisibleToUser) {
            loadChapters();
            RxBus.getInstance().post("StudyFragment_Continue_LastStudy", lastStudy);
        }
    }


    /**
     * Subscribes to two bus keys. "TiKuModule1Fragment" reloads only while this page is visible.
     * "StudyFragment_Refresh" carries a subject name, writes it to the header and reloads whenever
     * the view exists, visible or not.
     */
    public void subscribeEvents(){
        subjectSubscription = RxBus.getInstance().observe("TiKuModule1Fragment",
                String.class);
        subjectSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Clearing before the reload empties the list at once; the reply clears it
                        // again before refilling.
                        if (getView() != null && userVisible) {
                            chapterItems.clear();
                            loadChapters();
                        }
                    }
                });

        refreshSubscription = RxBus.getInstance().observe("StudyFragment_Refresh",
                String.class);
        refreshSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String ss) {
                        // subjectNameText is bound in initViews, which onCreateView runs before
                        // subscribeEvents, so it is set by the time an event can arrive.
                        subjectNameText.setText(ss);
                        if(getView() != null ){
                            chapterItems.clear();
                            loadChapters();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        final View view = inflater.inflate(R.layout.select_dept_layout, null);
        // A missing arguments bundle falls back to type 1, which shows the study header.
        if( getArguments()!= null){
            chapterType = (int) getArguments().get("zhAngJieType");
        }else {
            chapterType = 1;
        }
        mode = getActivity().getIntent().getStringExtra("mode");
        tagId = getActivity().getIntent().getStringExtra("TagID");
        typeId = getActivity().getIntent().getIntExtra("typeid", 0);
        toaster = new CustomToast(getActivity());
        loadingDialog = new LoadingDialog(getActivity());
        pendingNames = new ArrayList<>();
        // examId feeds loadSubjects; username is re-read in loadChapters so a login made later is
        // picked up there.
        examId = (String) SpUtils.get(getActivity(), "examId", "");
        username = (String) SpUtils.get(getActivity(), "username", "");
        savedExamId = (String) SpUtils.get(getActivity(), "examId", "");

        classUrl = ApiUrls.API_APP_BASE + "class.ashx";

        subjectNames = new ArrayList<>();
        subjectIds = new ArrayList<>();
        childNames = new ArrayList<>();
        lastStudy = new ChapterLastStudyBean();
        popupView = UIUtils.inflate(R.layout.activity_zhenti_popwindown);
        // Built once here and reused; showSubjectPopup only adjusts and shows it.
        subjectPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        chapterStudyView = view.findViewById(R.id.ang_jie_study);
        subjectId = (String) SpUtils.get(getActivity(), "subjectId", "");

        buyFrequencyLayout = (RelativeLayout) view.findViewById(R.id.buy_frequency);
        buyFrequencyLayout.setVisibility(View.GONE);
        buyFrequencyButton = (ImageView) view.findViewById(R.id.btn_buy_frequency);
        buyFrequencyButton.setOnClickListener(this);

        buyFrequencyButton.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.purchase), R.attr.colorTheme));

        buyZiyouLayout = (RelativeLayout) view.findViewById(R.id.buy_ziyou);
        buyZiyouLayout.setVisibility(View.GONE);
        buyZiyouButton = (ImageView) view.findViewById(R.id.btn_buy_ziyou);
        buyZiyouButton.setOnClickListener(this);
        buyZiyouButton.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.purchase), R.attr.colorTheme));
        buyZiyouText = (TextView) view.findViewById(R.id.tv_buy_ziyou);
        buyZiyouText.setText(mode);
        pointListView = (ListView) view.findViewById(R.id.point_elv);
        descriptionWebView = (WebView) view.findViewById(R.id.testpoint_buy_shuomin);
        view.findViewById(R.id.testfragment).setVisibility(View.GONE);

        DebugLog.logInfo("zhAngJieType==" + chapterType);
        // Only type 1 shows the chapter study view; every other type hides it.
        if (chapterType == 1) {
            chapterStudyView.setVisibility(View.VISIBLE);
        } else {
            chapterStudyView.setVisibility(View.GONE);
        }

        //radioType为1时是章节练习，否则是标记章节
        try {
            // Any exception while reading these extras is swallowed, leaving radioTypeValue at 1
            // and questionId null.
            radioTypeValue = getActivity().getIntent().getIntExtra("radioType", radioTypeValue);
            questionId = getActivity().getIntent().getStringExtra("QuestionId");
        } catch (Exception e) {

        }


        // Same product-id rule as used before each later setData call: typeId 0 uses the stored
        // subjectId, otherwise the intent's "ProductsId".
        if (typeId == 0) {
            productsId = subjectId;
        } else {
            productsId = getActivity().getIntent().getStringExtra("ProductsId");
        }
        // The adapter is handed messageHandler along with the shared chapterItems list; isBuy is
        // still null at this point.
        chapterAdapter = new TestPointAdapter(getActivity(), pointListView, chapterItems, mode, false, false, messageHandler,radioTypeValue,isBuy,tagId,productsId);
        pointListView.setAdapter(chapterAdapter);


        initViews(view);

        subscribeEvents();
        return view;
    }

    /**
     * Picks the product and unlock types from mode and tagId, tagId taking priority. Example: mode
     * "A" with empty tagId sends ProductsType 11 and no UnlockType; empty mode sends 13 with
     * UnlockType 2; any non-empty tagId ends with 15 and 5. The reply is handled under
     * WHAT_CHECK_PURCHASE.
     */
    public void checkPurchase() {
        checkPurchaseUrl = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/CheckIsBy";
        FrequencyPurchaseBean bean = new FrequencyPurchaseBean();
        FrequencyPurchaseBean.FrequencyPurchaseBeanData data = new FrequencyPurchaseBean.FrequencyPurchaseBeanData();
        data.username = username;
        if(!TextUtils.isEmpty(mode)){
            data.ProductsType = 11;
        }else{
            data.ProductsType = 13;
            data.UnlockType = 2;
        }

        if(!TextUtils.isEmpty(tagId)){
            data.ProductsType = 15;
            data.UnlockType = 5;
        }
        if(typeId==0) {
            data.Id = subjectId;
        }else{
            data.Id = getActivity().getIntent().getStringExtra("ProductsId");
        }
        bean.Data = data;

        DebugLog.logInfo("购买：" + new Gson().toJson(bean));
        new HttpTask(UIUtils.getContext(), messageHandler,
                checkPurchaseUrl, new Gson().toJson(bean),
                WHAT_CHECK_PURCHASE).post();
    }

    /**
     * Sends ProductsType 11 with the stored subjectId whatever typeId is; its reply code
     * WHAT_BUY_PRODUCT has an empty case in the handler.
     */
    public void buyProduct() {
        buyProductUrl = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/ProductsBuy";
        FrequencyPurchaseBean bean = new FrequencyPurchaseBean();
        FrequencyPurchaseBean.FrequencyPurchaseBeanData data = new FrequencyPurchaseBean.FrequencyPurchaseBeanData();
        data.username = username;
        data.ProductsType = 11;
        data.Id = subjectId;
        bean.Data = data;
        new HttpTask(UIUtils.getContext(), messageHandler,
                buyProductUrl, new Gson().toJson(bean),
                WHAT_BUY_PRODUCT).post();
    }


    @Override
    public void onResume() {
        super.onResume();


        if (userVisible) {
            RxBus.getInstance().post("StudyFragment_Continue_LastStudy", lastStudy);
        }

        loadChapters();

        try {
            Date date = new Date();
            //解锁计时开始超过10秒时，记录解锁历史
            DebugLog.logInfo("DialogUnlock.startdateLongLIanxi::" + UnlockDialog.lastActionTime);
            if(UnlockDialog.lastActionTime>0){
                DebugLog.logInfo("开始时间："+UnlockDialog.lastActionTime);
                DebugLog.logInfo("结束时间："+date.getTime());
                // Whole seconds via integer division: 10999 ms gives 10 and records nothing, while
                // 11000 ms gives 11, which passes the strict greater-than-10 test and records
                // unlock way 2 for the adapter's currentId.
                long differentMillis = (date.getTime() - UnlockDialog.lastActionTime);
                DebugLog.logInfo("相差的毫秒："+differentMillis);
                long betweenDays = differentMillis / 1000;
                DebugLog.logInfo("相差的秒："+betweenDays);
                if (betweenDays > 10) {
                    recordUnlock(2, TestPointAdapter.currentId);
                }
                // Reset whether or not the unlock was recorded, so one timer start produces at
                // most one record.
                UnlockDialog.lastActionTime = -1;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets up the title bar, the two popup lists and their click handling, then applies the
     * practice or marking layout, and finally binds the progress header views.
     */
    private void initViews(View view) {
        titleBar = new TitleBar(view);
        titleBackButton = titleBar.showBackButton();
        titleRightIcon = titleBar.showRightImage();
        titleRightIcon.setImageResource(R.mipmap.title_more);
        titleRightIcon.setOnClickListener(this);

        titleRightText = (TextView) view.findViewById(R.id.textview_title_right);
        titleRightText.setOnClickListener(this);

        // Empty starting value so sectionData is never null before a question-count reply replaces
        // it.
        sectionData = new GetSectionAndChapter(new ArrayList<>());

        chapterContainer = (LinearLayout) view.findViewById(R.id.llfragment_kaodian);
        emptyChapterText = (TextView) view.findViewById(R.id.fragment_kaodian);

        selectedSubjectView = (TextView) view.findViewById(R.id.testpoint_tv);
        selectedSubjectView.setOnClickListener(this);
        subjectListView = (ListView) popupView.findViewById(R.id.zhenti_lv);
        childListView = (ListView) popupView.findViewById(R.id.zhenti_lv_children);
        subjectAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, subjectNames);
        childAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, childNames);
        subjectListView.setAdapter(subjectAdapter);
        childListView.setAdapter(childAdapter);

        // Resolves the tapped child through selectedSubjectIndex, which the subject list sets when
        // it shows a subject's children, then loads that child's sections and closes the popup.
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadSections(subjectsResult.Data.get(selectedSubjectIndex).Children.get(position).ID);
                if (subjectPopup != null) {
                    subjectPopup.dismiss();
                }
            }
        });

        // A subject with children only lists them and keeps the popup open; a subject without
        // children loads its own sections, shows its name and closes the popup. Both handlers read
        // subjectsResult, which is set by the subjects reply.
        subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (subjectsResult.Data.get(position).Children != null && subjectsResult.Data.get(position).Children.size() > 0) {
                    childNames.clear();
                    selectedSubjectIndex = position;
                    for (int i = 0; i < subjectsResult.Data.get(position).Children.size(); i++) {
                        childNames.add(subjectsResult.Data.get(position).Children.get(i).Name);
                    }
                    childAdapter.notifyDataSetChanged();
                } else {
                    childNames.clear();
                    childAdapter.notifyDataSetChanged();
                    loadSections(subjectsResult.Data.get(position).ID);
                    selectedSubjectView.setText(subjectNames.get(position));
                    if (subjectPopup != null) {
                        subjectPopup.dismiss();
                    }
                }
            }
        });
        // Empty starting value so reads of lastChapterCount before the first chapters reply find
        // an object, not null.
        lastChapterCount = new GetChapterCountNew (new ArrayList<>());
        popupView.findViewById(R.id.zhenti_tv2).setOnClickListener(this);
        titleBackButton.setOnClickListener(this);

        // Practice layout: the right-hand text is hidden, and with no mode the purchase bars are
        // hidden too. The adapter is refreshed here only if an earlier chapters reply left data in
        // chapterCountResult.
        if (radioTypeValue == 1) {

            DebugLog.logInfo("mode:" + mode);
            titleRightText.setVisibility(View.INVISIBLE);
            if (mode == null) {
                titleBar.setTitle("考点练习");
                buyFrequencyLayout.setVisibility(View.GONE);
                buyZiyouLayout.setVisibility(View.GONE);
                chapterItems.addAll(TreeBuilder.buildTree(unlockedItems));

                if (typeId == 0) {
                    productsId = subjectId;
                } else {
                    productsId = getActivity().getIntent().getStringExtra("ProductsId");
                }
                if (chapterCountResult != null && chapterCountResult.Data != null && chapterCountResult.Data.size() > 0) {
                    chapterAdapter.setData(getActivity(), pointListView, chapterCountResult.Data, mode, false, false, radioTypeValue,isBuy,tagId,productsId,unlockWeiXin);
                    chapterAdapter.notifyDataSetChanged();
                }

                descriptionWebView.setVisibility(View.GONE);
            } else {
                titleBar.setTitle("高频题库");


                descriptionWebView.setVisibility(View.GONE);
            }
            // A non-empty tagId replaces either title with the mode text.
            if(!TextUtils.isEmpty(tagId)){
                titleBar.setTitle(mode);
            }

        } else {
            titleBar.setTitle("标记章节");
            view.findViewById(R.id.testfragment).setVisibility(View.VISIBLE);
            titleRightIcon.setVisibility(View.GONE);
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setTextColor(UIUtils.getColor(R.color.textColor2));
            titleRightText.setText("完成");
            buyFrequencyLayout.setVisibility(View.GONE);
            buyZiyouLayout.setVisibility(View.GONE);

        }
        // Empties the list so it stays empty until the first chapters reply fills it, including
        // anything added by the practice branch above.
        chapterItems.clear();
        unlockedItems.clear();

        progressLayout = (LinearLayout) view.findViewById(R.id.llselect_kaodian_jindu);
        progressCircle = (NewProgressCircleView) view.findViewById(R.id.study_fragment_circle);
        subjectNameText = (TextView) view.findViewById(R.id.fragment_study_subjectname);
        radioGroup = (RadioGroup) view.findViewById(R.id.fragment_study_rg);
        // The radio group and download button in the shared header layout are hidden here.
        radioGroup.setVisibility(View.GONE);
        downloadButton = (ImageView) view.findViewById(R.id.zhangjieke_download);
        downloadButton.setVisibility(View.GONE);
        alreadyNameText = (TextView) view.findViewById(R.id.study_fragment_alreadyname);
        alreadyNameText.setText("已学习");
        studyCountText = (TextView) view.findViewById(R.id.pager_study_already);
        totalNameText = (TextView) view.findViewById(R.id.study_fragment_totalname);
        totalNameText.setText("总习题");
        totalCountText = (TextView) view.findViewById(R.id.pager_study_total);

    }

    /**
     * Fetches the subject list for the stored examId; the reply fills the popup under
     * WHAT_LOAD_SUBJECTS.
     */
    private void loadSubjects() {
        String url = ApiUrls.COREAPI_BASE + "Category/GetSubjects?id=" + examId;
        new HttpTask(getActivity(), messageHandler,
                url, WHAT_LOAD_SUBJECTS).get();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_title_right:
                markChapter();
                break;

            // tagId chooses which share popup variant is built; both mode branches toggle it with
            // the same link carrying the current sign.
            case R.id.imageView_title_right:

                SharePopupWindow menuWindow;
                if(!TextUtils.isEmpty(tagId)){
                    menuWindow = new SharePopupWindow(getActivity(), AppConstants.statusTwentyFour);
                }else {
                    menuWindow = new SharePopupWindow(getActivity(), AppConstants.statusEight);
                }

                if (mode == null) {
                    menuWindow.toggle(titleRightIcon, ApiUrls.ZHUNTIKU_M_BASE + "?sign=" + UIUtils.getCurrentZTKSign());
                } else {
                    menuWindow.toggle(titleRightIcon, ApiUrls.ZHUNTIKU_M_BASE + "?sign=" + UIUtils.getCurrentZTKSign());
                }
                break;
            case R.id.imageview_title_back:
                getActivity().finish();
                break;
            case R.id.testpoint_tv:
                showSubjectPopup();
                break;
            case R.id.zhenti_tv2:
                if (subjectPopup != null) {
                    subjectPopup.dismiss();
                }
                break;
            // A non-empty username counts as logged in and opens the purchase screen; otherwise
            // the login screen is started with request code 2.
            case R.id.btn_buy_frequency:
                if (!TextUtils.isEmpty(username)) {
                    Intent bugFrequencyIntent = new Intent(getActivity(), EstimateBuyActivity.class);
                    bugFrequencyIntent.putExtra("enterTitle","高频题库");
                    bugFrequencyIntent.putExtra("type","2");
                    if(typeId==0){
                        bugFrequencyIntent.putExtra("id", subjectId);
                    }else{
                        bugFrequencyIntent.putExtra("id", getActivity().getIntent().getStringExtra("ProductsId"));
                    }

                    bugFrequencyIntent.putExtra("title", (String)SpUtils.get(UIUtils.getContext(),"subjectName","")+"  "+"高频题库");
                    startActivity(bugFrequencyIntent);
                } else {
                    startActivityForResult(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class), 2);
                }

                break;
            // Same login check as above. The purchase title is the stored subject name when typeId
            // is 0, else the intent's "title" extra, followed by the mode text, and tagId is
            // passed along.
            case R.id.btn_buy_ziyou:
                if(!TextUtils.isEmpty(username)) {
                    Intent result = new Intent(getActivity(), EstimateBuyActivity.class);
                    result.putExtra("enterTitle",mode);
                    result.putExtra("type","2");
                    String title = "";
                    if(typeId==0){
                        result.putExtra("id", subjectId);
                        title = (String)SpUtils.get(UIUtils.getContext(),"subjectName","");
                    }else{
                        result.putExtra("id", getActivity().getIntent().getStringExtra("ProductsId"));
                        title = getActivity().getIntent().getStringExtra("title");
                    }
                    result.putExtra("TagID",tagId);

                    result.putExtra("title", title +"  "+mode);
                    startActivity(result);
                }else {
                    startActivityForResult(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class), 2);
                }
                break;

        }
    }

    /**
     * The background drawable is set before showing because PopupWindow needs one for outside
     * touches to dismiss it; focus and outside touch are changed after showing, so update() is
     * called to apply them to the visible window.
     */
    private void showSubjectPopup() {
        subjectPopup.setBackgroundDrawable(new ColorDrawable(0xb0f7f7f7));
        subjectPopup.showAsDropDown(selectedSubjectView);
        subjectPopup.setFocusable(true);
        subjectPopup.setOutsideTouchable(true);
        subjectPopup.update();
    }

    /**
     * Shows the loading dialog, which the sections reply dismisses, and requests the sections of
     * the given category.
     */
    private void loadSections(String subjectId) {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        String url = ApiUrls.COREAPI_BASE + "Category/GetSections?id=" + subjectId;
        new HttpTask(getActivity(), messageHandler,
                url, WHAT_LOAD_SECTIONS).get();
    }

    /**
     * Re-reads subjectId and username from preferences on every call, so a subject change made
     * elsewhere is used by the next load. UnlockType is 2 when mode is null or tagId is set,
     * otherwise 3; for example mode "A" with empty tagId sends 3. The reply is handled under
     * WHAT_LOAD_CHAPTERS.
     */
    public void loadChapters() {
        subjectId = (String)SpUtils.get(getActivity(), "subjectId", "");
        username = (String)SpUtils.get(getActivity(), "username", "");
        //如果没有获取到subjectId，则不做其他操作
        if(TextUtils.isEmpty(subjectId)){
            // Returns without a request or any view change, so the previous list stays on screen.
            return;
        }

        chapterUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UnlockConfig/GetSections";
        ChapterNewBean bean = new ChapterNewBean();
        ChapterNewBean.ChapterNewBeanBeanData data = new ChapterNewBean.ChapterNewBeanBeanData();
        data.username = username;
        if(mode == null){
            data.UnlockType = 2;
        }else if(!TextUtils.isEmpty(tagId)){
            data.UnlockType = 2;
        }else {
            data.UnlockType = 3;
        }
        data.ApplicationID = "YOUR_APPLICATION_ID";
        data.TagID = tagId;
        data.IsLevel = 1;
        data.ExamId = UIUtils.getExamID();
        if(typeId==0){
            data.ID = subjectId;
        }else{
            data.ID = getActivity().getIntent().getStringExtra("ProductsId");
        }

        data.SysClassId = UIUtils.getCurrentZTKId();
        bean.Data = data;
        DebugLog.logInfo("------"+new Gson().toJson(bean));
        new HttpTask(UIUtils.getContext(), messageHandler,
                chapterUrl, new Gson().toJson(bean),
                WHAT_LOAD_CHAPTERS).post();
    }

    /**
     * Receives every HttpTask reply and the messages sent with this handler; each case parses
     * msg.obj as JSON and updates shared fields and views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Appends every subject's name and id to the parallel lists and shows the first
                // one. If the first subject has children they fill the child list; otherwise its
                // sections are requested directly. Entries are appended without clearing, so a
                // repeated reply adds them again.
                case WHAT_LOAD_SUBJECTS:
                    UIUtils.isDismissDialog(loadingDialog);
                    String subjectJson = (String) msg.obj;
                    DebugLog.logInfo("TestPointActivity subject:" + subjectJson);
                    try {
                        Gson gson = new Gson();
                        subjectsResult = gson.fromJson(subjectJson, GetSubjectsId.class);
                        // Success needs ResultCode 0, the exact success Message text and at least
                        // one subject; a null Message or Data throws into the catch, which shows
                        // the same network toast.
                        if (subjectsResult.ResultCode == 0
                                && subjectsResult.Message.equals("成功") && subjectsResult.Data.size() > 0) {

                            for (int i = 0; i < subjectsResult.Data.size(); i++) {
                                subjectNames.add(subjectsResult.Data.get(i).Name);
                                subjectIds.add(subjectsResult.Data.get(i).ID);
                            }
                            selectedSubjectView.setText(subjectNames.get(0));
                            subjectAdapter.notifyDataSetChanged();
                            //如果有节点信息，则显示到listview上
                            //否则，查询最后一级科目列表
                            if (subjectsResult.Data.get(0).Children != null && subjectsResult.Data.get(0).Children.size() > 0) {
                                UIUtils.isDismissDialog(loadingDialog);
                                selectedSubjectIndex = 0;
                                childNames.clear();
                                for (int i = 0; i < subjectsResult.Data.get(0).Children.size(); i++) {
                                    childNames.add(subjectsResult.Data.get(0).Children.get(i).Name);
                                }
                                childAdapter.notifyDataSetChanged();
                            } else {
                                loadSections(subjectsResult.Data.get(0).ID);
                            }
                        } else {
                            toaster.showMessage("请检查网络");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toaster.showMessage("请检查网络");
                    }
                    break;

                // On success this moves on to requestQuestionCounts for the returned sections, so
                // the question-count reply arrives next under WHAT_LOAD_CHAPTER_COUNT.
                case WHAT_LOAD_SECTIONS:
                    UIUtils.isDismissDialog(loadingDialog);
                    String json = (String) msg.obj;

                    try {
                        Gson gson = new Gson();
                        sectionResult = gson.fromJson(json, GetSectionAndChapter.class);
                        if (sectionResult.ResultCode == 0 && sectionResult.Message.equals("成功")) {
                            requestQuestionCounts(sectionResult);
                        } else {
                            UIUtils.isDismissDialog(loadingDialog);
                            toaster.showMessage("暂无数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toaster.showMessage("请检查网络");
                    }
                    break;
                // The counts in this reply are parsed but not stored; a ResultCode of 0 only
                // promotes sectionResult into sectionData.
                case WHAT_LOAD_CHAPTER_COUNT:
                    UIUtils.isDismissDialog(loadingDialog);
                    try {
                        String chapterJson = (String) msg.obj;
                        DebugLog.logInfo("testpointActivity chapter:" + chapterJson);
                        GetChapterCount fromJson = new Gson().fromJson(chapterJson, GetChapterCount.class);
                        if (fromJson.ResultCode == 0) {
                            sectionData = sectionResult;
                        } else {
                            toaster.showMessage("暂无数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toaster.showMessage("请检查网络");
                    }

                    break;

                case WHAT_LOAD_OTHER:
                    break;
                // Applies a purchase-check reply to the list. It reads chapterCountResult.Data, so
                // it relies on an earlier chapters reply; without one the dereference throws and
                // the catch only prints the stack trace.
                case WHAT_CHECK_PURCHASE:
                    try {

                        String purchaseJson = (String) msg.obj;
                        DebugLog.logInfo("-------购买判断购买:" + purchaseJson);

                        FrequencyPurchaseReturnBean fromJson = new Gson().fromJson(purchaseJson, FrequencyPurchaseReturnBean.class);
                        DebugLog.logInfo("--------fromJson.Data::" + fromJson.Data);
                        // With no mode the frequency bar is hidden and the adapter gets true for
                        // the purchase flag regardless of the reply.
                        if (mode == null) {
                            buyFrequencyLayout.setVisibility(View.GONE);
                            chapterItems.addAll(TreeBuilder.buildTree(unlockedItems));

                            if(typeId==0){
                                productsId = subjectId;
                            }else{
                                productsId = getActivity().getIntent().getStringExtra("ProductsId");
                            }
                            chapterAdapter.setData(getActivity(), pointListView, chapterCountResult.Data, mode, true, false, radioTypeValue,isBuy,tagId,productsId,unlockWeiXin);
                            chapterAdapter.notifyDataSetChanged();

                        } else {

                            // With a mode the frequency bar is shown only when Data is false, and
                            // Data is saved in freqPurchased for later chapters replies.
                            if (fromJson.Data) {
                                buyFrequencyLayout.setVisibility(View.GONE);
                            } else {
                                buyFrequencyLayout.setVisibility(View.VISIBLE);
                            }
                            DebugLog.logInfo("...." + lastChapterCount);
                            chapterItems.addAll(TreeBuilder.buildTree(unlockedItems));

                            freqPurchased = fromJson.Data;
                            if(typeId==0){
                                productsId = subjectId;
                            }else{
                                productsId = getActivity().getIntent().getStringExtra("ProductsId");
                            }
                            chapterAdapter.setData(getActivity(), pointListView, chapterCountResult.Data, mode, fromJson.Data, false, radioTypeValue,isBuy,tagId,productsId,unlockWeiXin);
                            chapterAdapter.notifyDataSetChanged();


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case WHAT_BUY_PRODUCT:
                    break;
                //首次请求章节后发出的处理消息
                case WHAT_LOAD_CHAPTERS:
                    try {

                        UIUtils.isDismissDialog(loadingDialog);
                        String chapterJsonNew = (String) msg.obj;
                        DebugLog.logInfo("新的章节：：：：" + chapterJsonNew);
                        // The parsed reply is stored even if its ResultCode is not 0, so later
                        // cases read whatever the latest reply held.
                        chapterCountResult = new Gson().fromJson(chapterJsonNew, GetChapterCountNew.class);
                        if (chapterCountResult.ResultCode == 0) {
                            unlockWeiXin = chapterCountResult.UnlockWeiXin;
                            if (userVisible) {
                                RxBus.getInstance().post("StudyFragment_Continue_LastStudy", lastStudy);
                            }
                            if (chapterCountResult.Data != null && chapterCountResult.Data.size() > 0) {
                                // Data that is null or empty swaps the chapter container for the
                                // empty-state text.
                                chapterContainer.setVisibility(View.VISIBLE);
                                emptyChapterText.setVisibility(View.GONE);
                            } else {
                                chapterContainer.setVisibility(View.GONE);
                                emptyChapterText.setVisibility(View.VISIBLE);
                            }
                            // Clearing before rebuilding keeps repeated loads from accumulating
                            // nodes in the shared list.
                            chapterItems.clear();
                            unlockedItems.clear();
                            lastChapterCount = chapterCountResult;
                            DebugLog.logInfo("sectionCount...." + chapterCountResult);
                            // The buy bar is shown whenever IsBuy is false, and the frequency bar
                            // is always hidden on this path.
                            if(!chapterCountResult.IsBuy){
                                buyZiyouLayout.setVisibility(View.VISIBLE);
                            }else{
                                buyZiyouLayout.setVisibility(View.GONE);
                            }
                            buyFrequencyLayout.setVisibility(View.GONE);
                            expiresType = chapterCountResult.ExpiresType;

                            // The HTML description is used only when tagId is set; a null or empty
                            // Description hides the WebView.
                            if (!TextUtils.isEmpty(tagId)) {
                                DebugLog.logInfo("描述：" + chapterCountResult.Description);
                                if (chapterCountResult.Description != null && !chapterCountResult.Description.equals("")) {
                                    // JavaScript is enabled because the page-finished callback
                                    // runs script that reports the page height to the registered
                                    // bridge.
                                    descriptionWebView.getSettings().setJavaScriptEnabled(true);
                                    descriptionWebView.getSettings().setBlockNetworkImage(false);
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        // Mixed-content mode exists only from API 21, hence the
                                        // version check.
                                        descriptionWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                                    }

                                    // The bridge is registered under the name "jo", which the
                                    // script in onPageFinished calls as window.jo.run.
                                    descriptionWebView.addJavascriptInterface(new WebHeightBridge(), "jo");
                                    descriptionWebView.setVisibility(View.VISIBLE);
                                    descriptionWebView.setWebViewClient(new WebViewClient() {

                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            // Passes the document's scroll height as a string to
                                            // WebHeightBridge.run, which resizes the WebView on
                                            // the main thread.
                                            descriptionWebView.loadUrl("javascript:window.jo.run(document.documentElement.scrollHeight+'');");
                                        }


                                        // 所有链接跳转会走此方法
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            try {
                                                // Each link is handed to an external ACTION_VIEW
                                                // activity; returning true keeps the WebView on the
                                                // description, and a failure to start the activity
                                                // is only printed.
                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                startActivity(browserIntent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return true;
                                        }
                                    });

                                    // The HTML is loaded with a null base URL, so relative links
                                    // in it have no base to resolve against.
                                    description = chapterCountResult.Description;
                                    descriptionWebView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
                                    DebugLog.logInfo("阅后即焚:" + descriptionWebView.getContentHeight());
                                } else {
                                    descriptionWebView.setVisibility(View.GONE);
                                }
                            }
                            productsType = chapterCountResult.ProductsType;
                            isBuy = chapterCountResult.IsBuy;
                            // toChapterItems flattens the nested reply depth-first, and
                            // TreeBuilder turns that flat list into the nodes the adapter shows.
                            chapterItems.addAll(TreeBuilder.buildTree(toChapterItems(chapterCountResult.Data)));
                            if(typeId==0){
                                productsId = subjectId;
                            }else{
                                productsId = getActivity().getIntent().getStringExtra("ProductsId");
                            }
                            // freqPurchased is null here until a purchase-check reply has set it.
                            chapterAdapter.setData(getActivity(), pointListView, chapterCountResult.Data, mode, freqPurchased, false, radioTypeValue,isBuy,tagId,productsId,unlockWeiXin);
                            chapterAdapter.notifyDataSetChanged();
                            progressLayout.setVisibility(View.VISIBLE);
                            // A last-studied category fills lastStudy and sets status 3; without
                            // one the id and title are blanked but status keeps its previous
                            // value.
                            if(lastChapterCount.LastStudyCategory != null){
                                lastStudy.lastStudyId = lastChapterCount.LastStudyCategory.Id;
                                lastStudy.lastTitle = lastChapterCount.LastStudyCategory.Name;
                                lastStudy.status = 3;
                            }else{
                                lastStudy.lastStudyId = "";
                                lastStudy.lastTitle = "";
                            }

                            progressCircle.setProgress(lastChapterCount.Progress);

                            studyCountText.setText(lastChapterCount.StudyCount + "道");
                            totalCountText.setText(lastChapterCount.TotalCount + "道");
                        } else {
                            chapterContainer.setVisibility(View.GONE);
                            emptyChapterText.setVisibility(View.VISIBLE);
                            chapterAdapter.setData(getActivity(), pointListView, chapterCountResult.Data, mode, freqPurchased, false, radioTypeValue,isBuy,tagId,productsId,unlockWeiXin);
                            chapterAdapter.notifyDataSetChanged();

                            toaster.showMessage(chapterCountResult.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toaster.showMessage("请检查网络");
                        chapterContainer.setVisibility(View.GONE);
                        emptyChapterText.setVisibility(View.VISIBLE);
                    }


                    break;
                // Re-applies the latest chapters reply to the adapter, passing 0 as the radio type
                // where the other setData calls pass radioTypeValue.
                case WHAT_REFRESH_ADAPTER:

                    if (typeId == 0) {
                        productsId = subjectId;
                    } else {
                        productsId = getActivity().getIntent().getStringExtra("ProductsId");
                    }
                    chapterAdapter.setData(getActivity(), pointListView, chapterCountResult.Data, mode, freqPurchased, false, 0,isBuy,tagId,productsId,unlockWeiXin);
                    chapterAdapter.notifyDataSetChanged();
                    break;
                // On ResultCode 0 the list is cleared and reloaded, and the adapter immediately
                // opens the item stored in its static currentId and currentIsChapter, without
                // waiting for the reload reply.
                case WHAT_UNLOCK_RESULT:
                    String unlockJson = (String) msg.obj;
                    DebugLog.logInfo("考点练习分享:" + unlockJson);
                    ExerciseTestUnlockReturnBean fromJson = new Gson().fromJson(unlockJson, ExerciseTestUnlockReturnBean.class);
                    DebugLog.logInfo("考点练习分享返回::" + fromJson.ResultCode);
                    if (fromJson.ResultCode == 0) {
                        chapterItems.clear();
                        unlockedItems.clear();
                        loadChapters();
                        DebugLog.logInfo("mAdapter.currentIsChapter：" + TestPointAdapter.currentIsChapter);
                        chapterAdapter.openTestPointDetail(TestPointAdapter.currentId, TestPointAdapter.currentIsChapter);
                    }


                    break;
                // Points reply after a share; both outcomes are only logged.
                case WHAT_SHARE_POINTS://分享积分接口返回
                    String ss = (String) msg.obj;
                    DebugLog.logInfo("分享成功：" + ss);
                    try {
                        JiFenShareBean shareJiFen = new Gson().fromJson(ss, JiFenShareBean.class);
                        if(shareJiFen.ResultCode == 0){
                            DebugLog.logInfo("充公");
                        }else{
                            DebugLog.logInfo("分享积分返回："+shareJiFen.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // ResultCode 0 sets activity result 1. The server message is shown and the
                // activity finishes whatever the result.
                case WHAT_MARK_RESULT:
                    UIUtils.isDismissDialog(loadingDialog);
                    String markJson = (String) msg.obj;
                    DebugLog.logInfo("标记章节:" + markJson);
                    ExerciseTestUnlockReturnBean markBean = new Gson().fromJson(markJson, ExerciseTestUnlockReturnBean.class);
                    //标记成功
                    if (markBean.ResultCode == 0) {

                        getActivity().setResult(1);
                    }
                    toaster.showMessage(markBean.Message);
                    getActivity().finish();
                    break;
                // Starts a share for the adapter's currentId with unlock way 1, using the username
                // stored in preferences.
                case 31:
                    try {
                        shareApp((String) SpUtils.get(UIUtils.getContext(), "username", ""), TestPointAdapter.currentId, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
            }
        }
    };

    /**
     * Holds the last HTML description loaded into the WebView.
     */
    String description;

    /**
     * Builds the share content with a link carrying the current subject id and sign. On a
     * successful share it records the unlock with the given way, toasts, and requests share points
     * with the URL-encoded username, the class id and the login token, whose reply is handled
     * under WHAT_SHARE_POINTS.
     */
    private void shareApp(final String username, final String id, final int unlockWay) {
        ShareFriendBean bean = new ShareFriendBean(getActivity(),"给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name),
                "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",
                ApiUrls.ZHUNTIKU_M_BASE + "?subjectid=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(),new OnUserShareResultListener() {
            @Override
            public void success() {
                DebugLog.logInfo("分成功享::" + unlockWay + "ID::" + id);
                //分享成功记录解锁历史
                recordUnlock(unlockWay, id);
                toaster.showMessage("分享成功");


                //增加积分
                String testUrl = ApiUrls.APIMVC_BASE + "JF/JFTaskFinish?username=" +
                        Uri.encode((String) SpUtils.get(getActivity(), "username", "")) + "&sysclassid=" +
                        UIUtils.getCurrentZTKId() + "&key=" +
                        UIUtils.getLoginToken() + "&type=share";
                DebugLog.logInfo("分享成功url::" + testUrl);
                new HttpTask(UIUtils.getContext(), messageHandler, testUrl, WHAT_SHARE_POINTS).get();

            }
        }, AppConstants.statusEighteen);
        ShareUtils.share(bean,null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("requestCode::" + requestCode + "resultCode::" + resultCode);
        //分享
        if (requestCode == 100&& resultCode==100) {
            recordUnlock(3, TestPointAdapter.currentId);
        }
    }

    /**
     * Unlock way values used in this fragment are 1 after a share, 2 after a timed unlock in
     * onResume and 3 from the activity result; UnlockType is fixed at 2. The reply goes to
     * WHAT_UNLOCK_RESULT, which reloads the list and opens the item.
     */
    public void recordUnlock(int unlockWay, String id) {
        DebugLog.logInfo("UnlockWay::" + unlockWay + "ID::" + id);
        unlockHistoryUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UnlockHistory/Insert";
        ExerciseTestUnlockBean bean  = new ExerciseTestUnlockBean();
        ExerciseTestUnlockBean.ExerciseTestUnlockBeanData data = new ExerciseTestUnlockBean.ExerciseTestUnlockBeanData();
        data.username = username;
        data.UnlockWay = unlockWay;
        data.UnlockType = 2;
        data.ID = id;
        data.ApplicationID = "YOUR_APPLICATION_ID";
        bean.Data = data;
        new HttpTask(UIUtils.getContext(), messageHandler,
                unlockHistoryUrl, new Gson().toJson(bean),
                WHAT_UNLOCK_RESULT).post();
    }
    /**
     * Needs a section selected in the adapter; with none it only shows a prompt. Otherwise it
     * shows loading and posts the question id with the selected section, and the reply under
     * WHAT_MARK_RESULT finishes the activity.
     */
    public void markChapter() {
        if (TextUtils.isEmpty(chapterAdapter.selectedId)) {
            toaster.showMessage("请选择标记的章节哦");
            return;
        }
        showLoading();
        markChapterUrl = ApiUrls.TIKU_API_PREFIX_BASE + "QuestionCorrectChapterSection/Insert";
        MarkChapterBean markChapterBean = new MarkChapterBean(new MarkChapterBean.MarkChapterData());
        MarkChapterBean.MarkChapterData data = new MarkChapterBean.MarkChapterData();
        data.Username = username;
        data.QuestionId = questionId;
        data.MarkSectionID = chapterAdapter.selectedId;
        // Replaces the data object given to the constructor with the one filled above.
        markChapterBean.Data = data;
        DebugLog.logInfo("标记章节json::" + new Gson().toJson(markChapterBean));
        new HttpTask(UIUtils.getContext(), messageHandler,
                markChapterUrl, new Gson().toJson(markChapterBean),
                WHAT_MARK_RESULT).post();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        RxBus.getInstance().unregister("TiKuModule1Fragment",subjectSubscription);
        RxBus.getInstance().unregister("StudyFragment_Refresh",refreshSubscription);
        if (descriptionWebView != null) {
            descriptionWebView.destroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.logInfo("考点练习停止了？？？？？");
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Emits each top-level entry with both trailing flags false, then its descendants through
     * toChapterItemsNested with isAllFather true. fromArray must be non-null, since unlike the
     * nested helper it has no null check.
     */
    private List<TreeNode> toChapterItems(List<GetChapterCountNew.GetChapterCountChildren> fromArray){
        List<TreeNode> toList = new ArrayList<>();
        for(int i = 0; i < fromArray.size(); i++){
            toList.add(new ChapterItem(fromArray.get(i).ID, fromArray.get(i).ParentID, fromArray.get(i).Name,fromArray.get(i).QuestionCount,fromArray.get(i).UnlockWay,"",false,false,fromArray.get(i)));
            toList.addAll(toChapterItemsNested(fromArray.get(i).Children,true));
        }
        return toList;
    }

    /**
     * Depth-first flattening where isAllFather stays true only along a chain of last children
     * starting at a top-level entry. Example: top A has children [B, C], B has [F], C has [D, E].
     * Output is A, B, F, C, D, E. Only C and E use the nine-argument ChapterItem with true and
     * false, and B, F and D use the eight-argument form. A null list yields an empty result.
     */
    private List<TreeNode> toChapterItemsNested(List<GetChapterCountNew.GetChapterCountChildren > fromArray, boolean isAllFather){
        List<TreeNode> toList = new ArrayList<>();
        if(fromArray == null){
            return toList;
        }
        for(int i = 0; i < fromArray.size(); i++){
            if(i == fromArray.size()-1&&isAllFather){
                toList.add(new ChapterItem(fromArray.get(i).ID, fromArray.get(i).ParentID, fromArray.get(i).Name,fromArray.get(i).QuestionCount,fromArray.get(i).UnlockWay,"",true,false,fromArray.get(i)));
                toList.addAll(toChapterItemsNested(fromArray.get(i).Children,true));
            }else if(i != fromArray.size()-1){
                toList.add(new ChapterItem(fromArray.get(i).ID, fromArray.get(i).ParentID, fromArray.get(i).Name,fromArray.get(i).QuestionCount, fromArray.get(i).UnlockWay,"",true,fromArray.get(i)));
                toList.addAll(toChapterItemsNested(fromArray.get(i).Children,false));
            }else if(i == fromArray.size()-1&&!isAllFather){
                toList.add(new ChapterItem(fromArray.get(i).ID, fromArray.get(i).ParentID, fromArray.get(i).Name,fromArray.get(i).QuestionCount,fromArray.get(i).UnlockWay,"",true,fromArray.get(i)));
                toList.addAll(toChapterItemsNested(fromArray.get(i).Children,false));
            }
        }
        return toList;
    }

    /**
     * Collects each section id followed by its children's ids. For example, sections [S1 with c1
     * and c2, S2 with none] give [S1, c1, c2, S2]. Every section's Children must be non-null for
     * the inner loop. The list is posted to the question-count endpoint under
     * WHAT_LOAD_CHAPTER_COUNT.
     */
    private void requestQuestionCounts(GetSectionAndChapter sectionResult) {
        QuestionCount count = new QuestionCount();
        QuestionCount.QuestionCountData data = new QuestionCount.QuestionCountData();
        List<String> categoryIds = new ArrayList<>();
        data.setUsername(username);
        for (int i = 0; i < sectionResult.Data.size(); i++) {
            categoryIds.add(sectionResult.Data.get(i).ID);
            for (int j = 0; j < sectionResult.Data.get(i).Children.size(); j++) {
                categoryIds.add(sectionResult.Data.get(i).Children.get(j).ID);
            }
        }
        data.setCategoryIds(categoryIds);
        count.setData(data);

        String url = ApiUrls.TIKU_API_PREFIX_BASE + "Category_QuestionCount/Gets";
        new HttpTask(UIUtils.getContext(), messageHandler,
                url, count.ToJSONSerialize(),
                WHAT_LOAD_CHAPTER_COUNT).post();
    }
    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.showIfActive();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(loadingDialog);
    }

    @Override
    public void showToast(String message) {
        toaster.showMessage(message);
    }


    /**
     * JavaScript bridge registered as "jo". JavascriptInterface methods are called on a WebView
     * background thread, so the resize is posted to the main thread. A reported height above 160
     * pins the view to the screen width and 160 dp; for example "420" is capped, while "120" wraps
     * its content. It stops if the fragment is no longer attached to an activity.
     */
    class WebHeightBridge extends Thread {
        @JavascriptInterface
        public void run(final String webViewHeight) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    int height = Integer.parseInt(webViewHeight);
                    if (getActivity() == null) {
                        return;
                    }
                    WindowManager manager = (WindowManager) getActivity()
                            .getSystemService(Context.WINDOW_SERVICE);
                    @SuppressWarnings("deprecation")
                    int width = manager.getDefaultDisplay().getWidth();
                    if (height>160) {
                        descriptionWebView.setLayoutParams(new LinearLayout.LayoutParams(width,  UIUtils.dip2px(160.0F)));
                    } else {
                        descriptionWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            });
        }
    }

    @Override
    public void finishThisActivity(int reusltCode) {
        if (reusltCode == AppConstants.requestCodeA) {
            loadChapters();
        }
    }
}
