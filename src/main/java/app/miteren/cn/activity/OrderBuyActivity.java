/*
 * Runs the payment step for one existing order: it reads the order number, amount and allowed pay
 * options from the launching Intent, shows them, and sends the pay request through
 * OrderBuyPresenter. Invoice and delivery details are collected only when orderAddressType is 1;
 * on confirm they are saved through AddressPresenter first, and the pay request is sent from
 * onComplete. User balance comes back through showUserAllInfo or dealUserBalance, which sets
 * userBalanceEnough and the confirm text. After a payment attempt, the next onResume asks the user
 * whether it succeeded; an RxBus event, a set AppConstants.TYPE_ZERO flag, or the follow-up result
 * then ends the screen through finishToOrderResult.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddressGetInfoBean;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.OrderTeachTuiJIanBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.interf.OnSelectTextClick;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.common.view.AddressView;
import app.miteren.cn.page_module.main.presenter.AddressPresenter;
import app.miteren.cn.page_module.myself.activity.MyDindanDetailsRcyActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.myself.data.view.TuiJianContract;
import app.miteren.cn.page_module.myself.data.view.UserInfoView;
import app.miteren.cn.page_module.myself.presenter.OrderRefundPresenter;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenterBase;
import app.miteren.cn.page_module.push.activity.BaseModuleOrderSuccessActivity;
import app.miteren.cn.pay.contract.OrderBuyContract;
import app.miteren.cn.pay.presenter.OrderBuyPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TeacherWeixinDialog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;
import app.miteren.cn.view.SelectZonePopupWindow;

import cn.miteren.jlyoutiku.R;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderBuyActivity extends BaseAbstractActivity implements ThirdLoginView, AddressView, TuiJianContract.View2, UserInfoView, OrderBuyContract.View {
    /**
     * Built and registered with the app id stored under "WXAppID" in initUiAndListener;
     * unregistered, detached and nulled in onDestroy.
     */
    public IWXAPI wxApi;

    TextView totalPriceText;

    public boolean isAlipayH5 = false;
    private boolean payClicked = false;

    /**
     * Null when the launching Intent has no "ShowButton" extra; only the values 2 and 3 reveal an
     * option in showUserSelectButtons, and any other value is ignored.
     */
    public int[] showButtons;//用户可支付的支付方式
    public boolean payForAnotherShown;//是否显示代付

    /**
     * Passed unchanged to requestPayData and the success page; a value of 1 also makes onResume
     * load user info with type 14 instead of 1.
     */
    public int frontOpenType;
    public int orderAddressType;  //1显示发票开关  其他不显示
    private String orderNumber, totalMoney;

    //oppo发票提示
    LinearLayout commitOppoLl;
    TextView oppo_text1, oppo_text2, oppo_text3, oppo_text4, oppo_text5, oppo_text6;
    /**
     * Set to 1 or 2 by the tapped phone-number view just before callService, which uses it to
     * choose the number; callService resets it to 0 once the dialer has started.
     */
    private int dialChannel = 0;
    private double userBalance;
    /**
     * Recomputed from each user-info response as order amount <= balance; when true, the pay
     * request uses type 0 and the pay-way choices are hidden.
     */
    public boolean userBalanceEnough = false;//学币余额是否足够支付

    //专属发票信息
    public double expressPrice;                                         //运费
    TextView invoice_price;                                        //运费
    LinearLayout commit_invoice_ll;                                //专属发票Main布局
    EditText commit_user_address;                                  //收货地址
    EditText commit_user_username;                                 //收货人姓名
    EditText commit_user_tel;                                      //联系方式
    EditText invoice_input_et, input_postalcode;                                 //发票抬头内容  邮政编码

    TextView select_zone_tv;
    private SelectZonePopupWindow zoneSelectPopup;
    private int selectedAreaId;

    RadioGroup commitinfo_invoice_rg;
    LinearLayout commitinfo_taxid;  //是否显示税号
    EditText commitinfo_edittext_taxid;

    private AddressGetInfoBean addressInfo;
    LinearLayout user_address_rootview;

    public AddressPresenter orderAddressPresenter;//请求地址
    private OrderBuyPresenter orderBuyPresenter;
    private UserInfoPresenterBase successPresenter;
    private OrderRefundPresenter dingdanPresenter;
    private DialogPrompt promptDialog;
    private int invoiceType = 0;        //0不需要发票  1需要专属发票
    private int invoiceTitleType = 0;   //0个人发票抬头  1公司发票抬头
    private String[] emptyStrings = new String[0];

    private boolean hasRealGoods = false;
    private boolean hasFrontGift = false;
    private ContentDialog payStatusDialog;

    /**
     * paySubscription is the RxBus observable and refreshSubscription is the live subscription on
     * it; onDestroy releases both under AppConstants.dialogOrderWeixinKey.
     */
    private Observable<Object> paySubscription;
    private Subscription refreshSubscription;

    public boolean isTurnToDetail;

    TextView order_alipay, order_weixinh5;
    TextView orderh5_confirm;
    public LinearLayout payway_ll;
    public WebView order_webview;
    TextView user_identifier;
    TextView order_user_balance;
    Switch input_invoice_toggle_button;
    LinearLayout invoice_toggle_ll;

    /**
     * 直接跳转支付界面
     */
    public static void start(Activity mActivity, EstimateOrderBean.Data data, int requestCode) {
        Intent intent = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
        intent.putExtra("OrderNumber", data.OrderNumber);
        intent.putExtra("money", "" + data.NeedMoney);
        intent.putExtra("frontOpenType", 0);
        intent.putExtra("orderAddressType", 2);
        if (data.PayFunc != null) {
            intent.putExtra("ShowButton", data.PayFunc.ShowButton);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Every field keeps its declared default when no Intent is present; orderNumber and totalMoney
     * stay null, and later screens and requests use them as they are.
     */
    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            orderNumber = intent.getStringExtra("OrderNumber");
            totalMoney = intent.getStringExtra("money");
            showButtons = intent.getIntArrayExtra("ShowButton");
            isTurnToDetail = intent.getBooleanExtra("isTurnToDetail", true);
            frontOpenType = intent.getIntExtra("frontOpenType", 0);
            orderAddressType = intent.getIntExtra("orderAddressType", 2);
            DebugLog.logInfo("OrderBuyActivity 订单号:" + orderNumber);
        }
    }

    @Override
    public void initUiAndListener() {
        zoneSelectPopup = new SelectZonePopupWindow(OrderBuyActivity.this);

        // Starting value only; showPayAnotherMethod replaces it with the presenter's answer and
        // refreshes the confirm text.
        payForAnotherShown = DebugLog.logLevel >= 0;
        orderBuyPresenter = new OrderBuyPresenter(this);
        orderAddressPresenter = new AddressPresenter(this);
        dingdanPresenter = new OrderRefundPresenter();
        dingdanPresenter.attachView(this);
        // An empty string is used as the app id when none has been stored, and the same value is
        // passed to createWXAPI and registerApp.
        String appId = (String) SpUtils.get(UIUtils.getContext(), "WXAppID", "");
        wxApi = WXAPIFactory.createWXAPI(UIUtils.getContext(), appId, false);
        wxApi.registerApp(appId);
        promptDialog = new DialogPrompt(this, 2);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("安全支付");
        titleBar.showBackButton();

        // The string concatenation turns a null order number into the text "null" rather than
        // throwing.
        user_identifier.setText("" + orderNumber);

        totalPriceText = findViewById(R.id.estimate_buy_total);
        // Without an amount the whole money row is hidden. The click paths below still parse
        // totalMoney, so the amount is expected whenever a balance arrives or the invoice toggle
        // is used.
        if (TextUtils.isEmpty(totalMoney)) {
            findViewById(R.id.order_buy_money).setVisibility(View.GONE);
        } else {
            totalPriceText.setText("¥" + totalMoney);
        }

        // This runs before any balance is known; updatePayButtonText can hide these options again
        // once the balance covers the order.
        showUserSelectButtons();

        orderBuyPresenter.initPaySDK();
        // Each object posted under dialogOrderWeixinKey is treated as the end of payment: it is
        // delivered on the main thread and closes the screen through finishToOrderResult(2).
        paySubscription = RxBus.getInstance().observe(AppConstants.dialogOrderWeixinKey, Object.class);
        refreshSubscription = paySubscription
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        finishToOrderResult(2);
                    }
                });


        // The toggle is set to off before its listener is attached below, so this call does not
        // run the invoice branch. The address load is started only in this mode.
        if (orderAddressType == 1) {//专属发票信息
            input_invoice_toggle_button.setChecked(false);//默认不开启
            orderAddressPresenter.loadAddress(orderNumber);
            invoice_toggle_ll.setVisibility(View.VISIBLE);
        } else {
            invoice_toggle_ll.setVisibility(View.GONE);
        }

        successPresenter = new UserInfoPresenterBase(this) {
            @Override
            public void loadUserAllInfo(int Type) {
                super.loadUserAllInfo(Type);
            }
        };

        // Either title choice sets invoiceType to 1. The tax-id row is shown only for the company
        // title, and choosing it clears any text already in the title field.
        commitinfo_invoice_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.commitinfo_invoice_person: //个人发票
                        invoiceType = 1;
                        invoiceTitleType = 0;
                        commitinfo_taxid.setVisibility(View.GONE);
                        invoice_input_et.setHint("个人发票");
                        break;
                    case R.id.commitinfo_invoice_company: //公司发票
                        invoiceType = 1;
                        invoiceTitleType = 1;
                        commitinfo_taxid.setVisibility(View.VISIBLE);
                        invoice_input_et.setText("");
                        invoice_input_et.setHint("请输入公司抬头");
                        break;
                }
            }
        });

        //开启发票信息
        input_invoice_toggle_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                DebugLog.logInfo("开关：" + b);
                // Turning the toggle on takes one of two paths by DebugLog.logLevel; turning it
                // off always hides the hint block, restores the plain amount and sets invoiceType
                // back to 0.
                if (b) {
                    // For levels 1 to 3 only the hint block appears: the invoice form stays
                    // hidden, invoiceType keeps its value and the total is not increased.
                    if ((DebugLog.logLevel == 1 || DebugLog.logLevel == 2 || DebugLog.logLevel == 3)) {
                        commitOppoLl.setVisibility(View.VISIBLE);
                    } else {
                        // The shipping cost is added to the shown total. For example, totalMoney
                        // "99" with expressPrice 10.0 gives 109.0, which is then formatted by
                        // UIUtils.setTwoFormat.
                        double moneyDinJin = Double.parseDouble(totalMoney) + expressPrice;
                        commit_invoice_ll.setVisibility(View.VISIBLE);//专属发票信息
                        totalPriceText.setText("¥" + UIUtils.setTwoFormat(moneyDinJin));
                        invoiceType = 1;

                        user_address_rootview.setVisibility(View.VISIBLE);
                        DebugLog.logInfo("userXuebiBalance:" + userBalance + ";;moneyDinJin::" + moneyDinJin);
                        if (orderAddressType == 1 && userBalance < moneyDinJin && userBalanceEnough) {//学币余额不足
                            showToast("学币不够，请先充值");
                            orderh5_confirm.setText("学币不足，请先充值");
                        }
                        // addressInfo is set only by showAddress, so it is still null here if the
                        // address load has not answered yet.
                        if (addressInfo == null) {
                            showToast("请检查网络");
                        }
                    }
                } else {
                    commitOppoLl.setVisibility(View.GONE);
                    // The balance text is restored only when the order is in invoice mode and the
                    // balance covers the amount without shipping.
                    double totalOrderMoney = Double.parseDouble(totalMoney);
                    if (orderAddressType == 1 && userBalance >= totalOrderMoney && userBalanceEnough) {//学币余额充足
                        orderh5_confirm.setText("学币余额充足，使用学币支付");
                    }
                    commit_invoice_ll.setVisibility(View.GONE);
                    totalPriceText.setText("¥" + totalMoney);
                    invoiceType = 0;
                    // The address block stays visible while the order still needs delivery for
                    // real goods or a front gift.
                    if (!hasRealGoods && !hasFrontGift) {//无物理卡器材且无送前置订单默认不显示
                        user_address_rootview.setVisibility(View.GONE);
                    }
                }
            }
        });

        updateOppoHints();
    }

    /**
     * Hides the hint block and the two optional lines, then fills the lines only for
     * DebugLog.logLevel 1, 2 or 3. Only level 1 shows the fifth and sixth lines, and any other
     * level leaves the texts unchanged.
     */
    public void updateOppoHints() {
        commitOppoLl.setVisibility(View.GONE);
        oppo_text5.setVisibility(View.GONE);
        oppo_text6.setVisibility(View.GONE);
        switch (DebugLog.logLevel) {
            case 1:
                oppo_text1.setText("在华为钱包支付成功，截图钱包订单号码；");
                oppo_text2.setText("联系华为钱包官方客服，开取发票即可。");
                oppo_text3.setText("华为客服热线 7*24小时");
                oppo_text4.setText("400-830-8300");
                oppo_text6.setText(" 800-830-8300（座机）");
                oppo_text5.setVisibility(View.VISIBLE);
                oppo_text6.setVisibility(View.VISIBLE);
                break;

            case 2:
                oppo_text1.setText("在vivo钱包支付成功，截图钱包订单号码；");
                oppo_text2.setText("联系vivo钱包官方客服，开取发票即可。");
                oppo_text3.setText("vivo客服热线 7*24小时");
                oppo_text4.setText("4006-299-688（座机）");
                break;
            case 3:
                oppo_text1.setText("在OPPO钱包支付成功，截图钱包订单号码；");
                oppo_text2.setText("联系OPPO钱包官方客服，开取发票即可。");
                oppo_text3.setText("OPPO客服热线 7*24小时");
                oppo_text4.setText("4001-666-888（座机）");
                break;

            default:
                break;
        }
    }

    /**
     * 用户可选功能按钮显示
     */
    private void showUserSelectButtons() {
        // The entries are only ever made visible here; a value repeated in the array sets the same
        // view again with no other effect.
        if (showButtons != null && showButtons.length > 0) {
            for (int button : showButtons) {
                switch (button) {
                    case 2://众筹
                        findViewById(R.id.show_userselect_zhongchou).setVisibility(View.VISIBLE);
                        break;
                    case 3://代付
                        findViewById(R.id.show_userselect_daifu).setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    protected void initNetData() {
        // Asks the server which pay-method options apply to this order; the answer comes back
        // through showPayAnotherMethod.
        orderBuyPresenter.requestShowUserPayMethod(orderNumber);
    }

    /**
     * Every branch handles one view id; ids not listed fall through to default with no effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhongchou_select_pay: // 跳转选择众筹类型界面
                Intent intent = new Intent(UIUtils.getContext(), ZhongchouZhifuActivity.class);
                intent.putExtra("OrderNumber", orderNumber);
                // Request code 101 is matched in onActivityResult, where a result of 100 from that
                // screen closes this one too.
                startActivityForResult(intent, 101);
                break;
            case R.id.daifu_select_pay: // 代付
                orderBuyPresenter.requestPayForAnother(orderNumber);
                break;
            case R.id.select_zone_tv:
                zoneSelectPopup.showAtView(findViewById(R.id.order_bug_title));
                // The listener is set after the popup is shown; a choice updates both the visible
                // area name and selectedAreaId, which buildCommitParams sends as SysAreaId.
                zoneSelectPopup.setOnSelectTextClick(new OnSelectTextClick() {
                    @Override
                    public void onSelectText(String text, int areaId) {
                        select_zone_tv.setText("" + text);
                        selectedAreaId = areaId;
                    }
                });
                break;

            case R.id.orderh5_confirm:
                // A visitor gets the prompt dialog, and no address is saved and no payment is
                // requested.
                if (UIUtils.getIsVisitor()) {
                    promptDialog.onConfirm();
                    return;
                }
                // In invoice mode the pay request is never sent from this click; after the address
                // is saved, onComplete sends it.
                if (orderAddressType == 1) {
                    // Fields are checked in order and only the first empty one is reported. The
                    // invoice title and tax id are checked only when an invoice is wanted, and the
                    // delivery fields are required in this branch.
                    if (hasRealGoods || hasFrontGift || invoiceType == 1) {  //有物理卡器材、送前置或需要发票
                        if (invoiceType == 1) {
                            if (TextUtils.isEmpty(getTrimmedText(invoice_input_et))) {
                                myToast.show("请输入发票抬头内容...");
                                return;
                            }
                            if (invoiceTitleType == 1 && TextUtils.isEmpty(getTrimmedText(commitinfo_edittext_taxid))) {
                                myToast.show("税务号不能为空...");
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(getTrimmedText(commit_user_address))) {
                            myToast.show("请输入完整的收货地址...");
                            return;
                        }
                        if (TextUtils.isEmpty(getTrimmedText(commit_user_username))) {
                            myToast.show("请输入收件人姓名...");
                            return;
                        }
                        if (TextUtils.isEmpty(getTrimmedText(commit_user_tel))) {
                            myToast.show("请输入联系方式...");
                            return;
                        }
                        orderAddressPresenter.saveAddress(buildCommitParams());
                        return;
                    } else {
                        //无物理卡器材、无送前置且不需要发票
                        orderAddressPresenter.saveAddress(buildCommitParams());
                        return;
                    }
                }
                // payClicked makes the next onResume show the pay-status dialog. The pay type is 0
                // when the balance covers the order, otherwise 1 when isAlipayH5 is true and 2
                // when it is false; for example, a short balance with the order_weixinh5 option
                // selected gives 2.
                payClicked = true;
                orderBuyPresenter.requestPayData(orderNumber, userBalanceEnough ? 0 : isAlipayH5 ? 1 : 2, frontOpenType);
                break;
            case R.id.order_alipayh5:
                order_alipay.setBackgroundResource(R.mipmap.order_select);
                order_weixinh5.setBackgroundResource(R.mipmap.order_unselect);
                isAlipayH5 = true;
                break;
            case R.id.order_weixinh5:
                order_alipay.setBackgroundResource(R.mipmap.order_unselect);
                order_weixinh5.setBackgroundResource(R.mipmap.order_select);
                isAlipayH5 = false;
                break;
            case R.id.imageview_title_back:
                finishAndReturn();
                break;

            case R.id.oppo_text4:
                dialChannel = 1;
                callService();
                break;
            case R.id.oppo_text6:
                dialChannel = 2;
                callService();
                break;
            default:
                break;
        }
    }

    /**
     * Used when the balance covers the order or a level-specific pay button replaces the normal
     * choices.
     */
    public void hideUserSelectButtons() {
        findViewById(R.id.show_userselect_zhongchou).setVisibility(View.GONE);
        findViewById(R.id.show_userselect_daifu).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // payClicked is set when a payment request is sent. Clearing it before showing the dialog means the
        // payment-status dialog appears on one resume only, not on every later one.
        if (payClicked) {
            payClicked = false;
            showPayStatusDialog();
        }

        // Runs on every resume, so the visitor prompt follows a login that happens on another
        // screen.
        if (UIUtils.getIsVisitor()) {
            promptDialog.onConfirm();
        } else {
            promptDialog.onCancel();
        }

        // TYPE_ZERO is a static flag shared with other screens: a value of 1 closes this screen as
        // a finished payment, and it is reset to 0 so a later resume does not act on it again.
        if (AppConstants.TYPE_ZERO == 1) {
            finishToOrderResult(2);
        }
        AppConstants.TYPE_ZERO = 0;
        // Refreshes the balance on every resume, so userBalanceEnough and the confirm text are
        // recomputed after a top-up elsewhere.
        successPresenter.loadUserAllInfo(frontOpenType == 1 ? 14 : 1);
    }

    /**
     * 查询订单是否支付成功
     */
    @Override
    public void checkIsTurnToDingdan() {
        // Reached from the "支付成功" button of the pay-status dialog; the result arrives through this
        // screen's view callbacks.
        dingdanPresenter.loadOrderRefund(orderNumber);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed, so the default back handling never runs; finishAndReturn
        // decides whether an order-detail screen opens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAndReturn();
            promptDialog.dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (orderBuyPresenter != null) {
            orderBuyPresenter.detachView();
        }
        if (dingdanPresenter != null) {
            dingdanPresenter.detachView();
        }
        // The "android" JavaScript bridge is removed and scripts are disabled before destroy, so a
        // page that is still loading cannot call back into a finished activity.
        if (order_webview != null) {
            order_webview.removeJavascriptInterface("android");
            order_webview.getSettings().setJavaScriptEnabled(false);
            order_webview.destroy();
            order_webview = null;
        }
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
        // Both the RxBus registration and the Rx subscription are released; otherwise a later post
        // under the same key would reach this destroyed screen.
        RxBus.getInstance().unregister(AppConstants.dialogOrderWeixinKey, paySubscription);
        UIUtils.detachView(refreshSubscription);
        super.onDestroy();
    }

    @Override
    public void sharePayForAnother(String projectId) {
        // The share link carries the current subject id and sign. A share that reports success
        // closes the screen like the back key, and projectId is passed both to the bean and in the
        // extra map.
        ShareFriendBean shareFriendBean = new ShareFriendBean(this,
                "给你分享个不错的应用",
                "我正在" + UIUtils.getString(R.string.app_name) + "学习课程，和我一起来听课吧！",
                ApiUrls.ZHUNTIKU_M_BASE + "?subjectID=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(),
                new OnUserShareResultListener() {
                    @Override
                    public void success() {
                        finishAndReturn();
                    }
                }, AppConstants.statusTwentySeven, projectId);
        Map<String, String> map = new HashMap<>();
        map.put("project_Id", projectId);
        ShareUtils.share(shareFriendBean, map);
    }


    @Override
    public void dealUserBalance(UserAllInfoBean data) {
        // Same steps as showUserAllInfo. For example, totalMoney "50" and TotalMoney 60.0 make the
        // balance enough, so the confirm text becomes the balance-pay message.
        userBalance = data.Data.TotalMoney;
        order_user_balance.setText("¥" + userBalance);
        userBalanceEnough = Double.parseDouble(totalMoney) <= data.Data.TotalMoney;

        updatePayButtonText(userBalanceEnough ? "学币余额充足，使用学币支付" : "");
    }

    /**
     * Result 100 is set on every exit through this method; the detail screen opens only when
     * isTurnToDetail is true, which is the default.
     */
    public void finishAndReturn() {
        setResult(100);
        if (isTurnToDetail) {
            startActivity(new Intent(UIUtils.getContext(), MyDindanDetailsRcyActivity.class).putExtra("OrderNumber", orderNumber));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share library first, so share callbacks such as the one in
        // sharePayForAnother still arrive.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 101 is the request code of the zhongchou screen started in onClick.
        if (requestCode == 101 && resultCode == 100) {
            //众筹成功返回，直接结束
            setResult(100);
            finish();
        }
        // The presenter also receives every result, including 101, for the pay SDK set up by
        // initPaySDK.
        if (orderBuyPresenter != null) {
            orderBuyPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_order_buy;
    }

    @Override
    public BasePresenter getPresenter() {
        return orderBuyPresenter;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    @Override
    public void showPayStatusDialog() {
        // Each call builds a new dialog and replaces payStatusDialog. The user reports the
        // outcome: "支付失败" only closes the dialog, while "支付成功" asks the server about the order.
        View view = UIUtils.inflate(R.layout.submit_dialog);
        payStatusDialog = new ContentDialog(OrderBuyActivity.this, R.style.customDialog, view);
        TextView content = view.findViewById(R.id.submit_dialog_content);
        TextView cancel = view.findViewById(R.id.submit_cancel);
        TextView submit = view.findViewById(R.id.submit_submit);
        View cancel_bar = view.findViewById(R.id.login_dialog_cancel);
        cancel_bar.setVisibility(View.GONE);
        content.setText("订单是否支付成功");
        submit.setText("支付成功");
        cancel.setText("支付失败");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against the field being null when the button is clicked.
                if (payStatusDialog == null) {
                    return;
                }
                if (payStatusDialog.isShowing()) {
                    payStatusDialog.dismiss();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkIsTurnToDingdan();
            }
        });
        payStatusDialog.show();
    }

    @Override
    public void showPayAnotherMethod(boolean show) {
        // Passing null makes updatePayButtonText fall back to its computed text, because
        // TextUtils.isEmpty treats null as empty.
        payForAnotherShown = show;
        updatePayButtonText(null);
    }

    /**
     * The explicit text wins unless it is null or empty. Otherwise the text starts as "确认支付",
     * gains the deducted amount when userBalance > 0 (for 12.5 it reads "确认支付（已抵扣12.5元学币）"), and
     * levels 1 to 3 may replace it when the balance is short.
     */
    public void updatePayButtonText(String text) {
        String updateText = "确认支付";
        if (userBalance > 0) {
            updateText = "确认支付（已抵扣" + userBalance + "元学币）";
        }
        // A covering balance always hides the pay-way block and the option entries, whatever the
        // level.
        if (userBalanceEnough) {
            payway_ll.setVisibility(View.GONE);
            hideUserSelectButtons();
        } else {
            // Levels 1 and 3 hide the pay-way block, and level 2 shows it; all three hide the
            // option entries. Any other level changes neither the views nor the text.
            if (payForAnotherShown) {
                switch (DebugLog.logLevel) {
                    case 1://华为
                        hideUserSelectButtons();
                        payway_ll.setVisibility(View.GONE);
                        updateText = "华为钱包安全支付";
                        break;
                    case 2://vivo
                        payway_ll.setVisibility(View.VISIBLE);
                        hideUserSelectButtons();
                        updateText = "vivo安全支付";
                        break;
                    case 3://OPPO
                        hideUserSelectButtons();
                        payway_ll.setVisibility(View.GONE);
                        updateText = "收银台";
                        break;
                }
            } else {
                if (!payForAnotherShown) {
                    payway_ll.setVisibility(View.VISIBLE);
                }
            }
        }
        orderh5_confirm.setText(TextUtils.isEmpty(text) ? updateText : text);
    }

    /**
     * A teacher dialog is shown only for ResultCode 0 with IsShow set and TeacherInfo present, and
     * the screen stays open in that case; any other response closes it through the success path.
     */
    @Override
    public void showTuiJian(OrderTeachTuiJIanBean flag) {
        //老师推荐
        if (flag.ResultCode == 0 && flag.Data.IsShow && flag.Data.TeacherInfo != null) {
            new TeacherWeixinDialog(this, flag.Data.TeacherInfo).showDialog();
        } else {
            finishToOrderResult(1);
        }
    }

    //结束并跳转订单结果
    public void finishToOrderResult(int resultCode) {
        // Every path sets result 100 and finishes. Code 1 opens the success screen, while any
        // other code opens the order list with type 3, and only when isTurnToDetail is true.
        setResult(100);
        if (resultCode == 1) {
            BaseModuleOrderSuccessActivity.start(OrderBuyActivity.this, orderNumber, isTurnToDetail, frontOpenType);
        } else {
            if (isTurnToDetail) {
                Intent intent = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * Delegates the status check for the current order to OrderBuyPresenter.
     */
    @Override
    public void checkOrderIsPaySuccess() {
        orderBuyPresenter.checkOrderIsPaySuccess(orderNumber);
    }

    /**
     * Builds the request sent by AddressPresenter.saveAddress. For example, a company invoice
     * gives nameIsReceiptDemand "1", nameReceiptType "1", the title, TAXID and the delivery
     * fields.
     */
    private Map<String, String> buildCommitParams() {
        Map<String, String> params = new HashMap<>();
        params.put("OrderNumber", orderNumber);
        params.put("nameIsReceiptDemand", "" + invoiceType);
        // The title fields are sent only when an invoice is wanted; nameIsReceiptDemand itself is
        // always sent as "0" or "1".
        if (invoiceType != 0) {
            params.put("nameReceiptType", "" + invoiceTitleType); //发票抬头类型  0个人 1公司
            params.put("nameReceiptTitle", getTrimmedText(invoice_input_et));  //发票抬头名称
        }
        // The tax id follows invoiceTitleType alone, which the toggle never resets, so it is still
        // sent after the invoice is turned off if the company title was chosen.
        if (invoiceTitleType == 1) {
            params.put("TAXID", getTrimmedText(commitinfo_edittext_taxid));  //税号
        }

        // Delivery fields use the same condition as the required-field checks in onClick.
        // SysAreaId is 0 until an area is chosen or loaded.
        if (hasRealGoods || invoiceType == 1 || hasFrontGift) {
            params.put("Consignee", getTrimmedText(commit_user_username));
            params.put("Mobile", getTrimmedText(commit_user_tel));
            params.put("Address", getTrimmedText(commit_user_address));
            params.put("SysAreaId", "" + selectedAreaId);
        }
        // The postcode is optional and sent only when it is not blank.
        if (!TextUtils.isEmpty(getTrimmedText(input_postalcode))) {
            params.put("Postcode", getTrimmedText(input_postalcode));
        }
        return params;
    }

    /**
     * Assumes a non-null EditText; leading and trailing spaces are removed, so text made only of
     * spaces counts as empty.
     */
    public String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void leagueThirdLogin(String userName, String userUrl, String unionID) {

    }

    @Override
    public void showAddress(AddressGetInfoBean data) {
        // Stored for the invoice toggle, which only checks whether an answer has arrived.
        this.addressInfo = data;
        if (data.cuam != null) {
            commit_user_address.setText(data.cuam.Address);
            commit_user_username.setText(data.cuam.Consignee);
            commit_user_tel.setText(data.cuam.Mobile);
            input_postalcode.setText(data.cuam.Postcode);
            // AreaPath is a comma-separated list of area ids from the top level down. Any parse or
            // lookup failure is caught here, leaving the area text and selectedAreaId unchanged.
            if (!TextUtils.isEmpty(data.cuam.AreaPath)) {
                try {
                    DebugLog.logInfo("AreaPath:" + data.cuam.AreaPath);
                    String[] areaIds = data.cuam.AreaPath.split(",");
                    DebugLog.logInfo("地址哈哈:" + getAreaName(data.AreaList, areaIds, 0));
                    // The last id in the path is the most specific area and is the one sent as
                    // SysAreaId.
                    selectedAreaId = Integer.parseInt(areaIds[areaIds.length - 1]);
                    select_zone_tv.setText(getAreaName(data.AreaList, areaIds, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // Kept for the invoice toggle, which adds it to the total when an invoice is turned on.
        expressPrice = data.SysExpressPrice;
        invoice_price.setText(Html.fromHtml("发票运费（全国）：<font color='#FF5723'>" + data.SysExpressPrice + "</font>"));

        hasRealGoods = data.IsHasReal;
        hasFrontGift = data.IsHasFrontGift;

        // The address block stays visible when the order needs delivery for real goods or a front
        // gift.
        if (!data.IsHasReal && !data.IsHasFrontGift) {//无物理卡器材默认不显示
            user_address_rootview.setVisibility(View.GONE);
        } else {
            user_address_rootview.setVisibility(View.VISIBLE);
        }
        // The zone popup lists the same area tree used to build the name above.
        zoneSelectPopup.setAreaList(data.AreaList);
    }

    /**
     * Looks up ids[i] in this level, appends that area's Name, then recurses into its Chirldren
     * with the next id. For ids "3,45,678" the result joins the three matching names in order; if
     * an id is not found, the names gathered so far are returned and the walk stops.
     */
    public String getAreaName(List<UserCommitOrderBean.Data.AreaList> list, String[] ids, int i) {
        String zoneName = "";
        int position = -1;
        // A non-numeric id throws NumberFormatException here, which showAddress catches.
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).Id == Integer.parseInt(ids[i])) {
                position = j;
                break;
            }
        }
        if (position < 0) {//未找到对应地区
            return zoneName;
        }
        zoneName += list.get(position).Name;
        // Recursion stops at the end of the path or at an area with no children, so a path longer
        // than the tree is cut short without error.
        if (++i < ids.length && list.get(position).Chirldren != null && list.get(position).Chirldren.size() > 0) {
            zoneName += getAreaName(list.get(position).Chirldren, ids, i);
        }
        return zoneName;
    }

    @Override
    public void onComplete() {
        // Sends the same request as the direct confirm path, with pay type 0, 1 or 2 from the
        // current balance and the selected option, and marks payClicked so the next resume asks
        // about the outcome.
        payClicked = true;
        orderBuyPresenter.requestPayData(orderNumber, userBalanceEnough ? 0 : isAlipayH5 ? 1 : 2, frontOpenType);

    }

    @Override
    public void showUserAllInfo(UserAllInfoBean data) {
        // totalMoney is parsed here as the order amount; an order that costs exactly the balance
        // counts as enough.
        userBalance = data.Data.TotalMoney;
        order_user_balance.setText("¥" + userBalance);
        userBalanceEnough = Double.parseDouble(totalMoney) <= data.Data.TotalMoney;

        updatePayButtonText(userBalanceEnough ? "学币余额充足，使用学币支付" : "");
    }

    @Override
    public void showUserInfoMessage(JavaUserInfoMessageBean bean) {


    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // A granted permission goes straight to callService, which uses the dialChannel set by the
        // earlier tap.
        super.permissionSuccess(requestCode);
        callService();
    }

    public void callService() {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // dialChannel 1 picks a number by DebugLog.logLevel (level 1, level 2, or any other
            // level); any other dialChannel value uses the second number.
            callIntent.setData(dialChannel == 1 ? Uri.parse("tel:" + (DebugLog.logLevel == 1 ? "4008308300" : (DebugLog.logLevel == 2 ? "4006299688" : "4001666888"))) : Uri.parse("tel:8008308300"));
            startActivity(callIntent);
            // Not reached if startActivity throws, so dialChannel keeps its value in that case;
            // the exception is swallowed and nothing is shown to the user.
            dialChannel = 0;
        } catch (Exception e) {

        }
    }

}
