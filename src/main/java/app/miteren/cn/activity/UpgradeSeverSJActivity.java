/*
 * Screen for upgrading a course service. It reads launch extras into the type, protocol and title
 * fields, builds a title bar with a consult link and an exit confirmation, and creates the
 * presenters that report back through the view interfaces it implements. The hardware back key and
 * the title bar's back button both open the same confirmation dialog, and only its left button
 * closes the screen. Of the view callbacks, showUpgrade turns the upgrade response into a load
 * state; most of the others have empty bodies or return this. The companion
 * UpgradeSeverSJActivity_ViewBinding fills the view fields.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.ShareDiscountsBean;
import app.miteren.cn.bean.UpgradeSeverSJBean;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.course.detail.UpgradeServerView;
import app.miteren.cn.page_module.course.presenter.CourseUpgradePresenter;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.presenter.CreateOrderPresenter;
import app.miteren.cn.presenter.LastOrderTipsPresenter;
import app.miteren.cn.presenter.PayPresenter;
import app.miteren.cn.presenter.ShareDiscountPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CreateOrderView;
import app.miteren.cn.view.CustomTipsView;
import app.miteren.cn.view.PaymentView;
import app.miteren.cn.view.ShareDiscountsView;
import app.miteren.cn.view.dialog.ExitConfirmDialog;
import app.miteren.cn.view.dialog.ShareDiscountDialog;

import cn.miteren.jlyoutiku.R;

public class UpgradeSeverSJActivity extends BaseLoadAbstractActivity implements ThirdLoginView,
        LastOrderTipsPresenter.LastOrderTipsView, UpgradeServerView, AddWeiXinContract.View2,
        ShareDiscountsView, CreateOrderView, PaymentView {

    /**
     * The view fields are package-private so that UpgradeSeverSJActivity_ViewBinding can assign
     * them directly. They are null before binding and again after unbind.
     */
    WebView upgradePayWeb;
    TextView yatiProtocolTvname;
    RelativeLayout clickProtocolLayout;
    TextView yatiProtocolAddweixin;
    LinearLayout clickWechatLayout;
    TextView tvUpgradeOriginalPrice;//originalPrice
    TextView tvUpgradePresentPrice;//presentPrice
    TextView clickUpgradeGoMoney;
    LinearLayout rlUpgradeGoMoney;
    LinearLayout llUpgradeButton;
    WebView upgradeWeb;
    TextView upgradeTime;
    TextView upgradeServiceTitle;
    TextView upgradeSingleSubjectText;
    View singleSubjectLine;
    RelativeLayout clickUpgradeSingleSubjectLayout;
    TextView upgradeAllSubjectText;
    View allSubjectLine;
    RelativeLayout clickUpgradeAllSubjectLayout;
    CustomTipsView upgradePlaceOrderTipsOrderView;
    RecyclerView upgradeAdapter;
    /**
     * Each presenter gets this activity as its view in initUiAndListener, because createPresenter
     * returns null and gives the base class none.
     */
    private CourseUpgradePresenter courseUpgradePresenter;
    /**
     * Read from the "type" extra with a default of 1. initBundle overrides it to 2 when newType is
     * "1".
     */
    private int type;
    private PayPresenter payPresenter;
    private ExitConfirmDialog exitDialog;
    private ShareDiscountPresenter shareDiscountPresenter;
    private ShareDiscountDialog shareDiscountDialog;
    private CreateOrderPresenter createOrderPresenter;
    private LastOrderTipsPresenter lastOrderTipsPresenter;
    /**
     * Read from the "protocol" extra, defaulting to 0 when the extra is absent.
     */
    private int protocol; // 协议
    private String title;//标题
    private String newType;
    private AddWeixinPresenter addWeixinPresenter;
    /**
     * Built once, when the activity is constructed, from the current exam name plus a fixed
     * suffix. A later change of exam is not reflected in it.
     */
    private String wechatGroupName = AppUtils.getExamName() + "微信群";

    @Override
    protected void initBundle() {
        // Example: extras type=3 and newtype="1" leave type at 2. With no newtype extra, type
        // stays 3.
        type = getIntent().getIntExtra("type", 1);
        newType = getIntent().getStringExtra("newtype");
        protocol = getIntent().getIntExtra("protocol", 0);
        title = getIntent().getStringExtra("titleStr");
        // The isEmpty check stops equals from running on a null newType when the extra is missing.
        if (!TextUtils.isEmpty(newType)) {
            if (newType.equals("1")) {
                type = 2;
            }
        }
    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        // title comes from the "titleStr" extra and may be null if the caller did not set it.
        titleBar.setTitle(title);
        titleBar.showBackButton().setImageResource(R.mipmap.nav_back1);
        TextView rightText = titleBar.showRightText();
        rightText.setText("咨询");
        rightText.setTextColor(ContextCompat.getColor(mContext, R.color.textColor1));
        // JavaScript is enabled only on upgradeWeb. upgradePayWeb keeps its default settings here.
        upgradeWeb.getSettings().setJavaScriptEnabled(true);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                // The support page address is the "CCUrl" value stored in SpUtils. It falls back
                // to an empty string, which still opens Activity_WebView.
                String token = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
                intent.putExtra("title", "联系客服");
                intent.putExtra("url", token);
                startActivity(intent);
            }
        });
        // The listener only reads exitDialog when it is clicked, and by then the assignment below
        // has run.
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.show().show();
            }
        });
        // Closing happens only through onLeftClick. onConfirm is empty, so that choice leaves the
        // user on this screen.
        exitDialog = new ExitConfirmDialog.Builder(UpgradeSeverSJActivity.this).setListener(new ExitConfirmDialog.ExitListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                finish();
            }

            @Override
            public void onConfirm() {

            }
        }).build();
        courseUpgradePresenter = new CourseUpgradePresenter(this);
        payPresenter = new PayPresenter(this);
        shareDiscountPresenter = new ShareDiscountPresenter(this);
        createOrderPresenter = new CreateOrderPresenter(this);
        lastOrderTipsPresenter = new LastOrderTipsPresenter(this);
        shareDiscountDialog = new ShareDiscountDialog(UpgradeSeverSJActivity.this);

        // AddWeixinPresenter is built without arguments, so it must be attached explicitly before
        // it delivers results to getAddWei.
        addWeixinPresenter = new AddWeixinPresenter();
        addWeixinPresenter.attachView(this);

        // The tips view asks for data through this callback, and the result comes back in
        // getTipsLastOrderSuccess.
        upgradePlaceOrderTipsOrderView.setOnRequestDataListener(new CustomTipsView.OnRequestDataListener() {
            @Override
            public void onRequestData() {
                lastOrderTipsPresenter.loadLastOrderTips(null);
            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.activity_upgrade_sever;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
    protected void initNetData() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_upgrade_go_money:
                break;
            case R.id.click_protocol_layout:
                break;
        }
    }

    /**
     * Returning true consumes the back key, so the default finish does not run and the user must
     * go through the dialog. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog.show().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 课程升级数据请求
     */
    @Override
    public void showUpgrade(BaseBean<UpgradeSeverSJBean> data) {
        // A non-zero ResultCode shows the error state no matter what Data holds.
        if (data.ResultCode == 0) {
            // Data counts only when both the single-subject list and the whole-subject list exist
            // and are non-empty. Example: 2 single-subject items and an empty whole-subject list
            // give LOAD_SUCCESS_EMPTY.
            if (data.Data != null && data.Data.SingleSubject != null && data.Data.SingleSubject.List != null && data.Data.SingleSubject.List.size() > 0 && data.Data != null && data.Data.WholeSubject != null && data.Data.WholeSubject.List != null && data.Data.WholeSubject.List.size() > 0) {
                setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            } else {
                setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
            }
        } else {
            setLoadStatus(LoadStatus.LOAD_ERROR);
        }
    }

    /**
     * 下单成功的回掉
     */
    @Override
    public void createOrderSuccess(CreateNewOrderBean json) {
    }

    @Override
    public void onPaymentBtnClickListener(String comeFromWhere, int paymentMethod, int payType, double money, double payMoney, double adtPrice) {

    }

    @Override
    public void leagueThirdLogin(String where, String openId, String name) {

    }

    @Override
    public void setStartActivity(int type) {

    }

    @Override
    public void getTipsLastOrderSuccess(String[] ids, int type) {

    }

    @Override
    public Activity getActivityContext() {
        // Returns the activity itself, the same object that getContext returns.
        return this;
    }

    @Override
    public void getAddWei(AddWeiXinBean data) {
    }

    @Override
    public WebView getPayWebView() {
        return null;
    }

    @Override
    public void getShareDiscounts(ShareDiscountsBean data, boolean dialog) {

    }

    @Override
    public Activity getContext() {
        return this;
    }
}
