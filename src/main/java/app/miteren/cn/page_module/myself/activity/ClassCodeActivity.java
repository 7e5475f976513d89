/*
 * Redeems a class code, with a detour to an address form when needed. When confirm is tapped,
 * visitors see a prompt dialog, an empty code gets a toast, and any other code goes to
 * presenter.loadProducts. showProducts either opens CodeAddressActivity for result 100 or calls
 * loadClassCode at once. onActivityResult calls loadClassCode only when both codes are 100.
 * showClassCode opens the order record screen with type 1 when State is 1.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.activity.CodeAddressActivity;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.BKProductsList;
import app.miteren.cn.bean.ClassCodeBean;
import app.miteren.cn.page_module.myself.details.ClassCodePresenter;
import app.miteren.cn.page_module.myself.details.OrderViews;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

//学习通道，报课码
public class ClassCodeActivity extends BaseActivity implements OrderViews.ClassCodeView {

    ImageView imageviewTitleBack;
    EditText inputClasscode;
    TextView confirmClasscode;
    private ClassCodePresenter presenter;
    private TitleBar titleBar;
    /**
     * A prompt dialog shown in place of redemption when the user is a visitor.
     */
    DialogPrompt dialog;


    @Override
    public int initContentView() {
        return R.layout.activity_classcode;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    public void initUiAndListener() {
        // The binding must happen before any tap or presenter callback reads inputClasscode,
        // because it also wires the click handler.
        ButterKnife.bind(this);
        presenter = new ClassCodePresenter();
        presenter.attachView(this);
        dialog = new DialogPrompt(this, 1);
        titleBar = new TitleBar(this);
        titleBar.setTitle("学习通道");
        titleBar.showBackButton();
    }

    @Override
    protected void initNetData() {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.confirm_classcode:  //点击确定 激活码
                // The flag defaults to false, so a device with no stored "IsVisitor" value is
                // treated as a signed-in user.
                boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                if (isVisitor) {
                    dialog.onConfirm();
                } else if (TextUtils.isEmpty(inputClasscode.getText().toString().trim())) {
                    myToast.show("报课码不能为空哦");
                } else {
                    // The code is read from the field again at each later step, in showProducts
                    // and in onActivityResult. If the user edits the field in between, the later
                    // steps send the edited text.
                    presenter.loadProducts(inputClasscode.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void showClassCode(ClassCodeBean classCodeBean) {
        // Success here is State 1, while the product lookup in showProducts uses ResultCode 0.
        if (classCodeBean.State == 1) {
            myToast.show("激活成功");
            Intent intent = new Intent(ClassCodeActivity.this, MyDindanRecActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        } else {
            myToast.show("" + classCodeBean.Message);
        }
    }

    @Override
    public void showProducts(BKProductsList productsBean) {
        // ResultCode 0 means the product lookup worked. Only then does IsNeedAddress choose
        // between the address screen and redeeming at once.
        if (productsBean.ResultCode == 0) {
            if (productsBean.Data.IsNeedAddress) {  // 是否需要跳转地址页面
                Intent intent = new Intent();
                intent.setClass(this, CodeAddressActivity.class);
                Bundle bundle = new Bundle();
                // The product data goes to the address screen as a Serializable extra under the
                // key "BKProductsList".
                bundle.putSerializable("BKProductsList", productsBean.Data);
                intent.putExtras(bundle);
                // Request code 100 has to match the check in onActivityResult, or redemption never
                // resumes after the address is saved.
                startActivityForResult(intent, 100);
            } else {
                LogUtil.logInfo("不需要填写地址哦");
                presenter.loadClassCode(inputClasscode.getText().toString().trim());
            }
        } else {
            myToast.show("" + productsBean.Message);
        }
    }

    @Override
    public void showLoading() {
        // dialogLoad may be null, so it is checked before show.
        if (dialogLoad != null)
            dialogLoad.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String msg) {
        myToast.show("" + msg);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. A cancelled address screen gives a different result code, so
        // nothing is redeemed.
        if (requestCode == 100 && resultCode == 100) { //保存地址后返回的
            LogUtil.logInfo("保存成功，要调用激活码嘞！！");
            presenter.loadClassCode(inputClasscode.getText().toString().trim());
        }
    }

    @Override
    public void finishThisActivity(int state) {

    }

}
