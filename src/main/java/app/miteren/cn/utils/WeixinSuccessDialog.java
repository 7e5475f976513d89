/*
 * Bottom-anchored, full-width dialog showing a WeChat account from an
 * AppointmentInfo.WeixinShowInfo: logo, title, account text and a description whose ranges from
 * ChangeColorList are drawn in red through HTML. Tapping the copy row passes the Weixin value to
 * UIUtils.fuZhiContext, opens WeChat through UIUtils.startActivityWeiXin using the two helpers
 * built in the constructor, and closes the dialog; the cancel image only closes it.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.AppointmentInfo;

import cn.miteren.jlyoutiku.R;

public class WeixinSuccessDialog extends Dialog implements View.OnClickListener {

    TextView descView;
    TextView weixinNameView;
    TextView weixinNumView;
    ImageView weixinImage;
    ImageView cancelButton;
    TextView successButton;
    LinearLayout copyLayout;
    public AppointmentInfo.WeixinShowInfo showInfo;
    /**
     * Both helpers are built from the Activity up front and used only when the copy row is tapped.
     */
    private CustomToast loadingHelper;
    private LoadingDialog waitDialogHelper;


    public WeixinSuccessDialog(Activity activity, AppointmentInfo.WeixinShowInfo showInfo) {
        super(activity, R.style.DetailsBuyTheme);
        loadingHelper = new CustomToast(activity);
        waitDialogHelper = new LoadingDialog(activity);
        this.showInfo = showInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yuyuesuccess);
        // Outside touches do not close it; only the cancel image or the copy row does.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Content height, anchored to the bottom, with the background dimmed to 80%.
        wlp.dimAmount = 0.8f;
        wlp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wlp);
        cancelButton = (ImageView) findViewById(R.id.yuyue_cencle);
        successButton = (TextView) findViewById(R.id.yuyue_secc);
        weixinImage = (ImageView) findViewById(R.id.yuyueweixin_img);
        descView = (TextView) findViewById(R.id.yuyue_succ_miaoshu);
        weixinNameView = (TextView) findViewById(R.id.yuyueweixin_name);
        weixinNumView = (TextView) findViewById(R.id.yuyueweixin_num);
        copyLayout = (LinearLayout) findViewById(R.id.ll_weixin_fuzhi);

        cancelButton.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        // Without showInfo the views keep their layout defaults.
        if (showInfo != null) {
            successButton.setText(showInfo.FuncTips);
            UIUtils.picassoImage(weixinImage, showInfo.Logo);
            weixinNameView.setText(showInfo.Title);
            weixinNumView.setText(showInfo.WeixinInfo);

            //描述文字
            boolean showDefaultText = false;
            StringBuilder desc = new StringBuilder();
            if (showInfo.ChangeColorList != null && showInfo.ChangeColorList.size() > 0) {
                // Each entry is an inclusive [start, end] pair of indices into Info; pairs must
                // ascend without overlap, each start below its end and each end inside Info, or
                // the plain Info is shown instead. A one-character pair such as [3,3] fails the
                // start-below-end rule.
                for (int i = 0; i < showInfo.ChangeColorList.size(); i++) {
                    //通用判断
                    if (showInfo.ChangeColorList.get(i).get(0) > showInfo.Info.length() ||
                            showInfo.ChangeColorList.get(i).get(1) >= showInfo.Info.length() ||
                            showInfo.ChangeColorList.get(i).get(0) >=
                                    showInfo.ChangeColorList.get(i).get(1) ||
                            (i > 0 && showInfo.ChangeColorList.get(i).get(0) <=
                                    showInfo.ChangeColorList.get(i - 1).get(1))) {
                        showDefaultText = true;
                        break;
                    }
                    // Plain text before the first range, or between the previous end and this
                    // start, is copied unchanged.
                    if (i == 0) {
                        desc.append(showInfo.Info.substring(0, showInfo.ChangeColorList.get(i).get(0)));
                    } else {
                        desc.append(showInfo.Info.substring(showInfo.ChangeColorList.get(i - 1).get(1) + 1,
                                showInfo.ChangeColorList.get(i).get(0)));
                    }
                    // E.g. Info "Add us now" with [[0,2]] builds "<font color='#FF5A4D'>Add</font>
                    // us now".
                    desc.append("<font color='#FF5A4D'>" + showInfo.Info.subSequence(showInfo.ChangeColorList.get(i).get(0), showInfo.ChangeColorList.get(i).get(1) + 1) + "</font>");
                    if (i == showInfo.ChangeColorList.size() - 1) {
                        if (showInfo.Info.length() > showInfo.ChangeColorList.get(i).get(1)) {
                            desc.append(showInfo.Info.substring(showInfo.ChangeColorList.get(i).get(1) + 1));
                        }
                    }
                }
            }
            // A null or empty ChangeColorList leaves the builder empty, so plain Info is shown
            // then too.
            if (showDefaultText || desc.length() <= 0) {
                descView.setText(showInfo.Info);
            } else {
                DebugLog.logInfo("截取：" + desc.toString());
                descView.setText(Html.fromHtml(desc.toString()));
            }
        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.yuyue_cencle:
                dismissDialog();
                break;
            case R.id.ll_weixin_fuzhi:
                // Without showInfo nothing is copied, but WeChat is still opened with the same
                // message.
                if (showInfo != null)
                    UIUtils.fuZhiContext(UIUtils.getContext(), showInfo.Weixin);
                UIUtils.startActivityWeiXin(UIUtils.getContext(), waitDialogHelper, loadingHelper, "微信号复制成功，正在为您打开微信...");
                dismissDialog();
                break;
        }
    }

    public void showDialog() {
        show();
    }

    /**
     * Any exception thrown by dismiss is discarded.
     */
    public void dismissDialog() {
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

}
