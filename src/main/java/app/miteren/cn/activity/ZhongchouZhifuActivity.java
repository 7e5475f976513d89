/*
 * Starts a crowdfunding project for an existing order. initBundle reads the order number,
 * initUiAndListener builds the views and the presenter, and initNetData asks that presenter for
 * crowdfund info. The presenter is created in initUiAndListener and used by initNetData and by the
 * clicks, so those hooks must run in that order. The loaded info supplies the expiry string for
 * the duration picker. Submitting needs a non-blank real name and a chosen duration key. The
 * presenter then answers through showCrowdfundInfo and showLaunchResult. On success the screen
 * sets result 100 and opens a UMeng share, whose callbacks arrive through onActivityResult.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ZhongChouZHifuBean;
import app.miteren.cn.bean.ZhongChouZHifuFaQiBean;
import app.miteren.cn.page_module.myself.data.view.ZhongChouPayContract;
import app.miteren.cn.page_module.myself.presenter.CrowdfundPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.TimePickerDialog2;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 众筹支付: starts a crowdfunding project (ProjectType 1) for the order in the "OrderNumber" extra.
 * The user gives a real name, a note and a duration; the project is then shared to friends and
 * the screen answers 100 to its caller.
 */
public class ZhongchouZhifuActivity extends BaseActivity implements ZhongChouPayContract.ZhongChouPayView, View.OnClickListener {
    /**
     * Read straight from the intent and passed unchanged to launchCrowdfund. It is null when the
     * caller gave no "OrderNumber" extra.
     */
    private String orderNumber;
    private CrowdfundPresenter presenter;
    private EditText realNameEdit;
    private EditText explainEdit;
    private TextView expireText;
    /**
     * Null until showCrowdfundInfo receives a reply with ResultCode 0. Until then, tapping the
     * duration field only shows a toast.
     */
    private ZhongChouZHifuBean crowdfundInfo;
    /**
     * -1 means that no duration has been picked. onTimeChosen replaces it with the picker's key,
     * and submit refuses any negative value.
     */
    private int expireKey = -1;

    @Override
    public int initContentView() {
        return R.layout.activity_zhongchou_zhifu;
    }

    @Override
    protected void initBundle() {
        orderNumber = getIntent().getStringExtra("OrderNumber");
    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("众筹支付");
        // Sends the back button into onClick, where the imageview_title_back case finishes the
        // screen.
        titleBar.showBackButton().setOnClickListener(this);
        realNameEdit = (EditText) findViewById(R.id.zhongchou_realname);
        explainEdit = (EditText) findViewById(R.id.zhongchou_explain);
        expireText = (TextView) findViewById(R.id.zhongchou_expire);
        expireText.setOnClickListener(this);
        findViewById(R.id.zhongchou_submit).setOnClickListener(this);
        presenter = new CrowdfundPresenter();
        // The view is attached here and detached in onDestroy, so presenter callbacks have a view
        // for the whole life of the screen.
        presenter.attachView(this);
    }

    @Override
    protected void initNetData() {
        presenter.loadCrowdfundInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.zhongchou_expire:
                // The picker needs the server's ExpireTime string. A missing reply, missing Data,
                // or a null or empty ExpireTime all count as a network problem.
                if (crowdfundInfo == null || crowdfundInfo.Data == null || crowdfundInfo.Data.ExpireTime == null
                        || crowdfundInfo.Data.ExpireTime.isEmpty()) {
                    showToast("请检查网络");
                    return;
                }
                TimePickerDialog2 dialog = new TimePickerDialog2(this, crowdfundInfo.Data.ExpireTime);
                dialog.setListener(new TimePickerDialog2.OnTimeChooseListener() {
                    @Override
                    public void onTimeChosen(String time, int key) {
                        expireText.setText(time);
                        expireKey = key;
                    }
                });
                dialog.showDialog();
                break;
            case R.id.zhongchou_submit:
                // Trimming makes a name of only spaces count as empty.
                String realName = realNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    showToast("请填写真实姓名");
                } else if (expireKey < 0) {
                    showToast("请选择众筹时长");
                } else {
                    // The arguments are the order number, project type "1", the trimmed note
                    // (possibly empty), the duration key as a string and the name. For example,
                    // key 3 is sent as "3".
                    presenter.launchCrowdfund(orderNumber, "1", explainEdit.getText().toString().trim(), "" + expireKey, realName);
                }
                break;
        }
    }

    @Override
    public void showCrowdfundInfo(ZhongChouZHifuBean bean) {
        // Only ResultCode 0 stores the info. Otherwise the server Message is shown, and "" + turns
        // a null Message into the text "null".
        if (bean != null && bean.ResultCode == 0) {
            crowdfundInfo = bean;
        } else {
            showToast(bean == null ? "请检查网络" : "" + bean.Message);
        }
    }

    @Override
    public void showLaunchResult(ZhongChouZHifuFaQiBean bean) {
        // Data must be present as well, because its ProjectId goes into both the share bean and
        // the share parameters.
        if (bean != null && bean.ResultCode == 0 && bean.Data != null) {
            // The result is set before sharing, so the caller receives 100 even if the user
            // cancels the share.
            setResult(100);
            // The share link is built from the current subject ID and sign, and it carries the new
            // ProjectId along with the share type constant.
            ShareFriendBean shareBean = new ShareFriendBean(this, "给你分享个不错的应用",
                    "我正在" + UIUtils.getString(R.string.app_name) + "学习课程，和我一起来听课吧！",
                    ApiUrls.ZHUNTIKU_M_BASE + "?subjectID=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(),
                    null, AppConstants.statusTwentySix, bean.Data.ProjectId);
            Map<String, String> params = new HashMap<>();
            params.put("project_Id", bean.Data.ProjectId);
            ShareUtils.share(shareBean, params);
        } else {
            showToast(bean == null ? "请检查网络" : "" + bean.Message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMeng's share SDK receives its login and share callbacks only if onActivityResult is
        // forwarded to it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        // dialogLoad can be null here, so it is shown only when it exists.
        if (dialogLoad != null)
            dialogLoad.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    /**
     * Intentionally does nothing, so presenter requests to close the screen have no effect.
     */
    @Override
    public void finishThisActivity(int mRequestCode) {
    }

    @Override
    public void showToast(String text) {
        myToast.showMessage(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
