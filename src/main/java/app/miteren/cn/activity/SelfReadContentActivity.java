/*
 * Shows one knowledge-point section (course title, chapter and section headings, HTML body in a
 * WebView) and reads its text aloud through the speech synthesizer. The title-bar settings button
 * opens a popup whose rows fill a second list popup with voice, speed or volume choices; picking
 * one sets that synthesizer parameter and reads the section again. The previous/next buttons act
 * on the neighbour's status: they load its detail over HTTP, show an unlock dialog, or offer a
 * join-course dialog that posts a cart request. HTTP replies come back to the shared handler,
 * keyed by request code, and a successful section reply replaces sectionData, redraws the page and
 * restarts speech. onCreate must build the popups and views before showContent runs, because
 * showContent uses those views and needs sectionData from the launching intent.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.XunfeiSettingAdapter;
import app.miteren.cn.bean.AddCartNewBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.SelfSectionBean;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.Date;

public class SelfReadContentActivity extends AppCompatActivity implements View.OnClickListener {

    private SelfSectionBean.Data sectionData;//知识点详情所需要的bean
    private TextView settingsButton;//设置按钮
    private TextView courseTitleView;//课程名称
    private TextView chapterTitleView;//章节标题
    private WebView contentWebView;//知识点正文
    private ImageView playImageView;//播放/暂停
    private PopupWindow listPopup;
    private XunfeiSettingAdapter settingAdapter;

    private LoadingDialog loadingDialog;
    private CustomToast toastUtils;

    private String productId;
    private PopupWindow settingPopup;
    private SpeechSynthesizer synthesizer;//语音引擎

    /**
     * Each row holds a label and the VOICE_NAME value for it. The last row has only its label; the
     * list click handler treats that index as "close the list" and never reads its second element.
     */
    private String[][] voiceOptions = {
            {"普通话(女)", "xiaoqi"},
            {"普通话(男)", "vixf"},
            {"粤语(女)", "xiaomei"},
            {"台湾普通话(女)", "xiaolin"},
            {"四川话(女)", "xiaorong"},
            {"东北话(女)", "xiaoqian"},
            {"河南话(男)", "xiaokun"},
            {"湖南话(男)", "xiaoqiang"},
            {"陕西话(女)", "vixying"},
            {"取消"}
    };
    /**
     * Same layout as voiceOptions: a label and the SPEED value as a string, with a label-only last
     * row. "正常" matches the default set in applyDefaultVoice.
     */
    private String[][] speedOptions = {
            {"快", "80"},
            {"正常", "50"},
            {"慢", "30"},
            {"取消"}
    };
    /**
     * A label and the VOLUME value as a string, with a label-only last row. "正常" matches the
     * default of 80 in applyDefaultVoice.
     */
    private String[][] volumeOptions = {
            {"小", "50"},
            {"正常", "80"},
            {"大", "100"},
            {"取消"}
    };
    private ContentDialog joinCourseDialog;
    /**
     * True while speech is audible and false while paused or finished. The speech listener and the
     * play button both set it, and the play button reads it to choose between pause and resume.
     */
    private boolean isPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selof_read_content);
        loadingDialog = new LoadingDialog(this);
        toastUtils = new CustomToast(this);

        // No init listener is passed, so this screen gets no callback when the engine has finished
        // starting.
        synthesizer = SpeechSynthesizer.createSynthesizer(this, null);

        // showContent dereferences sectionData straight away, so the launching intent must carry
        // the "readData" extra. productId is sent later with every section and cart request.
        if (getIntent() != null) {
            sectionData = (SelfSectionBean.Data) getIntent().getSerializableExtra("readData");
            productId = getIntent().getStringExtra("productID");
        }
        // The order matters: the popups and adapter must exist before speech can dismiss them, the
        // views must exist before showContent fills them, and the defaults must be set before
        // showContent starts the first reading.
        initSettingPopup();
        initViews();
        applyDefaultVoice();
        showContent();
        initJoinDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A positive lastActionTime is the time an unlock action began. Integer division gives
        // whole seconds, so 10.9 seconds becomes 10 and shows the "too short" toast; 12 seconds
        // submits the unlock record. Setting it to -1 afterwards makes each action count only
        // once.
        if (UnlockDialog.lastActionTime > 0) {
            long between = (new Date().getTime() - UnlockDialog.lastActionTime) / 1000;
            if (between > 10) {
                CourseActionHelper.submitUnlockRecord(UnlockDialog.shareContent, 6, 2, handler);
            } else {
                toastUtils.showMessage("啊哦，时间太短，没收到您的好评哦~");
                UnlockDialog.shareContent = "";
            }
            UnlockDialog.lastActionTime = -1;
        }
    }

    /**
     * Built once at creation and reused by handleSectionStatus. Both buttons go to onClick through
     * their ids login_cancel and login_submit.
     */
    private void initJoinDialog() {
        View view = UIUtils.inflate(R.layout.login_dialog);
        joinCourseDialog = new ContentDialog(this, R.style.customDialog, view);
        TextView content = (TextView) view.findViewById(R.id.login_dialog_content);
        View forgetPwd = view.findViewById(R.id.login_dialog_cancel);

        // The shared login dialog layout has a third view; it is hidden so that only cancel and
        // join remain.
        forgetPwd.setVisibility(View.GONE);

        TextView btCancel = (TextView) view.findViewById(R.id.login_cancel);
        TextView btOk = (TextView) view.findViewById(R.id.login_submit);
        content.setText("参加课程就能学习全部知识点，是否现在参加?");
        btCancel.setText("暂不参加");
        btOk.setText("参加课程");
        btCancel.setOnClickListener(this);
        btOk.setOnClickListener(this);
    }

    private void initSettingPopup() {
        View viewRoot = UIUtils.inflate(R.layout.popup_self_read_setting);
        // Both popups fill the screen. A tap on their root view reaches onClick and dismisses
        // them, so tapping outside the content closes the popup.
        settingPopup = new PopupWindow(
                viewRoot,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        viewRoot.findViewById(R.id.self_read_pop_rootview).setOnClickListener(this);
        viewRoot.findViewById(R.id.xunfei_setting_people).setOnClickListener(this);
        viewRoot.findViewById(R.id.xunfei_setting_speed).setOnClickListener(this);
        viewRoot.findViewById(R.id.xunfei_setting_voice).setOnClickListener(this);
        viewRoot.findViewById(R.id.xunfei_setting_default).setOnClickListener(this);

        View viewListRoot = UIUtils.inflate(R.layout.popup_self_read_list);
        listPopup = new PopupWindow(
                viewListRoot,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        RecyclerView list = (RecyclerView) viewListRoot.findViewById(R.id.xunfei_setting_list);

        viewListRoot.findViewById(R.id.item_popup_self_list_rll).setOnClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        settingAdapter = new XunfeiSettingAdapter(this);
        list.setAdapter(settingAdapter);
        // Adds a 1dp gap below every row so the rows read as separate entries.
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = UIUtils.dip2px(1f);
            }
        });

        // position is compared with the same 0, 1, 2 that applyOptions passes as type (voice,
        // speed, volume), and obj is read as the chosen row index.
        settingAdapter.setOnItemClickListener(new OnLiveRecyclerViewItemClickListener() {
            @Override
            public void onLiveItemClick(View v, Object obj, int position) {
                int index = (int) obj;
                try {
                    // The last index of each array is the label-only cancel row; reading [1] on it
                    // would go past the end of that row. For example, voiceOptions has 10 rows, so
                    // index 9 only closes the list.
                    if (position == 0) {
                        //发音人
                        if (index == voiceOptions.length - 1) {
                            dismissPopup(listPopup);
                            return;
                        } else {
                            // Each choice reads the whole section again at once with the new
                            // parameter. speakText also closes the list popup.
                            synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceOptions[index][1]);
                            speakText(sectionData.Content + "");
                        }
                    } else if (position == 1) {
                        //语速
                        if (index == speedOptions.length - 1) {
                            dismissPopup(listPopup);
                            return;
                        } else {
                            synthesizer.setParameter(SpeechConstant.SPEED, speedOptions[index][1]);
                            speakText(sectionData.Content + "");
                        }
                    } else if (position == 2) {
                        //音量大小
                        if (index == volumeOptions.length - 1) {
                            dismissPopup(listPopup);
                            return;
                        } else {
                            synthesizer.setParameter(SpeechConstant.VOLUME, volumeOptions[index][1]);
                            speakText(sectionData.Content + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Values match the first voice row and the "正常" rows of speedOptions and volumeOptions. The
     * reset option in onClick calls this again.
     */
    private void applyDefaultVoice() {
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoqi");
        synthesizer.setParameter(SpeechConstant.SPEED, "50");
        synthesizer.setParameter(SpeechConstant.VOLUME, "80");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            LogUtil.logInfo("SelfReadContentActivity intent:" + intent.toString());
            // Only requests the new section. The screen updates when the requestSection case of the
            // handler receives the reply.
            loadSectionDetail(intent.getStringExtra("SectionId"));
        }
    }

    //显示页面内容
    private void showContent() {
        // Used both at start and after each successful section reply, so the title, headings, page
        // body and speech always follow the current sectionData.
        courseTitleView.setText(sectionData.CourseTitle + "");
        // The <br> tags put the chapter, the section and the answer label on three lines.
        chapterTitleView.setText(Html.fromHtml(sectionData.ChapterTile + "<br/>" + sectionData.SectionTile + "<br>答案:"));
        // A null base URL loads the HTML string directly, with no page address behind it.
        contentWebView.loadDataWithBaseURL(null, sectionData.Content, "text/html", "UTF-8", null);
        LogUtil.logInfo("webview文本内容:" + contentWebView.getUrl());
        // Every redraw starts reading the new content from the beginning.
        speakText(sectionData.Content + "");
    }

    /**
     * Request codes handed to HttpTask come back as msg.what. The requests built in this class
     * never use 20; the handler is also passed to CourseActionHelper.submitUnlockRecord and
     * UnlockDialog.
     */
    private final int requestSection = 1, requestCart = 2, requestShare = 20;
    /**
     * Every network reply in this screen ends here. A reply that fails to parse is only printed
     * and leaves the screen as it was.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case requestSection:
                    UIUtils.isDismissDialog(loadingDialog);
                    String result = (String) msg.obj;
                    LogUtil.logInfo("知识点详情SelfExamSectionDEtailActivity:" + result);
                    try {
                        // ResultCode 0 means success; any other code shows the server's Message as
                        // a toast.
                        SelfSectionBean bean = new Gson().fromJson(result, SelfSectionBean.class);
                        if (bean.ResultCode == 0) {
                            sectionData = bean.Data;
                            showContent();
                        } else {
                            toastUtils.showMessage(bean.Message + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A successful add-to-cart opens the shopping cart screen; this screen stays on
                // the back stack.
                case requestCart:
                    UIUtils.isDismissDialog(loadingDialog);
                    String cartString = (String) msg.obj;
                    LogUtil.logInfo("返回购物车信息:" + cartString);
                    try {
                        CartStatusBean cartbean = new Gson().fromJson(cartString, CartStatusBean.class);
                        if (cartbean.ResultCode == 0) {
                            //启动购物车页面
                            startActivity(new Intent(UIUtils.getContext(), ShoppingCartActivity.class));
                        } else {
                            toastUtils.showMessage("" + cartbean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // No loading dialog is dismissed here, because this path is not started by
                // showIfActive in this class.
                case requestShare:
                    String shareresult = (String) msg.obj;
                    LogUtil.logInfo("分享结果：" + shareresult);
                    try {
                        AppointmentInfo shareinfo = new Gson().fromJson(shareresult, AppointmentInfo.class);
                        if (shareinfo.ResultCode == 0) {
                            // shareContent is used here as the section id to load, then cleared so
                            // a later reply cannot load it again.
                            loadSectionDetail(UnlockDialog.shareContent);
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
     * The title bar's back image and right-hand text reach onClick through the ids
     * imageview_title_back and textview_title_right.
     */
    private void initViews() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("知识点朗读");
        titleBar.showBackButton().setOnClickListener(this);
        settingsButton = titleBar.showRightText();
        settingsButton.setText("设置");
        settingsButton.setTextColor(Color.parseColor("#ffffff"));
        settingsButton.setOnClickListener(this);

        courseTitleView = (TextView) findViewById(R.id.read_productttitle);
        chapterTitleView = (TextView) findViewById(R.id.read_chapterandsectiontitle);
        contentWebView = (WebView) findViewById(R.id.read_content_section);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        playImageView = (ImageView) findViewById(R.id.read_self_play_iv);
        playImageView.setOnClickListener(this);
        ////底部按钮内容
        findViewById(R.id.read_content_tv).setOnClickListener(this);
        findViewById(R.id.read_pre_content_tv).setOnClickListener(this);
        findViewById(R.id.read_next_content_tv).setOnClickListener(this);
        findViewById(R.id.self_read_restart).setOnClickListener(this);

        contentWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //返回true屏蔽webview的长按选择
                return true;
            }
        });

        // Lets images inside the section HTML load over the network.
        contentWebView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时按默认处理，取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });

    }

    /**
     * 跳转到上一/下一知识点
     *
     * @param classid  知识点id
     * @param liveType 知识点状态
     */
    private void handleSectionStatus(String classid, int liveType) {
        // Status 0 loads the section at once; 1 and 2 open UnlockDialog with different second
        // arguments; 3 offers to join the course; 4 means there is no neighbour. Any other value
        // does nothing.
        if (liveType == 0) {
            loadSectionDetail(classid);
        } else if (liveType == 1) {
            new UnlockDialog(this, 2, 4, handler, classid).show();
        } else if (liveType == 2) {
            new UnlockDialog(this, 1, 4, handler, classid).show();
        } else if (liveType == 3) {
            joinCourseDialog.show();
        } else if (liveType == 4) {
            toastUtils.showMessage("没有更多知识点了~~");
        }

    }

    //根据课程id提交购物车请求
    private void addToCart(String productid, int actiontype) {
        // productid must not be null, because it is split on commas. "12,34" becomes two ids and
        // an id with no comma becomes one. The reply arrives as requestCart.
        loadingDialog.showIfActive();
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        AddCartNewBean cart = new AddCartNewBean();
        cart.Action = actiontype;
        cart.ProductsIds = productid.split(",");
        cart.username = username;
        String url = ApiUrls.APIMVC_API_BASE + "Course/ProductsCarts";
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(cart), requestCart).execute();
    }

    //请求知识点详情
    public void loadSectionDetail(String sectionID) {
        // The reply arrives as requestSection, and that case closes the loading dialog opened
        // here.
        loadingDialog.showIfActive();
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String url = ApiUrls.APIMVC_API_BASE + "STExams/GetSTExamsSectionDetail";
        RequestParams params = new RequestParams();
        params.put("ProductsId", productId);
        params.put("SectionId", sectionID);
        params.put("username", username);
        params.put("SysClassId", UIUtils.getCurrentZTKId());
        params.put("key", UIUtils.getLoginToken());
        new HttpTask(UIUtils.getContext(), handler, url, requestSection).executeWith(params.build());
    }

    //讯飞语音引擎监听
    private SynthesizerListener speechListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            // onSpeakBegin and onCompleted are the listener's only writes to isPlaying. Pause and
            // resume change just the icon, and the play button keeps the flag in step for those.
            LogUtil.logInfo("SelfReadContentActivity播放开始");
            playImageView.setImageResource(R.mipmap.self_read_reading);
            isPlaying = true;
        }

        @Override
        public void onSpeakPaused() {
            LogUtil.logInfo("SelfReadContentActivity播放暂停");
            playImageView.setImageResource(R.mipmap.read_start);
        }

        @Override
        public void onSpeakResumed() {
            playImageView.setImageResource(R.mipmap.self_read_reading);
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        // Runs when speech ends, whether or not an error is passed, and sets the play icon back to
        // its idle state.
        @Override
        public void onCompleted(SpeechError speechError) {
            LogUtil.logInfo("SelfReadContentActivity播放结束");
            playImageView.setImageResource(R.mipmap.read_start);
            isPlaying = false;
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            LogUtil.logInfo("SelfReadContentActivity播放onEvent：arg0：" + i + ";arg1:" + i1 + ";arg2:" + i2 + ";arg3:");
        }
    };

    /**
     * HTML tags are stripped before speaking, so the synthesizer gets only the text that the
     * WebView shows.
     */
    public void speakText(String text) {
        LogUtil.logInfo("知识点详情文本:" + UIUtils.delHTMLTag(text));
        synthesizer.startSpeaking(UIUtils.delHTMLTag(text), speechListener);
        // Closing the list here lets each option pick close the list and replay in one call.
        dismissPopup(listPopup);
    }

    @Override
    public void onClick(View v) {
        // Settings rows close the settings popup before the list popup opens, so only one popup
        // shows at a time.
        switch (v.getId()) {
            case R.id.self_read_restart://重新朗读
                if (synthesizer != null) {
                    speakText(sectionData.Content + "");
                }
                break;
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.textview_title_right:
                showPopup(settingPopup);
                break;
            case R.id.self_read_pop_rootview:
                dismissPopup(settingPopup);
                break;
            case R.id.xunfei_setting_people:
                dismissPopup(settingPopup);
                applyOptions(voiceOptions, 0);
                break;
            case R.id.xunfei_setting_speed:
                dismissPopup(settingPopup);
                applyOptions(speedOptions, 1);
                break;
            case R.id.xunfei_setting_voice:
                dismissPopup(settingPopup);
                applyOptions(volumeOptions, 2);
                break;
            case R.id.xunfei_setting_default:
                dismissPopup(settingPopup);
                applyDefaultVoice();
                speakText(sectionData.Content + "");
                toastUtils.showMessage("已恢复默认设置");
                break;
            case R.id.item_popup_self_list_rll:
                dismissPopup(listPopup);
                break;
            case R.id.read_self_play_iv://点击播放/暂停
                LogUtil.logInfo("点击！！！");
                if (synthesizer != null) {
                    // A pause only happens while isPlaying is true, and a resume only while it is
                    // false. When the engine is not speaking, the whole section is read again from
                    // the beginning.
                    if (synthesizer.isSpeaking()) {
                        if (isPlaying) {
                            synthesizer.pauseSpeaking();
                            isPlaying = false;
                            playImageView.setImageResource(R.mipmap.read_start);
                        } else {
                            synthesizer.resumeSpeaking();
                            isPlaying = true;
                            playImageView.setImageResource(R.mipmap.self_read_reading);
                        }
                    } else {
                        speakText(sectionData.Content + "");
                    }
                } else {
                    LogUtil.logInfo("啊哦，你好像为空了");
                }
                break;

            case R.id.read_content_tv://知识点目录
                Intent cintent = new Intent(UIUtils.getContext(), SelfContentActivity.class);
                cintent.putExtra("ProductsId", productId);
                cintent.putExtra("type", 1);
                startActivity(cintent);
                break;
            case R.id.read_next_content_tv://下一知识点
                // Next and Prev carry the neighbouring section's id and status, and
                // handleSectionStatus decides what happens from the status.
                handleSectionStatus(sectionData.Next.SysClassId, sectionData.Next.Status);
                break;
            case R.id.read_pre_content_tv://上一知识点
                handleSectionStatus(sectionData.Prev.SysClassId, sectionData.Prev.Status);
                break;
            case R.id.login_cancel:
                //关闭
                if (joinCourseDialog != null && joinCourseDialog.isShowing()) {
                    joinCourseDialog.dismiss();
                }
                break;
            case R.id.login_submit:
                //参加课程
                if (joinCourseDialog != null && joinCourseDialog.isShowing()) {
                    joinCourseDialog.dismiss();
                }
                // Action 1 is sent with this screen's productId. The dialog is closed first so the
                // loading dialog is not hidden behind it.
                addToCart(productId, 1);
                break;
        }
    }

    /**
     * The adapter gets the synthesizer along with the rows and the group type.
     * notifyDataSetChanged redraws the list before the popup opens.
     */
    private void applyOptions(String[][] options, int type) {
        settingAdapter.setData(options, synthesizer, type);
        settingAdapter.notifyDataSetChanged();

        showPopup(listPopup);
    }

    /**
     * The parameter hides the field of the same name, so this works for either popup and does
     * nothing on null or on one already closed.
     */
    private void dismissPopup(PopupWindow listPopup) {
        if (listPopup != null && listPopup.isShowing())
            listPopup.dismiss();
    }

    private void showPopup(PopupWindow listPopup) {
        // The semi-transparent light background is set before the popup is shown.
        listPopup.setBackgroundDrawable(new ColorDrawable(0xb0f7f7f7));
        listPopup.showAsDropDown(findViewById(R.id.self_read_title));
        // Focus and outside-touch are set after showing, and the update call applies them to the
        // open window.
        listPopup.setFocusable(true);
        listPopup.setOutsideTouchable(true);
        listPopup.update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Speech is paused and the engine released. The WebView is pointed at a blank page before
        // it is destroyed.
        synthesizer.pauseSpeaking();
        synthesizer.destroy();
        contentWebView.loadUrl("about:blank");
        contentWebView.destroy();
    }
}
