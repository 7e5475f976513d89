/*
 * Shows one knowledge-point section of a self-study exam course and lets the user read, mark,
 * navigate, test and listen to it. It fetches the section detail from the server and renders the
 * section page in a WebView. The user can mark the section, move to the previous or next section
 * by button or swipe, start a question test, and have the section text read aloud. Every server
 * call passes a message code to HttpTask, and the single handler picks its reply branch by that
 * code. sectionData, replaced on each successful detail reply, is the shared state that
 * navigation, link routing and speech all read. Speech uses one synthesizer created in onCreate,
 * tuned through two popups, and split into 4096-character segments when the text is longer.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.adapter.XunfeiSettingAdapter;
import app.miteren.cn.bean.AddCartNewBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.SelfSectionBean;
import app.miteren.cn.bean.TestPointDetailBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.JSInteractive;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.interf.SelfJavascriptInterface;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.ImageScalePopupWindow;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.umeng.socialize.UMShareAPI;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;

/**
 * 自主考试-精品知识点详情
 */
public class SelfExamSectionDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Course and section ids from the launching intent. loadSectionData overwrites sectionId
     * whenever it sends a request, so it names the last section requested, which is the id used
     * for marking and testing.
     */
    private String productsId;
    private String sectionId;
    private TextView rightTitleView;
    private TextView productTitleView;
    private TextView knowledgeCountView;
    private WebView contentWebView;
    private TextView progressTextView;
    private ProgressBar progressBar;
    private LoadingDialog loadingDialog;
    private CustomToast toastHelper;
    /**
     * Payload of the last detail reply whose ResultCode was 0. It stays null until such a reply
     * arrives, which is why navigation, swipes, link routing and speech all check it first.
     */
    private SelfSectionBean.Data sectionData;
    /**
     * Built anew in openSection for each locked section, with arguments that depend on the
     * section's status.
     */
    private UnlockDialog studyDialog;
    private ContentDialog joinCourseDialog;
    /**
     * Full-screen viewer reused for every image the page reports as tapped; see showImage.
     */
    private ImageScalePopupWindow imagePopup;

    private PopupWindow settingPopup;
    private PopupWindow voiceListPopup;
    private SpeechSynthesizer speechSynthesizer;
    private ImageView playImageView;
    private XunfeiSettingAdapter voiceAdapter;

    /**
     * Each row holds a display label and the value written to the synthesizer's voice_name
     * parameter. The last one-element row is the cancel entry; the item listener spots it by
     * comparing the index with length minus one before it reads column 1.
     */
    private String[][] voiceOptions = new String[][]{
            {"普通话(女)", "xiaoqi"}, //小琦
            {"普通话(男)", "vixf"},
            {"粤语(女)", "xiaomei"}, //小美
            {"台湾普通话(女)", "xiaolin"}, //小琳
            {"四川话(女)", "xiaorong"}, // 小蓉
            {"东北话(女)", "xiaoqian"}, // 小倩
            {"河南话(男)", "xiaokun"}, // 小坤
            {"湖南话(男)", "xiaoqiang"}, // 小强
            {"陕西话(女)", "vixying"}, // 小莹
            {"取消"},
    };
    /**
     * Speed rows map the labels fast, normal and slow to 80, 50 and 30. Normal matches the default
     * that resetVoiceSettings applies.
     */
    private String[][] speedOptions = new String[][]{
            {"快", "80"},
            {"正常", "50"},
            {"慢", "30"},
            {"取消"},
    };
    /**
     * Volume rows map small, normal and large to 50, 80 and 100. Normal matches the default in
     * resetVoiceSettings.
     */
    private String[][] volumeOptions = new String[][]{
            {"小", "50"},
            {"正常", "80"},
            {"大", "100"},
            {"取消"},
    };

    private TextView testTextView;
    /**
     * currentSpeakText is the decoded text of the loaded section, and speakText is the text last
     * given to the synthesizer. The two are built the same way, so when they are equal a paused
     * reading belongs to the current section and can be resumed instead of restarted.
     */
    private String currentSpeakText = "";
    private String speakText = "";
    /**
     * Set on finger down and cleared once a swipe fires or the finger lifts, so one press triggers
     * at most one section change.
     */
    private boolean isSwiping = false;
    /**
     * Request codes handed to HttpTask and matched in the handler, tying each reply to the branch
     * that parses it.
     */
    private final int MSG_SECTION_DETAIL = 1;
    private final int MSG_STUDY_STATUS = 2;
    private final int MSG_TEST_LOAD = 3;
    private final int MSG_CART = 4;
    private final int MSG_UNLOCK = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_exam_section_detail);
        SysApplication.getInstance2().addActivity(this);

        // Created before resetVoiceSettings runs, because that method calls setParameter without a
        // null check.
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(this, null);//获取实例

        loadingDialog = new LoadingDialog(this);
        toastHelper = new CustomToast(this);
        imagePopup = new ImageScalePopupWindow();

        // Views and the loading dialog must exist before the first request, because the reply
        // branch writes straight into these views.
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            productsId = intent.getStringExtra("ProductsId");
            sectionId = intent.getStringExtra("SectionId");
            // With a missing or empty SectionId, loadSectionData sends nothing and the page stays
            // blank.
            loadSectionData(sectionId);
        }
        // openSection shows this dialog for sections with status 3, so it has to be built before
        // any navigation can happen.
        initJoinDialog();

        initPopups();
        // Applies the defaults xiaoqi, speed 50 and volume 80 before anything is spoken.
        resetVoiceSettings();
    }

    /**
     * Reuses the login dialog layout as a join-course prompt by hiding one control and relabelling
     * the two buttons. Both buttons are routed to onClick through their login_submit and
     * login_cancel ids.
     */
    private void initJoinDialog() {
        View inflate = UIUtils.inflate(R.layout.login_dialog);
        joinCourseDialog = new ContentDialog(this, R.style.customDialog, inflate);
        TextView dialogContentTv = (TextView) inflate.findViewById(R.id.login_dialog_content);
        inflate.findViewById(R.id.login_dialog_cancel).setVisibility(View.GONE);
        TextView mTvCancel = (TextView) inflate.findViewById(R.id.login_cancel);
        TextView mTvSubmit = (TextView) inflate.findViewById(R.id.login_submit);
        dialogContentTv.setText("参加课程就能学习全部知识点，是否现在参加?");
        mTvCancel.setText("暂不参加");
        mTvSubmit.setText("参加课程");
        mTvCancel.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            productsId = intent.getStringExtra("ProductsId");
            sectionId = intent.getStringExtra("SectionId");
            loadSectionData(sectionId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UnlockDialog.lastActionTime > 0) {
            Date date1 = new Date();
            // Integer division truncates, so 10.9 s counts as 10 and does not pass the check
            // below.
            long time = (date1.getTime() - UnlockDialog.lastActionTime) / 1000;
            if (time > 10) {
                //记录点赞、分享
                CourseActionHelper.submitUnlockRecord(UnlockDialog.shareContent, 0, 2, handler);
            } else {
                toastHelper.showMessage("啊哦，时间太短，没收到您的好评哦~");
                UnlockDialog.shareContent = "";
            }
            // Reset so that later resumes without a new share action skip this block.
            UnlockDialog.lastActionTime = -1;
        }
    }

    private void initViews() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("精品知识点");
        titleBar.showBackButton().setOnClickListener(this);
        rightTitleView = titleBar.showRightText();
        rightTitleView.setText("设置");
        rightTitleView.setTextColor(Color.parseColor("#000000"));
        rightTitleView.setOnClickListener(this);
        productTitleView = (TextView) findViewById(R.id.self_section_product_title);
        knowledgeCountView = (TextView) findViewById(R.id.self_section_knowledge);
        findViewById(R.id.self_section_read_audio).setOnClickListener(this);
        contentWebView = (WebView) findViewById(R.id.self_section_content_webview);
        progressTextView = (TextView) findViewById(R.id.self_section_progress_text);
        progressBar = (ProgressBar) findViewById(R.id.self_section_progress_pb);

        // JavaScript must be enabled for the bridge and the injected scripts. A text zoom of 100
        // keeps the page font fixed whatever the system font scale is.
        contentWebView.getSettings().setUserAgentString(UIUtils.getUserAgent());
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setTextZoom(100);
        SelfJavascriptInterface selfJSInterface = new SelfJavascriptInterface(contentWebView);
        // Registered under the name android, which both injected scripts call: android.resize and
        // window.android.openImage.
        contentWebView.addJavascriptInterface(selfJSInterface, "android");
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the page has loaded, asks it to report its body height back through the
                // bridge, then attaches the image click handlers.
                contentWebView.loadUrl("javascript:android.resize(document.body.getBoundingClientRect().height)");
                addImageClickListner();
                super.onPageFinished(view, url);
                DebugLog.logInfo("webview " + view.getContentHeight() + ";view");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DebugLog.logInfo("webview onPageStarted");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the same host and scheme as the section detail URL load inside the
                // WebView. Any other link goes to openInBrowser. Returning true means the WebView
                // never follows a link by itself.
                if (isSectionPageUrl(url)) {
                    view.loadUrl(url);
                } else {
                    openInBrowser(url);
                }
                return true;
            }

            // Sets onclick on each img element present at this moment, and each handler sends its
            // image src to the bridge's openImage.
            private void addImageClickListner() {
                contentWebView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    " +
                        "objs[i].onclick=function()   " +
                        "   {          " +
                        "window.android.openImage(this.src);" +
                        "      }  " +
                        "}" +
                        "})()");
            }
        });
        // Consuming the long press blocks the WebView's own text-selection and context-menu
        // behaviour.
        contentWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });


        // Bridge callbacks arrive on a WebView background thread, so each one posts its work to
        // the main thread before touching views or starting requests.
        selfJSInterface.setOnJSInteractive(new JSInteractive() {
            @Override
            public void jSInteractive(final int year) {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page supplies the year, and the test is drawn from the current
                        // section for that year.
                        loadYearTest(sectionId, year);
                    }
                });
            }

            @Override
            public void openImage(final String url) {
                DebugLog.logInfo("点击放大图片地址:" + url);
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showImage(url);
                    }
                });
            }

            @Override
            public void changeLabel() {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-measures the page height after the page changes its content.
                        contentWebView.loadUrl("javascript:android.resize(document.body.getBoundingClientRect().height)");
                    }
                });
            }

            @Override
            public void PauseAudio() {
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.logInfo("PauseAPPAudio");
                        // Pauses only while reading is both active in the engine and flagged as
                        // playing, so a page request during a paused or stopped reading does
                        // nothing.
                        if (speechSynthesizer != null && speechSynthesizer.isSpeaking() && isPlaying) {
                            speechSynthesizer.pauseSpeaking();
                            isPlaying = false;
                            updatePlayIcon(false);
                        }

                    }
                });
            }
        });

        findViewById(R.id.self_section_grasp_tv).setOnClickListener(this);
        findViewById(R.id.self_section_review_tv).setOnClickListener(this);
        findViewById(R.id.self_section_content_tv).setOnClickListener(this);
        findViewById(R.id.self_section_presection).setOnClickListener(this);
        findViewById(R.id.self_section_nextsection).setOnClickListener(this);
        findViewById(R.id.self_read_restart).setOnClickListener(this);
        playImageView = (ImageView) findViewById(R.id.read_self_play_iv);
        updatePlayIcon(false);
        playImageView.setOnClickListener(this);
        testTextView = (TextView) findViewById(R.id.self_exam_detail_testtv);
        testTextView.setOnClickListener(this);

        // Swipe detection on the page. The motion must be mostly horizontal and longer than 100
        // px. For example, down at x=300 and a move to x=180 with a 20 px vertical drift gives 120
        // > 20 and 120 > 100, so it counts as a left swipe and opens the next section.
        contentWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        DebugLog.logInfo("滑动:ACTION_DOWN");
                        downX = event.getX();
                        downY = event.getY();
                        isSwiping = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //触摸三种动作：按下，抬起，移动
                        float moveX = event.getX();
                        float moveY = event.getY();

                        //因为向左滑，(moveX - downX)是一个负值，可以直接做对比
                        if ((Math.abs(moveX - downX) > Math.abs(moveY - downY))
                                && Math.abs(moveX - downX) > 100 && isSwiping) {
                            // Cleared at once so that later move events of the same press cannot
                            // open another section.
                            isSwiping = false; //一次滑动判断结束

                            if (moveX > downX) {

                                DebugLog.logInfo("向右滑动");
                                if (sectionData != null && sectionData.Prev != null) {
                                    openSection(sectionData.Prev.SysClassId, sectionData.Prev.Status);
                                } else {
                                    toastHelper.showMessage("嘤嘤，不能加载啦...");
                                }
                            } else {
                                DebugLog.logInfo("向左滑动");
                                if (sectionData != null && sectionData.Next != null) {
                                    openSection(sectionData.Next.SysClassId, sectionData.Next.Status);
                                } else {
                                    toastHelper.showMessage("嘤嘤，不能加载啦...");
                                }
                            }
                            // Only the move event that fires a swipe is consumed; every other
                            // event returns false so the WebView still scrolls.
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        DebugLog.logInfo("滑动:ACTION_UP");
                        isSwiping = false;
                        break;
                }

                return false;

            }
        });


    }

    /**
     * Position of the finger at ACTION_DOWN, used as the origin of each swipe.
     */
    float downX, downY;

    /**
     * Treats a URL as part of the section page when its host and scheme equal those of
     * SectionDetailUrl, ignoring case. Port and path are not compared. It returns false while no
     * section has loaded.
     */
    private boolean isSectionPageUrl(String url) {
        if (sectionData == null || TextUtils.isEmpty(sectionData.SectionDetailUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri base = Uri.parse(sectionData.SectionDetailUrl);
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    /**
     * Hands only http and https URLs to the system viewer and silently drops every other scheme. A
     * failure to start an activity, such as no app handling the URL, is caught and logged.
     */
    private void openInBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前页面的数据
     **/
    public void loadSectionData(String sectionId) {
        // Posts a form request for the section's detail; the reply is parsed in the
        // MSG_SECTION_DETAIL branch. An empty id sends nothing and shows no loading dialog.
        DebugLog.logInfo("获取当前页面数据 getSectionData");
        try {
            String userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
            String url = ApiUrls.APIMVC_API_BASE + "STExams/GetSTExamsSectionDetail";

            if (!TextUtils.isEmpty(sectionId)) {
                loadingDialog.showIfActive();
                com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
                params.add("ProductsId", productsId);
                params.add("SectionId", sectionId);
                params.add("username", userName);
                params.add("SysClassId", UIUtils.getCurrentZTKId());
                params.add("key", UIUtils.getLoginToken());
                DebugLog.logInfo("ProductsId:" + productsId + ";SectionId:" + sectionId + ";username:" + userName);
                new HttpTask(UIUtils.getContext(), handler, url, MSG_SECTION_DETAIL).sendForm(params.build());
                // Recorded only after the request is queued, so marking and tests target the
                // section just requested.
                this.sectionId = sectionId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread with no looper argument, so replies are handled on the main
     * thread. Every branch dismisses the loading dialog first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SECTION_DETAIL:
                    UIUtils.isDismissDialog(loadingDialog);
                    String objString = (String) msg.obj;
                    DebugLog.logInfo("知识点详情SelfExamSectionDEtailActivity:" + objString);
                    try {
                        // Malformed JSON or a missing Data field throws, and the catch below
                        // leaves the previous page and state untouched.
                        SelfSectionBean sectionBean = new Gson().fromJson(objString, SelfSectionBean.class);
                        if (sectionBean.ResultCode == 0) {
                            sectionData = sectionBean.Data;
                            productTitleView.setText(sectionData.ChapterTile + "");
                            knowledgeCountView.setText("共" + sectionData.SectionCount + "个知识点 " + sectionData.GraspCount + "个已掌握 " + sectionData.ReviseCount + "个需复习");
                            DebugLog.logInfo("自考知识点请求的url:" + sectionData.SectionDetailUrl);
                            contentWebView.loadUrl(sectionData.SectionDetailUrl);
                            // Progress is one integer used both as the percentage label and as the
                            // progress bar value.
                            progressTextView.setText(sectionBean.Data.Progress + "%");
                            progressBar.setProgress(sectionBean.Data.Progress);

                            // When a new section arrives while the previous one is being read,
                            // reading restarts with the new text. A reload caused by marking the
                            // section is excluded through isMarked, so reading goes on.
                            if (speechSynthesizer != null
                                    && speechSynthesizer.isSpeaking()
                                    && isPlaying && !isMarked) {
                                startSpeaking();
                            }
                            // Built the same way startSpeaking builds speakText, so the equality
                            // check in onClick can tell whether a paused reading matches this
                            // section.
                            currentSpeakText = decodeSpeakText(UIUtils.delHTMLTag(sectionData.SectionTile + sectionData.Content));
                            if (sectionData.IsHasQuestion) {
                                testTextView.setVisibility(View.VISIBLE);
                            } else {
                                testTextView.setVisibility(View.GONE);
                            }
                        } else {
                            toastHelper.showMessage(sectionBean.Message + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cleared after every detail reply, successful or not, so only the reload
                    // right after a mark skips the speech restart.
                    isMarked = false;
                    break;
                // The reply body is not parsed. The branch always shows the marked toast and
                // reloads the section with isMarked set, which refreshes the grasp and review
                // counts.
                case MSG_STUDY_STATUS:
                    UIUtils.isDismissDialog(loadingDialog);
                    String studyObj = (String) msg.obj;
                    DebugLog.logInfo("SelfExamSectionDetailActivity学习状态:" + studyObj);
                    toastHelper.showMessage("已标记");
                    isMarked = true;
                    loadSectionData(sectionId);
                    break;
                case MSG_TEST_LOAD:
                    UIUtils.isDismissDialog(loadingDialog);
                    String objString1 = (String) msg.obj;
                    DebugLog.logInfo("SelfExamSectionDetailActivity objString:" + objString1);
                    try {
                        GetExeciseAllTest examsTest = new Gson().fromJson(objString1, GetExeciseAllTest.class);

                        // Requires ResultCode 0 and at least one question before opening the test
                        // screen. Speech is paused so it does not keep reading over the test.
                        if (examsTest.ResultCode == 0 && examsTest.Data != null && examsTest.Data.size() > 0) {
                            NewTestPaperActivity.start(SelfExamSectionDetailActivity.this, examsTest, null, null, 9,
                                    PracticeType.TESTPOINTPRACTICE, new String[]{"试题测试"});
                            if (isPlaying) {
                                speechSynthesizer.pauseSpeaking();
                                isPlaying = false;
                                updatePlayIcon(false);
                            }
                        } else {
                            toastHelper.showMessage("没有记录");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastHelper.showMessage("没有记录");
                    }
                    break;
                case MSG_CART:
                    UIUtils.isDismissDialog(loadingDialog);
                    String objStringCart = (String) msg.obj;
                    DebugLog.logInfo("返回购物车信息:" + objStringCart);
                    try {
                        CartStatusBean cartStatusBean = new Gson().fromJson(objStringCart, CartStatusBean.class);
                        // A successful cart update opens the shopping cart; any other code shows
                        // the server message.
                        if (cartStatusBean.ResultCode == 0) {
                            startActivity(new Intent(UIUtils.getContext(), ShoppingCartActivity.class));
                        } else {
                            toastHelper.showMessage(cartStatusBean.Message + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_UNLOCK:
                    UIUtils.isDismissDialog(loadingDialog);
                    String unLockResult = (String) msg.obj;
                    DebugLog.logInfo("分享结果：" + unLockResult);
                    try {
                        AppointmentInfo appointmentInfo = new Gson().fromJson(unLockResult, AppointmentInfo.class);
                        // On success, loads the section whose id UnlockDialog.shareContent holds,
                        // then clears that id. A non-zero code does nothing.
                        if (appointmentInfo.ResultCode == 0) {
                            toastHelper.showMessage("解锁成功");
                            loadSectionData(UnlockDialog.shareContent);
                            UnlockDialog.shareContent = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Set by the MSG_STUDY_STATUS branch and read by the next detail reply.
     */
    private boolean isMarked = false;

    @Override
    public void onClick(View view) {
        // Single dispatcher for the title bar, page buttons, join dialog buttons and both popups;
        // each listener is registered with this activity.
        switch (view.getId()) {
            case R.id.textview_title_right:
                showPopup(settingPopup);
                break;
            case R.id.imageview_title_back:
                this.finish();
                break;
            case R.id.self_section_grasp_tv:
                // The grasp button sends status 2 and the review button sends status 3.
                setStudyStatus(2);
                break;
            case R.id.self_section_review_tv:
                setStudyStatus(3);
                break;
            case R.id.self_section_presection:
                if (sectionData != null && sectionData.Prev != null) {
                    openSection(sectionData.Prev.SysClassId, sectionData.Prev.Status);
                } else {
                    toastHelper.showMessage("嘤嘤，不能加载啦...");
                }
                break;
            case R.id.self_section_nextsection:
                if (sectionData != null && sectionData.Next != null) {
                    openSection(sectionData.Next.SysClassId, sectionData.Next.Status);
                } else {
                    toastHelper.showMessage("嘤嘤，不能加载啦...");
                }
                break;
            case R.id.self_read_restart:
                // During segmented reading, the index is reset to -1 so speakNextSegment starts
                // again at segment 0. Otherwise the whole text is restarted.
                if (segmentIndex != -1) {
                    if (speechSynthesizer != null) {
                        segmentIndex = -1;
                        speakNextSegment();
                    }
                } else {
                    if (speechSynthesizer != null) {
                        startSpeaking();
                    }
                }
                break;
            case R.id.self_section_content_tv:
                SelfExamNewTestPointActivity.start(this, productsId,
                        "", "课程目录", 2);
                break;
            case R.id.self_section_read_audio: {
                DebugLog.logInfo("点击！！！");
                if (speechSynthesizer != null) {
                    // This button only starts or resumes. While playback is active it just shows a
                    // toast. A paused reading resumes only if its text matches the current
                    // section; otherwise reading restarts.
                    if (speechSynthesizer.isSpeaking()) {
                        if (isPlaying) {
                            toastHelper.showMessage("正在朗读...");
                            return;
                        }

                        isPlaying = true;
                        updatePlayIcon(true);
                        DebugLog.logInfo("currentSpeakString:" + currentSpeakText);
                        DebugLog.logInfo("speakString:" + speakText);
                        if (!TextUtils.isEmpty(currentSpeakText) && currentSpeakText.equals(speakText)) {
                            speechSynthesizer.resumeSpeaking();
                        } else {
                            startSpeaking();
                        }
                    } else {
                        startSpeaking();
                    }
                } else {
                    DebugLog.logInfo("啊哦，你好像为空了");
                }
                break;
            }
            case R.id.read_self_play_iv: {
                DebugLog.logInfo("点击！！！");
                if (speechSynthesizer != null) {
                    // This icon toggles playback. Pausing returns early. Resuming first asks the
                    // page to pause its own audio so two sources do not play at once.
                    if (speechSynthesizer.isSpeaking()) {
                        if (isPlaying) {
                            speechSynthesizer.pauseSpeaking();
                            isPlaying = false;
                            updatePlayIcon(false);
                            return;
                        }
                        contentWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                contentWebView.loadUrl("javascript:PauseAudio()");
                            }
                        });
                        isPlaying = true;
                        updatePlayIcon(true);
                        // currentSpeakText starts as an empty string and is only assigned decoded
                        // text, so this equals call always has a non-null receiver.
                        if (currentSpeakText.equals(speakText)) {
                            speechSynthesizer.resumeSpeaking();
                        } else {
                            startSpeaking();
                        }
                    } else {
                        startSpeaking();
                    }
                } else {
                    DebugLog.logInfo("啊哦，你好像为空了");
                }
                break;
            }
            case R.id.read_content_tv:
                Intent intent = new Intent(UIUtils.getContext(), SelfContentActivity.class);
                intent.putExtra("ProductsId", productsId);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.login_submit:
                if (joinCourseDialog != null && joinCourseDialog.isShowing()) {
                    joinCourseDialog.dismiss();
                }
                // Action 1 with the course id; the reply comes back through MSG_CART.
                addToCart(productsId, 1);
                break;
            case R.id.login_cancel:
                if (joinCourseDialog != null && joinCourseDialog.isShowing()) {
                    joinCourseDialog.dismiss();
                }
                break;
            case R.id.self_exam_detail_testtv:

                loadSectionTest(sectionId);
                break;

            case R.id.self_read_pop_rootview:
                // Tapping the popup's root view, outside its items, closes it.
                dismissPopup(settingPopup);
                break;

            case R.id.xunfei_setting_people:
                dismissPopup(settingPopup);
                // Each settings item closes the settings popup and opens the list popup with its
                // option table. The type 0, 1 or 2 tells the item listener which parameter to set.
                showVoiceOptions(voiceOptions, 0);
                break;
            case R.id.item_popup_self_list_rll:
                dismissPopup(voiceListPopup);
                break;
            case R.id.xunfei_setting_speed:
                dismissPopup(settingPopup);
                showVoiceOptions(speedOptions, 1);
                break;
            case R.id.xunfei_setting_voice:
                dismissPopup(settingPopup);
                showVoiceOptions(volumeOptions, 2);
                break;
            case R.id.xunfei_setting_default:
                dismissPopup(settingPopup);
                resetVoiceSettings();
                // Restarts reading so the restored defaults are heard at once.
                startSpeaking();
                toastHelper.showMessage("已恢复默认设置");
                break;
            default:
                break;
        }
    }

    /**
     * 打开知识点
     **/
    private void openSection(String sysClassId, int status) {
        // Status decides how a neighbouring section opens. 0 loads it directly. 1 and 2 show an
        // unlock dialog, with different first arguments. 3 offers to join the course. 4 reports
        // the end of the list. Any other value does nothing.
        if (status == 0) {
            loadSectionData(sysClassId);
        } else if (status == 1) {
            studyDialog = new UnlockDialog(this, 2, 4, handler, sysClassId);
            studyDialog.show();
        } else if (status == 2) {
            studyDialog = new UnlockDialog(this, 1, 4, handler, sysClassId);
            studyDialog.show();
        } else if (status == 3) {
            joinCourseDialog.show();
        } else if (status == 4) {
            toastHelper.showMessage("没有更多知识点了~~");
        }
    }


    /**
     * 在购物车中删除或加入商品
     **/
    private void addToCart(String ProductsId, int state) {
        // ProductsId is split on commas, so one call can carry several ids. The state becomes the
        // request's Action, and the reply arrives as MSG_CART.
        DebugLog.logInfo("在购物车中删除或加入商品 addThisGoodCart");
        loadingDialog.showIfActive();
        String userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        AddCartNewBean cartNewBean = new AddCartNewBean();
        cartNewBean.Action = state;
        cartNewBean.ProductsIds = ProductsId.split(",");
        cartNewBean.username = userName;
        String url = ApiUrls.APIMVC_API_BASE + "Course/ProductsCarts";
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(cartNewBean), MSG_CART).sendJson();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that share flows started from this screen
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置学习状态
     **/
    public void setStudyStatus(int studyStatus) {
        // Sends the given status for the current section as a form post. The reply always leads to
        // a reload in the MSG_STUDY_STATUS branch.
        String userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String url = ApiUrls.APIMVC_API_BASE + "STExams/SetStudyStatus";
        com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();

        params.add("ProductsId", productsId);
        params.add("SectionId", sectionId);
        params.add("Status", studyStatus + "");
        params.add("username", userName);
        params.add("SysClassId", UIUtils.getCurrentZTKId());
        params.add("key", UIUtils.getLoginToken());
        new HttpTask(UIUtils.getContext(), handler, url, MSG_STUDY_STATUS).sendForm(params.build());
    }

    /**
     * 点击开始考试
     **/
    public void loadSectionTest(String sectionId) {
        // Requests up to 1000 random questions for the section as a JSON body. The reply is
        // handled by the MSG_TEST_LOAD branch, which opens the test if any questions come back.
        DebugLog.logInfo("点击开始考试 startLoadingTest");
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        String userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "Question/GetsRandomByChapterOrSection";
        TestPointDetailBean.TestPointDetailData detailData = new TestPointDetailBean.TestPointDetailData();
        TestPointDetailBean detailBean = new TestPointDetailBean(detailData);
        detailData.QuestionCount = 1000;
        DebugLog.logInfo("----考点练习SUBJECTID" + SpUtils.get(this, "subjectId", ""));
        detailData.SectionID = sectionId;
        detailData.Username = userName;
        DebugLog.logInfo("TestPointDetailActivity json:" + new Gson().toJson(detailBean));
        new HttpTask(UIUtils.getContext(), handler, url,
                new Gson().toJson(detailBean), MSG_TEST_LOAD).sendJson();
    }

    /**
     * 点击年份考试
     **/
    public void loadYearTest(String sectionId, int qyear) {
        // Same request as loadSectionTest, but also sends the year and isReal 1. It is triggered
        // from the page through the bridge's jSInteractive callback.
        DebugLog.logInfo("点击年份考试 startLoadingTest");
        loadingDialog.showIfActive();
        String userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "Question/GetsRandomByChapterOrSection";
        TestPointDetailBean.TestPointDetailData detailData = new TestPointDetailBean.TestPointDetailData();
        TestPointDetailBean detailBean = new TestPointDetailBean(detailData);
        detailData.QuestionCount = 1000;
        DebugLog.logInfo("----考点练习SUBJECTID" + SpUtils.get(this, "subjectId", ""));
        detailData.SectionID = sectionId;
        detailData.qyear = qyear;
        detailData.Username = userName;
        detailData.isReal = 1;
        DebugLog.logInfo("TestPointDetailActivity json:" + new Gson().toJson(detailBean));
        new HttpTask(UIUtils.getContext(), handler, url,
                new Gson().toJson(detailBean), MSG_TEST_LOAD).sendJson();
    }


    private void showPopup(PopupWindow popup) {
        // The background drawable is set before showing, which PopupWindow needs for outside
        // touches to dismiss it on older platform versions. Focus and outside-touch are changed
        // after showing, and update applies them.
        popup.setBackgroundDrawable(new ColorDrawable(0xb0f7f7f7));
        popup.showAsDropDown(findViewById(R.id.self_exam_read_title));
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();
    }

    private void initPopups() {
        View inflate = UIUtils.inflate(R.layout.popup_self_read_setting);
        // On API 24 and later, the height is set to the screen height minus the anchor's bottom
        // edge, so the popup fills only the area below the title. For example, a 1920 px screen
        // with the anchor ending at 200 gives 1720.
        settingPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void showAsDropDown(View anchor) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                super.showAsDropDown(anchor);
            }
        };
        inflate.findViewById(R.id.self_read_pop_rootview).setOnClickListener(this);
        inflate.findViewById(R.id.xunfei_setting_people).setOnClickListener(this);
        inflate.findViewById(R.id.xunfei_setting_speed).setOnClickListener(this);
        inflate.findViewById(R.id.xunfei_setting_voice).setOnClickListener(this);
        inflate.findViewById(R.id.xunfei_setting_default).setOnClickListener(this);

        View listInflate = UIUtils.inflate(R.layout.popup_self_read_list);
        // Same height correction as the settings popup, for the option list.
        voiceListPopup = new PopupWindow(listInflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void showAsDropDown(View anchor) {
                if (Build.VERSION.SDK_INT >= 24) {
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                super.showAsDropDown(anchor);
            }
        };
        RecyclerView listRv = (RecyclerView) listInflate.findViewById(R.id.xunfei_setting_list);
        listInflate.findViewById(R.id.item_popup_self_list_rll).setOnClickListener(this);
        listRv.setLayoutManager(new LinearLayoutManager(this));
        voiceAdapter = new XunfeiSettingAdapter(this);
        listRv.setAdapter(voiceAdapter);
        listRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 1 dp gap below every list row.
                outRect.bottom = UIUtils.dip2px(1.0F);
            }
        });
        voiceAdapter.setOnItemClickListener(new OnLiveRecyclerViewItemClickListener() {
            @Override
            public void onLiveItemClick(View view, Object item, int pos) {
                // item is the tapped row index, and pos is compared with the type values 0, 1 and
                // 2 used in showVoiceOptions. The last index of each table is cancel. Any other
                // choice sets its parameter and restarts reading so the change is heard; for
                // example, speed row 2 sets 30.
                int index = (Integer) item;
                try {
                    if (pos == 0) {
                        if (index == voiceOptions.length - 1) {
                            dismissPopup(voiceListPopup);
                            return;
                        }
                        speechSynthesizer.setParameter("voice_name", voiceOptions[index][1]);
                        startSpeaking();
                    } else if (pos == 1) {
                        if (index == speedOptions.length - 1) {
                            dismissPopup(voiceListPopup);
                            return;
                        }
                        speechSynthesizer.setParameter("speed", speedOptions[index][1]);
                        startSpeaking();
                    } else if (pos == 2) {
                        if (index == volumeOptions.length - 1) {
                            dismissPopup(voiceListPopup);
                            return;
                        }
                        speechSynthesizer.setParameter("volume", volumeOptions[index][1]);
                        startSpeaking();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void resetVoiceSettings() {
        // These match the normal rows of the voice, speed and volume tables.
        speechSynthesizer.setParameter("voice_name", "xiaoqi");
        speechSynthesizer.setParameter("speed", "50");
        speechSynthesizer.setParameter("volume", "80");
    }

    private void showVoiceOptions(String[][] options, int type) {
        // Swaps the table shown in the shared list popup and refreshes it before showing.
        voiceAdapter.setData(options, speechSynthesizer, type);
        voiceAdapter.notifyDataSetChanged();
        showPopup(voiceListPopup);
    }

    /**
     * synthsizer speaking
     */
    private SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            DebugLog.logInfo("SelfReadContentActivity播放开始");
            updatePlayIcon(true);
            isPlaying = true;
        }

        @Override
        public void onSpeakPaused() {
            DebugLog.logInfo("SelfReadContentActivity播放暂停");
            updatePlayIcon(false);
        }

        @Override
        public void onSpeakResumed() {
            updatePlayIcon(true);
        }

        @Override
        public void onBufferProgress(int progress, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int progress, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            DebugLog.logInfo("SelfReadContentActivity播放结束");
            // In segmented reading, each finished segment starts the next until the last one. The
            // flag and icon are then cleared, and the next segment's onSpeakBegin sets them back.
            if (segmentIndex != -1) {
                if (speechSegments != null && segmentIndex < speechSegments.size() - 1) {
                    speakNextSegment();
                }
            }
            updatePlayIcon(false);
            isPlaying = false;
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Pauses page audio, builds plain text from title plus content, and speaks it. Text up to 4096
     * characters is sent whole; longer text is cut into 4096-character segments. For example, 9000
     * characters gives 9000/4096 = 2, and 8192 < 9000, so three segments: 0–4096, 4096–8192 and
     * 8192–9000.
     */
    public void startSpeaking() {
        try {
            // 先暂停网页中的音频
            contentWebView.post(new Runnable() {
                @Override
                public void run() {
                    contentWebView.loadUrl("javascript:PauseAudio()");
                }
            });
            // Without loaded content there is nothing to read, so a toast is shown and nothing is
            // spoken.
            if (sectionData == null || TextUtils.isEmpty(sectionData.Content)) {
                toastHelper.showMessage("播放机器人飞走啦，请待会再试一下~");
                return;
            }
            speakText = UIUtils.delHTMLTag(sectionData.SectionTile + sectionData.Content);
            // Decoded after tags are stripped. A malformed % sequence leaves the text as it is.
            speakText = decodeSpeakText(speakText);
            // Reset so speakNextSegment starts at segment 0 and so short texts leave restart and
            // completion in whole-text mode.
            segmentIndex = -1;
            DebugLog.logInfo("当前朗读文本的长度：" + speakText.length());
            //如果大于4096，分段朗读
            if (speakText.length() > 4096) {
                speechSegments.clear();
                int j = speakText.length() / 4096 * 4096 < speakText.length() ? speakText.length() / 4096 + 1 : speakText.length() / 4096;
                int length = speakText.length();
                for (int i = 0; i < j; i++) {
                    //最后一段取到文本末尾
                    if ((i + 1) * 4096 > length) {
                        speechSegments.add(speakText.substring(i * 4096));
                    } else {
                        speechSegments.add(speakText.substring(i * 4096, (i + 1) * 4096));
                    }
                }
                speakNextSegment();
            } else {
                speechSynthesizer.startSpeaking(speakText, listener);
                updatePlayIcon(true);
            }
            // Closes the option list, so choosing a setting also returns the user to the page.
            dismissPopup(voiceListPopup);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Segments of the current long text. An index of -1 means whole-text mode or not yet started;
     * speakNextSegment increments before reading, so the first segment read is 0.
     */
    private ArrayList<String> speechSegments = new ArrayList<>();
    private int segmentIndex = -1;

    private String decodeSpeakText(String text) {
        try {
            // URLDecoder also turns every plus sign into a space, so literal plus signs in the
            // content are read as spaces.
            return URLDecoder.decode(text, "utf-8");
        } catch (Exception e) {
            return text;
        }
    }

    private void speakNextSegment() {
        // Guards the last segment. With an empty list and index -1, -1 < -1 is false, so nothing
        // is spoken.
        if (speechSegments != null && segmentIndex < speechSegments.size() - 1) {
            segmentIndex++;//索引增加1
            String newText = speechSegments.get(segmentIndex);
            DebugLog.logInfo("当前position:" + segmentIndex + ";;分段读的text长度：" + newText.length());
            updatePlayIcon(true);
            speechSynthesizer.startSpeaking(newText, listener);
        }
    }


    /**
     * Safe to call on a null or hidden popup, so callers can dismiss without checking first.
     */
    private void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * The code treats an engine that still reports isSpeaking while this flag is false as paused,
     * which lets the buttons resume instead of restarting.
     */
    private boolean isPlaying = false;

    /**
     * The parameter shadows the field, so this method changes only the icon; callers set isPlaying
     * themselves.
     */
    public void updatePlayIcon(boolean isPlaying) {
        if (isPlaying) {
            playImageView.setImageDrawable(
                    UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.self_read_reading), R.attr.colorTheme));
        } else {
            playImageView.setImageDrawable(
                    UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.read_start), R.attr.colorTheme));
        }
    }

    public void showImage(String imageUrl) {
        // Clears any matrix and scale left from the previous image, then shows the placeholder and
        // spinner until the bitmap arrives. If loading fails, both stay as they are.
        imagePopup.imageView.setImageMatrix(new Matrix());
        imagePopup.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imagePopup.imageView.setImageResource(R.mipmap.u_default);
        imagePopup.progressBar.setVisibility(View.VISIBLE);

        imagePopup.showAsDropDown(findViewById(R.id.self_exam_read_title));
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                imagePopup.imageView.setImageBitmap(bitmap);
                imagePopup.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so no handler branch touches views after destruction.
        handler.removeCallbacksAndMessages(null);
        // Blanks the page before destroying the WebView, then stops and releases the synthesizer
        // and the share SDK.
        contentWebView.loadUrl("about:blank");
        contentWebView.destroy();
        if (speechSynthesizer != null) {
            speechSynthesizer.pauseSpeaking();
            speechSynthesizer.destroy();
            speechSynthesizer = null;
        }
        listener = null;
        UMShareAPI.get(this).release();
        SysApplication.getInstance2().removeActivity(this);
    }
}
