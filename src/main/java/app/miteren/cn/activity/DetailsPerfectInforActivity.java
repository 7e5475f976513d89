/*
 * Collects a phone number, SMS verification code and new password and hands them to
 * DetailsPerfectInfoPresenter, acting as its LoginContract.LoginView. onCreate reads a
 * PositionListener callback into a static field and a product type from the extras, then sets the
 * shared sort fields of PositionListener.DetailActivityNames by product type. The presenter drives
 * the screen through the interface methods: the picture-code row, the back layout, the loading
 * dialog and toasts. finishThisActivity resets the sort fields and invokes the callback with a
 * first argument that depends on the same product-type groups.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.page_module.login.contract.LoginContract;
import app.miteren.cn.pay.presenter.DetailsPerfectInfoPresenter;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.PositionListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class DetailsPerfectInforActivity extends Activity implements View.OnClickListener ,LoginContract.LoginView {
    public LinearLayout perfectLayout;
    public LinearLayout backLayout;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private TextView getCodeView;
    private Button submitButton;
    public EditText newPassEdit;
    private String phoneNumber;
    private Button confirmButton;
    private LinearLayout mainLayout;
    private LinearLayout imgCodeLayout;
    private EditText imgCodeEdit;
    private ImageView imgCodeView;
    /**
     * Static, so each new instance overwrites it in onCreate, and finishThisActivity uses the most
     * recently stored callback.
     */
    public static PositionListener orderInfo;
    public DetailsPerfectInfoPresenter presenter;
    private int status=0;
    private int mode=0;
    private String password="",verifyCode;
    private LoadingDialog loadingDialog;
    private int productsType;
    private CustomToast toaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_details_perfectinfor);
        perfectLayout = (LinearLayout) findViewById(R.id.perfectinfor_ll);
        backLayout = (LinearLayout) findViewById(R.id.back_perfectinfor_ll);
        backLayout.setVisibility(View.GONE);
        newPassEdit = (EditText) findViewById(R.id.perfectinfor_newpass_et);
        mainLayout = (LinearLayout) findViewById(R.id.perfectinfor_main_rl);
        mainLayout.setOnClickListener(this);
        // The presenter is created before bindViews, and onResume forwards to it once it exists.
        presenter = new DetailsPerfectInfoPresenter(this,1);
        loadingDialog = new LoadingDialog(this);
        toaster = new CustomToast(this);
        bindViews();
        Bundle bundle = getIntent().getExtras();
        orderInfo = (PositionListener) bundle.getSerializable("DetailsPerfectInforActivity");
        productsType =getIntent().getExtras().getInt("ProductsType");
        // Types 15, 11 and 14 set sortMax to 0 and sortIndex to 1, while types 1, 8, 6 and 7 set
        // sortIndex to 0 and sortMax to 1. Any other type leaves both fields as they were, and
        // sortCount is not touched here.
        if (productsType ==15||productsType ==11||productsType ==14){
            PositionListener.DetailActivityNames.sortMax = 0;
            PositionListener.DetailActivityNames.sortIndex = 1;
        }else if (productsType ==1||productsType ==8||productsType ==6||productsType ==7){
            PositionListener.DetailActivityNames.sortIndex = 0;
            PositionListener.DetailActivityNames.sortMax = 1;
        }

    }
    private void bindViews() {
        phoneEdit = (EditText) findViewById(R.id.perfectinfor_et_phonenum);
        verifyCodeEdit = (EditText) findViewById(R.id.perfectinfor_et_verifycode);
        getCodeView = (TextView) findViewById(R.id.perfectinfor_tv_getcode);
        // Both fields look up the same id, so they reference one button and both assignments route
        // its clicks to submitRegister.
        submitButton = (Button) findViewById(R.id.perfectinfor_btn_reg);
        confirmButton = (Button) findViewById(R.id.perfectinfor_btn_reg);
        imgCodeLayout = (LinearLayout)findViewById(R.id.perfectinfor_imgcode_ll);
        imgCodeEdit = (EditText)findViewById(R.id.perfectinfor_et_imgcode);
        imgCodeView = (ImageView)findViewById(R.id.perfectinfor_imgcode);
        // The picture-code row stays hidden until the presenter calls showPictureVerify.
        imgCodeLayout.setVisibility(View.GONE);
        getCodeView.setText("获取验证码");
        getCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
    //进行注册状态
    public void submitRegister(){
        // All three values are read at click time and passed to the presenter without checks here.
        phoneNumber = phoneEdit.getText().toString();
        verifyCode = verifyCodeEdit.getText().toString();
        password = newPassEdit.getText().toString();
        presenter.dynamicOrRegister(phoneNumber,verifyCode,password);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.perfectinfor_btn_reg:
                submitRegister();
                break;
            case R.id.perfectinfor_main_rl:
                // The duration is forced to 0, so the end callback, and with it finish, follows
                // almost at once.
                Animation translateAnimation = AnimationUtils.loadAnimation(this, R.anim.detailsbuy_close2);
                translateAnimation.setDuration(0);
                perfectLayout.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    // 在结束的时候实现
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        finish();
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            case R.id.perfectinfor_tv_getcode:
                //获取动态校验码
                phoneNumber = phoneEdit.getText().toString();
                // The picture-code text is sent even while its row is hidden, in which case it is
                // whatever the field holds, usually empty.
                String verifyString = imgCodeEdit.getText().toString();
                presenter.dynamicMessageVerify(phoneNumber,verifyString);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter !=null){
            presenter.onResume();
        }
    }

    @Override
    public void toggleLoginMode(boolean isMobileLoginMode) {
        // Mobile login mode hides the back layout, and the other mode shows it.
        backLayout.setVisibility(isMobileLoginMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public TextView getCodeButton() {
        return getCodeView;
    }

    @Override
    public void showPictureVerify() {
        imgCodeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public ImageView getPictureImageView() {
        return imgCodeView;
    }

    @Override
    public void showLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.showDialog();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(this.loadingDialog);
    }

    @Override
    public void showToast(String msg) {
        toaster.showMessage(msg);
    }

    @Override
    public void finishThisActivity(int status) {
        // sortCount is set to 0 here, whereas the buy screen sets it to 1.
        PositionListener.DetailActivityNames.sortIndex = 1;
        PositionListener.DetailActivityNames.sortMax = 1;
        PositionListener.DetailActivityNames.sortCount = 0;
        // Uses the same type groups as onCreate: 15, 11 and 14 report 0, while 1, 8, 6 and 7
        // report -1. Any other type invokes no callback.
        if (productsType == 15 || productsType == 11 || productsType == 14) {
            orderInfo.onPositionUpdate(0, 0f, -90f);
        } else if (productsType == 1 || productsType == 8 || productsType == 6 || productsType == 7) {
            orderInfo.onPositionUpdate(-1, 0f, -90f);
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
