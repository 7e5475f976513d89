/*
 * Single-field form capped at 30 characters that submits the trimmed text through
 * VerifyCodePresenter and closes when the RefreshDoneView callback onDone runs. initUiAndListener
 * sets up the title bar, the length counter, the clear icon and the submit text, and creates the
 * presenter last. Every view field it uses must already be bound by then. One text watcher keeps
 * the counter, the clear icon and the submit color in step with the content.
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.myself.data.view.RefreshDoneView;
import app.miteren.cn.page_module.myself.presenter.VerifyCodePresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 修改用户信息
 */
public class ChangUserNeedPositionNoActivity extends BaseAbstractActivity implements RefreshDoneView {
    TextView changNeedSearchCloseNoNum;
    TextView changNeedSearchCloseName;
    ImageView changNeedSearchCloseNo;
    AppCompatEditText changNeedEditTextSearchNo;
    TextView changNeedEditTextSearchNoType;
    /**
     * Read from the "type" extra and defaults to 1. Only 1 gives the title a text; any other value
     * leaves the title empty.
     */
    int type;//1:填写学校信息
    /**
     * Cap on the raw, untrimmed length, enforced in afterTextChanged and shown as the counter's
     * denominator.
     */
    private final int maxLength=30;
    public VerifyCodePresenter presenter;
    /**
     * Launches for result with request code 100, passing type as the "type" extra.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(UIUtils.getContext(), ChangUserNeedPositionNoActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void initBundle() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initUiAndListener() {
        final TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle(type==1?"填写学校信息":"");
        titleBar.showBackButton();
        titleBar.setRightText("提交审核");
        titleBar.setLineVisibility(View.GONE);
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hiddenInput(ChangUserNeedPositionNoActivity.this);
                finish();
            }
        });
        titleBar.showRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input of only spaces counts as empty and shows the
                // prompt instead of submitting.
                if (TextUtils.isEmpty(changNeedEditTextSearchNo.getText().toString().trim())) {
                    myToast.showMessage("请输入内容");
                } else {
                    // presenter is assigned at the end of initUiAndListener, so it already exists
                    // by the time any click runs.
                    presenter.submitVerifyCode(changNeedEditTextSearchNo.getText().toString().trim());
                }
            }
        });
        // The submit text starts grey because the field starts empty; the watcher switches it to
        // the accent color once trimmed content exists.
        titleBar.showRightText().setTextColor(UIUtils.getColor(R.color.textColorB5));
        changNeedSearchCloseNo.setVisibility(View.GONE);
        changNeedEditTextSearchNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // editStart is the untrimmed length. With 35 characters the delete removes
                // positions 30 to 35 and leaves 30. That edit runs this watcher again, where 30 no
                // longer exceeds the cap.
                int editStart = s.length();
                // Measured on trimmed text before truncation, so "   " gives 0, which keeps the
                // submit text grey and the clear icon hidden.
                int realsize= s.toString().trim().length();
                if (editStart > maxLength) {
                    s.delete(maxLength, editStart);
                }
                // The counter shows the trimmed length, so " ab " displays 2/30.
                changNeedSearchCloseNoNum.setText(s.toString().trim().length() + "/" + maxLength);

                titleBar.showRightText().setTextColor(UIUtils.getColor(realsize>0?R.color.colorAccount:R.color.textColorB5));
                changNeedSearchCloseNo.setVisibility(realsize>0?View.VISIBLE:View.GONE);
            }
        });
        presenter=new VerifyCodePresenter(this);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_chang_user_need_position_no;
    }

    /**
     * Clearing the field fires the watcher, which hides the clear icon and greys the submit text
     * again.
     */
    public void onViewClicked() {
        changNeedEditTextSearchNo.setText("");
    }

    /**
     * Uses the same close sequence as the back button: hide the keyboard first, then finish.
     */
    @Override
    public void onDone() {
        AppUtils.hiddenInput(ChangUserNeedPositionNoActivity.this);
        finish();
    }
}
