/*
 * Confirms a purchase before payment. On resume it loads the order summary through
 * CommitOrderPresenter, and showCommitOrder fills the goods, coupons, saved address, express price
 * and protocol from the response. Submitting checks the form and then, while signProtocolRequired
 * is true, asks the presenter for the sign result first. showSignResult either opens the signing
 * screen or calls submitOrder again, and onActivityResult resumes after signing. The built
 * parameters go to presenter.loadAppointment, and showAppointment passes the order number to one
 * of two payment screens. The listeners and buildOrderParams share state through fields such as
 * invoiceEnabled, invoiceTitleType, needAddress, couponNumber and areaId.
 */
package app.miteren.cn.page_module.buy.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.activity.ZhongchouZhifuActivity;
import app.miteren.cn.adapter.CouponListAdapter;
import app.miteren.cn.adapter.OrderItemAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.interf.OnSelectTextClick;
import app.miteren.cn.page_module.buy.contract.AppointmentContract;
import app.miteren.cn.page_module.buy.presenter.CommitOrderPresenter;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.UserSignProtocolActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ListViewOnMeasure;
import app.miteren.cn.view.SelectZonePopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmUserOrderActivity extends BaseAbstractActivity implements AppointmentContract.AppointmentView{
    //合计总价
    private Double totalPrice=0.00;

    private int payType=0;
    //是否需要发票
    private int invoiceEnabled =0;
    //发票抬头
    private int invoiceTitleType=0;
    //需要收货地址
    private boolean needAddress=true;
    //需要协议
    private boolean signProtocolRequired=true;
    //优惠券信息
    @BindView(R.id.coupon_list)
    ListViewOnMeasure coupon_list;
    @BindView(R.id.coupon_info_ll)
    LinearLayout coupon_info_ll;
    /**
     * An empty string means no coupon is chosen, and then no YhNumber parameter is sent.
     */
    private String couponNumber="";
    private CouponListAdapter couponAdapter;
    /**
     * The item click reads this list by adapter position, so it must stay in the same order as the
     * adapter's coupons. Both are set from the same vyhList.
     */
    private List<UserCommitOrderBean.Data.VyhList> couponList=new ArrayList<>();

    @BindView(R.id.select_zone_tv)
    TextView select_zone_tv;
    //支持列表信息
    private OrderItemAdapter goodsAdapter;
    //地址选择器
    private SelectZonePopupWindow areaPicker;

    @BindView(R.id.input_postalcode)
    EditText input_postalcode;

    @BindView(R.id.commit_user_address)
    EditText commit_user_address;
    @BindView(R.id.commit_user_tel)
    EditText commit_user_tel;
    @BindView(R.id.commit_user_username)
    EditText commit_user_username;
    @BindView(R.id.invoice_input_et)
    EditText invoice_input_et;
    @BindView(R.id.input_invoice_toggle_button)
    Switch input_invoice_toggle_button;
    @BindView(R.id.commit_invoice_ll)
    LinearLayout commit_invoice_ll;

    @BindView(R.id.commitinfo_root_ll)
    RelativeLayout commitinfo_root_ll;
    @BindView(R.id.user_address_rootview)
    LinearLayout user_address_rootview;

    //订单总价
    @BindView(R.id.total_money)
    TextView total_money;
    //发票运费
    public double expressPrice;
    //包含商品数
    @BindView(R.id.total_thing_havebuy)
    TextView total_thing_havebuy;

    @BindView(R.id.invoice_price)
    TextView invoice_price;
    @BindView(R.id.invoice_protocol_iv)
    CheckBox invoice_protocol_iv;
    @BindView(R.id.order_commit)
    Button order_commit;

    /**
     * 发票抬头
     */
    @BindView(R.id.commitinfo_taxid)
    LinearLayout commitinfo_taxid;
    @BindView(R.id.commitinfo_edittext_taxid)
    EditText commitinfo_edittext_taxid;
    @BindView(R.id.commitinfo_invoice_rg)
    RadioGroup commitinfo_invoice_rg;
    @BindView(R.id.lv_goods_list)
    ListViewOnMeasure lv_goods_list;
    @BindView(R.id.user_protocol_wb)
    WebView user_protocol_wb;

    //----------------回款提示--------------------------------
    @BindView(R.id.commit_oppo_ll)
    LinearLayout commitOppoLl;
    @BindView(R.id.oppo_text1)
    TextView oppo_text1;
    @BindView(R.id.oppo_text2)
    TextView oppo_text2;
    @BindView(R.id.oppo_text3)
    TextView oppo_text3;
    @BindView(R.id.oppo_text4)
    TextView oppo_text4;
    @BindView(R.id.oppo_text5)
    TextView oppo_text5;
    @BindView(R.id.oppo_text6)
    TextView oppo_text6;

    //地址信息
    private List<UserCommitOrderBean.Data.AreaList> areaList;
    /**
     * Comes from the area picker or from the last id of the saved AreaPath, and is sent as
     * SysAreaId. It stays 0 if neither has set it.
     */
    private int areaId;
    private String[] areaIds = new String[0];

    //---------------MVP--------------------
    private CommitOrderPresenter presenter;
    //订单数据已加载
    private boolean commitOrderLoaded=false;
    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initBundle() {
        Intent intent=getIntent();
        if (intent!=null){
            // A missing extra leaves the total at 0.
            totalPrice=intent.getDoubleExtra("totalMoney",0);
        }
    }

    @Override
    protected void initNetData() { }

    @Override
    public void initUiAndListener() {

        // The presenter must exist before onResume calls loadCommitOrder on it.
        presenter=new CommitOrderPresenter(this);
        areaPicker=new SelectZonePopupWindow(this);

        TitleBar titleBar=new TitleBar(this);
        titleBar.setTitle("确认订单");
        titleBar.getTitleText().setVisibility(View.VISIBLE);
        titleBar.showBackButton();
        //信息
        goodsAdapter=new OrderItemAdapter(this);
        lv_goods_list.setAdapter(goodsAdapter);
        //优惠券
        couponAdapter=new CouponListAdapter(this);
        coupon_list.setAdapter(couponAdapter);
        //优惠券选择处理
        coupon_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //判断使用条件是否达到
                if (couponList.get(i).CanUse == false) {
                    //不满足优惠券使用条件
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            myToast.show("不满足优惠券使用条件");
                        }
                    });
                } else {
                    LogUtil.logInfo("点击的position:" + i);
                    //优惠券使用金额
                    if (couponNumber.equals(couponList.get(i).YhNumber)) {
                        couponNumber = "";
                        couponAdapter.setSelectedPosition(-1);
                        couponAdapter.notifyDataSetChanged();
                    } else {
                        couponNumber = couponList.get(i).YhNumber;
                        couponAdapter.setSelectedPosition(i);
                        couponAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        //协议内容
        user_protocol_wb.getSettings().setJavaScriptEnabled(true);
        // An ARGB value of 0 is fully transparent, so the page background shows through the
        // protocol text.
        user_protocol_wb.setBackgroundColor(0);
        // Returning true consumes the long press, so the WebView does not start its own text
        // selection.
        user_protocol_wb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        commitinfo_invoice_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Either choice sets invoiceEnabled to 1, whatever the toggle state. Company
                // clears the title text and shows the tax number row. Personal only hides that row
                // and keeps any text already typed in it.
                switch (checkedId) {
                    case R.id.commitinfo_invoice_person: //个人
                        invoiceEnabled = 1;
                        invoiceTitleType = 0;
                        commitinfo_taxid.setVisibility(View.GONE);
                        invoice_input_et.setHint("个人发票");
                        break;
                    case R.id.commitinfo_invoice_company: //公司
                        invoiceEnabled = 1;
                        invoiceTitleType = 1;
                        commitinfo_taxid.setVisibility(View.VISIBLE);
                        invoice_input_et.setText("");
                        invoice_input_et.setHint("请输入公司抬头");
                        break;
                }
            }
        });
        //发票信息选择
        input_invoice_toggle_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //选中
                    //钱包渠道的发票提醒不同
                    if (LogUtil.logLevel==1||LogUtil.logLevel==2
                            ||LogUtil.logLevel==3){
                        commitOppoLl.setVisibility(View.VISIBLE);
                    }else {
                        commit_invoice_ll.setVisibility(View.VISIBLE);
                        // The shown total includes the express price, so 99.0 plus 10.0 displays
                        // as ¥109.0.
                        total_money.setText("¥"+(totalPrice+expressPrice));
                        invoiceEnabled=1;
                        user_address_rootview.setVisibility(View.VISIBLE);
                    }
                } else {
                    //没选中
                    commitOppoLl.setVisibility(View.GONE);
                    commit_invoice_ll.setVisibility(View.GONE);
                    total_money.setText("¥" + String.valueOf(totalPrice));
                    invoiceEnabled=0;
                    // Switching on had shown the address section, so it is hidden again only when
                    // the order itself needs no address.
                    if (!needAddress){
                        //不需要收货地址的，不显示地址内容
                        user_address_rootview.setVisibility(View.GONE);
                    }
                }
            }
        });
        //设置协议内容
        user_protocol_wb.setWebViewClient(new WebViewClient() {
            /*
             * 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link tapped in the protocol opens in Activity_WebView titled 协议. Returning
                // true stops the embedded view from loading it itself.
                Intent intent=new Intent(UIUtils.getContext(), Activity_WebView.class);
                intent.putExtra("url",url);
                intent.putExtra("title","协议");
                startActivity(intent);
                return true;
            }
        });
        //总金额
        total_money.setText("¥"+totalPrice);
        // Fills the tips texts now, while the panel stays hidden until the toggle shows it.
        updatePayTips();
    }

    /**
     * 更新回款提示
     */
    public void updatePayTips(){
        // Resets the panel and both extra lines before filling them. Only value 1 shows the second
        // number line, and any other value leaves the texts as the layout defines them.
        commitOppoLl.setVisibility(View.GONE);
        oppo_text5.setVisibility(View.GONE);
        oppo_text6.setVisibility(View.GONE);
        switch (LogUtil.logLevel){
            case 1:
                oppo_text1.setText("在华为钱包支付成功，截图钱包订单号码；");
                oppo_text2.setText("联系华为钱包官方客服，开取发票即可。");
                oppo_text3.setText("华为客服热线 7*24小时");
                oppo_text4.setText("400-830-8300");
                oppo_text6.setText(" 800-830-8300（座机）");
                oppo_text5.setVisibility(View.VISIBLE);
                oppo_text6.setVisibility(View.VISIBLE);
                break;
            case 3:
                oppo_text1.setText("在OPPO钱包支付成功，截图钱包订单号码；");
                oppo_text2.setText("联系OPPO钱包官方客服，开取发票即可。");
                oppo_text3.setText("OPPO客服热线 7*24小时");
                oppo_text4.setText("4001-666-888（座机）");
                break;
            case 2:
                oppo_text1.setText("在vivo钱包支付成功，截图钱包订单号码；");
                oppo_text2.setText("联系vivo钱包官方客服，开取发票即可。");
                oppo_text3.setText("vivo客服热线 7*24小时");
                oppo_text4.setText("4006-299-688（座机）");
                break;
        }
    }

    /**
     * The order data is loaded on resume until a load succeeds, so returning to the page keeps
     * the user's input. Each reload resets the invoice toggle and the tips panel in showCommitOrder.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!commitOrderLoaded){
            presenter.loadCommitOrder();
        }
    }

    @OnClick({R.id.imageview_title_back,R.id.invoice_protocol_iv,R.id.order_commit,
            R.id.select_zone_tv,R.id.oppo_text4,R.id.oppo_text6})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.invoice_protocol_iv:
                // The button's enabled state follows the checkbox. The order_commit branch checks
                // the box again anyway.
                order_commit.setEnabled(invoice_protocol_iv.isChecked());
                break;
            case R.id.oppo_text4:
                // hotlineType tells callService which number to dial. It stays set so that
                // permissionSuccess can dial the same number after a permission prompt.
                hotlineType=1;
                callService();
                break;
            case R.id.oppo_text6:
                hotlineType=2;
                callService();
                break;
            case R.id.order_commit:
                //提交订单
                //协议传递
                if (!invoice_protocol_iv.isChecked()){
                    myToast.show("请先同意协议");
                }else {
                   //提交数据相关校验：地址、发票、发票抬头
                    if (needAddress||invoiceEnabled==1){
                        //需要填写地址
                        if (invoiceEnabled==1){
                            //如果需要填写发票信息，检查
                            if (TextUtils.isEmpty(getText(invoice_input_et))){
                                myToast.show("请输入发票抬头内容...");
                                return;
                            }
                            if (invoiceTitleType==1&&TextUtils.isEmpty(getText(commitinfo_edittext_taxid))){
                                //增值发票，检查税号
                                myToast.show("税务号不能为空...");
                                return;
                            }
                        }
                        //地址检查
                        if (TextUtils.isEmpty(getText(commit_user_address))){
                            myToast.show("请输入完整的收货地址...");
                        }else {
                            if (TextUtils.isEmpty(getText(commit_user_username))){
                                myToast.show("请输入收件人姓名...");
                            }else {
                                if (TextUtils.isEmpty(getText(commit_user_tel))){
                                myToast.show("请输入联系方式...");
                                }else {
                                    submitOrder();
                                }
                            }
                        }
                    }else {
                        submitOrder();
                    }
                }
                break;
            case R.id.select_zone_tv:
                //选择领取地址
                areaPicker.showAtView(findViewById(R.id.actiivty_inputinfo_title));
                areaPicker.setOnSelectTextClick(new OnSelectTextClick() {
                    @Override
                    public void onSelectText(String MText, int MAreaId) {
                        select_zone_tv.setText(""+MText);
                        areaId=MAreaId;
                    }
                });
                break;
        }
    }

    /*******
     * 提交订单的
     */
    private void submitOrder(){
        //如果需要同意协议，就转到协议去
        if (handleSignRequired()){
            return;
        }
        //获取参数
        Map<String,String> data = buildOrderParams();
        //下单
        presenter.loadAppointment(data);
    }

    /**
     * Returns true when the submit is postponed to the sign-result request. showSignResult then
     * either opens signing or calls submitOrder again, and that second call gets past this check.
     */
    private boolean handleSignRequired() {
        if (!signProtocolRequired){
            return false;
        }
        presenter.loadSignResult();
        return true;
    }

    /**
     * Builds the request as string pairs. Invoice fields are added only when invoiceEnabled is
     * nonzero. Coupon and postcode are added only when they are non-empty. For example, an order
     * with no invoice, no coupon and no address need carries only the fixed keys plus
     * AppSysClassID, AppSign and key.
     */
    private Map<String,String> buildOrderParams(){
        Map<String,String> data=new HashMap<>();
        data.put("t","add");
        data.put("Username", UIUtils.getUserName());
        data.put("namePayType", payType+"");//支付方式的
        data.put("orderFromType", "1");
        data.put("nameIsReceiptDemand",invoiceEnabled+"");//是否需要开发票
        //发票信息
        if (invoiceEnabled!=0){
            data.put("nameReceiptType", invoiceTitleType + "");//发票类型（0、普通发票、1、增值发票）
            data.put("nameReceiptTitle", getText(invoice_input_et));//发票抬头
        }
        // Checked apart from invoiceEnabled. After a company title is chosen, TAXID is still sent
        // even if the toggle is later switched off, because invoiceTitleType stays 1.
        if (invoiceTitleType==1){
            //税务号
            data.put("TAXID", commitinfo_edittext_taxid.getText().toString().trim());
        }
        //收货地址
        if (needAddress||invoiceEnabled==1){
            data.put("Consignee",getText(commit_user_username));//收获人
            data.put("Mobile",getText(commit_user_tel));//联系电话
            data.put("Address",getText(commit_user_address));//详细地址
            // Sent as 0 if no area was picked or parsed.
            data.put("SysAreaId",areaId+"");//地址ID
        }
        data.put("AppSysClassID", UIUtils.getCurrentZTKId());
        data.put("AppSign", UIUtils.getCurrentExamSign());
        if (!TextUtils.isEmpty(couponNumber)) {
            data.put("YhNumber", couponNumber);//优惠券码
        }
        if (!TextUtils.isEmpty(input_postalcode.getText().toString().trim())) {
            //邮政编码
            data.put("Postcode", input_postalcode.getText().toString().trim());
        }
        data.put("key", UIUtils.getLoginToken());
        return data;
    }

    //通过本地地址ID获取名称[1,2,3] 1:0开始 2:0到1 3:0-1-2
    public String getAreaName(List<UserCommitOrderBean.Data.AreaList> areaList, String[] areaIds, int Num) {
        String areaName = "";
        //一级地址

        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).Id == Integer.parseInt(areaIds[Num])) {
                areaName = "" + areaList.get(i).Name;
                // Recursion ends at the last id, or at a node with no children, whose name is then
                // the last part.
                if ((Num + 1) < areaIds.length) {
                    //获得子列表后递归调用
                    if (areaList.get(i).Chirldren != null && areaList.get(i).Chirldren.size() > 0) {
                        areaName += getAreaName(areaList.get(i).Chirldren, areaIds, Num + 1);
                        break;
                    }
                }
                break;
            }
        }
        return areaName;
    }

    @Override
    public void showCommitOrder(UserCommitOrderBean bean) {
        //初始化界面
        input_invoice_toggle_button.setChecked(false);
        commitOppoLl.setVisibility(View.GONE);
        // Only State 1 marks the data as loaded. Every other state goes to the error branch and
        // leaves the page to reload on the next onResume.
        if (bean.State==1){
            commitOrderLoaded=true;
            commitinfo_root_ll.setVisibility(View.VISIBLE);
            //商品信息
            goodsAdapter.setOpList(bean.Data.get(0).opList);
            goodsAdapter.notifyDataSetChanged();
            //商品个数
            total_thing_havebuy.setText("共"+bean.Data.get(0).opList.size()+"个"
                    +"商品，");
            //优惠券信息
            if (bean.Data.get(0).vyhList!=null&&bean.Data.get(0).vyhList.size()>0) {
                coupon_info_ll.setVisibility(View.VISIBLE);
                couponAdapter.setCoupons(bean.Data.get(0).vyhList);
                // The coupon list is replaced only when the response has coupons. Otherwise the
                // earlier list and section visibility are kept.
                couponList=bean.Data.get(0).vyhList;
            }
            //地址信息
            if (bean.Data.get(0).cuam!=null){
                commit_user_address.setText(bean.Data.get(0).cuam.Address);
                commit_user_username.setText(bean.Data.get(0).cuam.Consignee);
                commit_user_tel.setText(bean.Data.get(0).cuam.Mobile);
                //邮政编码
                input_postalcode.setText(bean.Data.get(0).cuam.Postcode);
                if (!TextUtils.isEmpty(bean.Data.get(0).cuam.AreaPath)) {
                    try {
                        LogUtil.logInfo("AreaPath:" + bean.Data.get(0).cuam.AreaPath);
                        String[] strings = bean.Data.get(0).cuam.AreaPath.split(",");
                        LogUtil.logInfo("地址哈哈:" + getAreaName(bean.Data.get(0).AreaList, strings, 0));
                        // The last id in the path is the selected area. Any parse or lookup
                        // failure is caught, which leaves areaId and the zone text unchanged.
                        areaId=Integer.parseInt(strings[strings.length-1]);
                        select_zone_tv.setText(getAreaName(bean.Data.get(0).AreaList, strings, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Stored so the invoice toggle can add it to the displayed total.
            expressPrice=bean.Data.get(0).SysExpressPrice;
            //发票运费
            invoice_price.setText(Html.fromHtml("发票运费（全国）：" + "<font color='#FF5723'>" +
                    bean.Data.get(0).SysExpressPrice + "</font>"));
            //协议

            if (!TextUtils.isEmpty(bean.Data.get(0).protocolHtml)) {
                // Loaded with no base URL. Link taps go through the WebViewClient set in
                // initUiAndListener.
                user_protocol_wb.loadDataWithBaseURL(null, bean.Data.get(0).protocolHtml, "text/html", "UTF-8", null);
                findViewById(R.id.invoice_protocol_ll).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.invoice_protocol_ll).setVisibility(View.GONE);
            }
            //需要收货地址
            needAddress= bean.Data.get(0).IsHasReal;
            if (bean.Data.get(0).IsHasReal){
                //需要地址
                user_address_rootview.setVisibility(View.VISIBLE);
            }else {
                //不需要地址信息
                user_address_rootview.setVisibility(View.GONE);
            }

            areaList=bean.Data.get(0).AreaList;
            // The picker needs the same tree that getAreaName walks, so each load passes it on.
            areaPicker.setAreaList(areaList);

        }else {
            //出现错误的时候
            coupon_info_ll.setVisibility(View.GONE);
            commitinfo_root_ll.setVisibility(View.INVISIBLE);
            total_thing_havebuy.setText("应付金额:");
            total_money.setText("¥"+"0.0");
            order_commit.setEnabled(false);
        }
    }

    @Override
    public void showSignResult(UserSignResultBean bean) {
        // Only ResultCode 0 counts as an answer. IsSignProtocol true opens the signing screen with
        // request code 7, which onActivityResult matches.
        if (bean.ResultCode==0){
            signProtocolRequired= bean.Data.IsSignProtocol;
            if (bean.Data.IsSignProtocol){
                Intent intent=new Intent(UIUtils.getContext(), UserSignProtocolActivity.class);
                intent.putExtra("UserSignResultBean",bean);
                intent.putExtra("submitBean",new UserSignProtocolSubmitBean());
                startActivityForResult(intent,7);
            }else {
                //已经签了，就继续支付
                submitOrder();
            }
        }else {
            myToast.show("下单失败，请稍后再试~");
        }
    }

    @Override
    public void showAppointment(AppointmentInfo bean) {
        // Success needs State 1 and a non-empty order number in Data. Otherwise the server message
        // is shown.
        if (bean.State==1&&!TextUtils.isEmpty(bean.Data)){
            //如果是众筹购买界面支付
            if (getIntent().getBooleanExtra("isZhongChou",false)){
                Intent intent=new Intent(UIUtils.getContext(), ZhongchouZhifuActivity.class);
                intent.putExtra("OrderNumber",bean.Data);
                startActivityForResult(intent,100);
            }else {
                // OrderBuyActivity gets the payment method, amount and order number taken from the
                // appointment reply.
                EstimateOrderBean.Data d = new EstimateOrderBean.Data();
                d.PayFunc=bean.PayFunc;
                d.NeedMoney=bean.Money;
                d.OrderNumber=bean.Data;
                OrderBuyActivity.start(this,d,100);
            }
        }else {
            myToast.show(""+bean.Message);
        }
    }

    /**
     * Android delivers onActivityResult before onResume. The order parameters for a resumed submit
     * are therefore built before any reload in onResume could reset the invoice toggle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A payment screen returning 100 passes 100 on to this page's caller and closes this page.
        if (requestCode==100&&resultCode==100){
            //成功关闭
            setResult(100);
            finish();
        }
        //签约协议返回
        if (requestCode==7&&resultCode==100){
            //已签了的
            signProtocolRequired=false;
            submitOrder();
        }
    }
    /*******
     * 获取输入框去掉首尾空格后的文本
     * @param editText
     * @return
     */
    public String getText(EditText editText){
        // Every field check and most parameters use this trimmed text, so input made only of
        // spaces counts as empty.
        return editText.getText().toString().trim();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_commitinfo;
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Dials again after the permission is granted, using the hotlineType left by the click.
        callService();
    }
    //拨打客服热线：1 热线 2 座机
    private int hotlineType=0;
    /**
     * The number is chosen from LogUtil.logLevel, and values other than 1, 2 or 3 use the same
     * default as 3. hotlineType 1 dials that number, and any other value dials the fixed second
     * number. Any exception, such as no app handling ACTION_DIAL, is swallowed, and then
     * hotlineType keeps its value.
     */
    public void callService() {
        try {
            Intent data=new Intent(Intent.ACTION_DIAL);
            String oppoHotline="4001666888";
            switch (LogUtil.logLevel){
                case 1:
                    oppoHotline="4008308300";
                    break;
                case 3:
                    oppoHotline="4001666888";
                    break;
                case 2:
                    oppoHotline="4006299688";
                    break;
            }
            data.setData(hotlineType==1?Uri.parse("tel:" + oppoHotline):Uri.parse("tel:8008308300"));
            startActivity(data);
            hotlineType=0;
        } catch (Exception e) {

        }

    }
}
