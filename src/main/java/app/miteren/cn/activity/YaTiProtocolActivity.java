/*
 * Shows a protocol document in a WebView and, on some entry paths, offers a confirm button that
 * leads to signing. Three starters fill different extras. start passes ready HTML, startForXieYi
 * passes order identifiers and xieYiType so the text is loaded through YaTiProtocolPresenter and
 * returned in getXieYiData, and startForSign passes a sign result whose content is shown directly.
 * Signing runs in UserSignProtocolActivity; result code 100 coming back closes this screen and
 * passes success to the caller.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.bean.XieYiBean;
import app.miteren.cn.presenter.YaTiProtocolPresenter;
import app.miteren.cn.interf.IYaTiProtocolActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.myself.activity.UserSignProtocolActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

public class YaTiProtocolActivity extends BaseAbstractActivity implements IYaTiProtocolActivity {
    WebView yati_protocol_wv;
    TextView unsign_protocol_confirm;
    public String type;
    String title;
    String htmlString;
    private TitleBar titleBar;
    private UserSignResultBean signResult;
    private UserSignProtocolSubmitBean signSubmitBean;
    private String productsId;//产品id
    private String dealId;//意向购买单id
    private String orderNum;//订单编号
    /**
     * 协议类型
     */
    private int xieYiType;
    private YaTiProtocolPresenter protocolPresenter;
    private XieYiBean xieYiBean;
    private String titleStr;

    public static void start(Activity activity, String type, String title, String htmlString, String titleStr) {
        Intent intent = new Intent(UIUtils.getContext(), YaTiProtocolActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("htmlString", htmlString);
        intent.putExtra("titleStr", titleStr);
        activity.startActivity(intent);
    }

    public static void startForXieYi(Activity activity, int xieYiType, String productsId, String orderNum, String dealId) {
        Intent intent = new Intent(activity, YaTiProtocolActivity.class);
        intent.putExtra("xieYiType", xieYiType);
        intent.putExtra("productsId", productsId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("dealId", dealId);
        // Request code 666 identifies this screen's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 666);
    }

    public static void startForSign(Fragment fragment, UserSignResultBean signResult, UserSignProtocolSubmitBean submitBean, String title) {
        Intent intent = new Intent(UIUtils.getContext(), YaTiProtocolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("resultBean", signResult);
        intent.putExtra("submitBean", submitBean);
        // Started from the fragment with request code 2, so the fragment, not its activity,
        // receives the result.
        fragment.startActivityForResult(intent, 2);
    }


    @Override
    protected void initBundle() {
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        htmlString = getIntent().getStringExtra("htmlString");
        dealId = getIntent().getStringExtra("dealId");
        productsId = getIntent().getStringExtra("productsId");
        orderNum = getIntent().getStringExtra("orderNum");
        // The default of -1 marks a launch not made through startForXieYi; any value above 0
        // selects the order-loading path.
        xieYiType = getIntent().getIntExtra("xieYiType", -1);
        signResult = (UserSignResultBean) getIntent().getSerializableExtra("resultBean");
        signSubmitBean = (UserSignProtocolSubmitBean) getIntent().getSerializableExtra("submitBean");
        titleStr = getIntent().getStringExtra("titleStr");
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_ya_ti_protocol;
    }

    @Override
    public void initUiAndListener() {
        ButterKnife.bind(this);
        titleBar = new TitleBar(this);
        protocolPresenter = new YaTiProtocolPresenter(this);
        // A null title falls back to "协议"; an empty string is used as given.
        titleBar.setTitle(title == null ? "协议" : title);
        titleBar.showBackButton();
        yati_protocol_wv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Content priority: non-empty HTML first, then signResult, then xieYiType above 0 with a
        // server load. With none of these the page stays empty.
        if (!TextUtils.isEmpty(htmlString)) {
            yati_protocol_wv.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
        } else {
            if (signResult != null) {
                // Signing paths show the confirm button and hide the other action text.
                unsign_protocol_confirm.setVisibility(View.VISIBLE);
                findViewById(R.id.yati_protocol_tv).setVisibility(View.GONE);
                yati_protocol_wv.loadDataWithBaseURL(null, signResult.Data.ProtocolContent, "text/html", "UTF-8", null);
            } else {
                if (xieYiType > 0) {
                    unsign_protocol_confirm.setVisibility(View.VISIBLE);
                    findViewById(R.id.yati_protocol_tv).setVisibility(View.GONE);
                    protocolPresenter.loadProtocol(orderNum, dealId);
                }
            }
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.yati_protocol_tv:
                EventTracker.trackEventF();
                Intent intent = new Intent(UIUtils.getContext(), ShengJiSeverActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("newtype", type);
                intent.putExtra("titleStr", titleStr);
                startActivity(intent);
                break;
            case R.id.unsign_protocol_confirm:
                // The order path signs by product ID; otherwise the sign result and submit bean
                // from the intent are forwarded.
                if (xieYiType > 0) {
                    UserSignProtocolActivity.startWithProductId(this, productsId);
                } else {
                    UserSignProtocolActivity.start(this, null, signResult, signSubmitBean, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("YaTiProtocolActivity requestCode:" + requestCode + ";resultCode:" + resultCode);
        // Result code 100 means success in both branches. Request code 1 reports 100 upward and
        // posts signProtocolKey on RxBus. Request code 2 returns orderNum to the caller. Any other
        // pair leaves this screen open.
        if (requestCode == 1 && resultCode == 100) {
            setResult(100);
            RxBus.getInstance().post(AppConstants.signProtocolKey);
            finish();
        } else if (requestCode == 2
                && resultCode == 100) {
            Intent aintent = new Intent();
            aintent.putExtra("orderNum", orderNum);
            setResult(100, aintent);
            finish();
        }
    }

    @Override
    public void getXieYiData(XieYiBean xieYiBean) {
        this.xieYiBean = xieYiBean;
        // For type 2 the product ID from the server replaces the one from the intent, so a later
        // confirm signs with the returned value.
        if (xieYiType == 2) {
            //此类型下productsId以返回的协议数据为准
            productsId = xieYiBean.getProductsId();
        }
        // The string is loaded as-is with a UTF-8 encoding, so '#' and '%' are kept as content.
        yati_protocol_wv.loadDataWithBaseURL(null, xieYiBean.getDealContent(), "text/html", "UTF-8", null);
    }

    @Override
    public BasePresenter getPresenter() {
        // The protocol presenter is held in protocolPresenter instead, so none is reported to the
        // base class.
        return null;
    }
}
