/*
 * Shows one handout as HTML in a WebView, with a landscape full-screen mode, a mark-as-mastered
 * button and, for some class-hour statuses, an unlock dialog. start() packs the id, title, status
 * and unlock info into the Intent that initBundle() reads back. initNetData() asks the presenter
 * for the handout, which comes back through showHandout(); for statuses 2, 3 and 4 it also posts a
 * message that the Handler answers a minute later by opening the dialog. The Handler, onResume(),
 * finishActivity() and refreshDialog() share isPaid, classHourStatus and dialog, and onDestroy()
 * clears pending messages and tears down the WebView.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.HandouBean;
import app.miteren.cn.bean.UnlockWeiXin;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.study.everyday.HandoutContract;
import app.miteren.cn.page_module.study.presenter.HandoutPresenter;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

public class HandOutActivity extends BaseAbstractActivity implements HandoutContract.HandoutView{


    @Override
    public int initContentView() {
        return R.layout.activity_hand_out;
    }

    //获取上个页面传来的id
    private String handoutId;
    private String title;

    //调用presenter层的方法取化数据
    private HandoutPresenter presenter;

    WebView activity_handout_webview;
    ImageView back_handout;


    RelativeLayout activity_handout_relativelayout;


    TextView handout_grasp;


    TextView handout_istv;

    ProgressBar handout_progress;
    private boolean isGrasped = false;  //默认为false ,没掌握状态 ，掌握后为true

    /**
     * Status from the Intent, or 0 when absent. Statuses 2, 3 and 4 trigger the delayed unlock
     * dialog, and a successful result in message 20 resets the status to 0.
     */
    private int classHourStatus;
    private UnlockWeiXin unlockInfo;
    /**
     * Read by refreshDialog(): true shows the dialog and false dismisses it. Message 10, message
     * 20 and finishActivity() set it.
     */
    private boolean isPaid;
    /**
     * Created only by message 10, so it stays null unless the status was 2, 3 or 4 and the minute
     * has passed.
     */
    private UnlockDialog dialog;


    /**
     * Builds the Intent with the application context but launches it with the caller's context;
     * unlockWeiXin travels as a Serializable extra.
     */
    public static void start(Context context, String id, String title, int status,UnlockWeiXin unlockWeiXin) {
        Intent intent=new Intent(UIUtils.getContext(), HandOutActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("classHourStatus", status);
        intent.putExtra("unlockWeiXin", unlockWeiXin);
        context.startActivity(intent);
    }

    @Override
    protected void initBundle() {
        //获取intent
        Intent intent = this.getIntent();
        // Missing extras leave the fields null, except classHourStatus, which falls back to 0.
        if (intent != null) {
            handoutId = intent.getStringExtra("id");
            title = intent.getStringExtra("title");
            classHourStatus = intent.getIntExtra("classHourStatus", 0);
            unlockInfo = (UnlockWeiXin) intent.getSerializableExtra("unlockWeiXin");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the dialog follows isPaid after another screen
        // closes.
        presenter.checkPayment();
        refreshDialog();
    }

    /**
     * Does nothing until message 10 has created the dialog.
     */
    private void refreshDialog() {
        if (dialog != null) {
            if (isPaid) {
                dialog.showDialog();
            } else {
                dialog.dismissSafely();
            }

        }

    }

    @Override
    public void initUiAndListener() {
        presenter = new HandoutPresenter(this);

        TitleBar titleBar = new TitleBar(this);
        // The title is passed to UIUtils.getShortString with 12 before display. The right-hand
        // text acts as the full-screen button handled in onClick.
        titleBar.setTitle(UIUtils.getShortString(title,12));
        titleBar.showBackButton();
        titleBar.showRightText().setText("全屏");
        titleBar.showRightText().setTextColor(UIUtils.getColor(R.color.textColor1));


        activity_handout_webview.getSettings().setDisplayZoomControls(false);
        // A max of 100 matches the 0 to 100 progress values that the WebChromeClient in
        // showHandout reports.
        handout_progress.setMax(100);

        // One Handler serves three codes: 10 opens the unlock dialog, 20 carries a JSON result
        // string in msg.obj, and 3 shares the course. The same Handler is passed to UnlockDialog
        // and CourseActionHelper.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:

                        if (classHourStatus == 2 || classHourStatus == 3
                                || classHourStatus == 4) {
                            int src = -1;
                            // Maps the status to the dialog's first int argument: 2 stays 2, 3
                            // becomes 1 and 4 stays 4. The outer check keeps every other status
                            // out.
                            switch (classHourStatus) {
                                case 2:
                                    src = 2;
                                    break;
                                case 3:
                                    src = 1;
                                    break;
                                case 4:
                                    src = 4;
                                    break;

                                default:
                                    src = -1;
                                    break;
                            }
                           dialog = new UnlockDialog(
                                    HandOutActivity.this, src, 1,
                                    handler);
                            dialog.setFriendName(unlockInfo == null ? "" : unlockInfo.Weixin);
	                        isPaid = true;
                            dialog.show();
                            // The handout id goes into the static UnlockDialog.shareContent, so it
                            // is shared by every UnlockDialog instance.
                            UnlockDialog.shareContent = handoutId;
                        }
                        break;
                    case 20:
                        // A ResultCode of 0 resets isPaid and classHourStatus and dismisses the
                        // dialog, so neither refreshDialog() nor message 3 acts on it again; any
                        // other code shows the dialog again.
                        String result = (String) msg.obj;
                        DebugLog.logInfo("分享结果：" + result);
                        // Malformed JSON, or a null string that gives a null info, throws inside
                        // the try and is only logged.
                        try {
                            AppointmentInfo info = new Gson()
                                    .fromJson(result, AppointmentInfo.class);
                            if(info.ResultCode == 0) {
                                isPaid = false;
                                classHourStatus = 0;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } else {
                                if (dialog != null) {
                                    dialog.show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 3: {
                        // Only status 3 shares; after a successful message 20 the status is 0 and
                        // this case does nothing.
                        if(classHourStatus == 3) {
                            CourseActionHelper.shareCourse(HandOutActivity.this,handoutId,0,1,handler,"给你推荐一款刷题神器:"+ UIUtils.getString(R.string.app_name),"给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",ApiUrls.ZHUNTIKU_M_BASE+"?subjectID="+UIUtils.getSubjectID()+"&sign="+ UIUtils.getCurrentZTKSign(), AppConstants.statusTwo);
                        }
                    }
                    break;
                }
            }
        };
    }

    @Override
    protected void initNetData() {
        presenter.loadHandout(handoutId);
        //延迟一分钟
        if (classHourStatus == 2 || classHourStatus == 3
                || classHourStatus == 4) {
            // Message 10 is queued only for the statuses that message 10 checks again itself.
            // onDestroy() removes it if the screen closes within the 60000 ms.
            handler.sendEmptyMessageDelayed(10, 60 * 1000);
        }
    }


    /**
     * Dispatches clicks by view id; ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.handout_look_video:
                Intent intent=new Intent(UIUtils.getContext(),ZhangJieDetailActivity.class);
                intent.putExtra("id",handoutId);
                startActivity(intent);
                break;

            //全屏
            case R.id.textview_title_right:
                // Entering full screen hides the title and bottom bars, sets the full-screen flag
                // and landscape orientation, and shows the floating back arrow, which
                // controlsVisible already treats as visible.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    findViewById(R.id.handout_titlebar).setVisibility(View.GONE);
                    findViewById(R.id.handout_below_ll).setVisibility(View.GONE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    back_handout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_handout_webview://在全屏模式下点击就显示或隐藏返回按钮
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // In landscape, tapping the page toggles the back arrow; in portrait the tap
                    // does nothing here.
                    controlsVisible = !controlsVisible;
                    if (controlsVisible) {
                        back_handout.setVisibility(View.VISIBLE);
                    } else {
                        back_handout.setVisibility(View.GONE);
                    }
                }

                break;
            //返回的箭头
            case R.id.back_handout:
                // The same restore steps as the back key in onKeyDown, run only in landscape.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

                    setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    findViewById(R.id.handout_titlebar).setVisibility(View.VISIBLE);
                    findViewById(R.id.handout_below_ll).setVisibility(View.VISIBLE);
                    //  去掉全屏模式
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(params);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    back_handout.setVisibility(View.GONE);

                }
                break;
            case R.id.handout_grasp:
                // Once mastered, the button only shows a toast; otherwise the presenter's loadCart
                // is called. isGrasped is set only in showEmpty().
                if (isGrasped) {
                    myToast.showMessage("已掌握");
                } else {
                    presenter.loadCart(handoutId);
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts true because the back arrow is shown when full screen is entered.
     */
    private boolean controlsVisible = true;
    private Handler handler;


    //显示讲义
    @Override
    public void showHandout(HandouBean result) {
        // A response without Data leaves the screen unchanged, including the mastered state.
        if (result.Data == null) {
            return;
        }

        if (TextUtils.isEmpty(result.Data.JiangYiHtml)) {
            // 暂无内容
            handout_istv.setVisibility(View.VISIBLE);
        } else {
            handout_istv.setVisibility(View.GONE);
            // Non-empty HTML is loaded from the string with a null base URL, and the progress bar
            // is hidden once progress reaches 100.
            handout_progress.setVisibility(View.VISIBLE);
            activity_handout_webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    handout_progress.setProgress(newProgress);
                    if (newProgress == 100) {
                        handout_progress.setVisibility(View.GONE);
                    }
                }

            });
            activity_handout_webview.loadDataWithBaseURL(null, result.Data.JiangYiHtml, "text/html", "UTF-8", null);
            activity_handout_webview.getSettings().setBuiltInZoomControls(true);
        }
        //根据是否已经掌据的题，  显示颜色
        if (result.Data.IsGrasp) {
            showEmpty();
        }
    }

    @Override
    public void finishActivity(int requestCode) {
        // Request code A sets isPaid and B clears it, each followed by refreshDialog(); other
        // codes are ignored.
        if(requestCode == AppConstants.requestCodeA) {
            isPaid = true;
            refreshDialog();
        }else if (requestCode == AppConstants.requestCodeB) {
            isPaid = false;
            refreshDialog();
        }
    }

    //是否已经掌据的题，  显示颜色
    @Override
    public void showEmpty() {
        // Sets isGrasped so that later taps on the button only show a toast, and greys the button
        // text.
        isGrasped = true;
        handout_grasp.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back leaves full screen instead of finishing. Back is consumed here and
        // other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                findViewById(R.id.handout_titlebar).setVisibility(View.VISIBLE);
                findViewById(R.id.handout_below_ll).setVisibility(View.VISIBLE);
                //  去掉全屏模式
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(params);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                back_handout.setVisibility(View.GONE);
            } else {
                this.finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }


    @Override
    protected void onDestroy() {
        try {
            // Pending messages are removed first, so the delayed message 10 cannot build a dialog
            // on a destroyed screen.
            if(handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (dialog != null) {
                dialog.dismissSafely();
            }
            if (activity_handout_relativelayout != null) {
                // The WebView is detached from its parent before teardown, then blanked and
                // stopped before destroy().
                activity_handout_relativelayout.removeView(activity_handout_webview);
            }
            if (activity_handout_webview != null) {
                activity_handout_webview.loadUrl("about:blank");
                activity_handout_webview.destroyDrawingCache();
                activity_handout_webview.stopLoading();
                activity_handout_webview.getSettings().setJavaScriptEnabled(false);
                activity_handout_webview.clearHistory();
                activity_handout_webview.clearView();
                activity_handout_webview.removeAllViews();
                activity_handout_webview.destroy();
                activity_handout_webview = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
