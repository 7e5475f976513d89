/*
 * Runs one live or recorded lesson screen: it loads lesson data through a presenter, starts the
 * video view on either a live room or a recorded video, builds the tabs, and drives buying,
 * protocol signing, sharing and pushed quizzes. Replies from every HttpTask call come back to the
 * single Handler, whose message codes decide how each body is parsed. The same Handler also
 * carries the delayed timers for audience polling, play retry, end-of-live checks and the
 * floating-window start. Push broadcasts reach the inner receiver, and RxBus subscriptions feed
 * purchase notices, a live-completed flag and pause requests. Lifecycle methods share flags such
 * as needPauseVideo, videoPaused and trySeeState, and finish and teardown clear all pending
 * Handler messages before setting the field to null.
 */
package app.miteren.cn.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.VideoPlayer.listener.ClickListener;
import app.miteren.cn.VideoPlayer.listener.FullscreenListener;
import app.miteren.cn.VideoPlayer.listener.PlaybackStateListener;
import app.miteren.cn.VideoPlayer.listener.ReloadListener;
import app.miteren.cn.VideoPlayer.listener.SeekPlayerListener;
import app.miteren.cn.VideoPlayer.listener.TabListener;
import app.miteren.cn.adapter.ChoiceAdapter;
import app.miteren.cn.adapter.CourseListAdapter;
import app.miteren.cn.adapter.FragmentListAdapter2;
import app.miteren.cn.adapter.OptionResultAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.CcParameterBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetProductsBean;
import app.miteren.cn.bean.LivingGetAnswerBean;
import app.miteren.cn.bean.LivingGetQuestionBean;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.LivingQuestion;
import app.miteren.cn.bean.LivingQuestionDataBean;
import app.miteren.cn.bean.LivingQuestionResultBean;
import app.miteren.cn.bean.PushData;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.bean.RequestSureOrderParamsBean;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.bean.SubmitPushBean;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.bean.WXXiaoCXBean;
import app.miteren.cn.fragment.ChatFragment;
import app.miteren.cn.fragment.DetailBuyFrament;
import app.miteren.cn.fragment.LivingDetailFragment;
import app.miteren.cn.fragment.RecordContentsFragment;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.buy.activity.SureOrderFiveActivity;
import app.miteren.cn.page_module.course.detail.StudyAdContract;
import app.miteren.cn.page_module.course.fragment.NewRelateCourseFragment;
import app.miteren.cn.page_module.course.presenter.LivePresenter;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.UserSignProtocolActivity;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXPresenter;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXView;
import app.miteren.cn.page_module.study.share.MiniProgramShare;
import app.miteren.cn.service.FloatingService;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DateUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.HtmlImageGetter;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.ImSdkHelper;
import app.miteren.cn.utils.ImageTagHandler;
import app.miteren.cn.utils.LiveShowNotifier;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CheckLinearLayout;
import app.miteren.cn.view.ContentDialog;
import app.miteren.cn.view.LivingBackDialog;
import app.miteren.cn.view.LivingPromptPopup;
import app.miteren.cn.view.LivingWeixinDialog;
import app.miteren.cn.view.ShoppingCarDialog;
import app.miteren.cn.view.tabLayout.SlidingTabLayout;

import butterknife.ButterKnife;

import cn.miteren.app.find_view.AskDialog;
import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for three presenter contracts (study ads, add-Weixin data and mini-program
 * share data) and as the click listener for its own views and for the views of the dialogs and
 * popups it inflates.
 */
public class LivingActivity extends BaseActivity
    implements View.OnClickListener, StudyAdContract.StudyAdView, AddWeiXinContract.View2, WXXiaoCXView {
  /**
   * Message code for product replies. Every reply and timer shares one Handler, so this value must
   * stay different from all the msg* codes below.
   */
  private static final int MSG_PRODUCTS = 1;

  TextView num_lookLive;
  View living_detail_pager;
  CustomVideoView mVideoView;
  LinearLayout linearNotice;//直播没有购买之前的提示
  LinearLayout living_chat_ll_root;
  ImageView living_ad_iv;
  ImageView living_weixin_image;
  TextView tvCourseName;
  TextView buy_taocan_tv;
  TextView tvNowPrice;
  ViewPager signprotocol_viewpager;
  SlidingTabLayout tabLayout;

  private LivingWeixinDialog weixinDialog;
  /**
   * Answer being built for the current quiz. For multiple and indefinite choice it holds option
   * Names joined by commas, e.g. "A,C"; for other types it holds the tapped row index as text,
   * e.g. "1". Empty means nothing has been picked, and submit refuses to send.
   */
  private String selectedChoices = "";
  /**
   * Comma-joined option IDs and names sent with the answer. A single-choice tap sets them
   * directly; for multi-choice they are still empty at submit time and are derived there. All
   * three selection strings are reset to empty after each submit.
   */
  private String selectedOptionIds = "";
  private String selectedOptionNames = "";
  /**
   * Set to the question's ID whenever an option is tapped, and sent as QuestionID on submit.
   */
  private String questionId = "";
  private TextView submitText;
  private View popupView;
  /**
   * One PopupWindow field holds either the quiz popup or the statistics popup. Each new popup
   * replaces it, and the Handler dismisses the visible one before the next is shown.
   */
  private PopupWindow resultPopup;
  private ListView choiceListView;
  private ChoiceAdapter choiceAdapter;
  private OptionResultAdapter optionResultAdapter;
  /**
   * Question most recently received. On submit, its Options are used to map the picked names to
   * IDs.
   */
  private GetExeciseAllTest.Data questionData;
  private TextView trueAnswerText;

  private String productsIdExtra;
  private int memberCount;
  private ChatFragment chatFragment;
  private LivingRecevier livingReceiver;
  /**
   * Lesson start and end in epoch millis, parsed in applyLiveInfo; both stay 0 if parsing fails.
   * msgCheckLive compares the clock against endMillis.
   */
  private long beginMillis;
  private long endMillis;
  /**
   * Current orientation. It is set at setup, updated in onConfigurationChanged, and read by
   * back-key handling and openBuyDetail.
   */
  private boolean isLandscape;
  /**
   * Admin name from the latest type-6 push. It is attached to each product fetched into
   * productsList.
   */
  private String adminUserName;
  /**
   * Non-empty only for recorded lessons; null means a live stream. That choice decides the tab
   * layout, the wording of the audience label, and whether the floating player may start.
   */
  private String ccVideoId;

  private RecordContentsFragment recordContentsFragment;
  private LivingDetailFragment detailFragment;
  private ContentDialog freeDialog;
  private LivingPromptPopup promptPopup;
  private LivingBackDialog backDialog;
  private AddWeixinPresenter addWeixinPresenter;
  private WXXiaoCXPresenter wxXiaoCXPresenter;
  private MiniProgramShare miniProgramShare;
  private LivePresenter livePresenter;

  private LivingInfo livingInfo;
  private LivingInfo.Data.QRCodeInfo qrCodeInfo;
  private AddWeiXinBean addWeiXinBean;
  /**
   * Copied from the loaded LivingInfo in applyLiveInfo, and replaced each time lesson data
   * arrives.
   */
  public List<RecordDetailBean.RecordDetailData.Subjects> subjects;
  public List<RecordDetailBean.RecordDetailData.CoursePlaySubjectType> coursePlaySubjects;
  public List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> recommendCourses;
  public LivingInfo.Data.PushInfo pushInfo;
  /**
   * Filled by applyLiveInfo. buyPriceText combines classCount and price, e.g. 5 lessons at 99.0
   * gives 报名课程(含5课时)：99.0元.
   */
  public double price;
  public int classCount;
  public String buyPriceText;
  /**
   * Chooses the purchase path in onBuyClick: 1 buys directly, 2 and 3 open order confirmation, 4
   * shows a sold-out toast and 5 an expired toast. Any other value does nothing.
   */
  public int buyType;
  /**
   * Value 1 selects the interactive layout (chat plus details). It also loads the high-recommend
   * list and makes openBuyDetail fetch the product first.
   */
  private int liveType;
  private CcParameterBean ccParameter;
  private StudyADBean adBean;
  private String lessonId;
  private String liveId;//课程直播间的Id
  /**
   * Chat room id from lesson data. While it is null, getChatRoomId falls back to the intent's
   * liveId extra.
   */
  private String chatRoomId;
  private AskDialog askDialog;

  DialogPrompt promptDialog;

  /**
   * Each RxBus observable is kept together with its subscription, so onDestroy can both unregister
   * it from its bus key and unsubscribe.
   */
  private Observable<Boolean> liveCompleteObservable;
  private Subscription liveCompleteSubscription;

  /**
   * Purchase-event observable, registered in showLiving and unregistered under the same key in
   * onDestroy.
   */
  private Observable liveBuyObservable;

  private Observable<Integer> liveStateObservable;
  private Subscription liveStateSubscription;
  private ShoppingCarDialog shoppingCarDialog;
  private Dialog shoppingDialog;

  private Animation translateAnimation;

  /**
   * Recommended courses shown in the shopping-car dialog. showRecommend replaces the whole list.
   */
  private List<CourseHighAndRecommendBean> courseRecommendList = new ArrayList<>();
  /**
   * True once the lesson is bought, either from lesson data or after a purchase succeeds. It hides
   * the buy bar and is passed to the catalogue fragments.
   */
  public boolean isBuyProducts = false;

  /**
   * 标记是否在横屏时隐藏广告图片
   */
  boolean hideAdOnLandscape = false;

  /**
   * Products pushed during the live, newest first. Its size is the chat badge count, and it seeds
   * the hot list of the shopping-car dialog.
   */
  private List<GetProductsBean.Data> productsList = new ArrayList<>();
  /**
   * Set true when the player reports a pause. Both the floating-window request and its delayed
   * start require it.
   */
  private boolean videoPaused = false;

  private int adCount = 0;

  /**
   * 标记观看的课程是否已结束
   */
  private boolean liveCompleted = false;

  /**
   * 标记是否正在检测直播结束的状态
   */
  private boolean liveStateChecking = false;

  /**
   * 试看状态 ：0-未试看 1-试看中 2-试看完毕
   */
  private int trySeeState = 0;
  /**
   * Counts down the free preview. releaseResources cancels and clears it.
   */
  private CountDownTimer trySeeTimer;
  private ContentDialog trySeeDialog;

  /**
   * Checked by msgCheckLive; while true, no end-of-live finish is scheduled.
   */
  private boolean liveEnded = false;

  /**
   * True once an ad has loaded, and only while the first page is selected with the emoji grid
   * hidden. The keyboard and page handlers restore the ad only while it is true.
   */
  private boolean hasAd = false;

  /**
   * Time of the last accepted onResume and onPause, used by the 500 ms debounce in allowResume and
   * allowPause.
   */
  private long lastResumeTime = 0;
  private long lastPauseTime = 0;
  /**
   * When false, the next pause leaves the video playing and schedules no floating window. It is
   * cleared before opening the buy page or a push dialog, and restored to true in each accepted
   * onResume.
   */
  private boolean needPauseVideo = true;

  /**
   * Protocol request built in checkSignProtocol and handed to the signing screen.
   */
  private UserSignProtocolSubmitBean submitBean;

  /**
   * True until the server reports that no protocol is needed or the user has signed. While true,
   * buyProducts runs the protocol check instead of ordering.
   */
  private boolean needSignProtocol = true;

  private String pendingClassHourId; // 当前正在购买的课时Id

  /**
   * Handler message codes. HTTP replies and delayed timers share this space, so every value must
   * stay unique, MSG_PRODUCTS included.
   */
  private final int msgQuestion = 3;
  private final int msgQuestionResult = 4;
  private final int msgSendResult = 5;
  private final int msgFinish = 7;
  private final int msgPlayRetry = 8;
  private final int msgCheckLive = 10;
  private final int msgOnlineRequest = 11;
  private final int msgOnlineResult = 12;
  private final int msgCartAdded = 13;
  private final int msgBuyResult = 14;
  private final int msgLiveInfo = 15;
  private final int msgFreeEnroll = 16;
  private final int msgSignProtocol = 18;
  private final int msgShowWeixinPrompt = 20;
  private final int msgStartService = 666;

  /**
   * Created without a Looper argument while the activity is built, so it handles messages on the
   * main thread. It is both the reply target of every HttpTask and the timer for delayed actions.
   */
  private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_PRODUCTS:
          // Inserts the fetched product at index 0 with the current push admin name, so the newest
          // product leads the list. A failed parse or a non-zero ResultCode leaves the list
          // unchanged. With two earlier products the badge then shows 3.
          String productBody = (String) msg.obj;
          try {
            GetProductsBean getProductsBean =
                new Gson().fromJson(productBody, GetProductsBean.class);
            if (getProductsBean != null
                && getProductsBean.ResultCode == 0
                && getProductsBean.Data != null) {
              getProductsBean.Data.adminName = adminUserName;
              productsList.add(0, getProductsBean.Data);
              if (chatFragment != null) {
                int count = productsList.size();
                chatFragment.setShoppingBadge(count);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;

        case msgQuestion:
          // A new quiz first closes any open quiz or result popup, so only one popup is on screen.
          // The question is stored for the ID lookup at submit time.
          String response = (String) msg.obj;
          DebugLog.logInfo("获取的试题信息:" + response);
          Gson gson = new Gson();
          LivingQuestionDataBean livingQuestionDataBean =
              gson.fromJson(response, LivingQuestionDataBean.class);
          if (livingQuestionDataBean.ResultCode == 0) {
            if (resultPopup != null && resultPopup.isShowing()) {
              resultPopup.dismiss();//先隐藏统计信息
              popupView = null;
            }
            questionData = livingQuestionDataBean.Data;
            showQuestionPopup(livingQuestionDataBean.Data);
          }
          break;

        case msgQuestionResult:
          // Statistics for a pushed question replace whatever popup is showing. Parse failures are
          // only logged.
          String questionResponse = (String) msg.obj;
          DebugLog.logInfo("获取推送试题结果:" + questionResponse);
          try {
            LivingQuestionResultBean livingQuestionResultBean =
                new Gson().fromJson(questionResponse, LivingQuestionResultBean.class);
            if (livingQuestionResultBean.ResultCode == 0) {
              if (resultPopup != null && resultPopup.isShowing()) {
                resultPopup.dismiss();//先隐藏统计信息
                popupView = null;
              }
              showQuestionResult(livingQuestionResultBean);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        case msgSendResult:
          // The reply to an answer submit is only logged; the quiz UI was already locked when the
          // answer was sent.
          String sendResult = (String) msg.obj;
          DebugLog.logInfo("给服务器发送结果:" + sendResult);

          break;
        case msgFinish:
          // Scheduled 3.5 s after the live is seen as over, which leaves time for the ended state
          // to show.
          finish();
          break;
        case msgPlayRetry:
          // Fires 10 s after playback starts. With player type 2 it reconnects the live room and
          // clears liveStateChecking, so the next onStart can arm another retry.
          if (UIUtils.getPlayerType() == 2 && ccParameter != null) {
            mVideoView.playLive(ccParameter.CcRoomId, UIUtils.getUserName(), null);
            liveStateChecking = false;
          }
          break;
        case msgOnlineRequest:
          // liveId is lowercased in place, so every later use of liveId in this activity sees the
          // lowercase form.
          liveId = liveId.toLowerCase(); //通知中心的直播间Id要改为小写
          String username1 = (String) SpUtils.get(UIUtils.getContext(), "username", "");
          String url = ApiUrls.COREAPI_BASE + "OnlineCount/OnlineCount?fkID=" + liveId + "&username=" +
              Uri.encode(username1) + "&devicetype=0";
          // The reply is handled under msgOnlineResult, which schedules the next request, so the
          // two cases form a polling loop.
          new HttpTask(UIUtils.getContext(), handler, url, msgOnlineResult).execute();
          break;

        case msgOnlineResult:
          String response1 = (String) msg.obj;
          DebugLog.logInfo("在线人数:" + response1);
          try {
            if (handler != null) {
              // Removing any queued request keeps at most one poll pending. The delay defaults to
              // 8 s and takes IntervalTimes when lesson data is present; a null IntervalTimes
              // gives 0, so the next poll is sent without delay. For example, IntervalTimes 15
              // gives 15000 ms.
              handler.removeMessages(msgOnlineRequest);
              int intervalTime = 8; //间隔时间
              if (livingInfo != null && livingInfo.Data != null) {
                if (livingInfo.Data.IntervalTimes == null) {
                  intervalTime = 0;
                } else {
                  intervalTime = livingInfo.Data.IntervalTimes.intValue();
                }
              }
              // The next poll is scheduled before the body is parsed, so a malformed body still
              // keeps the loop running.
              handler.sendEmptyMessageDelayed(msgOnlineRequest, intervalTime * 1000);
              JSONObject jsonObject = new JSONObject(response1);
              int peopleNum = jsonObject.getInt("Data");
              num_lookLive.setText(peopleNum + "人正在观看");
              // Live streams label the count as online viewers and recorded lessons as
              // participants. A count of 0 or less clears the label.
              if (TextUtils.isEmpty(ccVideoId)) {
                // host is live
                if (peopleNum > 0) {
                  mVideoView.setPeopleNum(peopleNum + "人在线");
                } else {
                  mVideoView.setPeopleNum("");
                }
              } else {
                if (peopleNum > 0)
                  mVideoView.setPeopleNum(peopleNum + "人参与");
                else
                  mVideoView.setPeopleNum("");
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          break;
        case msgCartAdded:
          // Whatever the body says, a successful parse opens the cart screen. Request code 100
          // lets onActivityResult treat result code 100 as a completed purchase.
          String cartBody = (String) msg.obj;
          DebugLog.logInfo("直播商品加入购物车:" + cartBody);
          try {
            CartMessBean cartMessBean = new Gson().fromJson(cartBody, CartMessBean.class);
            Intent intent1 = new Intent(UIUtils.getContext(), ShoppingCartActivity.class);
            startActivityForResult(intent1, 100);
          } catch (Exception e) {
            e.printStackTrace();
          }

          break;
        case msgBuyResult:
          // Reply to buyClassHour. On success the estimated order goes to OrderBuyActivity with
          // request code 110, and a success result from it refreshes the catalogue header for
          // pendingClassHourId.
          UIUtils.isDismissDialog(dialogLoad);
          String buyResult = (String) msg.obj;
          DebugLog.logInfo("单买返回信息:" + buyResult);

          try {
            EstimateOrderBean bean = new Gson().fromJson(buyResult, EstimateOrderBean.class);
            if (bean.ResultCode == 0) {
              OrderBuyActivity.start(LivingActivity.this, bean.Data, 110);
            } else {
              myToast.showMessage(UIUtils.getString(R.string.check_net));
            }
          } catch (Exception e) {
            e.printStackTrace();
            myToast.showMessage(UIUtils.getString(R.string.check_net));
          }
          break;
        case msgFreeEnroll:
          // Reply to buyProducts. When IsBuy is true the purchase UI is hidden and the lesson
          // detail reloaded, so preview rules are refreshed. Any parse failure, including a
          // missing Data, shows the network toast.
          UIUtils.isDismissDialog(dialogLoad);
          String freeEnrollBody = (String) msg.obj;
          DebugLog.logInfo("0元开通返回数据:" + freeEnrollBody);
          try {
            EstimateOrderBean bean =
                new Gson().fromJson(freeEnrollBody, EstimateOrderBean.class);
            if (bean.Data.IsBuy) {
              myToast.showMessage("恭喜您报名成功...");

              buy_taocan_tv.setVisibility(View.GONE);
              linearNotice.setVisibility(View.GONE);
              isBuyProducts = true;
              reloadLiveDetail();
            }
          } catch (Exception e) {
            e.printStackTrace();
            myToast.showMessage(UIUtils.getString(R.string.check_net));
          }
          break;
        case msgLiveInfo:
          // Reply to reloadLiveDetail. When the lesson is no longer a preview, trySeeState resets
          // to 0. If the preview-ended dialog is showing, it is also closed, the video view is
          // re-enabled and, with player type 2, the live room is joined again.
          UIUtils.isDismissDialog(dialogLoad);
          DebugLog.logInfo("请求直播:" + msg.obj);

          String infoBody = (String) msg.obj;
          try {
            LivingInfo info = new Gson().fromJson(infoBody, LivingInfo.class);
            if (info.State == 1) {
              DebugLog.logInfo("PPLiveAdapter activityId:" + info.Data.VideoInfo.get(0).Activityid);

              if (!info.Data.IsTrySee) {
                trySeeState = 0;
                if (trySeeDialog != null && trySeeDialog.isShowing()) {
                  trySeeDialog.dismiss();

                  if (mVideoView != null) {
                    mVideoView.setIsPlayVideo(true);
                  }
                  if (UIUtils.getPlayerType() == 2 && ccParameter != null) {
                    mVideoView.playLive(ccParameter.CcRoomId, UIUtils.getUserName(), null);
                  }
                }
              }
            } else {
              myToast.showMessage("" + info.Message);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;

        case msgCheckLive:
          // Queued 5 s after the resume, release or completion callbacks. Once the clock is past
          // endMillis, the player shows state 3 and the activity finishes 3.5 s later.
          if (!liveEnded && System.currentTimeMillis() > endMillis) {
            handler.sendEmptyMessageDelayed(msgFinish, 3500);
            if (mVideoView != null) {
              mVideoView.setLiveState(3);
            }
          }
          break;
        case msgShowWeixinPrompt:
          // Queued once, 3 s after setup, and only while the first-visit Weixin prompt flag is
          // still set.
          promptPopup.show(living_detail_pager);
          break;
        case msgSignProtocol:
          // Reply to checkSignProtocol. IsSignProtocol true means the user must sign: the signing
          // screen opens with request code 7, and its success result re-enters buyProducts. False
          // lets buyProducts run at once, and because needSignProtocol has just been set to false,
          // the check is skipped this time.
          UIUtils.isDismissDialog(dialogLoad);
          String result = (String) msg.obj;
          DebugLog.logInfo("确认下单界面 签署协议:" + result);
          try {
            UserSignResultBean bean = new Gson().fromJson(result, UserSignResultBean.class);
            if (bean.ResultCode == 0) {

              needSignProtocol = bean.Data.IsSignProtocol;
              if (bean.Data.IsSignProtocol) {
                Intent intent =
                    new Intent(UIUtils.getContext(), UserSignProtocolActivity.class);
                intent.putExtra("UserSignResultBean", bean);
                intent.putExtra("submitBean", submitBean);
                startActivityForResult(intent, 7);
              } else {
                buyProducts();
              }
            } else {
              myToast.showMessage("下单失败，请稍后再试~");
            }
          } catch (Exception e) {
            e.printStackTrace();
            myToast.showMessage("下单失败，请稍后再试~");
          }
          break;
        case msgStartService:
          // Sent 2 s after a pause request. It starts the floating player only if, by then, the
          // app is in the background, no small live window is shown, the lesson is a live stream
          // and the player has reported a pause. onResume removes it, so coming back within 2 s
          // cancels it.
          if (!BaseApplication.isAppForeground() && !AppUtils.isSmallLiveShow
              && TextUtils.isEmpty(ccVideoId) && videoPaused) {
            startService();
          }
          break;
        default:
          break;
      }
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Keeps the screen on for as long as this activity's window is shown; the flag is added before
    // super.onCreate runs.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onCreate(savedInstanceState);
  }

  /**
   * Passes lessonId and productsId as extras. initBundle reads them back under the same keys, and
   * initNetData uses them for the first lesson request.
   */
  public static void start(Context context, String lessonId, String productsId) {
    Intent intent = new Intent(context, LivingActivity.class);
    intent.putExtra("lessonId", lessonId);
    intent.putExtra("productsId", productsId);
    context.startActivity(intent);
  }

  @Override protected void initBundle() {

    // Registers the request tag that releaseResources removes again, then reads the launch extras.
    SysApplication.getInstance2().addRequestTag(this, "livingActivity");

    Intent intent = getIntent();
    lessonId = intent.getStringExtra("lessonId");
    productsIdExtra = intent.getStringExtra("productsId");
  }

  @Override public void initUiAndListener() {

    // Wires everything that does not depend on lesson data: RxBus subscriptions, dialogs,
    // presenters, view binding and player listeners. All view-field use below relies on
    // ButterKnife.bind having run first.
    liveCompleteObservable = RxBus.getInstance().observe(AppConstants.liveCompleteKey, Boolean.class);
    liveCompleteSubscription = liveCompleteObservable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
          @Override public void call(Boolean aBoolean) {
            // Stores the latest live-completed event. onResume acts on it by finishing 3.5 s
            // later.
            liveCompleted = aBoolean;
          }
        });

    askDialog = new AskDialog(this);
    askDialog.setButtons("否", "是", "小窗播放视频需要在应用设置中开启悬浮窗权限，是否前往开启权限？",
        new AskDialog.AskDialogListener() {
          // Declining records liveDialogKey = 1, so handleOverlayPermission does not ask again.
          // Accepting records it too, but only when it actually opens the overlay settings screen,
          // that is on API 23+ without the permission.
          @Override public void onLeftClick() {
            SpUtils.put(AppConstants.liveDialogKey, 1);
            askDialog.dismiss();
          }

          @Override public void onRightClick() {
            if (Build.VERSION.SDK_INT >= 23) {
              if (!Settings.canDrawOverlays(LivingActivity.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 100);

                SpUtils.put(AppConstants.liveDialogKey, 1);
              }
            }

            askDialog.dismiss();
          }
        });

    // Initial orientation; later changes arrive through onConfigurationChanged.
    isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    wxXiaoCXPresenter = new WXXiaoCXPresenter(this);
    miniProgramShare = new MiniProgramShare(this);

    translateAnimation =
        AnimationUtils.loadAnimation(UIUtils.getContext(), R.anim.wx_zixun_translate_in);

    addWeixinPresenter = new AddWeixinPresenter();
    addWeixinPresenter.attachView(this);

    setOpenNetWorkListener(true);

    ButterKnife.bind(this);

    livePresenter = new LivePresenter(this);

    promptDialog = new DialogPrompt(this, 1);
    promptPopup = new LivingPromptPopup(this);

    backDialog = new LivingBackDialog(this);

    initTrySeeDialog();

    living_weixin_image.setOnClickListener(this);
    buy_taocan_tv.setOnClickListener(this);
    linearNotice.setOnClickListener(this);

    // Live-state callbacks. onStart arms a single 10 s play retry, guarded by liveStateChecking.
    // onStop ends the screen after 3.5 s. Resume and release each schedule an end-of-live check 5
    // s later.
    mVideoView.setLiveStateListener(new PlaybackStateListener() {
      @Override public void onStart() {
        if (handler != null) {
          if (!liveStateChecking) {
            liveStateChecking = true;
            handler.sendEmptyMessageDelayed(msgPlayRetry, 10000);
          }
        }
      }

      @Override public void onPause() {
        videoPaused = true;
      }

      @Override public void onStop() {
        handler.sendEmptyMessageDelayed(msgFinish, 3500);
        mVideoView.setLiveState(3);
      }

      @Override public void onResume() {
        handler.sendEmptyMessageDelayed(msgCheckLive, 5000);
      }

      @Override public void onRelease() {
        handler.sendEmptyMessageDelayed(msgCheckLive, 5000);
      }
    });

    mVideoView.setVideoStateListener(new SeekPlayerListener() {
      @Override public void onPlay() {
      }

      @Override public void onPauseRequested() {
      }

      @Override public void onStopRequested() {
      }

      @Override public void onSeek(long newPosition) {
      }

      // Reports the seek position in whole seconds, e.g. 125000 ms reports 125.
      @Override public void onSeekStart(long newPosition) {
        livePresenter.reportSubmitTime(ccVideoId, liveId, newPosition / 1000);
      }

      @Override public void onSeekEnd(long newPosition) {
        // Reaching this point is treated as the end of the free preview. Playback is blocked and
        // paused, and the preview-ended dialog is shown.
        trySeeState = 2;
        mVideoView.setIsPlayVideo(false);
        try {
          mVideoView.pausePlayer();
        } catch (Exception e) {
          e.printStackTrace();
        }
        trySeeDialog.show();
        trySeeDialog.setCanceledOnTouchOutside(false);
        // Consuming every key, back included, keeps the dialog from closing, so the user has to
        // choose between enrolling and leaving.
        trySeeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
          @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            return true;
          }
        });
      }

      @Override public void onComplete() {
        handler.sendEmptyMessageDelayed(msgCheckLive, 5000);
      }

      @Override public boolean isPlaying() {
        return false;
      }

      @Override public void onRelease() {
      }
    });

    mVideoView.setOnPortraitShareListener(new ReloadListener() {
      @Override public void onReload() {
        // The portrait share button passes no channel, which leads to shareLiveToFriend.
        shareLive(null);
      }
    });

    mVideoView.setOnClickButtonListener(new ClickListener() {
      @Override public void onClick() {
        // Opens the report web page only when the API prefix is set and reachable. The activity
        // class is looked up by name, and any failure is only logged.
        if (!TextUtils.isEmpty(ApiUrls.urlPrefix) && NetworkUtils.isUrlReachable(ApiUrls.urlPrefix)) {
          String url = "http://h5.example/complaint/stateRequests.html"
              + AppUtils.appendUrl("http://h5.example/complaint/stateRequests.html");
          try {
            Class clx = Class.forName("app.miteren.cn.page_module.myself.activity.Activity_WebView");
            Intent toComplaint = new Intent(mContext, clx);
            toComplaint.putExtra("url", url);
            toComplaint.putExtra("title", "举报");
            mContext.startActivity(toComplaint);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });

    // Each share tab maps to one channel; the third tab does nothing.
    mVideoView.setShareListener(new TabListener() {
      @Override public void onPageOne() {
        shareLive(SHARE_CHANNEL.WEIXIN);
      }

      @Override public void onPageTwo() {
        shareLive(SHARE_CHANNEL.WEIXIN_CIRCLE);
      }

      @Override public void onPageThree() {

      }


      @Override public void onPageFour() {
        shareLive(SHARE_CHANNEL.WECHATGROUP);
      }

      @Override public void onPageFive() {
        shareLive(SHARE_CHANNEL.COPYLINK);
      }
    });

    mVideoView.setNetWorkStateChangedListener(new FullscreenListener() {
      @Override public void onFullscreenToggle() {

      }

      @Override public void onEnterFullscreen() {

      }

      @Override public void onExitFullscreen() {

      }
    });

    // Bus key livingOpenKey. Value 0 launches another LivingActivity. Value 1 is a pause request:
    // once past the 500 ms debounce, it pauses and reports the position in seconds, then runs the
    // overlay-permission check for the floating player.
    liveStateObservable = RxBus.getInstance().observe(AppConstants.livingOpenKey, Integer.class);
    liveStateSubscription = liveStateObservable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Integer>() {
          @Override public void call(Integer integer) {
            if (integer.intValue() == 0) {
              startActivity(new Intent(LivingActivity.this, LivingActivity.class));
            } else if (integer.intValue() == 1) {
              needPauseVideo = true;
              if (allowPause()) {
                Log.i("CYX", "LivingOnPause:" + DateUtils.formatDateDefault(new Date(System.currentTimeMillis()), "HH:mm:ss") + ",needPauseVideo:" + needPauseVideo);
                if (mVideoView != null && needPauseVideo) {
                  mVideoView.pausePlayer();
                  livePresenter.reportSubmitTime(ccVideoId, liveId, mVideoView.getCurrentPosition() / 1000L);
                }
              }
              handleOverlayPermission();
            }
          }
        });
    //购物车
    initShoppingCar();
  }

  @Override public void onClick(View v) {
    // Dispatches by view id for this layout and for the inflated dialogs and popups, which all
    // register this activity as their listener.
    switch (v.getId()) {
      case R.id.buy_taocan_tv:
      case R.id.linearNotice_livingActivity:
        onBuyClick();
        break;
      case R.id.free_dismiss:
        if (freeDialog != null && freeDialog.isShowing()) {
          freeDialog.dismiss();
        }
        break;
      case R.id.free_listen:
        shareLive(null);

        break;
      case R.id.living_ad_iv:
        if (adBean != null && adBean.Data != null && adBean.Data.size() > 0) {
          CourseActionHelper.openAdAction(adBean.Data.get(0), "", "");
        }
        break;
      case R.id.living_weixin_image://悬浮微信
        weixinDialog.show();
        break;

      case R.id.pop_living_submit:
        // Submitting locks the quiz: the adapter stops answering and shows the sorted answer, item
        // and submit clicks are removed, and the correct answer is revealed. Each question can
        // therefore be answered once.
        if (TextUtils.isEmpty(selectedChoices)) {
          myToast.showMessage("您还没有选择选项呢~");
          return;
        }
        choiceAdapter.setAnswering(false);
        selectedChoices = UIUtils.sortString(selectedChoices);
        DebugLog.logInfo("totalMulChoice::::" + selectedChoices);
        choiceAdapter.setAnswer(selectedChoices);
        choiceAdapter.notifyDataSetChanged();
        choiceListView.setOnItemClickListener(null);
        trueAnswerText.setVisibility(View.VISIBLE);
        submitText.setOnClickListener(null);

        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");

        String url = ApiUrls.TIKU_API_PREFIX_BASE + "QuestionHistory/UpdateUserQuestionHistory";
        SubmitPushBean submitPushBean = new SubmitPushBean();
        SubmitPushBean.SubmitPushData data = new SubmitPushBean.SubmitPushData();
        data.QuestionID = questionId;
        // Single choice fills IDs and names on tap, so this block runs only for multi-choice.
        // Every option whose Name occurs in the picked text is collected; e.g. picks "A,C" over
        // options A, B and C give names "A,C" and their IDs joined the same way once the trailing
        // comma is cut.
        if (TextUtils.isEmpty(selectedOptionIds)) {
          for (int i = 0; i < questionData.Options.size(); i++) {
            if (selectedChoices.contains(questionData.Options.get(i).Name)) {
              selectedOptionNames += questionData.Options.get(i).Name + ",";
              selectedOptionIds += questionData.Options.get(i).ID + ",";
            }
          }
          if (selectedOptionNames != null) {
            selectedOptionNames = selectedOptionNames.substring(0, selectedOptionNames.length() - 1);
          }
          if (selectedOptionIds != null) {
            selectedOptionIds = selectedOptionIds.substring(0, selectedOptionIds.length() - 1);
          }
        }
        data.UserOptionsName = selectedOptionNames;
        data.UserOptionsID = selectedOptionIds;
        data.Username = username;
        // IsDel is 1 when the auto-remove-wrong-answers setting is on, otherwise 0.
        data.IsDel = AppUtils.isAutoRemoveErrorTest() ? 1 : 0;
        submitPushBean.Data = data;
        DebugLog.logInfo("推送发送数据:" + new Gson().toJson(submitPushBean));
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(submitPushBean),
            msgSendResult).postJson();
        // Clearing all three selections prepares for the next pushed question.
        selectedChoices = "";
        selectedOptionNames = "";
        selectedOptionIds = "";
        break;
      case R.id.shared_living:
        shareLive(null);
        break;

      case R.id.upgrade_cancel:
        // Declining in the preview-ended dialog leaves the lesson screen.
        if (trySeeDialog != null) {
          trySeeDialog.dismiss();
        }
        finish();
        break;

      case R.id.upgrade_now:
        onBuyClick();
        break;

      case R.id.wxCircleImage:
        onWxCircleClick();
        break;
      default:
        break;
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

    // In landscape, back is passed to the video view and not handled further here. In portrait it
    // first closes an open emoji grid, and otherwise shows the leave dialog. Both portrait
    // branches return true, so the activity is not closed directly.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (isLandscape) {
        if (mVideoView != null) {
          mVideoView.handleKeyEvent(keyCode, event);
        }
        return false;
      }

      if (chatFragment != null && chatFragment.getEmojiGrid() != null
          && chatFragment.getEmojiGrid().getVisibility() == View.VISIBLE) {
        chatFragment.getEmojiGrid().setVisibility(View.GONE);
      } else {
        try {
          backDialog.show();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  public void onWxCircleClick() {
    // Request type 7 loads the add-Weixin data, whose result comes back through getAddWei.
    addWeixinPresenter.loadAddWeixin(7);
  }

  public void openCustomerService() {
    Intent i = new Intent(UIUtils.getContext(), Activity_WebView.class);

    // Opens the support web page at the URL stored under CCUrl; an unset value gives an empty URL.
    String url = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
    i.putExtra("title", "联系客服");
    i.putExtra("url", url);
    startActivity(i);
  }

  private void shareLive(final SHARE_CHANNEL channel) {

    // Closes the free-listen dialog first. Title and teacher come from lesson data, or from the
    // intent extras before data has arrived. A null channel shares to a friend; any other value
    // shares to that channel.
    if (freeDialog != null && freeDialog.isShowing()) {
      freeDialog.dismiss();
    }

    String teacherName = "";
    String title = "";
    if (livingInfo != null) {
      title = livingInfo.Data.ActivityTitle;
      teacherName = livingInfo.Data.TeacherName;
    } else {
      title = getIntent().getStringExtra("title");
      teacherName = getIntent().getStringExtra("TeacherName");
    }

    if (channel == null) {
      livePresenter.shareLiveToFriend(this, title, teacherName, liveId);
    } else {
      livePresenter.shareLiveToChannel(this, title, teacherName, liveId, channel);
    }
  }

  /**
   * 当键盘弹起的时候，隐藏 或显示广告图片
   *
   * @param imageAD
   */
  public void setAdImageVisible(boolean imageAD) {
    DebugLog.logInfo("setImageAD imageAD:" + imageAD);

    // The ad shows only when one was loaded and showing is requested, and the QR image
    // additionally needs IsShow. Hiding always hides both.
    if (hasAd && imageAD) {
      living_ad_iv.setVisibility(View.VISIBLE);
      if (qrCodeInfo != null && qrCodeInfo.IsShow) {
        living_weixin_image.setVisibility(View.VISIBLE);
      }
    } else {
      living_ad_iv.setVisibility(View.GONE);
      living_weixin_image.setVisibility(View.GONE);
    }
  }

  @Override public void finishThisActivity(int finishMode) {

  }

  @Override public int initContentView() {
    return R.layout.activity_play_no_skin;
  }

  public void doNothing() {
  }

  public void rotatePortrait() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override public void showLoading() {
    dialogLoad.show();
  }

  @Override public void hideLoading() {
    UIUtils.isDismissDialog(dialogLoad);
  }

  @Override public void showToast(String message) {
    myToast.showMessage("" + message);
  }

  @Override public void showLiving(LivingInfo info) {
    // Entry point once lesson data arrives. applyLiveInfo copies the fields first, so price,
    // isBuyProducts and the ids are ready before the buy bar, tabs and player are set up. LiveType
    // 1 hides the notice bar even when the lesson is not bought.
    livingInfo = info;
    applyLiveInfo(info);
    chatRoomId = info.Data.ChatRoomId;
    if (!isBuyProducts) {//还未购买
      linearNotice.setVisibility(info.Data.LiveType == 1 ? View.GONE : View.VISIBLE);
      buy_taocan_tv.setVisibility(View.VISIBLE);
    } else {//已经购买成功了
      linearNotice.setVisibility(View.GONE);
      buy_taocan_tv.setVisibility(View.GONE);
    }

    // price is a double, so 99 shows as ￥99.0, with the enroll label on the next line.
    buy_taocan_tv.setText("￥" + price + "\n" + "立即报名");
    String title = info.Data.ActivityTitle;
    if (!TextUtils.isEmpty(title)) {
      // Titles longer than 11 characters are cut to the first 11 plus "..."; e.g. a 15-character
      // title loses its last 4.
      if (title.length() > 11) {
        title = title.substring(0, 11) + "...";
      }
    }

    tvCourseName.setText("\u3010" + title + "\u3011");
    tvNowPrice.setText("现售\u00a5" + price);

    // A bus value of 3 posts purchase notice 3 to the chat; any other value posts notice 2.
    liveBuyObservable = RxBus.getInstance().observe("live_buy_shop", Integer.class);
    liveBuyObservable.observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Integer>() {

          @Override public void call(Integer integer) {
            if (integer.intValue() == 3) {
              if (chatFragment != null) {
                chatFragment.addPurchaseNotice(3);
              }
            } else {
              if (chatFragment != null) {
                chatFragment.addPurchaseNotice(2);
              }
            }
          }
        });
    setupLiveViews(info);

    // The receiver is registered only after liveId is known, so room matching in push handling has
    // an id to compare against. releaseResources unregisters it.
    IntentFilter filter = new IntentFilter();
    filter.addAction("cn.jpush.android.intent.REGISTRATION");
    filter.addAction("cn.jpush.android.intent.UNREGISTRATION");
    filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
    filter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
    filter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
    filter.addAction("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK");
    filter.addAction("cn.jpush.android.intent.CONNECTION");
    filter.addCategory(getPackageName());
    livingReceiver = new LivingRecevier();
    registerReceiver(livingReceiver, filter);
  }

  public String getLiveId() {
    return liveId;
  }

  @Override public void showStudyAd(StudyADBean data) {
    // Marks that an ad exists, which the keyboard and page listeners check before restoring it,
    // and loads the first ad's image. A click opens the first ad's action.
    adBean = data;
    hasAd = true;
    living_ad_iv.setVisibility(View.VISIBLE);
    living_ad_iv.setOnClickListener(this);
    UIUtils.picassoImage(living_ad_iv, data.Data.get(0).img);
  }

  /**
   * 推荐课程与礼包
   */
  @Override public void showRecommend(List<CourseHighAndRecommendBean> list, int state) {
    // Replaces the contents of the recommend list and hands it to the shopping-car dialog. State 1
    // also opens the dialog.
    if (courseRecommendList == null) {
      courseRecommendList = new ArrayList<>();
    }

    courseRecommendList.clear();
    courseRecommendList.addAll(list);

    if (shoppingCarDialog != null) {
      shoppingCarDialog.setCourseList(courseRecommendList);
    }

    if (state == 1 && shoppingDialog != null) {
      shoppingDialog.show();
    }
  }

  private void initTrySeeDialog() {
    // Builds the preview-ended dialog once. Its two buttons go to onClick, where upgrade_now
    // starts buying and upgrade_cancel finishes the activity. The close icon is hidden, so those
    // buttons are the only way out.
    View view = UIUtils.inflate(R.layout.upgrade_dialog);

    TextView prompt = (TextView) view.findViewById(R.id.upgrade_dialog_content);
    view.findViewById(R.id.upgrade_cancel_iv).setVisibility(View.GONE);
    TextView upgradeNow = (TextView) view.findViewById(R.id.upgrade_now);
    TextView cancel1 = (TextView) view.findViewById(R.id.upgrade_cancel);
    trySeeDialog = new ContentDialog(this, R.style.customDialog, view);
    prompt.setText(Html.fromHtml("课程需要报名后才能继续观看<br/>是否现在报名？"));
    upgradeNow.setText("立即报名");
    cancel1.setText("暂不报名");
    upgradeNow.setOnClickListener(this);
    cancel1.setOnClickListener(this);
  }

  @Override public void getAddWei(AddWeiXinBean bean) {
    // The bean is kept so setupLiveViews can adjust the chat fragment. The dialog is shown only
    // when the reply sets IsShow.
    addWeiXinBean = bean;
    if (addWeiXinBean != null && addWeiXinBean.Data != null && addWeiXinBean.Data.IsShow) {

      new AddWeixinDialog(this, addWeiXinBean).showDialog();
    }
  }

  /**
   * 接口数据加载成功再分享
   */
  @Override public void showData(WXXiaoCXBean wxXiaoCXBean) {
    // Uses the mini-program share only when the reply asks for the new config and carries
    // mini-program data; otherwise it falls back to the plain friend share.
    if (wxXiaoCXBean.isUseNewConfig() && wxXiaoCXBean.getMiniprogram() != null) {
      miniProgramShare.shareMiniProgram(wxXiaoCXBean);
    } else {
      shareLive(null);
    }
  }

  /**
   * 开通课程
   */
  public void openBuyDetail(String productId, String adminUserName1) {
    // For liveType 1 the product is fetched if productsList does not hold it yet. needPauseVideo
    // is cleared so opening the buy page does not pause the video, and landscape is turned back to
    // portrait first. Result code 101 from that page starts the login flow.
    if (liveType == 1) {
      ensureProductLoaded(productId);
    }
    needPauseVideo = false;
    if (isLandscape) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    Intent intent = new Intent(UIUtils.getContext(), DetailBuyFrament.class);
    intent.putExtra("productID", productId);
    intent.putExtra("LiveActivityId", liveId);
    intent.putExtra("adminUserName", adminUserName1);
    startActivityForResult(intent, 101);
    overridePendingTransition(R.anim.detailsbuy_open, 0);
  }

  private void ensureProductLoaded(String productsId) {
    // Fetches the product when the list is empty or has no entry whose Id matches ignoring case;
    // e.g. with ids [p1, p2], asking for "P2" matches and nothing is fetched.
    if (productsList == null) productsList = new ArrayList<>();
    boolean needLoad = productsList.size() == 0 ? true : false;
    if (needLoad == false) {
      for (int i = 0; i < productsList.size(); i++) {
        if (productsList.get(i).Id.equalsIgnoreCase(productsId)) {
          needLoad = false;
          break;
        } else {
          needLoad = true;
        }
      }
    }
    if (needLoad) {
      fetchProduct(productsId);
    }
  }

  private void fetchProduct(String productsId) {
    // Posts a form with the product id, class id, user name, login token and version 2.0; the
    // reply is handled under MSG_PRODUCTS.
    String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");

    String url = ApiUrls.APIMVC_API_BASE + "Course/GetProducts";
    com.squareup.okhttp.FormEncodingBuilder paramsPro = new com.squareup.okhttp.FormEncodingBuilder();
    paramsPro.add("Id", productsId);
    paramsPro.add("SysClassId", UIUtils.getCurrentZTKId());
    paramsPro.add("username", username);
    paramsPro.add("key", UIUtils.getLoginToken());
    paramsPro.add("version", "2.0");
    new HttpTask(this, handler, url, MSG_PRODUCTS).post(paramsPro.build());
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Input is hidden on every rotation. The ad is hidden in landscape and shown again in
    // portrait, and hideAdOnLandscape records this for the keyboard listener.
    isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

    UIUtils.hiddenInput(UIUtils.getContext(), mVideoView);
    DebugLog.logInfo("屏幕旋转了");
    if (isLandscape) {
      DebugLog.logInfo("横屏啦");
      hideAdOnLandscape = true;
      living_ad_iv.setVisibility(View.GONE);
    } else {
      hideAdOnLandscape = false;

      DebugLog.logInfo("竖屏哦！");
      living_ad_iv.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    DebugLog.logInfo("直播可见");

    // After the debounce, playback restarts unless the preview has ended or needPauseVideo is
    // false. A pending floating-window start is cancelled and the prompt dialog dismissed.
    // needPauseVideo is then restored to true, so only one pause is skipped per buy page or push
    // dialog. A live-completed event ends the screen 3.5 s later.
    if (!allowResume()) return;
    Log.i("CYX",
        "onResume:" + DateUtils.formatDateDefault(new Date(System.currentTimeMillis()), "HH:mm:ss")
            + ",needPauseVideo:"
            + needPauseVideo);
    if (trySeeState != 2 && mVideoView != null) {
      if (needPauseVideo) {
        mVideoView.startPlayer();
      }
    }

    if (handler != null) {
      handler.removeMessages(msgStartService);
    }

    LiveShowNotifier.notifyLiveShowPause();

    if (promptDialog != null && promptDialog.isShowing()) {
      promptDialog.dismiss();
    }

    needPauseVideo = true; //每次 onResume 重置为 true

    if (liveCompleted) {
      handler.sendEmptyMessageDelayed(msgFinish, 3500);
      mVideoView.setLiveState(3);
    }
  }

  /**
   * 距上次调用不足 500 毫秒时返回 false，用于忽略横竖屏切换时的重复回调
   */
  public boolean allowResume() {
    // The time is stored on every call, so a burst keeps being rejected until a 500 ms gap. E.g.
    // calls at 10000 ms and 10300 ms: the second sees a difference of 300 and returns false.
    long timeNow = System.currentTimeMillis();
    long diff = timeNow - lastResumeTime;
    boolean result = diff >= 500;
    lastResumeTime = timeNow;
    return result;
  }

  /**
   * 距上次调用不足 500 毫秒时返回 false，用于忽略横竖屏切换时的重复回调
   */
  public boolean allowPause() {
    // Works like allowResume with its own timestamp. onPause and the RxBus pause request both pass
    // through it, so a bus request within 500 ms of onPause is ignored.
    long timeNow = System.currentTimeMillis();
    long diff = timeNow - lastPauseTime;
    boolean result = diff >= 500;
    lastPauseTime = timeNow;
    return result;
  }

  @Override public void finish() {
    // Right after the base finish, all queued messages are cleared and the Handler is dropped, so
    // delayed finishes, polls and retries do not run on a closing screen. Paths that check handler
    // for null then skip their posts.
    super.finish();
    Log.i("CYX", "Livingfinish:" + DateUtils.formatDateDefault(new Date(System.currentTimeMillis()), "HH:mm:ss") + ",needPauseVideo:" + needPauseVideo);
    LiveShowNotifier.notifyLiveShowPause();
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  @Override protected void onPause() {
    super.onPause();

    // Debounced like onResume. It pauses and reports the position in whole seconds unless
    // needPauseVideo was cleared for a buy page or push dialog.
    if (!allowPause()) return;
    Log.i("CYX", "LivingOnPause:" + DateUtils.formatDateDefault(new Date(System.currentTimeMillis()), "HH:mm:ss") + ",needPauseVideo:" + needPauseVideo);
    if (mVideoView != null && needPauseVideo) {
      mVideoView.pausePlayer();

      livePresenter.reportSubmitTime(ccVideoId, liveId, mVideoView.getCurrentPosition() / 1000);
    }
  }

  /**
   * 视频暂停后：缺少悬浮窗权限且未提示过时弹出提示并返回 true，否则延时启动小窗播放并返回 false
   */
  public boolean handleOverlayPermission() {
    if (!videoPaused) return false;
    if (Build.VERSION.SDK_INT >= 23) {
      if (!Settings.canDrawOverlays(this)) {
        // liveDialogKey 0 means the overlay question has not been answered yet; once it is
        // answered, the dialog is not shown again.
        if (((Integer) SpUtils.get(AppConstants.liveDialogKey, 0)).intValue() == 0) {
          askDialog.show();
          return true;
        }
      }
    }

    // On API 23+ without overlay permission nothing is scheduled. Otherwise the floating start is
    // queued 2 s ahead, so an immediate return to this screen can cancel it in onResume.
    if (handler != null && needPauseVideo) {
      if (Build.VERSION.SDK_INT >= 23) {
        if (!Settings.canDrawOverlays(this)) {
          return false;
        }
      }
      handler.sendEmptyMessageDelayed(msgStartService, 2000);
    }

    return false;
  }

  /**
   * clear resources in this method
   */
  private void releaseResources() {
    // The Handler is emptied and dropped right after the player is released, so queued retries or
    // checks cannot call into the released player. Then the receiver, preview timer, request tag
    // and activity registration are undone, and the content under the ImSdkHelper cache path is
    // cleared.
    if (mVideoView != null) {
      mVideoView.releasePlayer();
    }

    LiveShowNotifier.notifyLiveShowPause();

    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }

    DebugLog.logInfo("播放器销毁");

    if (livingReceiver != null) {
      this.unregisterReceiver(livingReceiver);
    }
    myToast.cancel();
    if (trySeeTimer != null) {
      trySeeTimer.cancel();
      trySeeTimer = null;
    }

    SysApplication.getInstance2().removeRequestTag("livingActivity");

    SysApplication.getInstance2().removeActivity(this);

    AppUtils.clearFileContent(new File(ImSdkHelper.CACHE_PATH));
  }

  @Override protected void onStop() {
    super.onStop();
    Log.i("CYX", "LivingOnStop:"  + DateUtils.formatDateDefault(new Date(System.currentTimeMillis()), "HH:mm:ss") + ",needPauseVideo:" + needPauseVideo);
  }

  @Override protected void onDestroy() {
    Log.i("CYX", "LivingOnDestroy:" + DateUtils.formatDateDefault(new Date(System.currentTimeMillis()), "HH:mm:ss") + ",needPauseVideo:" + needPauseVideo);
    // Resources and the animation go first, then the three presenters are detached. Each RxBus key
    // is unregistered and its subscription cancelled before the base onDestroy.
    releaseResources();
    cancelAnimation();

    if (addWeixinPresenter != null) {
      addWeixinPresenter.detachView();
    }

    if (wxXiaoCXPresenter != null) {
      wxXiaoCXPresenter.detachView();
    }

    if (livePresenter != null) {
      livePresenter.detachView();
    }
    RxBus.getInstance().unregister("live_buy_shop", liveBuyObservable);

    RxBus.getInstance().unregister(AppConstants.livingOpenKey, liveStateObservable);

    if (liveStateSubscription != null) {
      liveStateSubscription.unsubscribe();
    }
    RxBus.getInstance().unregister(AppConstants.liveCompleteKey, liveCompleteObservable);
    if (liveCompleteSubscription != null) {
      liveCompleteSubscription.unsubscribe();
    }

    super.onDestroy();
  }

  public String getChatRoomId() {
    // Lesson data wins once loaded; before that, the liveId launch extra is used.
    if (chatRoomId != null) {
      return chatRoomId;
    }
    return getIntent().getStringExtra("liveId");
  }

  private void cancelAnimation() {
    if (translateAnimation != null) {
      translateAnimation.cancel();
      translateAnimation = null;
    }
  }

  private void startTrySeeCountdown(long countdown) {
    // The timer runs two seconds past the allowed preview, e.g. CanPlaySeconds 60 gives a 62000 ms
    // timer ticking each second. At the end it sets trySeeState to 2, blocks and pauses playback,
    // and shows the preview-ended dialog, which ignores keys. Exceptions there are only logged.
    trySeeState = 1; // 试看中

    trySeeTimer = new CountDownTimer((countdown + 2) * 1000, 1 * 1000) {
      @Override public void onTick(long millisUntilFinished) {
        DebugLog.logInfo("LivingActivity millisUntilFinished:" + millisUntilFinished);
      }

      @Override public void onFinish() {
        UIUtils.runInMainThread(new Runnable() {
          @Override public void run() {
            try {
              trySeeState = 2; //试看完毕
              mVideoView.setIsPlayVideo(false);
              mVideoView.pausePlayer();
              trySeeDialog.show();
              trySeeDialog.setCanceledOnTouchOutside(false);
              trySeeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                  return true;
                }
              });
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
      }
    };

    trySeeTimer.start();
  }

  private void initShoppingCar() {
    // Ordering from the dialog opens the buy page for a non-empty product id and always closes the
    // dialog. The buy guard reuses handleOverlayPermission, so a purchase counts as blocked only
    // when that call shows the overlay question. The Dialog returned by show() is kept for
    // reopening later.
    shoppingCarDialog = new ShoppingCarDialog(this).setOrderListener(
        new ShoppingCarDialog.OrderListener() {
          @Override public void onOrder(Dialog dialog, String productsId, String str) {
            if (!TextUtils.isEmpty(productsId)) {
              openBuyDetail(productsId, str);
            }
            dialog.dismiss();
          }
        }).setVisitorChecker(new CourseListAdapter.CourseBuyGuard() {
          @Override public boolean isBlocked() {
            return handleOverlayPermission();
          }
        });
    shoppingDialog = shoppingCarDialog.show();
  }

  public void showShoppingCar() {
    // Hot products are passed on, with the first tab selected, only when some were pushed; the
    // dialog opens either way.
    if (shoppingCarDialog != null && productsList.size() > 0) {
      shoppingCarDialog.setTabIndex(0).setHotProducts(productsList);
    }

    if (shoppingDialog != null) {
      shoppingDialog.show();
    }
  }

  @Override protected void initNetData() {

    // Requests the lesson data for the launch ids, then the study ad.
    livePresenter.loadLivingInfo(lessonId, productsIdExtra);

    livePresenter.loadAd();
  }

  private void applyLiveInfo(LivingInfo info) {
    if (info == null) return;
    if (info.Data == null) return;

    // Requires at least one VideoInfo entry, and the first one supplies the CC parameters. An
    // empty CcVideoId is stored as null, so only a non-empty id marks a recorded lesson.
    ccParameter = info.Data.VideoInfo.get(0).CcParameter;
    liveId = info.Data.ID;
    subjects = info.Data.Subjects;
    recommendCourses = info.Data.RecommendCourse;
    pushInfo = info.Data.PushInfo;
    qrCodeInfo = info.Data.QRCodeInfo;
    coursePlaySubjects = info.Data.CoursePlaySubjectType;
    isBuyProducts = info.Data.IsBuyProducts;
    price = info.Data.Price;
    classCount = info.Data.Count;
    buyType = info.Data.BuyType;
    buyPriceText = "报名课程(含" + classCount + "课时)：" + price + "元";
    if (info.Data.VideoInfo.get(0).CcParameter != null) {
      if (!TextUtils.isEmpty(info.Data.VideoInfo.get(0).CcParameter.CcVideoId)) {
        ccVideoId = info.Data.VideoInfo.get(0).CcParameter.CcVideoId;
      } else {
        ccVideoId = null;
      }
    } else {
      ccVideoId = null;
    }

    try {
      // The times are read as month-day-hour-minute strings, so the current year is prepended
      // before parsing with yyyy-MM-dd HH:mm. A parse failure leaves both millis unchanged.
      int year = Calendar.getInstance().get(Calendar.YEAR);
      String begin = year + "-" + info.Data.BeginTime;
      String end = year + "-" + info.Data.EndTime;

      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      beginMillis = format.parse(begin).getTime();
      endMillis = format.parse(end).getTime();
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (pushInfo != null) {
      // Type 3 with action 6 opens the buy page at once. Action 7 opens the push dialog only
      // within Times minutes of the start, e.g. Times 10 allows it until 600 s after beginMillis.
      if (pushInfo.PushAction.Type == 3 && pushInfo.PushAction.TypeAction == 6) {
        openBuyDetail(pushInfo.PushAction.Data.ID, null);
      } else if (pushInfo.PushAction.Type == 3 && pushInfo.PushAction.TypeAction == 7) {
        //开课后超过 Times 分钟不再弹出
        long startTime = beginMillis / 1000;
        long endPushTime = startTime + pushInfo.Times * 60;
        if (System.currentTimeMillis() / 1000 <= endPushTime) {
          Intent intent = new Intent(UIUtils.getContext(), LivingDialogActivity.class);
          intent.putExtra("PushData", pushInfo.PushAction.Data);
          startActivity(intent);
        }
      }
    }
  }

  private void setupLiveViews(final LivingInfo info) {

    // Wrapped in try/finally, so a failure in tab or player setup is logged and the QR and Weixin
    // prompt setup in finally still runs.
    try {
      living_detail_pager.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
              // The keyboard counts as open when the hidden part of the root exceeds a third of
              // its height. E.g. a 1920 px root with an 1100 px visible frame leaves 820 px, which
              // is above 640, so the ad and QR image are hidden. When it closes, they return only
              // if an ad exists, the emoji grid is hidden, and (for the ad) the landscape flag is
              // off or (for the QR) IsShow is set.
              Rect rect = new Rect();
              //获取整个布局的可视区域
              living_detail_pager.getWindowVisibleDisplayFrame(rect);
              int screenHeight = living_detail_pager.getRootView().getHeight();
              //计算出可见屏幕的高度
              int displayHeight = rect.bottom - rect.top;
              //获得屏幕高度与显示高度差
              int height = screenHeight - displayHeight;
              //如果超过1/3判断为软键盘打开状态
              final boolean keyboardShown = height > screenHeight / 3;

              UIUtils.runInMainThread(new Runnable() {
                @Override public void run() {
                  if (keyboardShown) {

                    // 当软键盘弹起的时候，隐藏微信图片
                    if (hasAd) {
                      living_ad_iv.setVisibility(View.GONE);
                    }
                    living_weixin_image.setVisibility(View.GONE);
                  } else {
                    if (chatFragment.getEmojiGrid() == null) return;
                    if (!hideAdOnLandscape && hasAd) {
                      if (chatFragment.getEmojiGrid().getVisibility() != View.VISIBLE) {
                        living_ad_iv.setVisibility(View.VISIBLE);
                      }
                    }

                    if (hasAd && qrCodeInfo != null && qrCodeInfo.IsShow) {
                      if (chatFragment.getEmojiGrid().getVisibility() != View.VISIBLE) {
                        living_weixin_image.setVisibility(View.VISIBLE);
                      }
                    }
                  }
                }
              });
            }
          });

      living_chat_ll_root.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          // A tap outside the focused input hides the keyboard and moves focus to the root.
          // Returning false lets the touch continue to the child views.
          int action = event.getAction();

          //点击其他控件，EditText自动失去焦点，实现隐藏软键盘
          if (action == MotionEvent.ACTION_DOWN) {
            View v1 = getCurrentFocus();
            DebugLog.logInfo("ACTION_DOWN isShouldHideInput:" + shouldHideInput(v1, event));

            if (shouldHideInput(v1, event)) {
              UIUtils.hiddenInput(LivingActivity.this, living_chat_ll_root);
              living_chat_ll_root.requestFocus();
            }
          }
          return false;
        }
      });
      liveType = info.Data.LiveType;
      if (liveType == 1) {
        livePresenter.loadHighRecommend(0);
      }
      List<Fragment> fragmentList = new ArrayList<>();

      // The chat fragment is created even for recorded lessons, because the keyboard, page and
      // back handlers read its emoji grid.
      chatFragment = ChatFragment.newInstance(info.Data.ActivityTitle, liveType == 1);

      detailFragment = LivingDetailFragment.newInstance(info.Data.ActivityDescription);
      FragmentListAdapter2 fragmentListAdapter =
          new FragmentListAdapter2(getSupportFragmentManager(), fragmentList, this);

      String[] mTitles = null;
      // Tabs and titles must stay in the same order. Recorded lessons get catalogue and related
      // courses; live type 1 gets chat and details; other live lessons get chat, catalogue and
      // related courses.
      if (!TextUtils.isEmpty(ccVideoId)) {
        mTitles = new String[] { "目录", "相关课程" };
        recordContentsFragment = RecordContentsFragment.newInstance(liveId, 0, getProductsId(), isBuyProducts);
        fragmentList.add(recordContentsFragment);
        fragmentList.add(NewRelateCourseFragment.newInstance((String) null));
      } else {
        fragmentList.add(chatFragment);
        if (liveType == 1) {
          mTitles = new String[] { "互动", "详情" };
          fragmentList.add(detailFragment);
        } else {
          mTitles = new String[] { "交流", "目录", "相关课程" };
          recordContentsFragment = RecordContentsFragment.newInstance(liveId, 0, getProductsId(), isBuyProducts);
          fragmentList.add(recordContentsFragment);//目录
          fragmentList.add(NewRelateCourseFragment.newInstance((String) null));
        }
      }

      signprotocol_viewpager.setAdapter(fragmentListAdapter);
      // With at most three tabs, this keeps every page alive when switching.
      signprotocol_viewpager.setOffscreenPageLimit(3);
      tabLayout.setViewPager(signprotocol_viewpager, mTitles);

      // Posted so it runs after the pager is laid out. The chat fragment is told to adjust only
      // when the add-Weixin reply succeeded and set IsShow.
      signprotocol_viewpager.post(new Runnable() {
        @Override public void run() {

          if (addWeiXinBean != null
              && addWeiXinBean.ResultCode == 0
              && addWeiXinBean.Data != null && addWeiXinBean.Data.IsShow
              && chatFragment != null) {
            chatFragment.onOrientationChanged(true);
          }
        }
      });

      signprotocol_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int i, float v, int i1) {
        }

        // Only the first page shows the ad and QR image. hasAd becomes true there when the emoji
        // grid is hidden and false on any other page, and the keyboard listener depends on that
        // flag.
        @Override public void onPageSelected(int position) {
          DebugLog.logInfo("onPageSelected position:" + position);
          if (position == 0) {
            if (qrCodeInfo != null && qrCodeInfo.IsShow) {
              living_weixin_image.setVisibility(View.VISIBLE);
            }
            living_ad_iv.setVisibility(View.VISIBLE);
            if (chatFragment.getEmojiGrid() == null) return;
            if (chatFragment.getEmojiGrid() != null
                && chatFragment.getEmojiGrid().getVisibility() != View.VISIBLE) {
              hasAd = true;
            }
          } else {
            hasAd = false;
            living_ad_iv.setVisibility(View.GONE);
            living_weixin_image.setVisibility(View.GONE);
          }
        }

        @Override public void onPageScrollStateChanged(int i) {
        }
      });
      findViewById(R.id.shared_living).setOnClickListener(this);
      // The initial audience count comes from lesson data and uses the same labels as the polled
      // count.
      memberCount = info.Data.MemberCount; // 刚打开直播间 在观看人数
      num_lookLive.setText(memberCount + "人正在观看");
      if (TextUtils.isEmpty(ccVideoId)) {
        // host is live
        if (memberCount > 0) {
          mVideoView.setPeopleNum(memberCount + "人在线");
        } else {
          mVideoView.setPeopleNum("");
        }
      } else {
        if (memberCount > 0)
          mVideoView.setPeopleNum(memberCount + "人参与");
        else
          mVideoView.setPeopleNum("");
      }

      int buyLiveCourseStatus = info.Data.BuyLiveCourseStatus;
      // Status 0 shows the free-listen dialog, whose buttons either dismiss it or share the
      // lesson.
      if (buyLiveCourseStatus == 0) {
        showLiveDialog();
      }

      // With player type 2, recorded lessons play the CC video from position 0 with the preview
      // flag and allowed seconds, and live lessons join the CC room. Live lessons also show the
      // start time once one has been parsed.
      if (!TextUtils.isEmpty(ccVideoId)) {
        if (UIUtils.getPlayerType() == 2) {
          mVideoView.playVideo(ccParameter.CcVideoId, null, 0L, info.Data.IsTrySee,
              info.Data.CanPlaySeconds);
        }
      } else {
        if (UIUtils.getPlayerType() == 2) {
          mVideoView.playLive(ccParameter.CcRoomId, UIUtils.getUserName(), null);
        }
        if (beginMillis > 0) {
          mVideoView.setStartTimeHint(
              "直播将在" + UIUtils.getTime(beginMillis, " MM-dd HH:mm ") + "开始");
        }
      }

      boolean isTrySee = info.Data.IsTrySee;
      long countDown = info.Data.CanPlaySeconds;
      // The first audience poll goes out 5 s after setup; from then on msgOnlineResult keeps the
      // loop going.
      handler.sendEmptyMessageDelayed(msgOnlineRequest, 5000);
      if (subjects != null) {
        subjects.size();
      }
      DebugLog.logInfo("IsTrySee:" + isTrySee + ";countDown:" + countDown);
      if (isTrySee) {
        startTrySeeCountdown(countDown);
      }
    } catch (Exception e) {
      DebugLog.logInfo("直播出错");
      e.printStackTrace();
    } finally {
      // Runs even after a setup failure. When the QR is enabled it fills the image and creates the
      // Weixin dialog. On the first visit only, it passes the prompt's top margin, clears the flag
      // and shows the prompt popup 3 s later.
      if (qrCodeInfo != null && qrCodeInfo.IsShow) {
        backDialog.setAddWeixinVisible(true);
        UIUtils.picassoImage(living_weixin_image, qrCodeInfo.WeiXinImgUrl);

        weixinDialog = new LivingWeixinDialog(this, qrCodeInfo, myToast, dialogLoad);
        //微信弹框提示
        if ((Boolean) SpUtils.get(UIUtils.getContext(), "LivingShowWeixinPrompt", true)) {
          TextView promptView =
              (TextView) this.findViewById(R.id.living_living_prompt_textview);

          RelativeLayout.LayoutParams layoutParams =
              (RelativeLayout.LayoutParams) promptView.getLayoutParams();
          int topMargin = layoutParams.topMargin;

          promptPopup.setTopMargin(topMargin);
          SpUtils.put(UIUtils.getContext(), "LivingShowWeixinPrompt", false);
          handler.sendEmptyMessageDelayed(msgShowWeixinPrompt, 3000);
        }
      }
    }
  }

  /**
   * 判断是否需要隐藏输入法
   */
  public boolean shouldHideInput(View v, MotionEvent event) {
    // Only a focused input counts. The touch must fall strictly inside its bounds to keep the
    // keyboard: e.g. an input at (40, 1500) sized 1000 by 100 keeps it only for x between 40 and
    // 1040 and y between 1500 and 1600, so a touch at y 1200 returns true.
    if (v != null && (v instanceof EditText)) {

      int[] leftTop = { 0, 0 };
      //获取输入框当前的location位置
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      if (event.getX() > left && event.getX() < right && event.getY() > top
          && event.getY() < bottom) {
        // 点击的是输入框区域，保留点击EditText的事件
        return false;
      } else {
        return true;
      }
    }
    return false;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Every result is first handed to the share SDK. Request/result pairs: 100/100 means the
    // package was bought, 110/100 a class hour was bought, 7/100 the protocol was signed, and
    // 101/101 a login is needed.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    if (requestCode == 100 && resultCode == 100) {
      DebugLog.logInfo("直播购买套餐成功");
      buy_taocan_tv.setVisibility(View.GONE);
      linearNotice.setVisibility(View.GONE);
      isBuyProducts = true;
      reloadLiveDetail();

      myToast.showMessage("恭喜您报名成功");
      if (chatFragment!=null){
        chatFragment.addPurchaseNotice(2);
      }
    }
    if (requestCode == 110 && resultCode == 100) {//课时购买成功
      DebugLog.logInfo("直播单买成功");
      // Refreshes the catalogue header for the class hour stored by buyClassHour, then clears it.
      recordContentsFragment.refreshHeader(pendingClassHourId);
      pendingClassHourId = "";
      myToast.showMessage("恭喜您报名成功");
    }

    if (requestCode == 7 && resultCode == 100) {
      needSignProtocol = false;//防止重复请求
      buyProducts();//购买商品
    }

    if (requestCode == 101 && resultCode == 101) {
      UIUtils.needLogin(this);
    }
  }

  public void reloadLiveDetail() {
    // Fetches the lesson detail again with the current liveId, user, exam id and products id. The
    // reply goes to msgLiveInfo, which updates only the preview state and does not rebuild the
    // screen.
    String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
    String examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
    String url = ApiUrls.LIVE_BASE + "LiveActivity.ashx?t=detail&id=" + liveId + "&username=" + Uri.encode(username) +
        "&ClassID="
        + examId + "&IsNewVersion=1&ProductsId=" + getProductsId();
    DebugLog.logInfo("请求直播url:" + url);
    new HttpTask(UIUtils.getContext(), handler, url, msgLiveInfo).execute();
  }

  public boolean isLiveStream() {
    return TextUtils.isEmpty(ccVideoId);
  }

  private void showQuestionResult(LivingQuestionResultBean bean) {
    popupView = View.inflate(this, R.layout.pop_living_result, null);

    // Height is the screen height minus a 16:9 player height taken from the screen width, e.g.
    // 1920 by 1080 gives 1920 - 607 = 1313 px, so the popup covers the area below the video. The
    // list is filled with the statistics of each option.
    int popupHeight = UIUtils.getScHeight(this) - (int) (UIUtils.getScWidth(this) * 9.0f / 16.0f);

    resultPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);

    resultPopup.setBackgroundDrawable(new ColorDrawable(0xb0f7f7f7));
    View view = findViewById(R.id.living_detail_pager);
    resultPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    resultPopup.setFocusable(true);
    resultPopup.setOutsideTouchable(true);
    resultPopup.update();

    ListView listView = (ListView) popupView.findViewById(R.id.pop_living_result_lv);

    optionResultAdapter = new OptionResultAdapter(bean.Data.OptionStatistics);
    listView.setAdapter(optionResultAdapter);

    popupView.findViewById(R.id.pop_living_close_pop).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (resultPopup.isShowing()) {
          resultPopup.dismiss();
        }
      }
    });
  }

  private void showQuestionPopup(final GetExeciseAllTest.Data data) {
    // Uses the same height rule as the result popup. Content HTML is rendered with the image
    // getter and tag handler, and the header names the question type by its code; codes not listed
    // get the last label.
    int popupHeight = UIUtils.getScHeight(this) - (int) (UIUtils.getScWidth(this) * 9.0f / 16.0f);

    popupView = View.inflate(this, R.layout.pop_living_receiver, null);
    resultPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);

    View view = findViewById(R.id.living_detail_pager);
    resultPopup.setBackgroundDrawable(new ColorDrawable(0xb0bbbbbb));
    resultPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    resultPopup.setFocusable(true);
    resultPopup.setOutsideTouchable(true);
    resultPopup.update();

    TextView title_question = (TextView) popupView.findViewById(R.id.pop_question_title);
    choiceListView = (ListView) popupView.findViewById(R.id.pop_lv_choice);
    TextView content = (TextView) popupView.findViewById(R.id.pop_living_st_ask);

    HtmlImageGetter imageGetter = new HtmlImageGetter(content);
    ImageTagHandler tagHandler = ImageTagHandler.getInstance();

    content.setMovementMethod(LinkMovementMethod.getInstance());
    content.setText(Html.fromHtml(data.Content, imageGetter, tagHandler));
    choiceAdapter = new ChoiceAdapter(data.Options, "false", true, data.QuestionType);
    choiceListView.setAdapter(choiceAdapter);
    submitText = (TextView) popupView.findViewById(R.id.pop_living_submit);
    submitText.setOnClickListener(this);
    trueAnswerText = (TextView) popupView.findViewById(R.id.pop_true_answer);
    trueAnswerText.setText("正确答案: " + data.Answers);

    if (data.QuestionType == 1) {
      title_question.setText("单选题");
    } else if (data.QuestionType == 2) {
      title_question.setText("多项选择题");
    } else if (data.QuestionType == 3) {
      title_question.setText("不定向选择题");
    } else if (data.QuestionType == 4) {
      title_question.setText("判断题");
    } else if (data.QuestionType == 6) {
      title_question.setText("填空题");
    } else if (data.QuestionType == 7) {
      title_question.setText("简述题");
    } else {
      title_question.setText("报关题");
    }

    // For multiple and indefinite choice (types 2 and 3), a tap toggles the option's Name in
    // selectedChoices: e.g. "A" plus a tap on C gives "A,C", and tapping A again gives "C". Other
    // types keep only the tapped row index and store that option's ID and Name directly.
    choiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DebugLog.logInfo("QuestionType:" + data.QuestionType);
        questionId = data.ID;
        if (data.QuestionType == 2 || data.QuestionType == 3) {
          CheckLinearLayout cll = (CheckLinearLayout) view.findViewById(R.id.cll);
          TextView mTextView = (TextView) view.findViewById(R.id.choice_problem);
          if (selectedChoices == null || selectedChoices.equals("")) {
            cll.setChecked(true);
          } else {
            if (UIUtils.sortString(selectedChoices).contains(data.Options.get(position).Name)) {
              cll.setChecked(false);
            } else {
              cll.setChecked(true);
            }
          }
          if (!cll.isChecked()) {
            selectedChoices = removeChoice(selectedChoices, data.Options.get(position).Name);
          } else if (selectedChoices.equals("")) {
            selectedChoices = selectedChoices + data.Options.get(position).Name;
          } else {
            selectedChoices = selectedChoices + "," + data.Options.get(position).Name;
          }

          if (cll.isChecked()) {
            // The row index maps to a letter: 0 gives A, 2 gives C.
            mTextView.setText("" + (char) (position + 65));
          } else {
            mTextView.setText("" + (char) (position + 65));
          }
          DebugLog.logInfo("living totalMulChoice:" + selectedChoices);

          choiceAdapter.setAnswer(UIUtils.sortString(selectedChoices));

          choiceAdapter.notifyDataSetChanged();
        } else {
          TextView mTextView = (TextView) view.findViewById(R.id.choice_problem);
          mTextView.setBackgroundResource(R.drawable.choice_only_select);
          mTextView.setTextColor(Color.parseColor("#ffffff"));
          selectedChoices = "" + position;
          selectedOptionIds = data.Options.get(position).ID;
          selectedOptionNames = data.Options.get(position).Name;
          choiceAdapter.setAnswer("" + position);
          choiceAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  private String removeChoice(String choices, String name) {
    // Drops every entry equal to name and any empty entries, e.g. "A,,B,C" without "B" gives
    // "A,C".
    StringBuilder sb = new StringBuilder();
    for (String s : choices.split(",")) {
      if (s.isEmpty() || s.equals(name)) continue;
      if (sb.length() > 0) sb.append(",");
      sb.append(s);
    }
    return sb.toString();
  }

  private void requestQuestion(String id) {
    // Posts the question id as JSON; the reply is shown through msgQuestion.
    String url = ApiUrls.TIKU_API_PREFIX_BASE + "Question/GetQuestionOtions";
    LivingQuestion livingQuestion = new LivingQuestion();
    LivingQuestion.Data data = new LivingQuestion.Data();
    data.ID = id;
    livingQuestion.Data = data;
    new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(livingQuestion),
        msgQuestion).postJson();
  }

  private void requestQuestionStatistics(String id, String pushDate) {
    // Asks for option statistics since the push time; the reply is shown through
    // msgQuestionResult.
    String url = ApiUrls.TIKU_API_PREFIX_BASE + "Question/GetQuestionStatistics";
    LivingGetAnswerBean livingGetAnswerBean = new LivingGetAnswerBean();
    LivingGetAnswerBean.LivingGetAnswerData data = new LivingGetAnswerBean.LivingGetAnswerData();
    data.ID = id;
    data.StartTime = pushDate;
    livingGetAnswerBean.Data = data;
    new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(livingGetAnswerBean),
        msgQuestionResult).postJson();
  }

  private void startService() {
    // Starts the floating player for the live room only when CC parameters with a non-empty room
    // id exist.
    if (ccParameter != null && !ccParameter.CcRoomId.isEmpty()) {
      Intent intent = new Intent(this, FloatingService.class);
      intent.putExtra("RoomId", ccParameter.CcRoomId);
      startService(intent);
    }
  }

  private void showLiveDialog() {
    // Both buttons route to onClick. The dialog is not shown once the activity is finishing.
    View dialogView = UIUtils.inflate(R.layout.livingdialog);
    dialogView.findViewById(R.id.free_dismiss).setOnClickListener(this);
    dialogView.findViewById(R.id.free_listen).setOnClickListener(this);
    freeDialog = new ContentDialog(this, R.style.customDialog, dialogView);
    if (!isFinishing()) {
      freeDialog.show();
    }
  }

  public String getTitleFromIntent() {
    return getIntent().getStringExtra("title");
  }

  public String getProductsId() {
    // Lesson data wins once loaded; before that, the launch extra is used.
    LivingInfo livingInfo = this.livingInfo;
    return livingInfo != null ? livingInfo.Data.ProductsId : getIntent().getStringExtra("productsId");
  }

  public String getBuyPriceText() {
    return buyPriceText;
  }

  public void onBuyClick() {
    // Visitors get the prompt dialog's confirm action instead of a purchase.
    if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {
      promptDialog.onConfirm();
    } else {

      String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
      if (buyType == 1) {
        buyProducts();
      } else if (buyType == 2) {
        List<RequestSureOrderParamsBean> list = new ArrayList<>();
        list.add(new RequestSureOrderParamsBean(1, 0, livingInfo.Data.ProductsId));
        SureOrderFiveActivity.start(this, list, false, "");
      } else if (buyType == 3) {
        List<RequestSureOrderParamsBean> list = new ArrayList<>();
        list.add(new RequestSureOrderParamsBean(1, 0, livingInfo.Data.ProductsId));
        SureOrderFiveActivity.start(this, list, false, "");
      } else if (buyType == 4) {
        myToast.showMessage("商品已售罄");
      } else if (buyType == 5) {
        myToast.showMessage("商品已到期");
      }
    }
  }

  //单个类型的产品直接购买
  private void buyProducts() {

    // Returns early while a protocol check is pending, because the check's reply re-enters this
    // method. The order reply is handled under msgFreeEnroll.
    if (checkSignProtocol()) return;

    dialogLoad.show();

    String url = ApiUrls.APIMVC_API_BASE + "Course/BuyProducts";
    com.squareup.okhttp.FormEncodingBuilder paramsBuyProducts = new com.squareup.okhttp.FormEncodingBuilder();
    paramsBuyProducts.add("ProductsId", getProductsId());
    paramsBuyProducts.add("OrderFromType", "1");
    paramsBuyProducts.add("AppSign", UIUtils.getCurrentZTKSign());
    paramsBuyProducts.add("AppSysClassID", UIUtils.getCurrentZTKId());
    paramsBuyProducts.add("username", UIUtils.getUserName());
    DebugLog.logInfo("ProductsId:"
        + getProductsId()
        + ";AppSysClassID:"
        + UIUtils.getCurrentZTKId()
        + ";username:"
        + UIUtils.getUserName());
    new HttpTask(UIUtils.getContext(), handler, url, msgFreeEnroll).post(paramsBuyProducts.build());
  }

  private boolean checkSignProtocol() {

    // Returns false when no check is needed. Otherwise it sends the products id to the protocol
    // endpoint and returns true, so the caller waits for msgSignProtocol.
    if (!needSignProtocol) return false;

    dialogLoad.show();
    String url = ApiUrls.APIMVC_API_BASE + "Protocol/GetProductsProtocol";
    submitBean = new UserSignProtocolSubmitBean();
    submitBean.ProductsId = new String[] { getProductsId() };
    DebugLog.logInfo("确认下单界面:" + new Gson().toJson(submitBean));

    new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(submitBean),
        msgSignProtocol).postJson();
    return true;
  }

  public void buyClassHour(String id) {
    // Visitors get the prompt. Otherwise the class hour id is remembered for the refresh after
    // payment, and the order is posted together with the package id. The reply goes to
    // msgBuyResult.
    if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {
      promptDialog.onConfirm();
    } else {
      pendingClassHourId = id;
      dialogLoad.show();
      String appSign = (String) SpUtils.get(UIUtils.getContext(), "totalSign", "");
      String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
      String url = ApiUrls.APIMVC_API_BASE + "Course/BuyClassHours";
      com.squareup.okhttp.FormEncodingBuilder paramsQuestion = new com.squareup.okhttp.FormEncodingBuilder();
      paramsQuestion.add("Id", id);
      paramsQuestion.add("username", username);
      paramsQuestion.add("OrderFromType", "1");
      paramsQuestion.add("AppSign", appSign);
      paramsQuestion.add("AppSysClassID", UIUtils.getCurrentZTKId());
      paramsQuestion.add("ProductsId", getProductsId()); //购买课时时要 加 套餐ID
      paramsQuestion.add("key", UIUtils.getLoginToken());
      new HttpTask(UIUtils.getContext(), handler, url, msgBuyResult).post(paramsQuestion.build());
    }
  }

  public void copyWeixin() {
    try {
      // Copies the teacher's Weixin id, shows a message for about 2 s, then closes it and opens
      // the Weixin app. Without QR data only a toast is shown.
      if (qrCodeInfo != null) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setText("" + qrCodeInfo.WeiXin);
        new CountDownTimer(2000, 1000) {
          public void onTick(long millisUntilFinished) {
            dialogLoad.showWithMessage("微信号复制成功，正在为您打开微信...");
          }

          public void onFinish() {
            UIUtils.isDismissDialog(dialogLoad);
            UIUtils.openWeiXin(LivingActivity.this);
          }
        }.start();
      } else {
        myToast.showMessage("哎呀，老师微信号正在赶来的路上...");
      }
    } catch (ActivityNotFoundException e) {
      myToast.showMessage("检查到您手机没有安装微信，请安装后使用该功能");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Handles push broadcasts only while this activity is on top. Custom messages of Type "3" are
   * dispatched by TypeAction: 4 shows a question, 5 its statistics, 6 opens the buy page and 7
   * shows a push dialog. Each applies when LiveActivityId is empty or equals liveId.
   */
  public class LivingRecevier extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {

      if (!BaseApplication.isTopActivity(LivingActivity.this)) return;

      Bundle bundle = intent.getExtras();
      DebugLog.logInfo("[liveReceiver] onReceive - " + intent.getAction() + ", extras: ");

      if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
        String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
        DebugLog.logInfo("[liveReceiver] 接收Registration Id : " + regId);
      } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

        DebugLog.logInfo("[liveReceiver] 接收到推送下来的自定义消息: "
            + bundle.getString("cn.jpush.android.EXTRA")
            + ";message:"
            + bundle.getString("cn.jpush.android.MESSAGE"));
        String message = bundle.getString("cn.jpush.android.EXTRA");
        try {
          // The extra is URL-decoded as UTF-8 before JSON parsing, and dates inside it use the
          // yyyy/MM/dd HH:mm:ss pattern.
          message = URLDecoder.decode(message, "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.setDateFormat("yyyy/MM/dd HH:mm:ss").create();

        LivingGetQuestionBean livingGetQuestionBean =
            gson.fromJson(message, LivingGetQuestionBean.class);

        if (livingGetQuestionBean == null || TextUtils.isEmpty(livingGetQuestionBean.Type)) return;

        //如果是横屏，切换竖屏。
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (livingGetQuestionBean.Type.equals("3")) {
          if (livingGetQuestionBean.TypeAction.equals("4")) {
            if (!TextUtils.isEmpty(livingGetQuestionBean.ID)) {
              if (!TextUtils.isEmpty(livingGetQuestionBean.LiveActivityId)) {
                if (livingGetQuestionBean.LiveActivityId.equals(liveId)) {
                  requestQuestion(livingGetQuestionBean.ID);
                }
              } else {
                requestQuestion(livingGetQuestionBean.ID);
              }
            }
          } else if (livingGetQuestionBean.TypeAction.equals("5")) {
            if (!TextUtils.isEmpty(livingGetQuestionBean.ID)) {
              if (!TextUtils.isEmpty(livingGetQuestionBean.LiveActivityId)) {
                if (livingGetQuestionBean.LiveActivityId.equals(liveId)) {
                  requestQuestionStatistics(livingGetQuestionBean.ID, livingGetQuestionBean.PushTime);
                }
              } else {
                requestQuestionStatistics(livingGetQuestionBean.ID, livingGetQuestionBean.PushTime);
              }
            }
          } else if (livingGetQuestionBean.TypeAction.equals("6")) {
            // The admin name is kept even when the room does not match; it is later attached to
            // fetched products.
            adminUserName = livingGetQuestionBean.PushAdminUserName;
            if (!TextUtils.isEmpty(livingGetQuestionBean.LiveActivityId)) {
              if (livingGetQuestionBean.LiveActivityId.equals(liveId)) {
                openBuyDetail(livingGetQuestionBean.ID, adminUserName);
              }
            } else {
              openBuyDetail(livingGetQuestionBean.ID, adminUserName);
            }
          } else if (livingGetQuestionBean.TypeAction.equals("7")) {
            if (!TextUtils.isEmpty(livingGetQuestionBean.LiveActivityId)) {
              if (livingGetQuestionBean.LiveActivityId.equals(liveId)) {
                showPushDialog(livingGetQuestionBean);
              }
            } else {
              showPushDialog(livingGetQuestionBean);
            }
          }
        }
      } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
        DebugLog.logInfo("liveReceiver] 接收到推送下来的通知");

        int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        DebugLog.logInfo("[liveReceiver] 接收到推送下来的通知的ID: " + notifactionId);
      } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
        DebugLog.logInfo("[liveReceiver] 用户点击打开了通知");
      } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
        DebugLog.logInfo("[liveReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
      } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
        boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        DebugLog.logInfo("[liveReceiver]" + intent.getAction() + " connected state change to " + connected);
      } else {
        DebugLog.logInfo("[liveReceiver] Unhandled intent - " + intent.getAction());
      }
    }

    private void showPushDialog(LivingGetQuestionBean livingGetQuestionBean) {
      // Copies the push fields into PushData for LivingDialogActivity. needPauseVideo is cleared
      // so the dialog does not pause the video.
      LivingActivity.this.needPauseVideo = false; //PushDialog出现时，不会暂停视频
      PushData pushData = new PushData();
      pushData.Button = livingGetQuestionBean.Button;
      pushData.Content = livingGetQuestionBean.Content;
      pushData.ID = livingGetQuestionBean.ID;
      pushData.LiveActivityId = livingGetQuestionBean.LiveActivityId;
      pushData.Position = livingGetQuestionBean.Position;
      pushData.ProductId = livingGetQuestionBean.ProductId;
      pushData.Title = livingGetQuestionBean.Title;
      pushData.Url = livingGetQuestionBean.Url;
      Intent intent1 = new Intent(UIUtils.getContext(), LivingDialogActivity.class);
      intent1.putExtra("PushData", pushData);
      startActivity(intent1);
    }
  }
}
