/*
 * Lets the user pick an upgrade package for a product and submit the upgrade order. onCreate reads
 * the product id and order number, and loadUpGradeData posts to Course/GetUpGrade; each HttpTask
 * reports to the shared handler under a message code. That message fills the left package list and
 * the right product list and selects the default package. Confirming calls submitUpgrade, which
 * first asks Protocol/GetProductsProtocol whether a protocol must be signed. If it must,
 * UserSignProtocolActivity opens and its result, through onActivityResult, clears
 * signProtocolRequired and submits again. The Course/UpGradePackage response then opens
 * OrderBuyActivity, and a result code of 100 from it finishes this screen.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.UpgradeAdapter;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.UpGradeBean;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.myself.activity.UserSignProtocolActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

public class UpGradeClassActivity extends AppCompatActivity implements View.OnClickListener {

    private CustomToast toastHelper;
    private LoadingDialog loadingDialog;
    private TextView confirmButton, priceDifferenceText, currentClassName, containModuleText;
    private RecyclerView leftRecycler, rightRecycler;
    private UpgradeAdapter leftAdapter, rightAdapter;
    private int selectedIndex;
    private String productsId, orderNumber;
    private UpGradeBean.Data upgradeData;

    /**
     * msgSignProtocol (7) is also the request code for the sign activity, which lets
     * onActivityResult match it.
     */
    private final int msgUpgrade = 1, msgCreateOrder = 2, msgSignProtocol = 7;
    /**
     * Built as a field initializer during activity construction, so the handler runs its messages
     * on the main thread and can touch views directly.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgUpgrade:
                    UIUtils.isDismissDialog(loadingDialog);
                    // msg.obj is cast to String, so each response arrives as raw JSON text.
                    String json = (String) msg.obj;
                    DebugLog.logInfo("升级数据:" + json);
                    try {
                        UpGradeBean bean = new Gson().fromJson(json, UpGradeBean.class);
                        if (bean.ResultCode == 0 && bean.Data != null) {
                            currentClassName.setText("当前班级:" + bean.Data.Title);
                            upgradeData = bean.Data;

                            // Takes the first package flagged IsDefaultSelected and falls back to
                            // 0; flags [false, true, true] give 1.
                            int defaultSelect = 0;
                            // A null or empty PackageType list makes the get calls below throw,
                            // and the catch then shows the check_net toast.
                            for (int i = 0; i < bean.Data.PackageType.size(); i++) {
                                if (bean.Data.PackageType.get(i).IsDefaultSelected) {
                                    defaultSelect = i;
                                    break;
                                }
                            }

                            leftAdapter.setPackageTypes(bean.Data.PackageType, defaultSelect);
                            leftAdapter.notifyDataSetChanged();
                            rightAdapter.setProductList(bean.Data.BaseProductList);

                            rightAdapter.setSelectedPackage(bean.Data.PackageType.get(defaultSelect));
                            containModuleText.setText("包含" + upgradeData.PackageType.get(defaultSelect).ModuleIds.length + "个教学模块");
                            rightAdapter.notifyDataSetChanged();

                            // Sets selectedIndex, the price text and the button colour, so Confirm
                            // acts on the default package before any click.
                            selectPackage(defaultSelect);

                        } else {
                            toastHelper.showMessage("" + bean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastHelper.showMessage(UIUtils.getString(R.string.check_net));
                    }

                    break;
                case msgCreateOrder:
                    UIUtils.isDismissDialog(loadingDialog);
                    String jsonCreate = (String) msg.obj;
                    DebugLog.logInfo("创建订单：" + jsonCreate);
                    try {
                        EstimateOrderBean beanCreate = new Gson().fromJson(jsonCreate, EstimateOrderBean.class);
                        if (beanCreate.ResultCode == 0) {
                            // Resets the flag so any later submission checks the protocol again.
                            signProtocolRequired = true;
                            // Request code 100 is matched in onActivityResult, where result code
                            // 100 closes this screen.
                            OrderBuyActivity.start(UpGradeClassActivity.this, beanCreate.Data, 100);
                        } else {
                            toastHelper.showMessage("" + beanCreate.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastHelper.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
                case msgSignProtocol:
                    UIUtils.isDismissDialog(loadingDialog);
                    String json1 = (String) msg.obj;
                    DebugLog.logInfo("签署协议:" + json1);
                    try {
                        UserSignResultBean userSignResultBean = new Gson().fromJson(json1, UserSignResultBean.class);
                        if (userSignResultBean.ResultCode == 0) {
                            // The flag takes the server's answer: true keeps the protocol step
                            // pending until the sign activity returns, false lets submitUpgrade
                            // skip it.
                            signProtocolRequired=userSignResultBean.Data.IsSignProtocol;
                            if(userSignResultBean.Data.IsSignProtocol){
                                Intent intent = new Intent(UIUtils.getContext(), UserSignProtocolActivity.class);
                                intent.putExtra("UserSignResultBean", userSignResultBean);
                                intent.putExtra("submitBean", submitBean);
                                startActivityForResult(intent, msgSignProtocol);
                            }else {
                                // The flag is now false, so this call goes straight to the order
                                // request instead of asking for the protocol again.
                                submitUpgrade();
                            }
                        } else {
                            toastHelper.showMessage("下单失败，请稍后再试~");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastHelper.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_grade_class);
        toastHelper = new CustomToast(this);
        loadingDialog = new LoadingDialog(this);

        productsId = getIntent().getStringExtra("productsID");
        orderNumber = getIntent().getStringExtra("OrderNumber");

        initViews();
        loadUpGradeData();
    }

    private void loadUpGradeData() {
        loadingDialog.showIfActive();
        String url = ApiUrls.APIMVC_API_BASE + "Course/GetUpGrade";
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("Id", productsId);
        params.add("username", UIUtils.getUserName());
        params.add("SysClassId", UIUtils.getCurrentZTKId());
        params.add("key", UIUtils.getLoginToken());

        // The response comes back to handleMessage as msgUpgrade.
        new HttpTask(UIUtils.getContext(), handler, url, msgUpgrade).execute(params.build());
    }

    private void initViews() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("升级班型");
        titleBar.showBackButton().setOnClickListener(this);

        // Both checks must pass, so only API 23 and up get the light status bar icons and white
        // bar; API 19 to 22 keep the defaults.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色
                StatusBarUtils.setColor(this, Color.WHITE);//改变状态栏颜色
            }
        }

        leftAdapter = new UpgradeAdapter(1);
        rightAdapter = new UpgradeAdapter(2);

        currentClassName = (TextView) findViewById(R.id.upgrade_current_classname);
        leftRecycler = (RecyclerView) findViewById(R.id.upgrade_left_rcv);
        rightRecycler = (RecyclerView) findViewById(R.id.upgrade_right_rcv);
        priceDifferenceText = (TextView) findViewById(R.id.upgrade_price_differences);
        confirmButton = (TextView) findViewById(R.id.confirm_upgrade_class);
        containModuleText = (TextView) findViewById(R.id.upgrade_contain_module_tv);

        confirmButton.setOnClickListener(this);

        leftRecycler.setLayoutManager(new LinearLayoutManager(this));
        rightRecycler.setLayoutManager(new LinearLayoutManager(this));
        leftRecycler.setAdapter(leftAdapter);
        rightRecycler.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // data carries the clicked position as a boxed int; upgradeData is already set
                // because the list has items only after the msgUpgrade response.
                int index = (int) data;
                rightAdapter.setSelectedPackage(upgradeData.PackageType.get(index));
                containModuleText.setText("包含" + upgradeData.PackageType.get(index).ModuleIds.length + "个教学模块");
                rightAdapter.notifyDataSetChanged();

                selectPackage(index);
            }
        });

        rightRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 3dp above and below each product row, so neighbouring rows sit 6dp apart.
                outRect.top = UIUtils.dip2px(3);
                outRect.bottom = UIUtils.dip2px(3);
            }
        });
    }


    /**
     * GradeType 0 shows the price difference, e.g. 200 as "需补差价¥200" with the amount in orange, on
     * an accent button. Types 1 and 2 grey out the button and replace the price with a message.
     * Other values keep the new price text and leave the button colour as it was.
     */
    public void selectPackage(int index) {
        selectedIndex = index;
        priceDifferenceText.setText(Html.fromHtml("需补差价<font color='#FF6700'>¥" + upgradeData.PackageType.get(index).PriceDifferences + "</font>"));
        if (upgradeData.PackageType.get(index).GradeType == 0) {
            confirmButton.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
        } else if (upgradeData.PackageType.get(index).GradeType == 1 || upgradeData.PackageType.get(index).GradeType == 2) {
            confirmButton.setBackgroundColor(UIUtils.getColor(android.R.color.darker_gray));
            if (upgradeData.PackageType.get(index).GradeType == 1) {
                priceDifferenceText.setText(Html.fromHtml("不能升级为此班型"));
            } else if (upgradeData.PackageType.get(index).GradeType == 2) {
                priceDifferenceText.setText(Html.fromHtml("您已报名此班级"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.confirm_upgrade_class:
                // Clicks before the upgrade data arrives do nothing; selectedIndex is 0 until a
                // package is selected.
                if (upgradeData != null && upgradeData.PackageType != null) {
                    if (upgradeData.PackageType.get(selectedIndex).GradeType == 0) {
                        submitUpgrade();
                    } else if (upgradeData.PackageType.get(selectedIndex).GradeType == 1) {
                        toastHelper.showMessage("不能升级为此班型");
                    } else if (upgradeData.PackageType.get(selectedIndex).GradeType == 2) {
                        toastHelper.showMessage("您已报名此班级");
                    }
                }
                break;
        }
    }

    private void submitUpgrade() {
        // When a protocol request has been sent, the order is placed later from the handler or
        // from onActivityResult, not here.
        if (requestProtocolIfNeeded()) {
            return;
        }

        loadingDialog.showIfActive();
        String url = ApiUrls.APIMVC_API_BASE + "Course/UpGradePackage";
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("ProductsId", productsId);
        // Appending "" turns the id into the string form that the form builder takes.
        params.add("PackageTypeId", upgradeData.PackageType.get(selectedIndex).PackageTypeId + "");
        params.add("OrderFromType", "1");
        params.add("AppSign", UIUtils.getCurrentZTKSign());
        params.add("AppSysClassID", UIUtils.getCurrentZTKId());
        params.add("SysClassId", UIUtils.getCurrentZTKId());
        params.add("username", UIUtils.getUserName());
        params.add("key", UIUtils.getLoginToken());
        params.add("orderNumber", orderNumber);

        // The response comes back as msgCreateOrder, which opens the order screen on success.
        new HttpTask(UIUtils.getContext(), handler, url, msgCreateOrder).execute(params.build());
    }

    private UserSignProtocolSubmitBean submitBean;
    /**
     * Starts true, so the first confirm always goes through the protocol check.
     */
    private boolean signProtocolRequired = true;

    /**
     * Returns false when no check is needed; otherwise it sends the check for the selected
     * package's ProductsId and returns true.
     */
    private boolean requestProtocolIfNeeded() {
        if (!signProtocolRequired) {
            return false;
        }
        loadingDialog.showIfActive();
        String url = ApiUrls.APIMVC_API_BASE + "Protocol/GetProductsProtocol";
        // Kept in a field so the handler can pass the same request to the sign activity.
        submitBean = new UserSignProtocolSubmitBean();
        submitBean.ProductsId = new String[]{upgradeData.PackageType.get(selectedIndex).ProductsId};
        // This HttpTask gets the JSON body as an argument, unlike the form-encoded calls above.
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(submitBean), msgSignProtocol).execute();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo( "requestCode=" + requestCode + ";resultCode=" + resultCode);
        // Only a result code of 100 from the sign activity counts as signed; any other result
        // leaves the flag true and places no order.
        if (requestCode == msgSignProtocol && resultCode == 100) {
            signProtocolRequired = false;
            submitUpgrade();
        }
        // Request code 100 belongs to OrderBuyActivity, and its result code 100 closes this
        // upgrade screen.
        if (requestCode == 100&&resultCode==100) {
            finish();
        }
    }
}
