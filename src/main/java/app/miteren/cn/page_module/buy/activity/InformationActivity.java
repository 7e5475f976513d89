/*
 * Lets a user complete the missing invoice details and/or shipping address for an order, then
 * submits them through OrderInfoPresenter. start launches the screen for a result, passing
 * activityType and orderNum, and initBundle reads them back. initUiAndListener wires the text
 * watchers and radio groups and creates the presenter, which initNetData then uses to request the
 * saved order info and the area list; the answers arrive in showInformation and showAreaList. The
 * shared fields activityType, invoiceMode, invoiceTypeIndex, hasReal and selectedAreaId drive both
 * updateInvoiceViews, which decides which sections show, and checkInput, which decides the finish
 * button's look and whether a submit goes out. A finishThisActivity call with type 0 returns the
 * order number with result code 100 and closes the screen.
 */
package app.miteren.cn.page_module.buy.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.InformationBean;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.interf.OnSelectTextClick;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.buy.contract.AddressView;
import app.miteren.cn.page_module.buy.presenter.OrderInfoPresenter;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.view.SelectZonePopupWindow;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class InformationActivity extends BaseAbstractActivity implements AddressView {
    RadioButton invoice_person; // 个人
    RadioButton invoice_company; // 企业
    RadioGroup rbInvoiceType2;

    RadioGroup rbInvoiceType; // 电子 / 纸质发票

    TextView tvFinish;

    TextView tvInvoiceTitle; // 发票信息


    EditText editInvoice; // 发票抬头

    EditText editInvoiceShuiHao; // 税号
    LinearLayout linearShuiHaoParent;

    TextView tvSelectZone; // 选择地区
    EditText editAddress; // 详细地址

    EditText editUserName; // 用户姓名

    EditText editUserTel; // 用户电话

    EditText editUserCode; // 用户邮编

    EditText editEmail; // 邮箱

    TextView tvInvoicePrice; // 发票运费

    LinearLayout linearEmailParent; // 邮箱父布局

    LinearLayout commitOppoLl;
    LinearLayout commit_invoice_ll;
    LinearLayout user_address_rootview;

    TextView oppo_text1;
    TextView oppo_text2;
    TextView oppo_text3;
    TextView oppo_text4;
    TextView oppo_text5;
    TextView oppo_text6;

    /**
     * Created in initUiAndListener and filled by showAreaList. It can only be opened after
     * dataLoaded turns true.
     */
    private SelectZonePopupWindow areaPicker; // 地区选择器

    private OrderInfoPresenter presenter;

    private InformationBean.PersonalBean personalInfo; // 个人
    private InformationBean.EnterpriseBean enterpriseInfo; // 企业

    private int activityType = 1; // 1 填写发票信息  2 只填写收货地址
    private int  invoiceTypeIndex = 1; //发票信息  1 个人  2 企业
    private int invoiceMode = 1; // 发票模式 1电子 2纸质
    /**
     * Stays 0 until an area is picked or showInformation loads a saved one. checkAddress treats
     * any value of 0 or less as no area selected.
     */
    private int selectedAreaId = 0; // 切换地区之后的地区ID
    private String orderNum; // 订单号
    /**
     * Starts at 0 and is overwritten only by showInformation. Until that runs, the screen treats
     * the order as having no physical goods.
     */
    private int hasReal = 0; // 是不是实物订单 0 电子订单 1 实物订单
    /**
     * Set true only when showAreaList receives a non-null list. It gates the area picker in click.
     */
    private boolean dataLoaded = false;

    /**
     * activityType 1 显示完整的发票信息
     * activityType 2 只显示收货地址
     * @param mActivity mActivity
     * @param activityType activityType
     */
    public static void start(Activity mActivity, int activityType, String orderNum) {
        // Uses request code 666. On success the caller receives result code 100 with orderNum,
        // which finishThisActivity sets.
        Intent intent = new Intent(mActivity, InformationActivity.class);
        intent.putExtra("activityType", activityType);
        intent.putExtra("orderNum", orderNum);
        mActivity.startActivityForResult(intent, 666);
    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        // If the extra is missing, activityType falls back to 1, which is the full invoice form.
        activityType = intent.getIntExtra("activityType", 1);
        orderNum = intent.getStringExtra("orderNum");
    }

    @Override
    public int initContentView() {
        return R.layout.layout_information_activity;
    }


    @Override
    public void initUiAndListener() {
        // Runs before any data is loaded, so the initial visibility follows the defaults:
        // invoiceMode 1 and hasReal 0 with activityType 1 hide the address block.
        updateInvoiceViews();
        dataLoaded = false;
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("补填资料");
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        areaPicker = new SelectZonePopupWindow(this);
        areaPicker.setOnSelectTextClick(new OnSelectTextClick() {
            @Override
            public void onSelectText(String selectText, int selectId) {
                // A picked area replaces any id loaded by showInformation, and the button state is
                // rechecked straight away.
                selectedAreaId = selectId;
                tvSelectZone.setText(selectText);
                refreshFinishButton();
            }
        });


        // One watcher is shared by all seven inputs. Only afterTextChanged acts: it reruns
        // validation without toasts, so the finish button background follows every edit.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshFinishButton();
            }
        };

        editInvoiceShuiHao.addTextChangedListener(textWatcher);
        editInvoice.addTextChangedListener(textWatcher);
        editEmail.addTextChangedListener(textWatcher);
        editUserCode.addTextChangedListener(textWatcher);
        editUserTel.addTextChangedListener(textWatcher);
        editUserName.addTextChangedListener(textWatcher);
        editAddress.addTextChangedListener(textWatcher);
        // The presenter is created here, so initNetData depends on this method having run first.
        presenter = new OrderInfoPresenter(this);
        rbInvoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two invoice-medium buttons are handled; any other id leaves invoiceMode
                // unchanged.
                switch (checkedId) {
                    case R.id.rbElectricInvoice_informationActivity:
                        invoiceMode = 1;
                        updateInvoiceViews();
                        refreshFinishButton();
                        break;
                    case R.id.rbPageInvoice_informationActivity:
                        invoiceMode = 2;
                        updateInvoiceViews();
                        refreshFinishButton();
                        break;
                }
            }
        });
        rbInvoiceType2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                switch (checkedid) {
                    case R.id.commitinfo_invoice_person:
                        invoiceTypeIndex = 1;
                        // Saves the choice under informationTypeKey so the next time the screen
                        // opens it can restore the same invoice type.
                        SpUtils.put(InformationActivity.this, AppConstants.informationTypeKey, 1);
                        updateInvoiceViews();
                        refreshFinishButton();
                        break;
                    case R.id.commitinfo_invoice_company:
                        invoiceTypeIndex = 2;
                        SpUtils.put(InformationActivity.this, AppConstants.informationTypeKey, 2);
                        updateInvoiceViews();
                        refreshFinishButton();
                        break;
                }
            }
        });
        // Restores the saved type, defaulting to 1. Checking invoice_company triggers the
        // rbInvoiceType2 listener registered above, which saves the value 2 again and refreshes
        // the views. For type 1 nothing is checked here, so the layout's own initial selection
        // applies.
        invoiceTypeIndex=(int)SpUtils.get(AppConstants.informationTypeKey,1);
        if (invoiceTypeIndex==2){
            invoice_company.setChecked(true);
        }

    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null; the screen keeps its own OrderInfoPresenter in the presenter field
        // instead.
        return null;
    }

    @Override
    protected void initNetData() {
        presenter.loadOrderInfo(orderNum);
        presenter.loadAreaList();
    }

    /**
     * Delegates to showPaymentTips first; when that returns true, the tips layout replaces the
     * form and nothing else here runs. Example with activityType 1 and hasReal 0: invoiceMode 1
     * hides the address and freight price and shows the email field, while invoiceMode 2 shows the
     * address and the freight price and hides the email field. With hasReal 1 the address block
     * always stays visible.
     */
    private void updateInvoiceViews() {
        if (showPaymentTips()) return;
        if(activityType==1){
            if (hasReal == 1) user_address_rootview.setVisibility(View.VISIBLE);
            if (invoiceMode == 1) {
                if (hasReal == 0) user_address_rootview.setVisibility(View.GONE);
                linearEmailParent.setVisibility(View.VISIBLE);
                tvInvoicePrice.setVisibility(View.GONE);
            } else {
                if (hasReal == 0) user_address_rootview.setVisibility(View.VISIBLE);
                linearEmailParent.setVisibility(View.GONE);
                tvInvoicePrice.setVisibility(View.VISIBLE);
            }
            if(invoiceTypeIndex==1){
                linearShuiHaoParent.setVisibility(View.GONE);
            }else {
                linearShuiHaoParent.setVisibility(View.VISIBLE);
            }
        }else{
            // Address-only mode: the whole invoice section is hidden.
            commit_invoice_ll.setVisibility(View.GONE);
            user_address_rootview.setVisibility(View.VISIBLE);
        }

    }

    // 刷新底部完成按钮的状态
    // 当个填写了必需的信息可以点击之后进行提交操作
    private void refreshFinishButton() {
        // Validates silently and changes only the background. The button still receives clicks,
        // and click validates again with toasts.
        if (checkInput(false)) {
            tvFinish.setBackgroundResource(R.drawable.shape_privacy_right);
        } else {
            tvFinish.setBackgroundResource(R.drawable.shape_privacy_right_none);
        }
    }

    // 检查是不是信息以及填写完毕
    // 邮编非必需
    private boolean checkInput(boolean showToast) {
        // The invoice checks apply only when activityType is 1. They run in a fixed order (title,
        // then email for electronic invoices, then tax id for enterprise invoices), and the first
        // missing field stops the check.
        if(activityType==1){
            if (!UIUtils.isEditTextHaveData(editInvoice)) {
                if (showToast) UIUtils.showToast("请输入发票抬头再提交~");
                return false;
            }
            if (invoiceMode == 1 && !UIUtils.isEditTextHaveData(editEmail)) {
                if (showToast) UIUtils.showToast("请输入邮箱再提交~");
                return false;
            }
            if (invoiceTypeIndex == 2 && !UIUtils.isEditTextHaveData(editInvoiceShuiHao)) {
                if (showToast) UIUtils.showToast("请输入税务登记号再提交~");
                return false;
            }
        }


        return checkAddress(showToast);
    }

    // 检查地址以及相关信息是不是都已经填写完毕 其中邮编不需要是必填信息
    private boolean checkAddress(boolean showToast) {
        // An electronic invoice on an order without physical goods needs no address, which matches
        // updateInvoiceViews hiding the block. When activityType is 2, the address is always
        // required.
        if (hasReal == 0 && invoiceMode == 1 && activityType==1) return true;
        if (selectedAreaId <= 0) {
            if (showToast) UIUtils.showToast("请选择收货地区再提交~");
            return false;
        } else if (!UIUtils.isEditTextHaveData(editAddress)) {
            if (showToast) UIUtils.showToast("请输入详细地址再提交~");
            return false;
        } else if (!UIUtils.isEditTextHaveData(editUserName)) {
            if (showToast) UIUtils.showToast("请输入收件人姓名再提交~");
            return false;
        } else if (!UIUtils.isEditTextHaveData(editUserTel)) {
            if (showToast) UIUtils.showToast("请输入电话号码再提交~");
            return false;
        }
        else if (UIUtils.isEditTextHaveData(editUserCode)&&UIUtils.getEditTextStr(editUserCode).length()!=6) {
            if (showToast) UIUtils.showToast("请输入正确邮编~");
            return false;
        }
        return true;
    }


    /**
     * 是否在支付提示界面
     *
     * @return true 是，false 否
     */
    public boolean showPaymentTips() {
        // Tips mode is used only when activityType is 1 and DebugLog.logLevel is positive. The
        // level selects one of three text sets, and a level above 3 shows the tips layout with its
        // texts left unchanged.
        if (activityType == 1 && DebugLog.logLevel > 0) {
            commitOppoLl.setVisibility(View.VISIBLE);
            commit_invoice_ll.setVisibility(View.GONE);
            user_address_rootview.setVisibility(View.GONE);
            tvFinish.setVisibility(View.GONE);
            oppo_text5.setVisibility(View.GONE);
            // The fifth and sixth lines start hidden, and only case 1 turns them back on, since
            // only that set uses a second number.
            oppo_text6.setVisibility(View.GONE);

            // 1 华为  2 vivo  3 OPPO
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
            }
            // A return of true tells updateInvoiceViews to skip its own visibility rules.
            return true;
        }else{
            // Makes every form section visible again; updateInvoiceViews then hides whatever does
            // not apply.
            commitOppoLl.setVisibility(View.GONE);
            commit_invoice_ll.setVisibility(View.VISIBLE);
            user_address_rootview.setVisibility(View.VISIBLE);
            tvFinish.setVisibility(View.VISIBLE);
        }
        return false;
    }
    public void click(View view) {
        // The click is handled only when UIUtils.isFastClick() returns true; otherwise it is
        // ignored.
        if (!UIUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tvFinish_informationActivity:
                // With showToast set to true, the user is told about the first missing field and
                // nothing is submitted.
                if (checkInput(true)) {
                    if(activityType==1){
                        // In this branch activityType is always 1, so the invoice-kind argument is
                        // 2 for electronic (invoiceMode 1) and 1 for paper. invoiceTypeIndex - 1
                        // maps personal 1 to 0 and enterprise 2 to 1, and an area id such as 35 is
                        // sent as the string "35".
                        presenter.submitOrderInfo(orderNum, UIUtils.getEditTextStr(editAddress),
                                UIUtils.getEditTextStr(editUserName),
                                UIUtils.getEditTextStr(editUserTel),
                                UIUtils.getEditTextStr(editUserCode),
                                activityType == 2 ? 0 : (invoiceMode == 1 ? 2 : 1),
                                UIUtils.getEditTextStr(editEmail),
                                UIUtils.getEditTextStr(editInvoice),
                                invoiceTypeIndex - 1,
                                selectedAreaId + "",
                                UIUtils.getEditTextStr(editInvoiceShuiHao));
                    }else{
                        // Any activityType other than 1 sends only the address fields through
                        // submitSign.
                        presenter.submitSign(orderNum, UIUtils.getEditTextStr(editAddress),
                                UIUtils.getEditTextStr(editUserName),
                                UIUtils.getEditTextStr(editUserTel),
                                UIUtils.getEditTextStr(editUserCode),
                                selectedAreaId + "");
                    }

                }
                break;
            case R.id.select_zone_tv:
                // The picker opens only after the area list has arrived, anchored under the title
                // view. Before that, a loading toast is shown instead.
                if (dataLoaded) {
                    areaPicker.showAtView(findViewById(R.id.actiivty_inputinfo_title));
                } else {
                    UIUtils.showToast("数据拉取中..");
                }
                break;
        }
    }


    @Override
    public void finishThisActivity(int type) {
        super.finishThisActivity(type);
        // Type 0 counts as a saved result: a toast matching the mode is shown, orderNum is
        // returned with code 100, and the screen closes. Other types only reach super.
        if (type == 0) {
            if (activityType == 1) {
                UIUtils.showToast("发票信息保存成功");
            } else {
                UIUtils.showToast("收货地址保存成功");
            }
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderNum);
            setResult(100, intent);
            finish();
        }
    }

    @Override
    public void showInformation(InformationBean informationBean) {

        // A null bean is ignored, so the defaults and any text the user has already typed stay as
        // they are.
        if (informationBean != null) {
            editAddress.setText(informationBean.getAddress());
            editUserName.setText(informationBean.getConsignee());
            tvInvoicePrice.setText("发票运费: ¥" + informationBean.getFee());
            // hasReal is taken from the server here and affects updateInvoiceViews, which is
            // called at the end of this method.
            hasReal = informationBean.getHasReal();
            editUserTel.setText(informationBean.getMobile());
            editUserCode.setText(informationBean.getPostcode());
            editEmail.setText(informationBean.getReceiptEmail());
            tvSelectZone.setText(informationBean.getSysAreaName());
            // A saved area id counts as a selection, so an id above 0 passes checkAddress without
            // the picker being opened.
            selectedAreaId = informationBean.getSysAreaId();
            personalInfo = informationBean.getPersonal();
            if (personalInfo != null) {
                String title = personalInfo.getReceiptTitle();
                editInvoice.setText(title);
            }
            enterpriseInfo = informationBean.getEnterprise();
            if (enterpriseInfo != null) {
                String shuiHao = enterpriseInfo.getTaxId();
                editInvoiceShuiHao.setText(shuiHao);
            }
            // A receipt demand of 1 means paper (invoiceMode 2); any other value means electronic.
            if (informationBean.getReceiptDemand().intValue() == 1) {
                invoiceMode = 2;
                tvInvoiceTitle.setText("纸质发票信息");
            } else {
                invoiceMode = 1;
                tvInvoiceTitle.setText("电子发票信息");
            }
            // Both calls read the fields just loaded, so the button state and section visibility
            // match the fetched order.
            refreshFinishButton();
            updateInvoiceViews();
        }
    }

    @Override
    public void showAreaList(List<UserCommitOrderBean.Data.AreaList> areaList) {
        // A null list leaves dataLoaded false, so tapping the area field keeps showing the loading
        // toast.
        if (areaList != null) {
            dataLoaded = true;
            areaPicker.setAreaList(areaList);
        }
    }

}
