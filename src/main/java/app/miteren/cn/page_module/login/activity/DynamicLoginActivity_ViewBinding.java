/*
 * Wires DynamicLoginActivity to its layout. The constructor finds each required view by id and
 * stores thirteen of them in the activity's fields. It attaches a DebouncingOnClickListener to
 * nine clickable views, and all of them forward to the activity's single onClick, which switches
 * on the view id. Views that have a click handler but no activity field are held in this object's
 * own fields, and unbind undoes both halves and throws if called a second time.
 */
package app.miteren.cn.page_module.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class DynamicLoginActivity_ViewBinding<T extends DynamicLoginActivity> implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. Null means the bindings were already released.
     */
    protected T target;
    /**
     * Holds one entry per clicked view so that unbind can remove each listener. The last five have
     * no field on the activity.
     */
    private View getCodeView, wechatView, qqView, huaweiView, backView, backView1, rightTitleView, rightTitleView1, regButtonView;

    public DynamicLoginActivity_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the layout lacks the id or,
        // for the typed variants, when the view is of another class.
        target.dynamicEtPhonenum = Utils.findRequiredViewAsType(view, R.id.dynamic_et_phonenum, "field 'dynamicEtPhonenum'", EditText.class);
        target.dynamicPictureVerifycode = Utils.findRequiredViewAsType(view, R.id.dynamic_picture_verifycode, "field 'dynamicPictureVerifycode'", ClearEditText.class);
        target.dynamicPictureImageview = Utils.findRequiredViewAsType(view, R.id.dynamic_picture_imageview, "field 'dynamicPictureImageview'", ImageView.class);
        target.dynamicPictureValidateLl = Utils.findRequiredViewAsType(view, R.id.dynamic_picture_validate_ll, "field 'dynamicPictureValidateLl'", LinearLayout.class);
        target.dynamicEtVerifycode = Utils.findRequiredViewAsType(view, R.id.dynamic_et_verifycode, "field 'dynamicEtVerifycode'", ClearEditText.class);

        // Views that are both fields and click targets are found once, cast to their declared
        // type, and then given the listener.
        View dynamicTvGetcodeView = Utils.findRequiredView(view, R.id.dynamic_tv_getcode, "field 'dynamicTvGetcode' and method 'onClick'");
        target.dynamicTvGetcode = Utils.castView(dynamicTvGetcodeView, R.id.dynamic_tv_getcode, "field 'dynamicTvGetcode'", TextView.class);
        this.getCodeView = dynamicTvGetcodeView;
        // Forwards to onClick, where dynamic_tv_getcode requests a code. Debouncing drops rapid
        // repeat taps that would otherwise each send a request.
        dynamicTvGetcodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.dynamicEtPassword = Utils.findRequiredViewAsType(view, R.id.dynamic_et_password, "field 'dynamicEtPassword'", EditText.class);

        // The WeChat, QQ and Huawei icons share the same onClick, and the view id picks the
        // sign-in route.
        View dynamicTvWechatView = Utils.findRequiredView(view, R.id.login_tv_wechat, "field 'dynamicTvWechat' and method 'onClick'");
        target.dynamicTvWechat = Utils.castView(dynamicTvWechatView, R.id.login_tv_wechat, "field 'dynamicTvWechat'", ImageView.class);
        this.wechatView = dynamicTvWechatView;
        dynamicTvWechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View dymamicTvQqView = Utils.findRequiredView(view, R.id.login_tv_qq, "field 'dymamicTvQq' and method 'onClick'");
        target.dymamicTvQq = Utils.castView(dymamicTvQqView, R.id.login_tv_qq, "field 'dymamicTvQq'", ImageView.class);
        this.qqView = dymamicTvQqView;
        dymamicTvQqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View loginTvHuaWeiView = Utils.findRequiredView(view, R.id.login_tv_huawei, "field 'loginTvHuaWei' and method 'onClick'");
        target.loginTvHuaWei = Utils.castView(loginTvHuaWeiView, R.id.login_tv_huawei, "field 'loginTvHuaWei'", ImageView.class);
        this.huaweiView = loginTvHuaWeiView;
        loginTvHuaWeiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The two underline views are plain Views, so no type check is made.
        target.pictureLineView = Utils.findRequiredView(view, R.id.dynamic_picture_line, "field 'pictureLineView'");
        target.dynamicProtocol = Utils.findRequiredViewAsType(view, R.id.dynamic_protocol, "field 'dynamicProtocol'", WebView.class);
        target.verifyLineView = Utils.findRequiredView(view, R.id.dynamic_verify_line, "field 'verifyLineView'");

        // Both right-text variants open password login and both back variants finish with result
        // 1. Each of these ids must exist in this layout, or construction fails.
        this.rightTitleView = Utils.findRequiredView(view, R.id.textview_title_right, "method 'onClick'");
        rightTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        this.rightTitleView1 = Utils.findRequiredView(view, R.id.textview_title_right1, "method 'onClick'");
        rightTitleView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Login or register button. onClick reads the phone, code and password fields bound above.
        this.regButtonView = Utils.findRequiredView(view, R.id.dynamic_btn_reg, "method 'onClick'");
        regButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These are the back arrows of both title-bar variants, and onClick treats them the same.
        this.backView = Utils.findRequiredView(view, R.id.imageview_title_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        this.backView1 = Utils.findRequiredView(view, R.id.imageview_title_back1, "method 'onClick'");
        backView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this the activity's view fields are null, so its methods must not touch them once
        // it is unbound.
        target.dynamicEtPhonenum = null;
        target.dynamicPictureVerifycode = null;
        target.dynamicPictureImageview = null;
        target.dynamicPictureValidateLl = null;
        target.dynamicEtVerifycode = null;
        target.dynamicTvGetcode = null;
        target.dynamicEtPassword = null;
        target.dynamicTvWechat = null;
        target.dymamicTvQq = null;
        target.loginTvHuaWei = null;
        target.pictureLineView = null;
        target.dynamicProtocol = null;
        target.verifyLineView = null;

        // Removing the listeners releases the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        huaweiView.setOnClickListener(null);
        huaweiView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        rightTitleView1.setOnClickListener(null);
        rightTitleView1 = null;
        regButtonView.setOnClickListener(null);
        regButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
        backView1.setOnClickListener(null);
        backView1 = null;

        this.target = null;
    }
}
