/*
 * Handles account cancellation. It shows the bound phone number masked, plus the nickname, and a
 * notice whose three linked phrases open the wallet, order and course screens. The button opens
 * `LoginOutDialog`. Asking for a code there starts a countdown and has the presenter send a code.
 * Confirming sends the typed code to the presenter. The presenter answers through `onCodeSent`,
 * `showEmpty` or `onVerified`, and the last of these dismisses the dialog and returns to the first
 * login page. The countdown's callback is attached in `onResume` and cleared in `onDestroy`.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.dialog.LoginOutDialog;
import app.miteren.cn.page_module.presenter.CollectPresenter;
import app.miteren.cn.page_module.views.CommonView;
import app.miteren.cn.service.CountDownListener;
import app.miteren.cn.service.CountDownTimerService;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 注销账号
 */
public class LoginOutActivity extends BaseAbstractActivity implements View.OnClickListener, CommonView {

    public CollectPresenter presenter;

    TextView login_out_telephone;
    TextView login_out_name;
    TextView login_out_btn;
    TextView loginOutNotes;

    private CountDownTimerService countDownService;
    private LoginOutDialog verifyDialog;
    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_login_out;
    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar=new TitleBar(this);
        titleBar.setTitle("注销账号");
        titleBar.showBackButton();

        presenter = new CollectPresenter(this);
        String telephone = AppUtils.getTelephone();
        if (TextUtils.isEmpty(telephone)) {
            login_out_telephone.setVisibility(View.GONE);
        } else {
            // The mask keeps characters 0–2 and everything from index 7 on. For example,
            // 13812345678 becomes "138  ****  5678". The number must have at least 7 characters,
            // or `substring` throws.
            login_out_telephone.setText("当前绑定手机号为：" + telephone.substring(0,3) + "  ****  " + telephone.substring(7,telephone.length()));
        }
        String nickName = AppUtils.getNickName();
        login_out_name.setText("用户名：" + nickName);

        // The same 60 * 1000 duration is used at every place that creates the service.
        countDownService = CountDownTimerService.init(60 * 1000);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("注：\n账户注销前，建议\n1. 查看账户余额 ，账号在星河网系统中无留有资产（包括但不限于学币积分等）;\n2. 查看我的订单，我的课程，账号内无未完成的订单、服务;\n\n账号一旦被注销，表示您自愿放弃账号内的服务，且账号将不可恢复，由此所导致的所有后果您自行承担，请您在操作之前自行备份星河网账号相关的所有信息和数据。");
        // the offsets below mark the balance, orders and courses links in the text above
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginOutActivity.this, MyWalletActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_F3482E));
            }
        },17,21, 0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_F3482E));
            }
        },57,61, 0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginOutActivity.this, MyCourseAddLuboActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_F3482E));
            }
        },62,66, 0);
        // `ClickableSpan` only receives taps when the `TextView` uses `LinkMovementMethod`.
        loginOutNotes.setMovementMethod(LinkMovementMethod.getInstance());
        loginOutNotes.setText(builder, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is set again on every resume. It stays attached through pause and is only
        // removed in `onDestroy`.
        countDownService.setCallback(countDownListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownService != null) {
            countDownService.setCallback(null);
            countDownListener = null;
            countDownService = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_out_btn) {
            verifyDialog = new LoginOutDialog(this);
            verifyDialog.setListener(new LoginOutDialog.LoginOutDialogListener() {
                @Override
                public void onGetCode() {
                    // The service is recreated when it is null; `onDestroy` nulls it, and
                    // `initUiAndListener` normally creates it.
                    if (countDownService == null)
                    countDownService = CountDownTimerService.init(60 * 1000);
                    countDownService.start();
                    if (verifyDialog != null)
                    verifyDialog.updateCountDown(countDownService);
                    String telephone = AppUtils.getTelephone();
                    // Requests a code for the bound phone. The callbacks below report it as sent
                    // (onCodeSent) or failed (showEmpty).
                    presenter.sendVerifyCode(telephone);
                }

                @Override
                public void onLoginOut() {
                    if (presenter != null) {
                        if (verifyDialog != null) {
                            String text = verifyDialog.getInputText();
                            // An empty input is not submitted. It only raises a prompt toast.
                            if (!TextUtils.isEmpty(text)) {
                                presenter.submitVerify(text,"1");
                            } else {
                                Toast.makeText(LoginOutActivity.this,"输入验证码",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
            verifyDialog.show().show();
        }
    }

    private CountDownListener countDownListener = new CountDownListener() {
        @Override
        public void onTick() {
            // The dialog update is posted to the UI thread, whatever thread `onTick` arrives on,
            // because dialog views may only be touched there.
            LoginOutActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (verifyDialog != null)
                    verifyDialog.updateCountDown(countDownService);
                }
            });
        }
    };

    @Override
    public void onCodeSent() {
        showToast("验证码已发送");
    }

    /**
     * On a failed send, the countdown that `onGetCode` started is stopped.
     */
    @Override
    public void showEmpty() {
        showToast("验证码获取失败");
        if (countDownService == null)
            countDownService = CountDownTimerService.init(60 * 1000);
        countDownService.stop();
    }

    @Override
    public void onVerified() {
        // On success, the dialog is closed before leaving for the first login page.
        if (verifyDialog != null)
            verifyDialog.dismissDialog();
        AppUtils.turnToFirstLoginPage();
    }
}
