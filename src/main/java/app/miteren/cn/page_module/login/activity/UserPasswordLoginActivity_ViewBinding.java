/*
 * Binds `UserPasswordLoginActivity`'s view fields from the inflated layout by resource id and
 * sends clicks on ten views to the target's `onClick`. The constructor needs a source view that
 * already contains every id. Butterknife's `findRequired` helpers throw, using the description
 * string in the message, when an id is missing or has the wrong type. `unbind` reverses every
 * binding and may be called only once.
 */
package app.miteren.cn.page_module.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class UserPasswordLoginActivity_ViewBinding<T extends UserPasswordLoginActivity> implements Unbinder {
    /**
     * Set to null by `unbind`, which is how a second `unbind` call is detected.
     */
    protected T target;

    /**
     * Each clickable view is kept here so `unbind` can remove its listener. This includes the four
     * title-bar views, which have no field on the target.
     */
    private View viewLoginBtnLogin;
    private View viewLoginTvRegister;
    private View viewGetBackPass;
    private View viewLoginTvWechat;
    private View viewLoginTvQq;
    private View viewLoginTvHuaWei;
    private View viewTitleBack;
    private View viewTitleBack1;
    private View viewTitleRight;
    private View viewTitleRight1;

    public UserPasswordLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.loginEtUsernum = Utils.findRequiredViewAsType(source, R.id.login_et_usernum, "field 'loginEtUsernum'", ClearEditText.class);
        target.loginEtUserpwd = Utils.findRequiredViewAsType(source, R.id.login_et_userpwd, "field 'loginEtUserpwd'", ClearEditText.class);
        // The view is looked up once and then cast, because the same instance serves both as a
        // typed field and as a click source.
        view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'loginBtnLogin' and method 'onClick'");
        target.loginBtnLogin = Utils.castView(view, R.id.login_btn_login, "field 'loginBtnLogin'", Button.class);
        viewLoginBtnLogin = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on login sends a
        // single request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_register, "field 'loginTvRegister' and method 'onClick'");
        target.loginTvRegister = Utils.castView(view, R.id.login_tv_register, "field 'loginTvRegister'", TextView.class);
        viewLoginTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_back_pass, "field 'getBackPass' and method 'onClick'");
        target.getBackPass = Utils.castView(view, R.id.get_back_pass, "field 'getBackPass'", TextView.class);
        viewGetBackPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // `loginTvThird` is bound only as a field and gets no click handler.
        target.loginTvThird = Utils.findRequiredViewAsType(source, R.id.login_tv_third, "field 'loginTvThird'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_tv_wechat, "field 'loginTvWechat' and method 'onClick'");
        target.loginTvWechat = Utils.castView(view, R.id.login_tv_wechat, "field 'loginTvWechat'", ImageView.class);
        viewLoginTvWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_qq, "field 'loginTvQq' and method 'onClick'");
        target.loginTvQq = Utils.castView(view, R.id.login_tv_qq, "field 'loginTvQq'", ImageView.class);
        viewLoginTvQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tv_huawei, "field 'loginTvHuaWei' and method 'onClick'");
        target.loginTvHuaWei = Utils.castView(view, R.id.login_tv_huawei, "field 'loginTvHuaWei'", ImageView.class);
        viewLoginTvHuaWei = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two underline views are stored as plain `View`s, so no cast is needed. The activity
        // only changes their background colour.
        target.usernameLineView = Utils.findRequiredView(source, R.id.login_username_line, "field 'usernameLineView'");
        target.pwdLineView = Utils.findRequiredView(source, R.id.login_pwd_line, "field 'pwdLineView'");
        target.loginProtocol = Utils.findRequiredViewAsType(source, R.id.login_protocol, "field 'loginProtocol'", WebView.class);
        // Both back ids and both right-title ids are required, so a layout missing either variant
        // makes the constructor throw.
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_title_back1, "method 'onClick'");
        viewTitleBack1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_title_right, "method 'onClick'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_title_right1, "method 'onClick'");
        viewTitleRight1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first call `target` is null, so calling `unbind` again fails instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields lets the destroyed activity stop holding its views.
        target.loginEtUsernum = null;
        target.loginEtUserpwd = null;
        target.loginBtnLogin = null;
        target.loginTvRegister = null;
        target.getBackPass = null;
        target.loginTvThird = null;
        target.loginTvWechat = null;
        target.loginTvQq = null;
        target.loginTvHuaWei = null;
        target.usernameLineView = null;
        target.pwdLineView = null;
        target.loginProtocol = null;

        // The listeners capture `target`. Removing them before the references are dropped means
        // the views no longer point back at the activity.
        viewLoginBtnLogin.setOnClickListener(null);
        viewLoginBtnLogin = null;
        viewLoginTvRegister.setOnClickListener(null);
        viewLoginTvRegister = null;
        viewGetBackPass.setOnClickListener(null);
        viewGetBackPass = null;
        viewLoginTvWechat.setOnClickListener(null);
        viewLoginTvWechat = null;
        viewLoginTvQq.setOnClickListener(null);
        viewLoginTvQq = null;
        viewLoginTvHuaWei.setOnClickListener(null);
        viewLoginTvHuaWei = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewTitleBack1.setOnClickListener(null);
        viewTitleBack1 = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewTitleRight1.setOnClickListener(null);
        viewTitleRight1 = null;

        // Nulled last so that the guard above only trips once all bindings are cleared.
        this.target = null;
    }
}
