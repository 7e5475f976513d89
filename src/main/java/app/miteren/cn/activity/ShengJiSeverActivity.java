/*
 * Shows a purchase page for exam add-on products in one of two modes chosen by the type extra:
 * pre-exam (1) or upgrade (any other value). Each mode has a single-subject tab and a
 * whole-subject tab, and each tab is a checkable list with a running price and a price-rise
 * countdown. loadData fetches both lists through an HttpTask whose reply lands on messageHandler,
 * which stores the parsed bean, starts the countdown and opens a tab. The adapters keep
 * comma-terminated id strings and price totals in activity fields; when the picked single ids
 * equal the set in a whole product's CognateId, the selection moves to that whole product. Buying
 * runs submitOrder, then an agreement request and ShengJiSeverDailog (pre-exam, non-visitor, first
 * purchase), then startPayment, the share-discount dialog, createOrder and PayPresenter, while the
 * tracking helpers read the same selection fields through whichever tab flag is current.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.RequestCreateNewOrderBean;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.ShareDiscountsBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.YaMiBuyInfoBean;
import app.miteren.cn.bean.YaTiAddShenjiBean;
import app.miteren.cn.bean.YatiCreateOrderBean;
import app.miteren.cn.bean.YatiList;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.presenter.CreateOrderPresenter;
import app.miteren.cn.presenter.LastOrderTipsPresenter;
import app.miteren.cn.presenter.PayPresenter;
import app.miteren.cn.presenter.ShareDiscountPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.ShengJiSeverDailog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CreateOrderView;
import app.miteren.cn.view.CustomTipsView;
import app.miteren.cn.view.PaymentView;
import app.miteren.cn.view.ScrollViewAndList;
import app.miteren.cn.view.ShareDiscountsView;
import app.miteren.cn.view.dialog.ExitConfirmDialog;
import app.miteren.cn.view.dialog.ShareDiscountDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenters report back through the overridden view methods: getShareDiscounts answers
 * startPayment, createOrderSuccess answers createOrder, getAddWei answers the WeChat row,
 * getTipsLastOrderSuccess delivers the order tips, and the payment presenter uses getPayWebView,
 * getMyToast, getDialogLoad, setStartActivity and onPaymentBtnClickListener. leagueThirdLogin has
 * an empty body.
 */
public class ShengJiSeverActivity extends BaseLoadAbstractActivity implements View.OnClickListener, ThirdLoginView, LastOrderTipsPresenter.LastOrderTipsView, AddWeiXinContract.View2 ,ShareDiscountsView, CreateOrderView, PaymentView {
    /**
     * Request codes handed to HttpTask and read back as msg.what. 3 is the reply to
     * requestSignAgreement(1) and 4 is the reply to its update form. Codes 1 (loadData, via
     * PRE_EXAM_TYPE) and 2 (buyCourse) go through the same switch, so a new request code must not
     * reuse any of these four values.
     */
    public static final int MSG_SIGN_AGREEMENT_GET = 3;
    public static final int MSG_SIGN_AGREEMENT_UPDATE = 4;

    /**
     * Title text from the titleStr extra. It is also passed on to YaTiProtocolActivity when the
     * protocol row is tapped.
     */
    private String titleStr;
    /**
     * Mode flag. 1 (PRE_EXAM_TYPE) works with preExamInfo, the yati* lists and selectedTab; any
     * other value works with upgradeInfo, the shenji* lists and upgradeSingleTab. It comes from
     * the type extra with a default of 1, and initViews forces it to 2 when the newtype extra is
     * "1".
     */
    private int type;
    /**
     * From the protocol extra, default 0. Only the value 1 keeps this screen open after the
     * protocol page is launched; any other value finishes it in the same click.
     */
    private int protocolFlag;
    /**
     * Receives every HttpTask reply, keyed by the request code given to that HttpTask, with the
     * raw response text in msg.obj. All four cases dismiss the loading dialog before parsing, so a
     * reply that fails to parse still clears it.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reply to loadData. lastResponse is stored before ResultCode is checked, and
                // collectPurchased later accepts it only when ResultCode is 0. Any parse error or
                // null field inside this try ends in the same network toast.
                case 1:
                    UIUtils.isDismissDialog(dialogLoad);
                    String dataString = (String) msg.obj;
                    DebugLog.logInfo("考前押密协议:" + dataString);
                    try {
                        YaTiAddShenjiBean yaTiAddShenjiBean = new Gson().fromJson(dataString, YaTiAddShenjiBean.class);
                        lastResponse = yaTiAddShenjiBean;

                        // ResultCode 0 is the only reply this case acts on. Any other code falls
                        // to the network toast at the end and leaves the screen as it was.
                        if (yaTiAddShenjiBean.ResultCode == 0) {
                            // The same reply shape fills preExamInfo in pre-exam mode and
                            // upgradeInfo otherwise. From here on, the two halves differ only in
                            // which bean, adapters, tab flag and show method they use.
                            if (type == 1) {
                                preExamInfo = yaTiAddShenjiBean;

                                // IsShowProtocol overrides the protocol-row visibility that
                                // initViews chose for the mode.
                                if (preExamInfo.Data.IsShowProtocol) {
                                    protocolLayout.setVisibility(View.VISIBLE);
                                } else {
                                    protocolLayout.setVisibility(View.GONE);
                                }

                                // A section replaces the end time and tips only when it is
                                // present. An absent section leaves the field at its previous
                                // value, which is 0L on the first reply, and the timer tick then
                                // treats it as having no countdown.
                                if (preExamInfo.Data.WholeSubject != null) {
                                    wholeEndTime = preExamInfo.Data.WholeSubject.EndTime;
                                    wholeIncreaseTips = preExamInfo.Data.WholeSubject.IncreasedPricesTipsFormat;
                                }

                                if (preExamInfo.Data.SingleSubject != null) {
                                    singleEndTime = preExamInfo.Data.SingleSubject.EndTime;
                                    singleIncreaseTips = preExamInfo.Data.SingleSubject.IncreasedPricesTipsFormat;
                                }

                                // This runs before the timer is built because the tick never
                                // writes a label whose EndTime is 0. The raw tips text, which
                                // never goes through formatCountdown, is all such a label will
                                // show.
                                if (wholeEndTime == 0 && !TextUtils.isEmpty(wholeIncreaseTips)) {
                                    quanKeTime.setText(wholeIncreaseTips);
                                }

                                if (singleEndTime == 0 && !TextUtils.isEmpty(singleIncreaseTips)) {
                                    danKeTime.setText(singleIncreaseTips);
                                }

                                // One timer runs until the later of the two end times, so both
                                // labels keep ticking, except one whose EndTime is 0, which keeps
                                // its plain tips. Each label works out its own remaining
                                // time, and a label whose end has passed gets a value of zero or
                                // less, which formatCountdown shows as zeros. EndTime is in
                                // seconds and is multiplied by 1000 to compare with
                                // currentTimeMillis: an end 90 s away gives a 90 000 ms timer.
                                // When both end times are 0 or already past, the duration is not
                                // positive and CountDownTimer finishes without ticking, so the
                                // plain tips set just above stay on screen.
                                countDownTimer = new CountDownTimer(Math.max(wholeEndTime, singleEndTime) * 1000 - System.currentTimeMillis(), 100) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Each label is recomputed from the wall clock on every
                                        // 100 ms tick instead of from millisUntilFinished, because
                                        // the timer runs to the later of the two deadlines and
                                        // each label has its own deadline.
                                        if (singleEndTime != 0 && !TextUtils.isEmpty(singleIncreaseTips)) {
                                            danKeTime.setText(formatCountdown(singleEndTime * 1000 - System.currentTimeMillis(), singleIncreaseTips));
                                        }
                                        if (wholeEndTime != 0 && !TextUtils.isEmpty(wholeIncreaseTips)) {
                                            quanKeTime.setText(formatCountdown(wholeEndTime * 1000 - System.currentTimeMillis(), wholeIncreaseTips));
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                };
                                // Each case-1 reply builds and starts a new timer and keeps only
                                // the newest one in countDownTimer. onDestroy cancels the one held
                                // there.
                                countDownTimer.start();

                                // payTab starts at 1, so the first reply opens the single tab when
                                // its list has items and falls back to the whole tab otherwise.
                                // submitOrder and the Status-2 row tap also set payTab, so a later
                                // reply opens that tab first. When both lists are empty, the
                                // empty-state layout replaces the tabs, lists and buy bar.
                                if (payTab == 1) {
                                    if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.SingleSubject.List.size() > 0) {
                                        // showPreExamSubjects picks a tab style itself, but the
                                        // setTabVisibility call below runs afterwards and settles
                                        // the tab bar. This includes the case of a present but
                                        // empty whole list, which showPreExamSubjects leaves
                                        // untouched. The whole adapter receives its data now, so
                                        // the whole tab can open later without another request.
                                        showPreExamSubjects(1);

                                        if (preExamInfo.Data.WholeSubject != null && preExamInfo.Data.WholeSubject.List.size() > 0) {
                                            yatiQuanKeAdapter.setData(preExamInfo.Data.WholeSubject.List, preExamInfo.Data);
                                            setTabVisibility(0);
                                        } else {
                                            setTabVisibility(2);
                                        }
                                        // Turns on the exit confirmation in onKeyDown. It is set
                                        // only when at least one list has items, so an empty reply
                                        // leaves hardware back working normally.
                                        hasSelection = true;
                                    } else if (preExamInfo.Data.WholeSubject != null && preExamInfo.Data.WholeSubject.List.size() > 0) {
                                        showPreExamSubjects(2);

                                        if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.SingleSubject.List.size() > 0) {
                                            setTabVisibility(1);
                                        } else {
                                            setTabVisibility(2);
                                        }
                                        hasSelection = true;
                                    } else {
                                        // Neither list has items: the tab headers and title are
                                        // hidden and nullShowLayout is shown in their place.
                                        upgradeServiceTitle.setVisibility(View.GONE);
                                        upgradeSingleSubjectLayout.setVisibility(View.GONE);
                                        upgradeAllSubjectLayout.setVisibility(View.GONE);
                                        nullShowLayout.setVisibility(View.VISIBLE);
                                        payLayout.setVisibility(View.GONE);
                                        shengjiLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Any payTab other than 1 tries the whole list first and then
                                    // the single list. The branches mirror the single-first ones
                                    // above.
                                    if (preExamInfo.Data.WholeSubject != null && preExamInfo.Data.WholeSubject.List.size() > 0) {
                                        showPreExamSubjects(2);

                                        if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.SingleSubject.List.size() > 0) {
                                            // The single adapter receives its data here because
                                            // showPreExamSubjects(2) only fills the whole adapter.
                                            yatiDanKeAdapter.setData(preExamInfo.Data.SingleSubject.List, preExamInfo.Data);
                                            setTabVisibility(1);
                                        } else {
                                            setTabVisibility(2);
                                        }
                                        hasSelection = true;
                                    } else if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.SingleSubject.List.size() > 0) {
                                        showPreExamSubjects(1);

                                        if (preExamInfo.Data.WholeSubject != null && preExamInfo.Data.WholeSubject.List.size() > 0) {
                                            setTabVisibility(0);
                                        } else {
                                            setTabVisibility(2);
                                        }
                                        hasSelection = true;
                                    } else {
                                        upgradeServiceTitle.setVisibility(View.GONE);
                                        upgradeSingleSubjectLayout.setVisibility(View.GONE);
                                        upgradeAllSubjectLayout.setVisibility(View.GONE);
                                        nullShowLayout.setVisibility(View.VISIBLE);
                                        shengjiLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Upgrade mode mirrors the pre-exam branch with upgradeInfo,
                                // upgradePayTab, showUpgradeSubjects and the shenji* adapters. End
                                // times and tips are read the same way, and a fresh timer replaces
                                // the reference in countDownTimer.
                                upgradeInfo = yaTiAddShenjiBean;

                                if (upgradeInfo.Data.WholeSubject != null) {
                                    wholeEndTime = upgradeInfo.Data.WholeSubject.EndTime;
                                    wholeIncreaseTips = upgradeInfo.Data.WholeSubject.IncreasedPricesTipsFormat;
                                }

                                if (upgradeInfo.Data.SingleSubject != null) {
                                    singleEndTime = upgradeInfo.Data.SingleSubject.EndTime;
                                    singleIncreaseTips = upgradeInfo.Data.SingleSubject.IncreasedPricesTipsFormat;
                                }

                                if (wholeEndTime == 0 && !TextUtils.isEmpty(wholeIncreaseTips)) {
                                    quanKeTime.setText(wholeIncreaseTips);
                                }

                                if (singleEndTime == 0 && !TextUtils.isEmpty(singleIncreaseTips)) {
                                    danKeTime.setText(singleIncreaseTips);
                                }

                                countDownTimer = new CountDownTimer(Math.max(wholeEndTime, singleEndTime) * 1000 - System.currentTimeMillis(), 100) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (singleEndTime != 0 && !TextUtils.isEmpty(singleIncreaseTips)) {
                                            danKeTime.setText(formatCountdown(singleEndTime * 1000 - System.currentTimeMillis(), singleIncreaseTips));
                                        }
                                        if (wholeEndTime != 0 && !TextUtils.isEmpty(wholeIncreaseTips)) {
                                            quanKeTime.setText(formatCountdown(wholeEndTime * 1000 - System.currentTimeMillis(), wholeIncreaseTips));
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                };
                                countDownTimer.start();

                                // upgradePayTab starts at 1 and submitOrder sets it to the upgrade
                                // tab that was paid, so it decides which upgrade list opens first
                                // on each reply.
                                if (upgradePayTab == 1) {
                                    if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.SingleSubject.List.size() > 0) {

                                        showUpgradeSubjects(1);

                                        if (upgradeInfo.Data.WholeSubject != null && upgradeInfo.Data.WholeSubject.List.size() > 0) {
                                            // wholeAdapter receives its data now, so the whole tab
                                            // can open later without another request.
                                            wholeAdapter.setData(upgradeInfo.Data.WholeSubject.List, upgradeInfo.Data);
                                            setTabVisibility(0);
                                        } else {
                                            setTabVisibility(2);
                                        }
                                        hasSelection = true;
                                    } else if (upgradeInfo.Data.WholeSubject != null && upgradeInfo.Data.WholeSubject.List.size() > 0) {
                                        showUpgradeSubjects(2);

                                        if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.SingleSubject.List.size() > 0) {
                                            // Both adapters receive data on this path because
                                            // showUpgradeSubjects(2) fills only wholeAdapter.
                                            singleAdapter.setData(upgradeInfo.Data.SingleSubject.List, upgradeInfo.Data);
                                            setTabVisibility(1);
                                        } else {
                                            setTabVisibility(2);
                                        }
                                        hasSelection = true;
                                    } else {
                                        // Empty upgrade reply: tab headers and title are hidden
                                        // and nullShowLayout is shown.
                                        upgradeServiceTitle.setVisibility(View.GONE);
                                        upgradeSingleSubjectLayout.setVisibility(View.GONE);
                                        upgradeAllSubjectLayout.setVisibility(View.GONE);
                                        nullShowLayout.setVisibility(View.VISIBLE);
                                        shengjiLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (upgradeInfo.Data.WholeSubject != null && upgradeInfo.Data.WholeSubject.List.size() > 0) {
                                        showUpgradeSubjects(2);

                                        if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.SingleSubject.List.size() > 0) {
                                            setTabVisibility(1);
                                        } else {
                                            setTabVisibility(2);
                                        }
                                        hasSelection = true;
                                    } else if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.SingleSubject.List.size() > 0) {
                                        showUpgradeSubjects(1);

                                        if (upgradeInfo.Data.WholeSubject != null && upgradeInfo.Data.WholeSubject.List.size() > 0) {
                                            setTabVisibility(0);
                                        } else {
                                            setTabVisibility(2);
                                        }
                                        hasSelection = true;
                                    } else {
                                        upgradeServiceTitle.setVisibility(View.GONE);
                                        upgradeSingleSubjectLayout.setVisibility(View.GONE);
                                        upgradeAllSubjectLayout.setVisibility(View.GONE);
                                        nullShowLayout.setVisibility(View.VISIBLE);
                                        shengjiLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // A reply that parsed but has a non-zero ResultCode gets the same
                            // toast as a network failure. lastResponse already holds it, and
                            // collectPurchased will ignore it.
                            myToast.showMessage("请检查网络");
                        }
                    } catch (Exception ess) {
                        ess.printStackTrace();

                        myToast.showMessage("请检查网络");
                    }


                    break;

                // Reply to requestSignAgreement(1). This endpoint reports through State and
                // Message instead of ResultCode: State 1 continues toward payment, and any other
                // value shows the server's Message.
                case MSG_SIGN_AGREEMENT_GET:
                    UIUtils.isDismissDialog(dialogLoad);

                    String data3 = (String) msg.obj;

                    DebugLog.logInfo("支付接口：" + data3);

                    try {

                        YaMiBuyInfoBean yaMiBuyInfoBean = new Gson().fromJson(data3, YaMiBuyInfoBean.class);

                        if (yaMiBuyInfoBean.State == 1) {

                            // On a first purchase the user must complete ShengJiSeverDailog, which
                            // is prefilled with the Mobile, IDCard and RealName the server
                            // returned. It starts with request code 100. onActivityResult turns
                            // result 50 into the update request and result 100 into closing this
                            // screen.
                            if (yaMiBuyInfoBean.Data.IsFirstBuy) {
                                Intent intent = new Intent(ShengJiSeverActivity.this, ShengJiSeverDailog.class);
                                intent.putExtra("Mobile", yaMiBuyInfoBean.Data.Mobile);
                                intent.putExtra("IDCard", yaMiBuyInfoBean.Data.IDCard);
                                intent.putExtra("RealName", yaMiBuyInfoBean.Data.RealName);
                                startActivityForResult(intent, 100);
                            } else {
                                // A returning buyer skips the form and goes straight to the
                                // discount, order and payment chain.
                                startPayment();
                            }
                        } else {

                            myToast.showMessage(yaMiBuyInfoBean.Message);

                        }

                    } catch (Exception ess) {
                        myToast.showMessage("请检查网络");
                    }

                    break;

                // Reply to the update form sent from onActivityResult. On State 1 the same payment
                // chain starts as for a returning buyer; otherwise the server Message is shown and
                // the user stays here.
                case MSG_SIGN_AGREEMENT_UPDATE:
                    UIUtils.isDismissDialog(dialogLoad);
                    String data4 = (String) msg.obj;
                    DebugLog.logInfo("支付接口：" + data4);
                    try {
                        YaMiBuyInfoBean yaMiBuyInfoBean = new Gson().fromJson(data4, YaMiBuyInfoBean.class);
                        if (yaMiBuyInfoBean.State == 1) {
                            startPayment();
                        } else {

                            myToast.showMessage(yaMiBuyInfoBean.Message);

                        }
                    } catch (Exception ess) {
                        myToast.showMessage("请检查网络");
                    }
                    break;

                // Reply to buyCourse, code 2. ResultCode 0 opens OrderBuyActivity with the
                // estimate data and request code 100, the same code ShengJiSeverDailog uses, so
                // both results pass through the same checks in onActivityResult. A parse failure
                // on this path is only printed and shows no toast.
                case 2:
                    UIUtils.isDismissDialog(dialogLoad);
                    String data2 = (String) msg.obj;
                    DebugLog.logInfo("0元开通返回数据:" + data2);
                    try {
                        EstimateOrderBean estimateOrderBean = new Gson().fromJson(data2, EstimateOrderBean.class);
                        if (estimateOrderBean.ResultCode == 0) {
                            OrderBuyActivity.start(ShengJiSeverActivity.this, estimateOrderBean.Data, 100);
                        } else {
                            myToast.showMessage(estimateOrderBean.Message);
                        }
                    } catch (Exception ess) {
                        ess.printStackTrace();
                    }
                    break;
            }

        }
    };
    /**
     * yatiDanKeList and yatiQuanKeList hold the pre-exam single and whole items, while shenjiList
     * and shenjiQuanKeList hold the upgrade ones. initViews hides the pair the current mode does
     * not use.
     */
    private ScrollViewAndList yatiDanKeList, yatiQuanKeList, shenjiQuanKeList, shenjiList;
    /**
     * initViews creates only the two adapters that match the mode, so the other two stay null for
     * the life of the screen.
     */
    private WholeSubjectAdapter wholeAdapter;
    private SingleSubjectAdapter singleAdapter;
    private YaTiSingleBuyAdapter yatiDanKeAdapter;
    private YaTiWholeBuyAdapter yatiQuanKeAdapter;
    /**
     * Last successful pre-exam reply. It stays null until a ResultCode 0 reply arrives, which is
     * why every pre-exam tap checks it first and toasts when it is missing.
     */
    private YaTiAddShenjiBean preExamInfo;
    /**
     * Countdown or price-rise labels for the single and whole tabs. The timer writes them, and the
     * show and tab methods make them visible only for the open tab when its IncreasedPricesTips
     * has text.
     */
    private TextView danKeTime, quanKeTime;
    /**
     * Show the ProductsIntro HTML of the open tab. initViews enables JavaScript on both.
     */
    private WebView danKeWeb, quanKeWeb;

    /**
     * payText is the buy button, coloured by updateBuyButton and handled by submitOrder.
     * yatiProtocolText shows the ProtocolTitle from the reply.
     */
    private TextView payText, yatiProtocolText;
    /**
     * Current total with a shrunk currency sign, and original total drawn with a strike-through,
     * both written by updatePriceView.
     */
    private TextView danKeCurrentPrice, danKeOriginalPrice;
    private RelativeLayout shengjiLayout, nullShowLayout, protocolLayout;
    private LinearLayout payLayout, wechatLayout;

    //升级服务
    private TextView upgradeServiceTitle, addWeixinText;
    private RelativeLayout upgradeSingleSubjectLayout, upgradeAllSubjectLayout;
    private TextView upgradeSingleSubjectText, upgradeAllSubjectText;
    private View singleSubjectLine, allSubjectLine;
    private ImageView floatingBtnImage;
    private WebView shengjiPayWebView;

    /**
     * Pre-exam selections, stored as product ids each followed by a comma, e.g. "12,34,".
     * String.split drops the trailing empty piece, so "12,34,".split(",") gives two ids, while an
     * empty string splits to one empty id. submitOrder refuses an empty selection before any split
     * is sent.
     */
    private String singleSelectedIds = "", wholeSelectedIds = "";
    /**
     * Running sums for the selected items: CurrentPrice is what is charged and Price is the
     * struck-through original. Each toggle adjusts them, and they are reset when the show methods
     * rebuild their tab.
     */
    private double singleCurrentTotal, wholeCurrentTotal;
    private double singlePriceTotal, wholePriceTotal;
    /**
     * focusState 2 makes shengjiLayout focusable through updateFocusable, and 1 clears that.
     * wholeCheckedState stays 1 until the pre-exam whole tab is first opened or a single selection
     * is matched to a whole product; after that, opening the whole tab no longer pushes
     * wholeSelectedIds into its adapter.
     */
    private int focusState = 1, wholeCheckedState = 1;
    /**
     * selectedTab is the open pre-exam tab (1 single, 2 whole) and decides which ids and totals
     * are bought and tracked; the pre-exam adapters' draw and click code also write it. payTab
     * records the last submitted tab and is read by the case-1 reply and collectPurchased.
     */
    private int selectedTab = 1, payTab = 1;
    private String wholeIncreaseTips, singleIncreaseTips;
    /**
     * Deadlines in seconds, taken from the reply and multiplied by 1000 to compare with
     * currentTimeMillis. 0 means the tips are shown without a countdown. The values are boxed, so
     * the arithmetic unboxes them.
     */
    private Long wholeEndTime = 0L, singleEndTime = 0L;

    //升级服务参数
    private YaTiAddShenjiBean upgradeInfo;
    /**
     * Upgrade-mode selections and totals, in the same comma-terminated format and with the same
     * meaning as the pre-exam fields.
     */
    private String upgradeSingleIds = "", upgradeWholeIds = "";
    private double upgradeSingleCurrentTotal, upgradeWholeCurrentTotal;
    private double upgradeSinglePriceTotal, upgradeWholePriceTotal;
    /**
     * upgradeWholeState 1 lets the first open of the upgrade whole tab add the IsSelected items.
     * It becomes 2 after that open, after a cognate match, or as soon as WholeSubjectAdapter draws
     * a row. upgradeSingleTab is the open upgrade tab (1 single, 2 whole) and chooses what gets
     * bought.
     */
    private int upgradeWholeState = 1, upgradeSingleTab = 1;
    /**
     * Upgrade tab last submitted by submitOrder. It is read by the case-1 reply to pick the first
     * tab and by collectPurchased.
     */
    private int upgradePayTab = 1;

    /**
     * Raw newtype extra. "1" forces upgrade mode in initViews, and in pre-exam mode any non-empty
     * value is sent as the Type form field in place of "0".
     */
    private String newType;
    private TitleBar titleBar;
    private TextView titleRightText;
    /**
     * Only the most recently built timer is held here. onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * PRE_EXAM_TYPE is compared with type, and it is also the HttpTask code that handler case 1
     * receives for loadData.
     */
    private final int PRE_EXAM_TYPE = 1, UPGRADE_TYPE = 2;

    /**
     * Set once a reply shows at least one list. Until then hardware back leaves without the exit
     * dialog, while the title-bar arrow always shows it.
     */
    private boolean hasSelection;

    /**
     * Built in initUiAndListener and shown both by the title-bar back arrow and by onKeyDown.
     */
    private ExitConfirmDialog backDialog;

    /**
     * Reused on every startPayment. getShareDiscounts installs a fresh listener each time before
     * showing it.
     */
    private ShareDiscountDialog shareDialog;
    /**
     * orderPresenter (ShareDiscountPresenter) answers startPayment, buyPresenter creates the
     * order, paymentPresenter drives payment, sharePresenter loads the last-order tips, and
     * payPresenter loads the WeChat group data for getAddWei.
     */
    private ShareDiscountPresenter orderPresenter;
    private CreateOrderPresenter buyPresenter;
    private PayPresenter paymentPresenter; // 支付presenter

    private LastOrderTipsPresenter sharePresenter; // 顶部订单提示presenter

    private AddWeixinPresenter payPresenter;

    private DialogPrompt promptDialog;

    /**
     * Highlighted text in the share dialog. It is built from AppUtils.getExamName() when the
     * activity object is constructed.
     */
    private String wechatGroupName = AppUtils.getExamName() + "微信群"; // 微信群名称
    /**
     * Order returned to createOrderSuccess. It is cleared at the start of every createOrder.
     */
    private CreateNewOrderBean newOrder;

    /**
     * Reward text for the share dialog. Discount type 1 gives DiscountName followed by 折. Other
     * types give 满, OverMoney, 减 and ReduceMoney, e.g. OverMoney 100 and ReduceMoney 20 produce
     * 满100减20.
     */
    private String discountText; // 折扣优惠信息

    /**
     * Scrolling last-order tips. It is started in onResume, stopped and hidden in onPause, and
     * refilled by getTipsLastOrderSuccess.
     */
    private CustomTipsView tipsView;

    /**
     * Sent as ShareState in createOrder. It is 1 only when the share callback reports success, and
     * 0 after an error or a cancel.
     */
    private int shareState = 0; // 0 未分享 1 分享成功
    private boolean shareSuccess = false; // 是否分享成功， true表示已经分享过了

    /**
     * Items chosen at the last submit. collectPurchased rebuilds the list, and trackProducts and
     * trackPurchasedProducts read it.
     */
    List<YatiList> selectedItems = new ArrayList<>();

    /**
     * Latest parsed load reply of either mode, stored even when ResultCode is non-zero.
     * collectPurchased checks the code itself.
     */
    private YaTiAddShenjiBean lastResponse;

    @Override
    protected void initBundle() {
        // type defaults to 1 (pre-exam) when the caller sends no extra. The string extras are null
        // when absent.
        type = getIntent().getIntExtra("type", 1);
        newType = getIntent().getStringExtra("newtype");
        protocolFlag = getIntent().getIntExtra("protocol", 0);
        titleStr = getIntent().getStringExtra("titleStr");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_shenjisever;
    }

    @Override
    public void initUiAndListener() {

        // The title-bar back arrow always asks through backDialog. The dialog is created further
        // down in this method, but it exists before any click can arrive.
        titleBar = new TitleBar(this);
        titleBar.setTitle(titleStr);
        titleBar.showBackButton().setImageResource(R.mipmap.nav_back1);
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.show().show();
            }
        });
        // initViews must run first: it looks up tipsView and the other views that the presenters
        // and the tips listener below depend on.
        initViews();

        paymentPresenter = new PayPresenter(this);
        orderPresenter = new ShareDiscountPresenter(this);
        buyPresenter = new CreateOrderPresenter(this);

        sharePresenter = new LastOrderTipsPresenter(this);

        // The left button closes the screen. onConfirm has an empty body, so the confirm button
        // does nothing here and the user stays on this screen.
        backDialog = new ExitConfirmDialog.Builder(this)
                .setListener(new ExitConfirmDialog.ExitListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        finish();
                    }

                    @Override
                    public void onConfirm() {

                    }
                }).build();

        shareDialog = new ShareDiscountDialog(this);

        // Unlike the other presenters, AddWeixinPresenter is built without arguments and bound
        // through attachView. Its data arrives in getAddWei.
        payPresenter = new AddWeixinPresenter();
        payPresenter.attachView(this);

        // When the tips view asks for fresh data, the last-order tips are requested again, and the
        // reply goes to getTipsLastOrderSuccess.
        tipsView.setOnRequestDataListener(new CustomTipsView.OnRequestDataListener() {
            @Override
            public void onRequestData() {
                sharePresenter.loadLastOrderTips(null);
            }
        });
    }

    @Override
    protected void initNetData() {
        // Without a network, only the no-network state is set and nothing is requested. With one,
        // the product load and the order tips are requested together, and their replies may arrive
        // in either order.
        if(NetworkUtils.isNetworkAvailable(this)){
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);

            loadData();

            sharePresenter.loadLastOrderTips(null);
        }else{
            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }
    }

    @Override
    protected void onResume() {
        // Gives the payment presenter a chance to act each time the screen returns to the
        // foreground, through resumeAfterWeixinReturn. The tips animation restarts here and stops
        // in onPause.
        super.onResume();

        if (paymentPresenter != null) {
            paymentPresenter.resumeAfterWeixinReturn();
        }

        if(tipsView != null){
            tipsView.start();
        }
    }

    @Override
    protected void onPause() {
        // Stops the tips view and hides it whenever the screen leaves the foreground.
        super.onPause();

        if(tipsView != null){
            tipsView.stop();
        }

        tipsView.setVisibility(View.GONE);
    }

    /**
     * Looks up every view, wires the click listeners, then shapes the screen for the mode.
     * Pre-exam shows the consult button and protocol row and creates the yati* adapters. Upgrade
     * shows the WeChat row and creates singleAdapter and wholeAdapter. The floating button is
     * hidden in both modes.
     */
    private void initViews() {
        shenjiList = (ScrollViewAndList) findViewById(R.id.shenjiitem);
        shenjiQuanKeList = (ScrollViewAndList) findViewById(R.id.shenjiquankeitem);
        //升级服务
        upgradeServiceTitle = (TextView) findViewById(R.id.upgrade_service_title);
        upgradeSingleSubjectLayout = (RelativeLayout) findViewById(R.id.upgrade_single_subject_layout);
        upgradeSingleSubjectLayout.setOnClickListener(this);
        upgradeSingleSubjectText = (TextView) findViewById(R.id.upgrade_single_subject_text);
        singleSubjectLine = findViewById(R.id.single_subject_line);
        upgradeAllSubjectLayout = (RelativeLayout) findViewById(R.id.upgrade_all_subject_layout);
        upgradeAllSubjectLayout.setOnClickListener(this);
        upgradeAllSubjectText = (TextView) findViewById(R.id.upgrade_all_subject_text);
        allSubjectLine = findViewById(R.id.all_subject_line);
        floatingBtnImage = (ImageView) findViewById(R.id.floating_btn_image);
        floatingBtnImage.setOnClickListener(this);
        shengjiPayWebView = (WebView) findViewById(R.id.shengji_pay_webview);

        tipsView = (CustomTipsView) findViewById(R.id.place_order_tips_order_view);

        danKeTime = (TextView) findViewById(R.id.shenji_danketime);
        quanKeTime = (TextView) findViewById(R.id.shenji_quanketime);
        danKeWeb = (WebView) findViewById(R.id.shenjidanke_web);
        quanKeWeb = (WebView) findViewById(R.id.shenjiquanke_web);

        WebSettings danKeWebSettings = danKeWeb.getSettings();
        // JavaScript is enabled so that the ProductsIntro HTML loaded into these two views can run
        // scripts.
        danKeWebSettings.setJavaScriptEnabled(true);

        WebSettings quanKeWebSettings = quanKeWeb.getSettings();
        quanKeWebSettings.setJavaScriptEnabled(true);

        danKeCurrentPrice = (TextView) findViewById(R.id.shenji_danke_xianjia);
        danKeOriginalPrice = (TextView) findViewById(R.id.shenji_danke_yuanjia);
        payText = (TextView) findViewById(R.id.tvshenji_danke_gozhifu);
        payText.setOnClickListener(this);

        titleRightText = (TextView) findViewById(R.id.textview_title_right);
        titleRightText.setText("咨询");
        titleRightText.setTextColor(ContextCompat.getColor(mContext, R.color.textColor1));
        titleRightText.setOnClickListener(this);

        yatiDanKeList = (ScrollViewAndList) findViewById(R.id.yati_danke);
        yatiQuanKeList = (ScrollViewAndList) findViewById(R.id.yati_quanke);
        yatiProtocolText = (TextView) findViewById(R.id.yati_protocol_tvname);

        protocolLayout = (RelativeLayout) findViewById(R.id.protocol_layout);
        protocolLayout.setOnClickListener(this);
        shenjiList.setVisibility(View.GONE);
        shengjiLayout = (RelativeLayout) findViewById(R.id.rl_shengji);

        payLayout = (LinearLayout) findViewById(R.id.rlshenji_gozhifu);
        nullShowLayout = (RelativeLayout) findViewById(R.id.shenji_null_show);

        addWeixinText = (TextView) findViewById(R.id.yati_protocol_addweixin);

        wechatLayout = (LinearLayout) findViewById(R.id.wechat_layout);
        wechatLayout.setOnClickListener(this);

        // newtype "1" switches to upgrade mode here, before the mode decides which views show and
        // which adapters exist. loadData then also sends Type "1".
        if (!TextUtils.isEmpty(newType) && newType.equals("1")) {
            type = 2;
        }

        if (type == 1) {
            titleRightText.setVisibility(View.VISIBLE);
            protocolLayout.setVisibility(View.VISIBLE);
            shenjiList.setVisibility(View.GONE);
            shenjiQuanKeList.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);

            yatiDanKeAdapter = new YaTiSingleBuyAdapter();
            yatiQuanKeAdapter = new YaTiWholeBuyAdapter();
            yatiDanKeList.setAdapter(yatiDanKeAdapter);
            yatiQuanKeList.setAdapter(yatiQuanKeAdapter);
            floatingBtnImage.setVisibility(View.GONE);//考前押密隐藏

        } else {
            titleRightText.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.GONE);
            yatiDanKeList.setVisibility(View.GONE);
            yatiQuanKeList.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.VISIBLE);

            singleAdapter = new SingleSubjectAdapter();
            shenjiList.setAdapter(singleAdapter);
            wholeAdapter = new WholeSubjectAdapter();
            shenjiQuanKeList.setAdapter(wholeAdapter);

            floatingBtnImage.setVisibility(View.GONE);//升级服务隐藏
        }
    }

    //修改焦点状态
    private void updateFocusable() {
        // Switches whether shengjiLayout can take focus: focusState 1 turns it off and any other
        // value turns it on. Exceptions are swallowed.
        try {
            if (focusState == 1) {
                shengjiLayout.setFocusableInTouchMode(false);
                shengjiLayout.setFocusable(false);
            } else {
                shengjiLayout.setFocusableInTouchMode(true);
                shengjiLayout.setFocusable(true);
            }
        } catch (Exception ess) {

        }
    }

    //加载数据
    public void loadData() {

        // Shows the loading dialog, posts exam, subject, user and token to Confidentiality/Index,
        // and returns at once. The reply arrives in handler case 1, which hides the dialog.
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        // examId and subjectId come from shared preferences and default to empty strings when
        // nothing was stored.
        String examid = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        String PID = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");

        String getYaTiProtocolUrl = ApiUrls.APIMVC_API_BASE + "Confidentiality/Index";
        FormEncodingBuilder yatiProtocolParam = new FormEncodingBuilder();
        yatiProtocolParam.add("ExamID", examid);
        yatiProtocolParam.add("username", UIUtils.getUserName());
        yatiProtocolParam.add("SysClassId", UIUtils.getCurrentZTKId());
        yatiProtocolParam.add("key", UIUtils.getLoginToken());
        yatiProtocolParam.add("SubjectID", PID);

        // Type field: pre-exam sends "0" or the newtype extra when one was given, and upgrade mode
        // always sends "1".
        if (type == 1) {
            if (TextUtils.isEmpty(newType)) {
                DebugLog.logInfo("newtype为null");
                yatiProtocolParam.add("Type", "0");
            } else {
                DebugLog.logInfo("newtype不为为null");
                yatiProtocolParam.add("Type", newType);
            }
        } else {
            DebugLog.logInfo("升级服务");
            yatiProtocolParam.add("Type", "1");
        }
        // Both modes use code PRE_EXAM_TYPE, i.e. handler case 1. The handler looks at type itself
        // to decide which bean to fill.
        new HttpTask(UIUtils.getContext(), messageHandler, getYaTiProtocolUrl, PRE_EXAM_TYPE).sendRequest(yatiProtocolParam.build());
    }

    //设置是否显示升级服务
    private void setTabVisibility(int type) {
        //隐藏全部

        upgradeServiceTitle.setVisibility(View.GONE);
        // The type parameter hides the field. 0 shows both tab headers with single highlighted and
        // underlined, and 1 shows both with whole highlighted. Any other value, used when only one
        // list has items, hides both headers and shows upgradeServiceTitle instead.
        upgradeSingleSubjectLayout.setVisibility(View.GONE);
        upgradeAllSubjectLayout.setVisibility(View.GONE);

        if (type == 0) {
            upgradeSingleSubjectLayout.setVisibility(View.VISIBLE);
            upgradeAllSubjectLayout.setVisibility(View.VISIBLE);

            upgradeSingleSubjectText.setTextColor(getResources().getColor(R.color.colorAccount));
            singleSubjectLine.setVisibility(View.VISIBLE);
            upgradeAllSubjectText.setTextColor(getResources().getColor(R.color.textColor9));
            allSubjectLine.setVisibility(View.GONE);

        } else if (type == 1) {
            upgradeSingleSubjectLayout.setVisibility(View.VISIBLE);
            upgradeAllSubjectLayout.setVisibility(View.VISIBLE);

            upgradeSingleSubjectText.setTextColor(getResources().getColor(R.color.textColor9));
            singleSubjectLine.setVisibility(View.GONE);
            upgradeAllSubjectText.setTextColor(getResources().getColor(R.color.colorAccount));
            allSubjectLine.setVisibility(View.VISIBLE);

        } else {
            upgradeServiceTitle.setVisibility(View.VISIBLE);
        }

    }

    //考前押密
    private void showPreExamSubjects(int tab) {
        //单科

        if (tab == 1) {
            // Rebuilds a pre-exam tab from preExamInfo. Tab 1 discards earlier single picks and
            // re-derives them from the server flags, then shows the single list, intro, buy bar
            // and totals. Any other tab clears the whole selection and shows the whole list.
            // Without a loaded reply it only toasts.
            if (preExamInfo == null || preExamInfo.Data == null) {
                myToast.showMessage("请检查网络");
                return;
            }

            //设置tab切换状态
            if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.WholeSubject != null
                    && preExamInfo.Data.SingleSubject.List.size() > 0 && preExamInfo.Data.WholeSubject.List.size() > 0) {
                setTabVisibility(0);
            } else if (preExamInfo.Data.SingleSubject == null && preExamInfo.Data.WholeSubject != null) {
                setTabVisibility(2);
            } else if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.WholeSubject == null) {
                setTabVisibility(2);
            }

            singleSelectedIds = "";
            singleCurrentTotal = 0;
            singlePriceTotal = 0;

            selectedTab = 1;

            yatiDanKeList.setVisibility(View.VISIBLE);
            yatiQuanKeList.setVisibility(View.GONE);
            quanKeWeb.setVisibility(View.GONE);
            quanKeTime.setVisibility(View.GONE);
            yatiProtocolText.setText("" + preExamInfo.Data.ProtocolTitle);

            if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.SingleSubject.List != null) {
                //修改全选选中项
                for (int i = 0; i < preExamInfo.Data.SingleSubject.List.size(); i++) {
                    // Only items with Status 0, the rows the adapter lets the user toggle, and
                    // IsSelected are preselected. For example, items 12 (CurrentPrice 30, Price
                    // 50) and 34 (20, 40) both flagged give "12,34,", a current total of 50 and an
                    // original of 90.
                    if (preExamInfo.Data.SingleSubject.List.get(i).Status == 0 && preExamInfo.Data.SingleSubject.List.get(i).IsSelected) {
                        singleSelectedIds = singleSelectedIds + preExamInfo.Data.SingleSubject.List.get(i).ProductsId + ",";
                        singleCurrentTotal += preExamInfo.Data.SingleSubject.List.get(i).CurrentPrice;
                        singlePriceTotal += preExamInfo.Data.SingleSubject.List.get(i).Price;
                    }
                }

                // setSelectedIds is the call that runs notifyDataSetChanged. setData only swaps
                // the references, so calling setData alone would not refresh the list.
                yatiDanKeAdapter.setSelectedIds(singleSelectedIds);
                yatiDanKeAdapter.setData(preExamInfo.Data.SingleSubject.List, preExamInfo.Data);
            }

            //单科说明
            if (!TextUtils.isEmpty(preExamInfo.Data.SingleSubject.ProductsIntro)) {
                danKeWeb.loadDataWithBaseURL(null, preExamInfo.Data.SingleSubject.ProductsIntro, "text/html", "UTF-8", null);
                danKeWeb.setVisibility(View.VISIBLE);
            } else {
                danKeWeb.setVisibility(View.GONE);
            }
            // IsShowBuy false hides both the buy bar and the countdown label. Otherwise the label
            // appears only when IncreasedPricesTips has text.
            if (!preExamInfo.Data.SingleSubject.IsShowBuy) {
                payLayout.setVisibility(View.GONE);
                danKeTime.setVisibility(View.GONE);
            } else {
                payLayout.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(preExamInfo.Data.SingleSubject.IncreasedPricesTips)) {
                    danKeTime.setVisibility(View.VISIBLE);
                } else {
                    danKeTime.setVisibility(View.GONE);
                }
            }

            // Besides the prices, this also recolours the buy button for the tab that is now open.
            updatePriceView(singlePriceTotal, singleCurrentTotal);

        } else {

            if (preExamInfo == null || preExamInfo.Data == null) {
                myToast.showMessage("请检查网络");
                return;
            }

            //设置tab切换状态
            if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.WholeSubject != null
                    && preExamInfo.Data.SingleSubject.List.size() > 0 && preExamInfo.Data.WholeSubject.List.size() > 0) {
                setTabVisibility(1);
            } else if (preExamInfo.Data.SingleSubject == null && preExamInfo.Data.WholeSubject != null) {
                setTabVisibility(2);
            } else if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.WholeSubject == null) {
                setTabVisibility(2);
            }

            //全科
            yatiDanKeList.setVisibility(View.GONE);
            yatiQuanKeList.setVisibility(View.VISIBLE);

            // The whole selection always starts empty on this path. Unlike the single tab, no item
            // is preselected from IsSelected.
            wholeSelectedIds = "";
            wholeCurrentTotal = 0;
            wholePriceTotal = 0;

            selectedTab = 2;

            danKeWeb.setVisibility(View.GONE);
            danKeTime.setVisibility(View.GONE);
            yatiProtocolText.setText("" + preExamInfo.Data.ProtocolTitle);

            // This path needs WholeSubject to be present: only its List is checked for null here,
            // and the intro and buy flags below are read directly.
            if (preExamInfo.Data != null && preExamInfo.Data.WholeSubject.List != null) {
                yatiQuanKeAdapter.setSelectedIds(wholeSelectedIds);
                yatiQuanKeAdapter.setData(preExamInfo.Data.WholeSubject.List, preExamInfo.Data);
            }

            //全科说明
            if (!TextUtils.isEmpty(preExamInfo.Data.WholeSubject.ProductsIntro)) {
                quanKeWeb.loadDataWithBaseURL(null, preExamInfo.Data.WholeSubject.ProductsIntro, "text/html", "UTF-8", null);
                quanKeWeb.setVisibility(View.VISIBLE);
            } else {
                quanKeWeb.setVisibility(View.GONE);
            }

            if (!preExamInfo.Data.WholeSubject.IsShowBuy) {
                payLayout.setVisibility(View.GONE);
                quanKeTime.setVisibility(View.GONE);
            } else {
                payLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(preExamInfo.Data.WholeSubject.IncreasedPricesTips)) {
                    quanKeTime.setVisibility(View.VISIBLE);
                } else {
                    quanKeTime.setVisibility(View.GONE);
                }
            }

            updatePriceView(wholePriceTotal, wholeCurrentTotal);
        }
    }

    //升级服务
    private void showUpgradeSubjects(int tab) {
        // Same structure as showPreExamSubjects, over upgradeInfo and the upgrade ids and totals.
        // Differences: single items are preselected on IsSelected alone, with no Status check; the
        // whole tab is also preselected from IsSelected; and tab 2 sets upgradeSingleTab to 2 so
        // that payment uses the whole selection.
        if (tab == 1) {
            if (upgradeInfo == null || upgradeInfo.Data == null) {
                myToast.showMessage("请检查网络");
                return;
            }
            //设置tab切换状态
            if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.WholeSubject != null
                    && upgradeInfo.Data.SingleSubject.List.size() > 0 && upgradeInfo.Data.WholeSubject.List.size() > 0) {
                setTabVisibility(0);
            } else if (upgradeInfo.Data.SingleSubject == null && upgradeInfo.Data.WholeSubject != null) {
                setTabVisibility(2);
            } else if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.WholeSubject == null) {
                setTabVisibility(2);
            }

            // Opening the upgrade single tab rebuilds upgradeSingleIds and both totals from the
            // server flags, dropping earlier picks.
            upgradeSingleIds = "";
            upgradeSingleCurrentTotal = 0;
            upgradeSinglePriceTotal = 0;

            selectedTab = 1;

            shenjiList.setVisibility(View.VISIBLE);
            shenjiQuanKeList.setVisibility(View.GONE);
            quanKeWeb.setVisibility(View.GONE);
            quanKeTime.setVisibility(View.GONE);

            yatiProtocolText.setText("" + upgradeInfo.Data.ProtocolTitle);

            if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.SingleSubject.List != null) {
                //修改全选选中项
                for (int i = 0; i < upgradeInfo.Data.SingleSubject.List.size(); i++) {
                    if (upgradeInfo.Data.SingleSubject.List.get(i).IsSelected) {
                        upgradeSingleIds = upgradeSingleIds + upgradeInfo.Data.SingleSubject.List.get(i).ProductsId + ",";
                        upgradeSingleCurrentTotal += upgradeInfo.Data.SingleSubject.List.get(i).CurrentPrice;
                        upgradeSinglePriceTotal += upgradeInfo.Data.SingleSubject.List.get(i).Price;
                    }
                }

                singleAdapter.setSelectedIds(upgradeSingleIds);
                singleAdapter.setData(upgradeInfo.Data.SingleSubject.List, upgradeInfo.Data);

            }

            //单科说明
            if (!TextUtils.isEmpty(upgradeInfo.Data.SingleSubject.ProductsIntro)) {
                danKeWeb.loadDataWithBaseURL(null, upgradeInfo.Data.SingleSubject.ProductsIntro, "text/html", "UTF-8", null);
                danKeWeb.setVisibility(View.VISIBLE);
            } else {
                danKeWeb.setVisibility(View.GONE);
            }

            if (!upgradeInfo.Data.SingleSubject.IsShowBuy) {
                payLayout.setVisibility(View.GONE);
                danKeTime.setVisibility(View.GONE);
            } else {
                payLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(upgradeInfo.Data.SingleSubject.IncreasedPricesTips)) {
                    danKeTime.setVisibility(View.VISIBLE);
                } else {
                    danKeTime.setVisibility(View.GONE);
                }
            }

            updatePriceView(upgradeSinglePriceTotal, upgradeSingleCurrentTotal);
        } else {
            if (upgradeInfo == null || upgradeInfo.Data == null) {
                myToast.showMessage("请检查网络");
                return;
            }
            //设置tab切换状态
            if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.WholeSubject != null
                    && upgradeInfo.Data.SingleSubject.List.size() > 0 && upgradeInfo.Data.WholeSubject.List.size() > 0) {
                setTabVisibility(1);
            } else if (upgradeInfo.Data.SingleSubject == null && upgradeInfo.Data.WholeSubject != null) {
                setTabVisibility(2);
            } else if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.WholeSubject == null) {
                setTabVisibility(2);
            }

            // The whole selection is rebuilt from IsSelected. For example, two flagged items with
            // CurrentPrice 199 and 99 give a current total of 298.
            upgradeWholeIds = "";
            upgradeWholeCurrentTotal = 0;
            upgradeWholePriceTotal = 0;

            // Marks whole as the upgrade tab to buy from. startPayment, createOrder, buyCourse and
            // the tracking methods all read this flag.
            upgradeSingleTab = 2;

            //全科
            shenjiList.setVisibility(View.GONE);
            shenjiQuanKeList.setVisibility(View.VISIBLE);

            danKeWeb.setVisibility(View.GONE);
            danKeTime.setVisibility(View.GONE);
            yatiProtocolText.setText("" + upgradeInfo.Data.ProtocolTitle);

            if (upgradeInfo.Data.WholeSubject != null && upgradeInfo.Data.WholeSubject.List != null) {

                //修改全选选中项
                for (int i = 0; i < upgradeInfo.Data.WholeSubject.List.size(); i++) {
                    if (upgradeInfo.Data.WholeSubject.List.get(i).IsSelected) {
                        upgradeWholeIds = upgradeWholeIds + upgradeInfo.Data.WholeSubject.List.get(i).ProductsId + ",";
                        upgradeWholeCurrentTotal += upgradeInfo.Data.WholeSubject.List.get(i).CurrentPrice;
                        upgradeWholePriceTotal += upgradeInfo.Data.WholeSubject.List.get(i).Price;
                    }
                }

                wholeAdapter.setSelectedIds(upgradeWholeIds);
                wholeAdapter.setData(upgradeInfo.Data.WholeSubject.List, upgradeInfo.Data);
            }

            //全科说明
            if (!TextUtils.isEmpty(upgradeInfo.Data.WholeSubject.ProductsIntro)) {
                quanKeWeb.loadDataWithBaseURL(null, upgradeInfo.Data.WholeSubject.ProductsIntro, "text/html", "UTF-8", null);
                quanKeWeb.setVisibility(View.VISIBLE);
            } else {
                quanKeWeb.setVisibility(View.GONE);
            }

            // Same visibility rule as the single tab, with the condition written the other way
            // round: the buy bar shows when IsShowBuy is true, and the label shows only when tips
            // exist.
            if (upgradeInfo.Data.WholeSubject.IsShowBuy) {
                payLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(upgradeInfo.Data.WholeSubject.IncreasedPricesTips)) {
                    quanKeTime.setVisibility(View.VISIBLE);
                } else {
                    quanKeTime.setVisibility(View.GONE);
                }
            } else {
                payLayout.setVisibility(View.GONE);
                quanKeTime.setVisibility(View.GONE);
            }

            updatePriceView(upgradeWholePriceTotal, upgradeWholeCurrentTotal);
        }
    }

    //设置显示价格
    private void updatePriceView(double danKePriceTotal, double danKeCurrentTotal) {
        // Both tabs of both modes call this, passing the original total first and the current
        // total second, even though the parameters are named for the single tab. The ¥ at index 0
        // is drawn at 60% size in front of the setTwoFormat text, e.g. a current total of 59
        // becomes ¥, a space and the formatted 59.
        String chineseString = "¥ " + UIUtils.setTwoFormat(danKeCurrentTotal);
        SpannableString spannableString = new SpannableString(chineseString);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.6f);
        spannableString.setSpan(relativeSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        danKeCurrentPrice.setText(spannableString);
        // The original price is passed through UIUtils.delectSpan after formatting, then drawn
        // with the strike-through and anti-alias paint flags.
        danKeOriginalPrice.setText("¥" + UIUtils.delectSpan(UIUtils.setTwoFormat(Double.valueOf(danKePriceTotal))));
        danKeOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        updateBuyButton();
    }

    //更新立即购买按钮显示状态  ，设置支付样式
    private void updateBuyButton() {
        // The buy button turns orange when the open tab of the current mode has at least one id
        // selected, and grey otherwise. Only the colour changes: the button stays clickable, and
        // submitOrder repeats the empty check.
        boolean isBuy = false;

        if (type == 1) {
            if (selectedTab == 1) {
                isBuy = !TextUtils.isEmpty(singleSelectedIds);
            } else {
                isBuy = !TextUtils.isEmpty(wholeSelectedIds);
            }
        } else {
            if (upgradeSingleTab == 1) {
                isBuy = !TextUtils.isEmpty(upgradeSingleIds);
            } else {
                isBuy = !TextUtils.isEmpty(upgradeWholeIds);
            }
        }

        if (isBuy) {
            payText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ff7200));

        } else {
            payText.setBackgroundColor(ContextCompat.getColor(this, R.color.color_c));
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Handles every click wired in initViews. Tab taps switch the views and restore the totals
        // already held in fields without resetting the selection, unlike the show methods, which
        // rebuild it.
        switch (v.getId()) {
            case R.id.wechat_layout: //添加微信
            	// The WeChat row asks AddWeixinPresenter for group data, using a different
            	// AppConstants type for each mode. The result is shown by getAddWei.
            	if (type == 1) {
                    payPresenter.loadAddWeixin(AppConstants.TYPE_SIX);
                } else {
                    payPresenter.loadAddWeixin(AppConstants.TYPE_ONE);
                }
                break;

            case R.id.protocol_layout: //考前押密协议
                // The protocol title and content come from the loaded pre-exam reply, so nothing
                // opens before it arrives. Afterwards the screen finishes unless the protocol
                // extra was 1.
                if (preExamInfo == null || preExamInfo.Data == null) {
                    myToast.showMessage("请检查网络");
                    return;
                }
                YaTiProtocolActivity.start(this, newType, preExamInfo.Data.ProtocolTitle, preExamInfo.Data.ProtocolContent, titleStr);
                if (protocolFlag == 1) {

                } else {
                    finish();
                }

                break;

            case R.id.tvshenji_danke_gozhifu: //立即购买
                submitOrder();
                break;

            case R.id.textview_title_right:
                // Consult button: opens the in-app web view on the CCUrl stored in preferences,
                // which is empty when never stored.
                Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                String mWebUrl = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
                intent.putExtra("title", "联系客服");
                intent.putExtra("url", mWebUrl);
                startActivity(intent);
                break;

            case R.id.upgrade_single_subject_layout: //升级-单科
                // Single tab tap. The whole countdown and intro are hidden first, then the single
                // list is shown with the totals already in fields, so picks made earlier on this
                // tab survive a switch to whole and back.
                quanKeTime.setVisibility(View.GONE);
                quanKeWeb.setVisibility(View.GONE);

                if (type == 1) {
                    if (preExamInfo == null || preExamInfo.Data == null) {
                        myToast.showMessage("请检查网络");
                        return;
                    }

                    //设置tab切换状态
                    if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.WholeSubject != null
                            && preExamInfo.Data.SingleSubject.List.size() > 0 && preExamInfo.Data.WholeSubject.List.size() > 0) {
                        setTabVisibility(0);
                    } else if (preExamInfo.Data.SingleSubject == null && preExamInfo.Data.WholeSubject != null) {
                        setTabVisibility(2);
                    } else if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.WholeSubject == null) {
                        setTabVisibility(2);
                    }

                    yatiDanKeList.setVisibility(View.VISIBLE);
                    yatiQuanKeList.setVisibility(View.GONE);
                    selectedTab = 1;
                    // focusState 1 undoes the focusable state that tapping a bought whole row
                    // sets.
                    focusState = 1;
                    updateFocusable();

                    yatiProtocolText.setText("" + preExamInfo.Data.ProtocolTitle);

                    if (!TextUtils.isEmpty(preExamInfo.Data.SingleSubject.ProductsIntro)) {
                        danKeWeb.loadDataWithBaseURL(null, preExamInfo.Data.SingleSubject.ProductsIntro, "text/html", "UTF-8", null);
                        danKeWeb.setVisibility(View.VISIBLE);
                    } else {
                        danKeWeb.setVisibility(View.GONE);
                    }

                    if (!preExamInfo.Data.SingleSubject.IsShowBuy) {
                        payLayout.setVisibility(View.GONE);
                        danKeTime.setVisibility(View.GONE);
                    } else {
                        payLayout.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(preExamInfo.Data.SingleSubject.IncreasedPricesTips)) {
                            danKeTime.setVisibility(View.VISIBLE);
                        } else {
                            danKeTime.setVisibility(View.GONE);
                        }
                    }

                    updatePriceView(singlePriceTotal, singleCurrentTotal);

                } else {
                    if (upgradeInfo == null || upgradeInfo.Data == null) {
                        myToast.showMessage("请检查网络");
                        return;
                    }
                    //设置tab切换状态
                    if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.WholeSubject != null
                            && upgradeInfo.Data.SingleSubject.List.size() > 0 && upgradeInfo.Data.WholeSubject.List.size() > 0) {
                        setTabVisibility(0);
                    } else if (upgradeInfo.Data.SingleSubject == null && upgradeInfo.Data.WholeSubject != null) {
                        setTabVisibility(2);
                    } else if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.WholeSubject == null) {
                        setTabVisibility(2);
                    }

                    // Marks single as the upgrade tab to buy from.
                    upgradeSingleTab = 1;

                    //单科
                    shenjiList.setVisibility(View.VISIBLE);
                    shenjiQuanKeList.setVisibility(View.GONE);
                    yatiProtocolText.setText("" + upgradeInfo.Data.ProtocolTitle);

                    if (!TextUtils.isEmpty(upgradeInfo.Data.SingleSubject.ProductsIntro)) {
                        danKeWeb.loadDataWithBaseURL(null, upgradeInfo.Data.SingleSubject.ProductsIntro, "text/html", "UTF-8", null);
                        danKeWeb.setVisibility(View.VISIBLE);
                    } else {
                        danKeWeb.setVisibility(View.GONE);
                    }

                    if (!upgradeInfo.Data.SingleSubject.IsShowBuy) {
                        payLayout.setVisibility(View.GONE);
                        danKeTime.setVisibility(View.GONE);
                    } else {
                        payLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(upgradeInfo.Data.SingleSubject.IncreasedPricesTips)) {
                            danKeTime.setVisibility(View.VISIBLE);
                        }
                    }
                    updatePriceView(upgradeSinglePriceTotal, upgradeSingleCurrentTotal);
                }
                break;

            case R.id.upgrade_all_subject_layout: //升级-全科
                // Whole tab tap, the mirror of the single tab: the single countdown and intro are
                // hidden first.
                danKeTime.setVisibility(View.GONE);
                danKeWeb.setVisibility(View.GONE);

                if (type == 1) {
                    if (preExamInfo == null || preExamInfo.Data == null) {
                        myToast.showMessage("请检查网络");
                        return;
                    }

                    //设置tab切换状态
                    if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.WholeSubject != null
                            && preExamInfo.Data.SingleSubject.List.size() > 0 && preExamInfo.Data.WholeSubject.List.size() > 0) {
                        setTabVisibility(1);
                    } else if (preExamInfo.Data.SingleSubject == null && preExamInfo.Data.WholeSubject != null) {
                        setTabVisibility(2);
                    } else if (preExamInfo.Data.SingleSubject != null && preExamInfo.Data.WholeSubject == null) {
                        setTabVisibility(2);
                    }

                    //升级全科
                    yatiDanKeList.setVisibility(View.GONE);
                    yatiQuanKeList.setVisibility(View.VISIBLE);
                    selectedTab = 2;
                    focusState = 1;
                    updateFocusable();

                    // Only the first whole-tab open in pre-exam mode pushes wholeSelectedIds into
                    // the adapter. wholeCheckedState becomes 2 at the end of this branch, and a
                    // cognate match in the single list also sets it.
                    if (wholeCheckedState == 1) {
                        if (preExamInfo.Data.WholeSubject.List != null && preExamInfo.Data.WholeSubject.List.size() > 0) {

                            yatiQuanKeAdapter.setSelectedIds(wholeSelectedIds);
                            yatiQuanKeAdapter.setData(preExamInfo.Data.WholeSubject.List, preExamInfo.Data);

                            updatePriceView(wholePriceTotal, wholeCurrentTotal);
                        }
                    }

                    yatiProtocolText.setText("" + preExamInfo.Data.ProtocolTitle);

                    //全科说明
                    if (!TextUtils.isEmpty(preExamInfo.Data.WholeSubject.ProductsIntro)) {
                        quanKeWeb.loadDataWithBaseURL(null, preExamInfo.Data.WholeSubject.ProductsIntro, "text/html", "UTF-8", null);
                        quanKeWeb.setVisibility(View.VISIBLE);
                    } else {
                        quanKeWeb.setVisibility(View.GONE);
                    }

                    if (!preExamInfo.Data.WholeSubject.IsShowBuy) {
                        payLayout.setVisibility(View.GONE);
                        quanKeTime.setVisibility(View.GONE);
                    } else {
                        payLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(preExamInfo.Data.WholeSubject.IncreasedPricesTips)) {
                            quanKeTime.setVisibility(View.VISIBLE);
                        } else {
                            quanKeTime.setVisibility(View.GONE);
                        }
                    }

                    updatePriceView(wholePriceTotal, wholeCurrentTotal);

                    wholeCheckedState = 2; //保持更新状态
                } else {
                    if (upgradeInfo == null || upgradeInfo.Data == null) {
                        myToast.showMessage("请检查网络");
                        return;
                    }

                    //设置tab切换状态
                    if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.WholeSubject != null
                            && upgradeInfo.Data.SingleSubject.List.size() > 0 && upgradeInfo.Data.WholeSubject.List.size() > 0) {
                        setTabVisibility(1);
                    } else if (upgradeInfo.Data.SingleSubject == null && upgradeInfo.Data.WholeSubject != null) {
                        setTabVisibility(2);
                    } else if (upgradeInfo.Data.SingleSubject != null && upgradeInfo.Data.WholeSubject == null) {
                        setTabVisibility(2);
                    }

                    upgradeSingleTab = 2;

                    //全科
                    shenjiList.setVisibility(View.GONE);
                    shenjiQuanKeList.setVisibility(View.VISIBLE);

                    //未更新状态
                    if (upgradeWholeState == 1) {
                        if (upgradeInfo.Data.WholeSubject.List != null && upgradeInfo.Data.WholeSubject.List.size() > 0) {
                            //修改全选选中项
                            for (int i = 0; i < upgradeInfo.Data.WholeSubject.List.size(); i++) {
                                if (upgradeInfo.Data.WholeSubject.List.get(i).IsSelected) {
                                    upgradeWholeIds = upgradeWholeIds + upgradeInfo.Data.WholeSubject.List.get(i).ProductsId + ",";
                                    upgradeWholeCurrentTotal += upgradeInfo.Data.WholeSubject.List.get(i).CurrentPrice;
                                    upgradeWholePriceTotal += upgradeInfo.Data.WholeSubject.List.get(i).Price;
                                }

                                wholeAdapter.setSelectedIds(upgradeWholeIds);
                                wholeAdapter.setData(upgradeInfo.Data.WholeSubject.List, upgradeInfo.Data);

                                updatePriceView(upgradeWholePriceTotal, upgradeWholeCurrentTotal);
                            }
                        }
                    }

                    yatiProtocolText.setText("" + upgradeInfo.Data.ProtocolTitle);

                    //全科说明
                    if (!TextUtils.isEmpty(upgradeInfo.Data.WholeSubject.ProductsIntro)) {
                        quanKeWeb.loadDataWithBaseURL(null, upgradeInfo.Data.WholeSubject.ProductsIntro, "text/html", "UTF-8", null);
                        quanKeWeb.setVisibility(View.VISIBLE);
                    } else {
                        quanKeWeb.setVisibility(View.GONE);
                    }

                    if (!upgradeInfo.Data.WholeSubject.IsShowBuy) {
                        payLayout.setVisibility(View.GONE);
                        quanKeTime.setVisibility(View.GONE);
                    } else {
                        payLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(upgradeInfo.Data.WholeSubject.IncreasedPricesTips)) {
                            quanKeTime.setVisibility(View.VISIBLE);
                        } else {
                            quanKeTime.setVisibility(View.GONE);
                        }
                    }

                    updatePriceView(upgradeWholePriceTotal, upgradeWholeCurrentTotal);

                    upgradeWholeState = 2; //保持更新状态
                }
                break;

            case R.id.floating_btn_image: //会员免单
                // The floating button is hidden in both modes by initViews; a tap only shows a
                // toast.
                showToast("会员免单");
                break;

            default:
                break;
        }
    }

    /**
     * The type parameter hides the field: 1 sends "get" (MSG_SIGN_AGREEMENT_GET), anything else
     * sends "update" with the form values (MSG_SIGN_AGREEMENT_UPDATE).
     */
    private void requestSignAgreement(int type, String mobile, String realName, String idCard) {
        // The loading dialog shown here is hidden by the handler case that receives the reply.
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        String url = ApiUrls.API_APP_BASE + "user.ashx";

        FormEncodingBuilder yatiProtocolParam = new FormEncodingBuilder();
        yatiProtocolParam.add("t", "signagreement");
        yatiProtocolParam.add("SysClassId", UIUtils.getCurrentZTKId());
        yatiProtocolParam.add("key", UIUtils.getLoginToken());

        if (type == 1) {
            yatiProtocolParam.add("type", "get");
        } else {
            yatiProtocolParam.add("type", "update");
            yatiProtocolParam.add("mobile", mobile);
            yatiProtocolParam.add("RealName", realName);
            yatiProtocolParam.add("IDCard", idCard);
        }

        // username is read from preferences here, while loadData and buyCourse use
        // UIUtils.getUserName().
        yatiProtocolParam.add("SubjectId", UIUtils.getSubjectID());
        yatiProtocolParam.add("username", (String) SpUtils.get(UIUtils.getContext(), "username", ""));

        if (type == 1) {
            new HttpTask(UIUtils.getContext(), messageHandler, url, MSG_SIGN_AGREEMENT_GET).sendRequest(yatiProtocolParam.build());
        } else {
            new HttpTask(UIUtils.getContext(), messageHandler, url, MSG_SIGN_AGREEMENT_UPDATE).sendRequest(yatiProtocolParam.build());
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Entry point of the buy button. Pre-exam records the open tab in payTab, requires a
        // selection, then sends visitors to DialogPrompt.onConfirm and everyone else to the
        // agreement request. Upgrade does the same with upgradePayTab but goes straight to
        // startPayment. Tracking runs right after the request is sent, before any reply, so it
        // reflects the selection at the moment of the tap.
        DebugLog.logInfo("" + singleSelectedIds.split(","));
        if (type == 1) {
            if (selectedTab == 1) {
                // payTab is set before the empty check, so it changes even when the submit is
                // refused.
                payTab = 1;

                if (TextUtils.isEmpty(singleSelectedIds)) {
                    myToast.showMessage("您还未选择商品呢");
                    return;
                }

            } else {
                payTab = 2;

                if (TextUtils.isEmpty(wholeSelectedIds)) {
                    myToast.showMessage("您还未选择商品呢");
                    return;
                }

            }
            promptDialog = new DialogPrompt(this, 1, "考前押密");

            // Visitor accounts, with IsVisitor true in preferences, get DialogPrompt.onConfirm()
            // instead of the agreement request. A new DialogPrompt is built on every submit.
            if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {
                promptDialog.onConfirm();

            } else {
                requestSignAgreement(1, "", "", "");
            }

        } else {

            if (upgradeSingleTab == 1) {
                upgradePayTab = 1;

                if (TextUtils.isEmpty(upgradeSingleIds)) {
                    myToast.showMessage("您还未选择商品呢");
                    return;
                }
            } else {
                upgradePayTab = 2;

                if (TextUtils.isEmpty(upgradeWholeIds)) {
                    myToast.showMessage("您还未选择商品呢");
                    return;
                }
            }

            promptDialog = new DialogPrompt(this, 1, "升级服务");

            if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {
                promptDialog.onConfirm();
            } else {
                // Upgrade purchases need no agreement and go straight to the share-discount
                // request.
                startPayment();
            }
        }

        // collectPurchased must run before trackProducts, which reads the selectedItems it
        // rebuilds. A refused submit returns earlier and sends no tracking.
        collectPurchased();
        trackModule();
        trackProducts();
    }

    //购买课程
    private void buyCourse() {

        // Posts the chosen ids as JSON to Course/BuyProducts with code 2, and handler case 2 opens
        // OrderBuyActivity from the reply. ProductsIdList comes from splitting the
        // comma-terminated ids, so "12,34," becomes ["12", "34"]. In upgrade mode the
        // IsFromVAUpgrade extra (default 0) is forwarded as well.
        DebugLog.logInfo("selectString：：" + singleSelectedIds + "::selectQuanKeString::" + wholeSelectedIds);

        //购买课程
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        String buyCourseUrl = ApiUrls.APIMVC_API_BASE + "Course/BuyProducts";

        YatiCreateOrderBean yatiCreateOrderBean = new YatiCreateOrderBean();
        yatiCreateOrderBean.AppSign = UIUtils.getCurrentZTKSign();
        yatiCreateOrderBean.AppSysClassID = UIUtils.getCurrentZTKId();
        yatiCreateOrderBean.OrderFromType = "1";

        if (type == 1) {
            if (selectedTab == 1) {
                yatiCreateOrderBean.ProductsIdList = singleSelectedIds.split(",");
            } else {
                yatiCreateOrderBean.ProductsIdList = wholeSelectedIds.split(",");
            }
        } else {
            yatiCreateOrderBean.IsFromVAUpgrade = getIntent().getIntExtra("IsFromVAUpgrade", 0);

            if (upgradeSingleTab == 1) {
                yatiCreateOrderBean.ProductsIdList = upgradeSingleIds.split(",");
            } else {
                yatiCreateOrderBean.ProductsIdList = upgradeWholeIds.split(",");
            }
        }

        yatiCreateOrderBean.username = UIUtils.getUserName();

        DebugLog.logInfo("购买课程：" + new Gson().toJson(yatiCreateOrderBean));

        new HttpTask(UIUtils.getContext(), messageHandler, buyCourseUrl, new Gson().toJson(yatiCreateOrderBean), 2).sendRequest();
    }

    /**
     * Starts the order chain: takes the ids and current total of the open tab for the mode and
     * asks ShareDiscountPresenter for a share discount. The total is passed as setTwoFormat text.
     * For example, upgrade whole ids "7," with a current total of 59 send ["7"] and the formatted
     * 59. The answer arrives in getShareDiscounts.
     */
    private void startPayment() {
        // 商品id集合
        String shopIds[] = new String[]{};
        // 总价
        double price = 0d;

        if (type == 1) {
            if (selectedTab == 1) {
                shopIds = singleSelectedIds.split(",");
                price = singleCurrentTotal;
            } else {
                shopIds = wholeSelectedIds.split(",");
                price = wholeCurrentTotal;
            }
        } else {
            if (upgradeSingleTab == 1) {
                shopIds = upgradeSingleIds.split(",");
                price = upgradeSingleCurrentTotal;
            } else {
                shopIds = upgradeWholeIds.split(",");
                price = upgradeWholeCurrentTotal;
            }
        }

        orderPresenter.requestShareDiscounts(0, shopIds, null, UIUtils.setTwoFormat(Double.valueOf(price)));
    }

    // 创建订单
    private void createOrder() {
        // Builds the order request: no add-on or gift products, order source 1, no receipt, an
        // empty discount code, the current shareState, and one product per selected id. The tab
        // choice mirrors startPayment. buyPresenter answers through createOrderSuccess, the only
        // place that sets newOrder again.
        newOrder =null;
        RequestCreateNewOrderBean bean = new RequestCreateNewOrderBean();
        bean.setAddPriceProductsIds(new String[]{});
        bean.setFrontGiftProducts(new String[]{});
        bean.setOrderFromType(1);
        bean.setReceiptDemand(0);
        bean.setShareState(shareState);
        bean.setYhNumber(""); // 优惠码
        List<RequestCreateNewOrderBean.ProductsBean> list = new ArrayList<>();

        bean.setProducts(list);

        // 所选的商品的ids
        String shopIds[] = new String[]{};

        if (type == 1) {
            if (selectedTab == 1) {
                shopIds = singleSelectedIds.split(",");
            } else {
                shopIds = wholeSelectedIds.split(",");
            }
        } else {
            if (upgradeSingleTab == 1) {
                shopIds = upgradeSingleIds.split(",");
            } else {
                shopIds = upgradeWholeIds.split(",");
            }
        }

        // Each id becomes one product with count 1 and create type 0, so "12,34," yields products
        // 12 and 34.
        for(int i = 0; i<shopIds.length; i++){
            RequestCreateNewOrderBean.ProductsBean pb = new RequestCreateNewOrderBean.ProductsBean();
            pb.setCount(1);
            pb.setOrderCreateType(0);
            pb.setProductId(shopIds[i]);

            list.add(pb);
        }

        buyPresenter.createOrder(bean);
    }

    // 分享微信
    private void shareToWeChat() {
        // Shares to WeChat only: single-channel is off and the channel list holds just WEIXIN. The
        // URL and texts carry ${...} placeholders, and this map supplies product_name. Success,
        // error and cancel all go on to create the order; only success sets shareState 1, and each
        // result is reported to EventTracker.
        String shareUrl = ApiUrls.WAP_BASE + "/h/${exam_sign}.html";
        ShareFriendBean shareBean = new ShareFriendBean(this, "【限时24小时】${exam_name}考试项目题库", "${product_name}", shareUrl,
                new OnUserShareResultListener() {
                    @Override
                    public void success() {                 // 分享成功
                        shareState = 1;
                        shareSuccess = true;

                        createOrder();

                        EventTracker.trackResult(true,"");
                    }

                    @Override
                    public void error() { // 分享失败
                        shareState = 0;
                        shareSuccess = false;

                        createOrder();

                        EventTracker.trackResult(false,"error");
                    }

                    @Override
                    public void cancel() { // 取消分享
                        shareState = 0;
                        shareSuccess = false;

                        createOrder();

                        EventTracker.trackResult(false,"取消分享");
                    }
                }, AppConstants.statusThirty,"");

        shareBean.setSingleChannel(false);

        Map<String, String> replacementMap = new HashMap<>();
        replacementMap.put("product_name", "升级服务");

        ShareUtils.shareToChannels(shareBean, new SHARE_CHANNEL[] {SHARE_CHANNEL.WEIXIN},replacementMap);
    }

    @Override
    public void getShareDiscounts(ShareDiscountsBean mData, boolean showShareBug) {
        if (mData == null) {
            createOrder();

        } else {
            hideLoading();

            // Discount type 1 is shown as a rate followed by 折; any other type is shown as a
            // spend-and-reduce pair.
            if (mData.getType() == 1) {
                discountText = mData.getDiscountName() + "折";

            } else {
                discountText = "满" + mData.getOverMoney() + "减" + mData.getReduceMoney();
            }
            shareDialog.setListener(new ShareDiscountDialog.ShareListener() {
                @Override
                public void onLeftClick(Dialog dialog) { // 下次分享
                    createOrder();
                }

                @Override
                public void onRightClick(Dialog dialog) { // 分享微信
                    shareToWeChat();
                }
            }).setHighlight(wechatGroupName).setReward(discountText).show().show();

        }
    }

    @Override
    public void createOrderSuccess(CreateNewOrderBean newOrderBean) {
        // The order is kept and payment starts immediately, with 1 as the second argument. The
        // outcome comes back through setStartActivity, onPaymentBtnClickListener and
        // onActivityResult.
        this.newOrder = newOrderBean;
        paymentPresenter.startPay(this.newOrder, 1);

    }
    /**
     * 添加微信回来的数据
     */
    AddWeiXinBean addWeiXinBean;
    @Override
    public void getAddWei(AddWeiXinBean mData) {
        // Shows the WeChat group dialog for the data AddWeixinPresenter returned. A null result
        // shows nothing.
        this.addWeiXinBean = mData;
        if(addWeiXinBean != null){
            new AddWeixinDialog(this,addWeiXinBean).showDialog();
        }
    }

    /**
     * Upgrade whole-subject list. Row icons follow the server IsSelected flags until a tap
     * (checkState 1) and upgradeWholeIds afterwards (checkState 2); matchCognateItem also sets
     * checkState 2. Drawing any row sets upgradeSingleTab and upgradeWholeState to 2, so showing
     * this list makes whole the active upgrade tab.
     */
    private class WholeSubjectAdapter extends BaseAdapter {
        private List<YatiList> subjectList;
        private YaTiAddShenjiBean.Data subjectData;
        private String selectedIds;
        public int checkState = 1;

        @Override
        public int getCount() {
            // A null or empty list gives zero rows, so the adapter can sit in the list before
            // setData is called.
            return subjectList != null && subjectList.size() > 0 ? subjectList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ShengJiSeverActivity.this).inflate(R.layout.shenji_severitem, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_shenji_item);//科目
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_shenji_money);//价格
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText("" + subjectList.get(position).ProductsTitle);
            holder.priceView.setText("¥" + UIUtils.setTwoFormat(subjectList.get(position).CurrentPrice));

            // Drawing a row is enough to make whole the tab that gets bought, and to block the
            // one-time preselection in the whole-tab click.
            upgradeSingleTab = 2;
            upgradeWholeState = 2; //保持更新状态

            // checkState 1 trusts the server flags. After any tap, icons come from upgradeWholeIds
            // so they match what will be bought.
            if (checkState == 1) {
                if (subjectList.get(position).IsSelected) {
                    Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon), R.attr.colorTheme);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.nameView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.check_box_normal_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.nameView.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                if (AppUtils.hasId(upgradeWholeIds, subjectList.get(position).ProductsId)) {
                    Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon), R.attr.colorTheme);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.nameView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.check_box_normal_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.nameView.setCompoundDrawables(drawable, null, null, null);
                }
            }
            final ViewHolder finalHolder = holder;

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The first tap switches every row to id-based icons. The icon set here is
                        // immediate feedback; toggleItem then updates the ids, and its
                        // setSelectedIds call redraws all rows from them. Exceptions in the tap
                        // are swallowed.
                        checkState = 2;

                        if (AppUtils.hasId(upgradeWholeIds, subjectList.get(position).ProductsId)) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.check_box_normal_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            finalHolder.nameView.setCompoundDrawables(drawable, null, null, null);

                            toggleItem(position, finalHolder.nameView);
                        } else {
                            Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon), R.attr.colorTheme);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            finalHolder.nameView.setCompoundDrawables(UIUtils.tintDrawable(drawable, R.attr.colorTheme), null, null, null);
                            toggleItem(position, finalHolder.nameView);
                        }

                    } catch (Exception ess) {

                    }
                }
            });

            return convertView;
        }

        public void setSelectedIds(String selectedIds) {
            this.selectedIds = selectedIds;
            notifyDataSetChanged();
        }

        public void setData(List<YatiList> list, YaTiAddShenjiBean.Data data) {
            this.subjectList = list;
            this.subjectData = data;
        }

        public void toggleItem(int position, TextView textView) {
            // Adds or removes the row's ProductsId in upgradeWholeIds and moves both totals by
            // that item's prices. For example, with "7," selected (current 59, original 99),
            // tapping item 7 removes it and lowers the totals by 59 and 99. It also makes whole
            // the upgrade tab to buy from.
            upgradeSingleTab = 2;

            if (subjectList != null && subjectList.size() > 0) {
                //单项被选中
                if (AppUtils.hasId(upgradeWholeIds, subjectList.get(position).ProductsId)) {
                    upgradeWholeIds = AppUtils.removeId(upgradeWholeIds, subjectList.get(position).ProductsId);
                    upgradeWholeCurrentTotal -= subjectList.get(position).CurrentPrice;
                    upgradeWholePriceTotal -= subjectList.get(position).Price;

                } else {
                    upgradeWholeIds = upgradeWholeIds + subjectList.get(position).ProductsId + ",";
                    upgradeWholeCurrentTotal += subjectList.get(position).CurrentPrice;
                    upgradeWholePriceTotal += subjectList.get(position).Price;
                }
                // Refreshes through the activity's wholeAdapter field, which is this same adapter
                // because initViews creates only one.
                wholeAdapter.setSelectedIds(upgradeWholeIds);

                updatePriceView(upgradeWholePriceTotal, upgradeWholeCurrentTotal);
            }
        }

    }

    /**
     * Upgrade single-subject list with the same row and toggle scheme as WholeSubjectAdapter, over
     * upgradeSingleIds; drawing a row sets upgradeSingleTab to 1. After each tap, matchCognateItem
     * checks whether the single picks now equal a whole product's set and, if so, moves the
     * selection to that product.
     */
    private class SingleSubjectAdapter extends BaseAdapter {
        private List<YatiList> subjectList;
        private YaTiAddShenjiBean.Data subjectData;
        private String selectedIds;

        /**
         * Scratch sets for matchCognateItem, cleared on every pass of its loop. checkedIds holds
         * the parts of a whole product's CognateId, and cognateIds holds the picked single ids.
         */
        private Set<String> checkedIds = new HashSet<>();
        private Set<String> cognateIds = new HashSet<>();

        private int checkState = 1;

        @Override
        public int getCount() {
            return subjectList != null && subjectList.size() > 0 ? subjectList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ShengJiSeverActivity.this).inflate(R.layout.shenji_severitem, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_shenji_item);//科目
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_shenji_money);//价格
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText("" + subjectList.get(position).ProductsTitle);
            holder.priceView.setText("¥" + UIUtils.setTwoFormat(subjectList.get(position).CurrentPrice));

            // Drawing a single row makes single the active upgrade tab.
            upgradeSingleTab = 1;

            if (checkState == 1) {
                if (subjectList.get(position).IsSelected) {
                    Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon), R.attr.colorTheme);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.nameView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.check_box_normal_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.nameView.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                if (AppUtils.hasId(upgradeSingleIds, subjectList.get(position).ProductsId)) {
                    Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon), R.attr.colorTheme);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.nameView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.check_box_normal_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.nameView.setCompoundDrawables(drawable, null, null, null);
                }
            }

            final ViewHolder finalHolder = holder;

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The first tap switches this adapter to id-based icons. toggleItem's
                        // redraw then repaints every row from upgradeSingleIds.
                        checkState = 2;

                        if (AppUtils.hasId(upgradeSingleIds, subjectList.get(position).ProductsId)) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.check_box_normal_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            finalHolder.nameView.setCompoundDrawables(drawable, null, null, null);

                            toggleItem(position);
                        } else {
                            Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon), R.attr.colorTheme);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            finalHolder.nameView.setCompoundDrawables(UIUtils.tintDrawable(drawable, R.attr.colorTheme), null, null, null);
                            toggleItem(position);
                        }
                        //匹配同科
                        matchCognateItem(finalHolder.nameView, position);

                    } catch (Exception ess) {

                    }
                }
            });

            return convertView;
        }

        public void setSelectedIds(String selectedIds) {
            this.selectedIds = selectedIds;
            notifyDataSetChanged();
        }

        public void setData(List<YatiList> list, YaTiAddShenjiBean.Data data) {
            this.subjectList = list;
            this.subjectData = data;
        }

        /**
         * Adds or removes the row's id in upgradeSingleIds and moves both single totals by that
         * item's prices, then redraws and reprices.
         */
        public void toggleItem(int position) {
            if (subjectList != null && subjectList.size() > 0) {
                //单项被选中
                if (AppUtils.hasId(upgradeSingleIds, subjectList.get(position).ProductsId)) {
                    upgradeSingleIds = AppUtils.removeId(upgradeSingleIds, subjectList.get(position).ProductsId);
                    upgradeSingleCurrentTotal -= subjectList.get(position).CurrentPrice;
                    upgradeSinglePriceTotal -= subjectList.get(position).Price;
                } else {
                    upgradeSingleIds = upgradeSingleIds + subjectList.get(position).ProductsId + ",";
                    upgradeSingleCurrentTotal += subjectList.get(position).CurrentPrice;
                    upgradeSinglePriceTotal += subjectList.get(position).Price;
                }

                singleAdapter.setSelectedIds(upgradeSingleIds);

                updatePriceView(upgradeSinglePriceTotal, upgradeSingleCurrentTotal);
            }

        }

        /**
         * For each whole product, compares the set of ids in its CognateId with the set of picked
         * single ids. Equal size plus containsAll means the sets are equal: CognateId "3,5" and
         * upgradeSingleIds "5,3," both give {3, 5}, so that whole product becomes the only whole
         * selection and the screen moves to the whole tab. The loop keeps going after a match, and
         * since each match resets the whole selection, the last matching product wins.
         */
        private void matchCognateItem(TextView textView, int position) {
            try {
                if (subjectData.WholeSubject != null && subjectData.WholeSubject.List != null && subjectData.WholeSubject.List.size() > 0) {
                    for (int i = 0; i < subjectData.WholeSubject.List.size(); i++) {
                        checkedIds.clear();
                        cognateIds.clear();

                        // A null CognateId throws here, and the empty catch ends the matching
                        // silently, keeping whatever an earlier pass already changed.
                        String[] cognateId = subjectData.WholeSubject.List.get(i).CognateId.split(",");
                        for (String s : cognateId) {
                            checkedIds.add(s);
                        }

                        String[] singleId = upgradeSingleIds.split(",");
                        for (String id : singleId) {
                            cognateIds.add(id);
                        }

                        // Duplicates collapse in the sets, so picks 3 and 5 also match a CognateId
                        // of "3,5,5". upgradeSingleIds itself is left as it is after a match.
                        if (cognateIds.size() == checkedIds.size() && cognateIds.containsAll(checkedIds)) {
                            upgradeWholeIds = "";
                            upgradeWholeCurrentTotal = 0;
                            upgradeWholePriceTotal = 0;
                            checkedIds.clear();
                            cognateIds.clear();

                            upgradeWholeIds = upgradeWholeIds + subjectData.WholeSubject.List.get(i).ProductsId + ",";
                            upgradeWholeCurrentTotal += subjectData.WholeSubject.List.get(i).CurrentPrice;
                            upgradeWholePriceTotal += subjectData.WholeSubject.List.get(i).Price;

                            // Marks the whole selection as decided and switches the whole adapter
                            // to id-based icons, so neither the whole-tab click nor the server
                            // flags replace it.
                            upgradeWholeState = 2;
                            wholeAdapter.setSelectedIds(upgradeWholeIds);
                            wholeAdapter.setData(subjectData.WholeSubject.List, subjectData);
                            wholeAdapter.checkState = 2;
                            updatePriceView(upgradeWholePriceTotal, upgradeWholeCurrentTotal);

                            // From here on, payment uses the whole selection.
                            upgradeSingleTab = 2;
                            if (!TextUtils.isEmpty(subjectData.WholeSubject.ProductsIntro)) {
                                quanKeWeb.loadDataWithBaseURL(null, subjectData.WholeSubject.ProductsIntro, "text/html", "UTF-8", null);
                                quanKeWeb.setVisibility(View.VISIBLE);
                            } else {
                                quanKeWeb.setVisibility(View.GONE);
                            }

                            if (!subjectData.WholeSubject.IsShowBuy) {
                                payLayout.setVisibility(View.GONE);
                                quanKeTime.setVisibility(View.GONE);
                            } else {
                                payLayout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(subjectData.WholeSubject.IncreasedPricesTips)) {
                                    quanKeTime.setVisibility(View.VISIBLE);
                                } else {
                                    quanKeTime.setVisibility(View.GONE);
                                }
                            }

                            danKeTime.setVisibility(View.GONE);
                            danKeWeb.setVisibility(View.GONE);
                            setTabVisibility(1);
                            shenjiList.setVisibility(View.GONE);
                            shenjiQuanKeList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception ess) {

            }

        }

    }

    /**
     * Pre-exam whole list. Bought rows (IsBuy) show a view icon and the count text instead of a
     * price, and tapping one moves to the single tab when the reply has a single section. Other
     * rows toggle their id in wholeSelectedIds, and their icons always follow that string. Drawing
     * any row sets selectedTab to 2.
     */
    private class YaTiWholeBuyAdapter extends BaseAdapter {
        private List<YatiList> subjectList;
        private YaTiAddShenjiBean.Data subjectData;
        private String selectedIds;
        private Set<Integer> checkedPositions = new HashSet<>();

        @Override
        public int getCount() {
            return subjectList != null && subjectList.size() > 0 ? subjectList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ShengJiSeverActivity.this).inflate(R.layout.item_yati_buy, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.item_yatibuy_name);
                holder.pricePreView = (TextView) convertView.findViewById(R.id.item_yatibuy_price);
                holder.statusView = (ImageView) convertView.findViewById(R.id.item_yatibuy_status);
                holder.countView = (TextView) convertView.findViewById(R.id.item_yatibuy_shumin);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            selectedTab = 2;

            holder.titleView.setText("" + subjectList.get(position).ProductsTitle);
            holder.pricePreView.setText("¥" + UIUtils.setTwoFormat(subjectList.get(position).CurrentPrice));

            //已经购买
            if (subjectList.get(position).IsBuy) {
                holder.statusView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.yati_lookable),R.attr.colorTheme));
                holder.pricePreView.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);

            } else {
                //未购买
                if (!subjectList.get(position).IsBuy) {
                    if (AppUtils.hasId(wholeSelectedIds, subjectList.get(position).ProductsId)) {
                        holder.statusView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon),R.attr.colorTheme));
                        holder.pricePreView.setVisibility(View.VISIBLE);
                    } else {
                        holder.statusView.setImageDrawable(UIUtils.getDrawable(R.mipmap.check_box_normal_icon));
                        holder.pricePreView.setVisibility(View.VISIBLE);
                    }
                    holder.countView.setVisibility(View.GONE);
                }
            }

            final ViewHolder finalHolder = holder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The icon written here is replaced when toggleItem's setSelectedIds
                        // redraws the row from the updated wholeSelectedIds.
                        if (!subjectList.get(position).IsBuy) { //未购买
                            selectedTab = 2;

                            if (AppUtils.hasId(wholeSelectedIds, subjectList.get(position).ProductsId)) {
                                finalHolder.statusView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon),R.attr.colorTheme));
                                toggleItem(position);
                            } else {
                                finalHolder.statusView.setImageDrawable(UIUtils.getDrawable(R.mipmap.check_box_normal_icon));
                                toggleItem(position);
                            }
                        } else {
                            if (subjectList.get(position).IsBuy) {
                                if (subjectData.SingleSubject != null) {
                                    // A bought row sends the user to the single tab: selectedTab
                                    // 1, a focusable shengjiLayout, both tab headers with single
                                    // highlighted, and the single adapter switched to id-based
                                    // icons, priced from the single totals already in fields.
                                    selectedTab = 1;

                                    focusState = 2;
                                    updateFocusable();

                                    quanKeTime.setVisibility(View.GONE);
                                    quanKeWeb.setVisibility(View.GONE);
                                    setTabVisibility(0);

                                    yatiDanKeList.setVisibility(View.VISIBLE);
                                    yatiQuanKeList.setVisibility(View.GONE);

                                    yatiProtocolText.setText("" + subjectData.ProtocolTitle);

                                    if (!TextUtils.isEmpty(subjectData.SingleSubject.ProductsIntro)) {
                                        danKeWeb.loadDataWithBaseURL(null, subjectData.SingleSubject.ProductsIntro, "text/html", "UTF-8", null);
                                        danKeWeb.setVisibility(View.VISIBLE);
                                    } else {
                                        danKeWeb.setVisibility(View.GONE);
                                    }

                                    if (!subjectData.SingleSubject.IsShowBuy) {
                                        payLayout.setVisibility(View.GONE);
                                        danKeTime.setVisibility(View.GONE);
                                    } else {
                                        payLayout.setVisibility(View.VISIBLE);

                                        if (!TextUtils.isEmpty(subjectData.SingleSubject.IncreasedPricesTips)) {
                                            danKeTime.setVisibility(View.VISIBLE);
                                        } else {
                                            danKeTime.setVisibility(View.GONE);
                                        }
                                    }

                                    yatiDanKeAdapter.checkState = 2;
                                    updatePriceView(singlePriceTotal, singleCurrentTotal);
                                } else {
                                    myToast.showMessage("暂无数据");
                                }
                            }
                        }
                    } catch (Exception ess) {

                    }
                }
            });

            return convertView;
        }

        public void setSelectedIds(String selectedIds) {
            this.selectedIds = selectedIds;
            notifyDataSetChanged();
        }

        public void setData(ArrayList<YatiList> list, YaTiAddShenjiBean.Data data) {
            this.subjectList = list;
            this.subjectData = data;
        }

        /**
         * Adds or removes the row's id in wholeSelectedIds and moves both whole totals by that
         * item's prices, then redraws through yatiQuanKeAdapter and reprices.
         */
        public void toggleItem(int position) {
            if (subjectList != null && subjectList.size() > 0) {
                //单项被选中
                if (AppUtils.hasId(wholeSelectedIds, subjectList.get(position).ProductsId)) {
                    wholeSelectedIds = AppUtils.removeId(wholeSelectedIds, subjectList.get(position).ProductsId);
                    wholeCurrentTotal -= subjectList.get(position).CurrentPrice;
                    wholePriceTotal -= subjectList.get(position).Price;

                } else {
                    wholeSelectedIds = wholeSelectedIds + subjectList.get(position).ProductsId + ",";
                    wholeCurrentTotal += subjectList.get(position).CurrentPrice;
                    wholePriceTotal += subjectList.get(position).Price;
                }

                yatiQuanKeAdapter.setSelectedIds(wholeSelectedIds);

                updatePriceView(wholePriceTotal, wholeCurrentTotal);
            }
        }

    }

    /**
     * Pre-exam single list, driven by item Status. 0 can be toggled; 1 uses the yati_unlookable
     * icon and only toasts; 2 uses yati_lookable and opens FileUrl; 3 only toasts. Before the
     * first tap, Status 0 icons follow IsSelected; afterwards they follow this adapter's
     * selectedIds, which toggleItem keeps equal to singleSelectedIds.
     */
    private class YaTiSingleBuyAdapter extends BaseAdapter {
        private ArrayList<YatiList> subjectList;
        private YaTiAddShenjiBean.Data subjectData;
        private String selectedIds;

        private Set<String> cognateIds = new HashSet<>();// 同科目完整集合
        private Set<String> checkedIds = new HashSet<>();// 点击同科目集合

        public int checkState = 1;

        @Override
        public int getCount() {
            return subjectList != null && subjectList.size() > 0 ? subjectList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ShengJiSeverActivity.this).inflate(R.layout.item_yati_buy, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.item_yatibuy_name);
                holder.pricePreView = (TextView) convertView.findViewById(R.id.item_yatibuy_price);
                holder.statusView = (ImageView) convertView.findViewById(R.id.item_yatibuy_status);
                holder.countView = (TextView) convertView.findViewById(R.id.item_yatibuy_shumin);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The count text belongs to the bought state of the whole list, so single rows always
            // hide it, including when a recycled row reaches this adapter.
            holder.countView.setVisibility(View.GONE);
            holder.titleView.setText("" + subjectList.get(position).ProductsTitle);
            holder.pricePreView.setText("¥" + UIUtils.setTwoFormat(subjectList.get(position).CurrentPrice));

            // checkState 1 shows the server selection; after a tap, icons follow selectedIds.
            if (checkState == 1) {
                //未过期
                if (subjectList.get(position).Status == 0) {
                    if (subjectList.get(position).IsSelected) {
                        holder.statusView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon),R.attr.colorTheme));
                    } else {
                        holder.statusView.setImageDrawable(UIUtils.getDrawable(R.mipmap.check_box_normal_icon));
                    }
                    holder.pricePreView.setVisibility(View.VISIBLE);
                } else if (subjectList.get(position).Status == 1) {
                    holder.statusView.setImageDrawable(UIUtils.getDrawable(R.mipmap.yati_unlookable));
                    holder.pricePreView.setVisibility(View.GONE);
                } else if (subjectList.get(position).Status == 2) {
                    holder.statusView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.yati_lookable),R.attr.colorTheme));
                    holder.pricePreView.setVisibility(View.GONE);
                }
            } else {
                //未过期
                if (subjectList.get(position).Status == 0) {
                    if (AppUtils.hasId(selectedIds, subjectList.get(position).ProductsId)) {
                        holder.statusView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon),R.attr.colorTheme));

                    } else {
                        holder.statusView.setImageDrawable(UIUtils.getDrawable(R.mipmap.check_box_normal_icon));
                    }
                    holder.pricePreView.setVisibility(View.VISIBLE);
                } else if (subjectList.get(position).Status == 1) {
                    holder.statusView.setImageDrawable(UIUtils.getDrawable(R.mipmap.yati_unlookable));
                    holder.pricePreView.setVisibility(View.GONE);
                } else if (subjectList.get(position).Status == 2) {
                    holder.statusView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.yati_lookable),R.attr.colorTheme));
                    holder.pricePreView.setVisibility(View.GONE);
                }
            }

            final ViewHolder finalHolder = holder;

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        checkState = 2;

                        // Status 0 rows toggle, and then the whole list is scanned for a product
                        // whose CognateId set equals the picked single ids.
                        if (subjectList.get(position).Status == 0) {
                            //清空
                            cognateIds.clear();
                            checkedIds.clear();

                            if (AppUtils.hasId(selectedIds, subjectList.get(position).ProductsId)) {
                                finalHolder.statusView.setImageDrawable(UIUtils.getDrawable(R.mipmap.check_box_normal_icon));
                                toggleItem(position);

                            } else {
                                finalHolder.statusView.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.upgrade_check_box_selected_icon),R.attr.colorTheme));
                                toggleItem(position);
                                // A new pick makes single the pre-exam tab to buy from. Removing a
                                // pick leaves selectedTab as it was.
                                selectedTab = 1;
                            }

                            //匹配同科
                            if (subjectData.WholeSubject != null && subjectData.WholeSubject.List != null && subjectData.WholeSubject.List.size() > 0) {
                                for (int i = 0; i < subjectData.WholeSubject.List.size(); i++) {
                                    cognateIds.clear();
                                    checkedIds.clear();

                                    // cognateIds takes the whole product's CognateId parts and
                                    // checkedIds takes the picked single ids, the reverse of
                                    // SingleSubjectAdapter's naming. A null CognateId throws, and
                                    // the empty catch ends the tap handling.
                                    String[] cognateId = subjectData.WholeSubject.List.get(i).CognateId.split(",");
                                    for (String s : cognateId) {
                                        cognateIds.add(s);
                                    }

                                    String[] singleId = singleSelectedIds.split(",");
                                    for (String id : singleId) {
                                        checkedIds.add(id);
                                    }

                                    DebugLog.logInfo("setDanKePostion大小：" + checkedIds.size());
                                    DebugLog.logInfo("setCognateId全科：" + cognateIds.size());

                                    // Equal sets replace the whole selection with that product,
                                    // set wholeCheckedState to 2 and switch to the whole tab,
                                    // while singleSelectedIds keeps the single picks. The product
                                    // is read from preExamInfo rather than subjectData; in this
                                    // file setData only ever receives preExamInfo.Data.
                                    if (checkedIds.size() == cognateIds.size() && checkedIds.containsAll(cognateIds)) {
                                        wholeSelectedIds = "";
                                        wholeCurrentTotal = 0;
                                        wholePriceTotal = 0;
                                        checkedIds.clear();
                                        cognateIds.clear();

                                        wholeSelectedIds = wholeSelectedIds + preExamInfo.Data.WholeSubject.List.get(i).ProductsId + ",";
                                        wholeCurrentTotal += preExamInfo.Data.WholeSubject.List.get(i).CurrentPrice;
                                        wholePriceTotal += preExamInfo.Data.WholeSubject.List.get(i).Price;

                                        wholeCheckedState = 2;

                                        yatiQuanKeAdapter.setSelectedIds(wholeSelectedIds);
                                        yatiQuanKeAdapter.setData(subjectData.WholeSubject.List, subjectData);

                                        updatePriceView(wholePriceTotal, wholeCurrentTotal);

                                        selectedTab = 2;
                                        if (!TextUtils.isEmpty(subjectData.WholeSubject.ProductsIntro)) {
                                            quanKeWeb.loadDataWithBaseURL(null, subjectData.WholeSubject.ProductsIntro, "text/html", "UTF-8", null);
                                            quanKeWeb.setVisibility(View.VISIBLE);
                                        } else {
                                            quanKeWeb.setVisibility(View.GONE);
                                        }

                                        if (!subjectData.WholeSubject.IsShowBuy) {
                                            payLayout.setVisibility(View.GONE);
                                            quanKeTime.setVisibility(View.GONE);
                                        } else {
                                            payLayout.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(subjectData.WholeSubject.IncreasedPricesTips)) {
                                                quanKeTime.setVisibility(View.VISIBLE);
                                            } else {
                                                quanKeTime.setVisibility(View.GONE);
                                            }
                                        }

                                        danKeTime.setVisibility(View.GONE);
                                        danKeWeb.setVisibility(View.GONE);
                                        setTabVisibility(1);
                                        yatiDanKeList.setVisibility(View.GONE);
                                        yatiQuanKeList.setVisibility(View.VISIBLE);

                                    }
                                }
                            }
                        } else if (subjectList.get(position).Status == 1) {
                            myToast.showMessage("当前课程暂未上线，请等待更新");

                        } else if (subjectList.get(position).Status == 2) { //点击查看
                            // Status 2 opens the file viewer only when FileUrl has text, and sets
                            // payTab to 1, so the next case-1 reply opens the single tab.
                            if (!TextUtils.isEmpty(subjectList.get(position).FileUrl)) {

                                payTab = 1;

                                Intent intent = new Intent(UIUtils.getContext(), YatiLookDetailActivity.class);
                                intent.putExtra("downloadUrl", subjectList.get(position).FileUrl);
                                startActivity(intent);

                            } else {
                                myToast.showMessage("暂不可查看");
                            }
                        } else if (subjectList.get(position).Status == 3) {
                            myToast.showMessage("已过期");
                        }
                    } catch (Exception ess) {

                    }
                }
            });

            return convertView;
        }

        public void setSelectedIds(String selectedIds) {
            this.selectedIds = selectedIds;
            notifyDataSetChanged();
        }

        public void toggleItem(int position) {
            // Membership is tested on subjectData's single list and the change is applied through
            // subjectList. Both come from the same setData call, so a position points to the same
            // item in each.
            if (subjectData.SingleSubject.List != null && subjectData.SingleSubject.List.size() > 0) {

                if (AppUtils.hasId(singleSelectedIds, subjectData.SingleSubject.List.get(position).ProductsId)) {
                    singleSelectedIds = AppUtils.removeId(singleSelectedIds, subjectList.get(position).ProductsId);
                    singleCurrentTotal -= subjectList.get(position).CurrentPrice;
                    singlePriceTotal -= subjectList.get(position).Price;

                } else {
                    singleSelectedIds = singleSelectedIds + subjectList.get(position).ProductsId + ",";
                    singleCurrentTotal += subjectList.get(position).CurrentPrice;
                    singlePriceTotal += subjectList.get(position).Price;
                }

                yatiDanKeAdapter.setSelectedIds(singleSelectedIds);

                updatePriceView(singlePriceTotal, singleCurrentTotal);
            }
        }

        public void setData(ArrayList<YatiList> list, YaTiAddShenjiBean.Data data) {
            this.subjectList = list;
            this.subjectData = data;
        }
    }

    /**
     * One holder shared by both row layouts. The upgrade adapters fill nameView and priceView, and
     * the pre-exam adapters fill titleView, pricePreView, statusView and countView.
     */
    private class ViewHolder {
        public TextView titleView;
        public TextView pricePreView;
        private ImageView statusView;
        private TextView countView;
        public TextView nameView,priceView;
    }

    //格式化时间
    private SpannableString formatCountdown(long time, String str1) {
        // Fills the $1..$4 placeholders of the tips format with hours, minutes, seconds and a
        // two-digit fraction, then colours from the hours to the end of the fraction. time is in
        // milliseconds. Hours are total hours and are not reduced by days, so a deadline two days
        // away shows 48 or more.
        String times, timef, timeb, timemm;
        int start = 0, end = 0;
        String s = str1;
        // A deadline that has passed shows 00 in every slot, and start and end both stay 0 for the
        // colour call.
        if (time <= 0) {
            s = str1.replace("$1", "00").replace("$2", "00").replace("$3", "00").replace("$4", "00");
        } else {
            // For example, 3 725 430 ms gives 3725 s: 1 hour, 3725 % 3600 = 125 s, which is 2
            // minutes and 5 seconds, so 01, 02 and 05 after padding.
            long oneSecond = time / 1000;
            times = "" + oneSecond / 60 / 60;
            timef = "" + oneSecond % 3600 / 60;
            timeb = "" + oneSecond % 3600 % 60;
            // The fraction is the tenths digit of the remaining time followed by a random digit,
            // so it always has two characters and changes on every 100 ms tick; with 430 ms left
            // it reads 4 followed by a random digit.
            timemm = "" + time % 1000 / 100 + (int)(Math.random() * 10);

            if (times.length() == 1) {
                times = "0" + times;
            }
            if (timef.length() == 1) {
                timef = "0" + timef;
            }
            if (timeb.length() == 1) {
                timeb = "0" + timeb;
            }
            if (timemm.length() == 1) {
                timemm = "0" + timemm;
            }

            s = str1.replace("$1", times).replace("$2", timef).replace("$3", timeb).replace("$4", timemm);

            if(!TextUtils.isEmpty(times)){
                // The colour starts at the first occurrence of the hours text in the filled string
                // and ends right after the fraction text.
                start = s.indexOf(times);
            }

            if(!TextUtils.isEmpty(timemm)){
                end = s.indexOf(timemm) + timemm.length();
            }
        }

        return UIUtils.changeColorText(s, start, end, ContextCompat.getColor(mContext, R.color.color_ff5a00));
    }

    @Override
    public WebView getPayWebView() {
        // Hands the payment presenter the shengji_pay_webview from this layout.
        return shengjiPayWebView;
    }

    @Override
    public CustomToast getMyToast() {
        return myToast;
    }

    @Override
    public LoadingDialog getDialogLoad() {
        return dialogLoad;
    }

    @Override
    public void setStartActivity(int type) {
        // Path taken once payment is done: opens the order list with the given type, closes the
        // pay-method dialog and finishes this screen.
        Intent intent = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        paymentPresenter.dismissPayMethodDialog();
        finish();
    }

    // 支付点击事件
    @Override
    public void onPaymentBtnClickListener(String orderCode, int type, int payType, double learnCoin, double surplus1, double surplus2) {
        // Runs when the user confirms payment. It sends the summary event first, then one event
        // per item in selectedItems.
        trackPayment(orderCode, type, payType, learnCoin, surplus1, surplus2);
        this.trackPurchasedProducts(orderCode, type, payType, learnCoin, surplus1);
    }

    @Override
    public void leagueThirdLogin(String thridType, String thridOpenid, String nickName) {

    }

    // 加载提示成功
    @Override
    public void getTipsLastOrderSuccess(String[] tips, int state) {
        // A null or empty tips array leaves the tips view as it was.
        if(tips != null && tips.length > 0){
            if(tipsView != null){
                List<String> array = Arrays.asList(tips);
                tipsView.setTips(array);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes replies already queued on messageHandler so the cases cannot touch views after
        // destruction, cancels the timer held in countDownTimer, and detaches buyPresenter,
        // sharePresenter, paymentPresenter and orderPresenter.
        super.onDestroy();

        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (buyPresenter != null) {
            buyPresenter.detachView();
        }

        if (sharePresenter != null) {
            sharePresenter.detachView();
        }

        if (paymentPresenter != null) {
            paymentPresenter.detachView();
        }

        if (orderPresenter != null) {
            orderPresenter.detachView();
        }

        if(tipsView != null){
            tipsView.cancelAnimations();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 serves both ShengJiSeverDailog and OrderBuyActivity. Result 100 passes
        // 100 back to this screen's caller and finishes. Result 50 sends the update request with
        // the static inputMobile, inputName and inputIdCard values from ShengJiSeverDailog. Every
        // result, these two included, is also handed to the payment presenter.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            finish();
        }

        if (requestCode == 100 && resultCode == 50) {
            requestSignAgreement(2, ShengJiSeverDailog.inputMobile, ShengJiSeverDailog.inputName, ShengJiSeverDailog.inputIdCard);
        }

        // 支付回调
        if (paymentPresenter != null) {
            paymentPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with products on screen asks through backDialog and consumes the key. Otherwise
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && hasSelection) {
            backDialog.show().show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void trackModule() {
        // Sends one rush-buy event with the mode label and the open tab's original and current
        // totals, formatted by UIUtils.formatDouble. The tab choice matches startPayment.
        Map<String, Object> map = new HashMap<>();

        if (type == PRE_EXAM_TYPE) {
            map.put("ModuleType", "考前押密");
        } else {
            map.put("ModuleType", "升级服务");
        }

        double currentPrice;
        double originalPrice;

        if (type == PRE_EXAM_TYPE) {
            if (selectedTab == 1) {
                currentPrice = singleCurrentTotal;
                originalPrice = singlePriceTotal;
            } else {
                currentPrice = wholeCurrentTotal;
                originalPrice = wholePriceTotal;
            }
        } else {
            if (upgradeSingleTab == 1) {
                currentPrice = upgradeSingleCurrentTotal;
                originalPrice = upgradeSinglePriceTotal;
            } else {
                currentPrice = upgradeWholeCurrentTotal;
                originalPrice = upgradeWholePriceTotal;
            }
        }

        map.put("OriginalPrice", UIUtils.formatDouble(originalPrice));
        map.put("CurrentPrice", UIUtils.formatDouble(currentPrice));

        TrackingEvents.trackEvent(TrackingEvents.tiKuRushBuyEvent, map);
    }

    private void trackProducts() {
        // Sends one detail event per item that collectPurchased gathered, and nothing when it
        // found none.
        if (selectedItems == null || selectedItems.size() == 0) {
            return;
        }

        for (YatiList item : selectedItems) {
            Map<String, Object> map = new HashMap<>();

            if (type == PRE_EXAM_TYPE) {
                map.put("ModuleType", "考前押密");
            } else {
                map.put("ModuleType", "升级服务");
            }

            map.put("BuyService", item.ProductsTitle);
            map.put("OriginalPrice", UIUtils.formatDouble(item.Price));
            map.put("CurrentPrice", UIUtils.formatDouble(item.CurrentPrice));

            TrackingEvents.trackEvent(TrackingEvents.tiKuRushBuyDetailsEvent, map);
        }
    }

    // 点击确认支付事件
    private void trackPayment(String orderId, int type, int payType, double learnCoins, double surplus1, double surplus2) {
        // The type parameter is the payment type and hides the field, so the mode is read through
        // this.type. Type 0 is labelled 学币 and 1 to 3 are labelled 第三方; any other type is labelled
        // by payType: 1 as 支付宝, 3 as 花呗, anything else 微信. surplus1 is logged as PaymentAmount and
        // surplus2 as Coupon.
        Map<String, Object> map = new HashMap<>();

        map.put("ExamID", UIUtils.getExamID());
        map.put("ExamName", UIUtils.getExamName());
        map.put("Category", "题库");

        if (this.type == PRE_EXAM_TYPE) {
            map.put("ModuleType", "考前押密");
        } else {
            map.put("ModuleType", "升级服务");
        }

        double currentPrice;
        double originalPrice;

        if (this.type == PRE_EXAM_TYPE) {
            if (selectedTab == 1) {
                currentPrice = singleCurrentTotal;
                originalPrice = singlePriceTotal;
            } else {
                currentPrice = wholeCurrentTotal;
                originalPrice = wholePriceTotal;
            }
        } else {
            if (upgradeSingleTab == 1) {
                currentPrice = upgradeSingleCurrentTotal;
                originalPrice = upgradeSinglePriceTotal;
            } else {
                currentPrice = upgradeWholeCurrentTotal;
                originalPrice = upgradeWholePriceTotal;
            }
        }

        map.put("OriginalPrice", UIUtils.formatDouble(originalPrice));
        map.put("CurrentPrice", UIUtils.formatDouble(currentPrice));

        map.put("OrderID", orderId);

        if (type == 0) {
            map.put("PayType", "学币");
        } else if (type == 1 || type == 2 || type == 3) {
            map.put("PayType", "第三方");
        } else {
            if (payType == 1) {
                map.put("PayType", "支付宝");
            } else if (payType == 3) {
                map.put("PayType", "花呗");
            } else {
                map.put("PayType", "微信");
            }
        }

        map.put("Coupon", UIUtils.formatDouble(surplus2));
        map.put("LearnCoin", UIUtils.formatDouble(learnCoins));
        map.put("PaymentAmount", UIUtils.formatDouble(surplus1));

        TrackingEvents.trackEvent(TrackingEvents.confirmPayEvent, map);
    }

    // 点击确认支付事件 商品
    private void trackPurchasedProducts(String orderId, int type, int payType, double learnCoins, double surplus1) {
        // Same labels as trackPayment, once per collected item with that item's own prices. There
        // is no Coupon field, since surplus2 is not passed in.
        if (selectedItems == null || selectedItems.size() == 0) {
            return;
        }

        for (YatiList item : selectedItems) {
            Map<String, Object> map = new HashMap<>();

            map.put("ExamID", UIUtils.getExamID());
            map.put("ExamName", UIUtils.getExamName());
            map.put("Category", "题库");

            if (this.type == PRE_EXAM_TYPE) {
                map.put("ModuleType", "考前押密");
            } else {
                map.put("ModuleType", "升级服务");
            }

            map.put("BuyService", item.ProductsTitle);
            map.put("OriginalPrice", UIUtils.formatDouble(item.Price));
            map.put("CurrentPrice", UIUtils.formatDouble(item.CurrentPrice));

            map.put("OrderID", orderId);

            if (type == 0) {
                map.put("PayType", "学币");
            } else if (type == 1 || type == 2 || type == 3) {
                map.put("PayType", "第三方");
            } else {
                if (payType == 1) {
                    map.put("PayType", "支付宝");
                } else if (payType == 3) {
                    map.put("PayType", "花呗");
                } else {
                    map.put("PayType", "微信");
                }
            }

            map.put("LearnCoin", UIUtils.formatDouble(learnCoins));
            map.put("PaymentAmount", UIUtils.formatDouble(surplus1));

            TrackingEvents.trackEvent(TrackingEvents.confirmPayDetailsEvent, map);
        }
    }

    // 获取所有选中的商品
    public void collectPurchased(){
        // Rebuilds selectedItems from lastResponse. The tab comes from payTab in pre-exam mode and
        // from upgradePayTab in upgrade mode, and an item is kept when its ProductsId is in that
        // tab's id string. A missing or failed reply leaves the list empty, so no per-product
        // events are sent.
        selectedItems.clear();

        if (lastResponse != null && lastResponse.ResultCode == 0 && lastResponse.Data != null) {
            // 单科
            if ((type == UPGRADE_TYPE ? upgradePayTab == 1 : payTab == 1)
                    && lastResponse.Data.SingleSubject != null && lastResponse.Data.SingleSubject.List != null && lastResponse.Data.SingleSubject.List.size() > 0) {
                for (int i = 0; i < lastResponse.Data.SingleSubject.List.size(); i++) {
                    // 是否选中
                    if(AppUtils.hasId(type == PRE_EXAM_TYPE ? singleSelectedIds : upgradeSingleIds, lastResponse.Data.SingleSubject.List.get(i).ProductsId)){
                        selectedItems.add(lastResponse.Data.SingleSubject.List.get(i));
                    }
                }
            } else if ((type == UPGRADE_TYPE ? upgradePayTab == 2 : payTab == 2)
                    && lastResponse.Data.WholeSubject != null && lastResponse.Data.WholeSubject.List != null && lastResponse.Data.WholeSubject.List.size() > 0) {
                // 全科
                for (int i = 0; i < lastResponse.Data.WholeSubject.List.size(); i++) {
                    // 是否选中
                    if(AppUtils.hasId(type == PRE_EXAM_TYPE ? wholeSelectedIds : upgradeWholeIds, lastResponse.Data.WholeSubject.List.get(i).ProductsId)){
                        selectedItems.add(lastResponse.Data.WholeSubject.List.get(i));
                    }
                }
            }
        }

        DebugLog.logInfo("埋点数据：" + new Gson().toJson(selectedItems));
    }
}
