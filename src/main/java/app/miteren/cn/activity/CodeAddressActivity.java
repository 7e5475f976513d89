/*
 * Lets the user confirm or edit a delivery address and save it through CartPresenter. initBundle
 * takes a BKProductsList.Data from the intent. initUiAndListener prefills the form and area label
 * from its UserAddress, loads its AreaList into the area picker and lists its ProductsList. The
 * area label and areaId come either from the saved AreaPath or from the picker. Pressing OK
 * validates the fields and calls saveAddress, and the presenter answers through showCartMessage,
 * which sets result code 100 and finishes on success.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.CodeAddressShopAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.BKProductsList;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.interf.OnSelectTextClick;
import app.miteren.cn.page_module.myself.details.CartPresenter;
import app.miteren.cn.page_module.myself.details.OrderViews;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.SelectZonePopupWindow;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * Description: 确认收货地址
 */

public class CodeAddressActivity extends BaseActivity implements OrderViews.CartView {


    /**
     * These view fields are package-visible so CodeAddressActivity_ViewBinding can assign them
     * when ButterKnife.bind runs.
     */
    ImageView imageviewTitleBack;
    TextView codeaddreShouhuo;
    EditText codeaddreDizhi;
    EditText codeaddreName;
    EditText codeaddrePhone;
    EditText codeaddreYoubian;
    Button codeaddreOk;
    RecyclerView codeaddreRecycle;
    LinearLayout llcodeaddreRecycle;

    CodeAddressShopAdapter shopAdapter;
    private CartPresenter presenter;

    private BKProductsList.Data productsData;

    /**
     * Trimmed form values, read again on each OK press before validation.
     */
    String selectedArea;
    String detailAddress;
    String consigneeName;
    String phoneNumber;
    String postCode;


    @Override
    public int initContentView() {
        return R.layout.activity_codeaddress;
    }

    @Override
    protected void initBundle() {
        productsData = (BKProductsList.Data) getIntent().getSerializableExtra("BKProductsList");
    }

    @Override
    protected void initNetData() {
    }

    TitleBar titleBar;
    /**
     * Id of the deepest selected area, sent with saveAddress. It is set from the last AreaPath
     * entry or from a picker selection.
     */
    private String areaId;

    @Override
    public void initUiAndListener() {
        // Fills the view fields and click bindings; every view access below depends on this
        // running first.
        ButterKnife.bind(this);
        titleBar = new TitleBar(this);
        titleBar.setTitle("激活码");
        titleBar.showBackButton();
        shopAdapter = new CodeAddressShopAdapter(this);
        codeaddreRecycle.setLayoutManager(new LinearLayoutManager(this));
        codeaddreRecycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        codeaddreRecycle.setAdapter(shopAdapter);
        presenter = new CartPresenter();
        presenter.attachView(this);
        // Item clicks are only logged.
        shopAdapter.setOnItemClickListener(new CodeAddressShopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DebugLog.logInfo("选择的位置：" + position);
            }
        });
        areaPicker = new SelectZonePopupWindow(this);

        // productsData is null when the intent carried no BKProductsList extra; in that case the
        // product list is hidden and the form is not prefilled.
        if (productsData != null) {
            if (productsData.AreaList != null && productsData.AreaList.size() > 0) {
                areaPicker.setAreaList(productsData.AreaList);
            }
            if (productsData.UserAddress != null) {
                codeaddreDizhi.setText(productsData.UserAddress.Address);
                codeaddreName.setText(productsData.UserAddress.Consignee);
                codeaddrePhone.setText(productsData.UserAddress.Mobile);
                codeaddreYoubian.setText(productsData.UserAddress.Postcode);
                if (!TextUtils.isEmpty(productsData.UserAddress.AreaPath)) {
                    try {
                        DebugLog.logInfo("AreaPath:" + productsData.UserAddress.AreaPath);
                        // AreaPath holds comma-separated area ids matched from the top level down,
                        // for example "1,12,123"; its last entry becomes areaId.
                        String[] areaList = productsData.UserAddress.AreaPath.split(",");//获取地区id
                        DebugLog.logInfo("地址哈哈:" + getAreaName(productsData.AreaList, areaList, 0));
                        areaId = areaList[areaList.length - 1];
                        DebugLog.logInfo("areaID::" + areaId);
                        codeaddreShouhuo.setText(getAreaName(productsData.AreaList, areaList, 0));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            if (productsData.ProductsList != null && productsData.ProductsList.size() > 0) {
                llcodeaddreRecycle.setVisibility(View.VISIBLE);
                shopAdapter.setProducts(productsData.ProductsList);
                shopAdapter.notifyDataSetChanged();
            } else llcodeaddreRecycle.setVisibility(View.GONE);
        } else {
            llcodeaddreRecycle.setVisibility(View.GONE);
        }
    }


    //area也就是区域
    public String getAreaName(List<UserCommitOrderBean.Data.AreaList> mlist, String[] areaIds, int index) {
        String areaName = "";
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).Id == Integer.parseInt(areaIds[index])) {
                areaName += mlist.get(i).Name;
                if (index + 1 < areaIds.length && (mlist.get(i).Chirldren != null && mlist.get(i).Chirldren.size() > 0))
                    areaName += getAreaName(mlist.get(i).Chirldren, areaIds, index + 1);
                break;
            }
        }
        return areaName;
    }

    private SelectZonePopupWindow areaPicker;

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.codeaddre_shouhuo:
                // The listener is set again on each click, replacing the previous one; a selection
                // overwrites both the label and areaId.
                areaPicker.showAtView(findViewById(R.id.codeaddre_title));
                areaPicker.setOnSelectTextClick(new OnSelectTextClick() {
                    @Override
                    public void onSelectText(String selecteSTr, int zoneId) {
                        codeaddreShouhuo.setText("" + selecteSTr);
                        areaId = "" + zoneId;
                        DebugLog.logInfo("点击地址的Id:" + areaId);
                    }
                });
                break;
            case R.id.codeaddre_ok:
                selectedArea = codeaddreShouhuo.getText().toString().trim();
                detailAddress = codeaddreDizhi.getText().toString().trim();
                consigneeName = codeaddreName.getText().toString().trim();
                phoneNumber = codeaddrePhone.getText().toString().trim();
                postCode = codeaddreYoubian.getText().toString().trim();

                // Checks run in form order and stop at the first failure with its own toast; the
                // postcode is not required.
                if (TextUtils.isEmpty(selectedArea)) {
                    myToast.showToast("请输入完整的收货地区...");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    myToast.showToast("请输入详细地址...");
                    return;
                }
                if (TextUtils.isEmpty(consigneeName)) {
                    myToast.showToast("请输入收件人姓名...");
                    return;
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    myToast.showToast("请输入联系方式...");
                    return;
                }
                if (!UIUtils.isMobile(phoneNumber)) {
                    myToast.showToast("手机号格式错误!");
                    return;
                }

                // The presenter reports the outcome through showCartMessage.
                presenter.saveAddress(consigneeName, phoneNumber, detailAddress, areaId, postCode);

                break;
        }
    }

    @Override
    public void showLoading() {
        if (dialogLoad != null) dialogLoad.showDialog();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String msg) {
        myToast.showToast("" + msg);
    }

    @Override
    public void finishThisActivity(int aTypes) {

    }

    @Override
    public void showCartMessage(CartMessBean bean) {
        // State 1 means the address was saved: the caller gets result code 100 and this screen
        // closes. Any other state only shows the server message.
        if (bean.State == 1) {
            myToast.showToast(bean.Message);
            setResult(100);
            finish();
        } else {
            myToast.showToast(bean.Message);
        }
    }
}
