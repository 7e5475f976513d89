/*
 * Fills a teacher-contact screen from one presenter call: initNetData asks AddWeixinPresenter to
 * load with the argument 17, and the presenter answers through getAddWei with an AddWeiXinBean.
 * getAddWei fills the card views and stores weixinNumber, appletUrl, appletId and codeShown. It
 * then calls applyCodeType, which picks one of two card styles from CodeType. onViewClicked later
 * reads the stored values to choose between UIUtils.startType and copyWeixinAndOpen, so clicks
 * only do something useful after a successful response.
 */
package app.miteren.cn.page_module.myself.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.presenter.SpecialTeacherPresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

//专属老师
public class ZhunShuTeachActivity extends BaseActivity implements AddWeiXinContract.View2 {

    ImageView zhuanshuTitleBack;
    TextView orderTverweima;
    TextView teachContext;
    ImageView orderImgerweima;
    LinearLayout llOrderErweima;
    TextView zhujiaoTvtitle1;
    TextView zhujiaoTvtitle2;
    CircleImageView zhujiaoTeachImg;
    TextView zhujiaoTeachName;
    RelativeLayout zhujiaoYesllData;
    ImageView zhujiaoNoData;
    TextView zhujiaoNoTv;
    LinearLayout zhujiaoNollData;
    TextView zhujiaoName;
    ImageView topImage;
    CircleImageView photoImg;
    TextView tvTeacherName;
    TextView tvWechatName;
    ImageView qrCodeImage;
    TextView tvHint;
    TextView tvBtn;

    /**
     * Created in initUiAndListener; initNetData dereferences it, so that method has to have run
     * first.
     */
    private AddWeixinPresenter teachPresenter;
    private SpecialTeacherPresenter teachModel;
    /**
     * Filled only by a successful response, so until then copyWeixinAndOpen passes null along.
     */
    private String weixinNumber;
    /**
     * Boxed so it can stay null before data arrives; applyCodeType sets it to true exactly when
     * CodeType is 1.
     */
    private Boolean codeShown;
    /**
     * appletUrl and appletId must both be non-empty for the three applet-capable views to use
     * UIUtils.startType; if either is empty they fall back to copyWeixinAndOpen.
     */
    public String appletUrl;
    public String appletId;

    @Override
    public void initUiAndListener() {
        // Has to run before anything reads the view fields, because it is what assigns them
        // through ZhunShuTeachActivity_ViewBinding.
        ButterKnife.bind(this);
        teachPresenter = new AddWeixinPresenter();
        // Registers this activity as the contract view, which is how the presenter reaches
        // getAddWei, showLoading and hideLoading.
        teachPresenter.attachView(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initNetData() {
        // The dialog opened here is closed at the start of getAddWei, on both success and error.
        showLoading();
        teachPresenter.loadAddWeixin(17);

    }

    @Override
    public int initContentView() {
        return R.layout.my_zhuanshuteach;
    }


    /**
     * The binding class routes six views here. The back icon finishes the activity. The text, the
     * image and the add button prefer the applet and otherwise copy. The name text always copies.
     * The QR image copies only when codeShown is not TRUE and weixinNumber is non-empty, so with
     * CodeType 1 tapping the QR image does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhuanshu_title_back :
                finish();
                break;
            case R.id.order_tverweima :
                if (!TextUtils.isEmpty(appletUrl) && !TextUtils.isEmpty(appletId)) {
                    UIUtils.startType(this, appletId, "7", "0", appletUrl,
                            "", "", true);
                } else {
                    copyWeixinAndOpen();
                }
                break;
            case R.id.order_imgerweima :
                if (!TextUtils.isEmpty(appletUrl) && !TextUtils.isEmpty(appletId)) {
                    UIUtils.startType(this, appletId, "7", "0", appletUrl,
                            "", "", true);
                } else {
                    copyWeixinAndOpen();
                }
                break;
            case R.id.wechat_name_text:
                copyWeixinAndOpen();
                break;
            case R.id.qr_code_image:
                // Boolean.TRUE.equals treats a still-null codeShown as not shown instead of
                // failing on unboxing.
                if (!Boolean.TRUE.equals(codeShown) && !TextUtils.isEmpty(weixinNumber)) {
                    copyWeixinAndOpen();
                }
                break;
            case R.id.add_we_chat_btn:
                if (!TextUtils.isEmpty(appletUrl) && !TextUtils.isEmpty(appletId)) {
                    UIUtils.startType(this, appletId, "7", "0", appletUrl,
                            "", "", true);
                } else {
                    copyWeixinAndOpen();
                }
                break;
            default:
                break;
        }
    }

    /**
     * UIUtils.fuZhiContext gets the number before UIUtils.startActivityWeiXin runs, and the
     * message passed to the second call tells the user it was copied.
     */
    private void copyWeixinAndOpen() {
        UIUtils.fuZhiContext(this, weixinNumber);
        UIUtils.startActivityWeiXin(this, dialogLoad, myToast, "微信号复制成功，正在为您打开微信...");
    }

    //通过数据显示页面
    @Override
    public void getAddWei(AddWeiXinBean bean) {
        // Called before the branch so the loading dialog closes even when ResultCode is not 0.
        hideLoading();
        if (bean.ResultCode == 0) {
                // IsShow can only make the card visible; when it is false the card keeps the
                // visibility the layout gave it.
                if (bean.Data.IsShow) {
                    zhujiaoYesllData.setVisibility(View.VISIBLE);
                }
                //通用微信
                orderTverweima.setText(bean.Data.WchatInfo.WeixinInfo);
                teachContext.setText(bean.Data.WchatInfo.Info);
                UIUtils.picassoImage(orderImgerweima, bean.Data.WchatInfo.QrCodeUrl);
                //助教老师
                zhujiaoTvtitle1.setText(bean.Data.WchatInfo.Title);
                zhujiaoTvtitle2.setText(bean.Data.WchatInfo.SubTitle);
                // Passes an empty image address with the default teacher icon rather than any URL
                // from the response.
                ImageLoader.loadImageWithRoundedCorners(zhujiaoTeachImg, "", R.mipmap.teacher_default_icon, 0, 0);
                zhujiaoTeachName.setText(bean.Data.WchatInfo.TeacherName);
                ImageLoader.loadBitmapImage(zhujiaoNoData, "", R.mipmap.teacher_default_icon);
                zhujiaoNoTv.setText(bean.Data.WchatInfo.Info);
                // The QR block is hidden outright when QrCodeUrl is empty, so no blank code image
                // is shown.
                if (!TextUtils.isEmpty(bean.Data.WchatInfo.QrCodeUrl)) {
                    llOrderErweima.setVisibility(View.VISIBLE);
                } else {
                    llOrderErweima.setVisibility(View.GONE);
                }
                //专业老师
                weixinNumber = bean.Data.WchatInfo.Weixin;
                appletUrl = bean.Data.WchatInfo.appletUrl;
                appletId = bean.Data.WchatInfo.appletId;
                // applyCodeType, which runs right after, replaces this value with one derived from
                // CodeType.
                codeShown = bean.Data.IsShow;
            }
          else {
            showToast("" + bean.Message);
        }
        //控件布局模板的更改
        applyCodeType(bean);
    }

    //根据数据更换模板
    private void applyCodeType(AddWeiXinBean bean) {
        // Runs for every response but changes nothing unless ResultCode is 0.
        if (bean.ResultCode == 0) {
            // The cast requires qrCodeImage's parent to be a RelativeLayout, and the margins set
            // on these params apply only once setLayoutParams runs below.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) qrCodeImage.getLayoutParams();
            // CodeType 1 gives the card image, a hidden hint, "立即添加" and a top margin of
            // dip2px(65). Any other value, such as 0 or 2, gives the no-data images, "立即关注" and
            // dip2px(45), and shows the hint only if Weixin is non-empty.
            if (bean.Data.CodeType == 1) {//如果为1就显示微信的样式，不然就显示老师的样式
                zhujiaoYesllData.setBackgroundResource(R.mipmap.exclusive_teacher_card_img);
                tvHint.setVisibility(View.GONE);
                topImage.setImageResource(R.mipmap.exclusive_teacher_top_title_img);
                tvBtn.setText("立即添加");
                layoutParams.setMargins(0,AppUtils.dip2px(65),0,0);
            } else {
                zhujiaoYesllData.setBackgroundResource(R.mipmap.exclusive_teacher_card_no_data_img);
                tvHint.setVisibility(TextUtils.isEmpty(bean.Data.WchatInfo.Weixin) ? View.GONE : View.VISIBLE);
                topImage.setImageResource(R.mipmap.exclusive_teacher_no_data_top_title_img);
                tvBtn.setText("立即关注");
                layoutParams.setMargins(0,AppUtils.dip2px(45),0,0);

            }
            // The QR image click reads this value, so it decides whether that tap copies.
            codeShown=bean.Data.CodeType==1 ? true : false;
              qrCodeImage.setLayoutParams(layoutParams);
            ImageLoader.loadImageWithRoundedCorners(photoImg, "", R.mipmap.teacher_default_icon, 0, 0);
            tvTeacherName.setText(bean.Data.WchatInfo.TeacherName);
            tvWechatName.setText(bean.Data.WchatInfo.WeixinInfo);
            // A GONE view takes no clicks, so an empty WeixinInfo also disables the
            // wechat_name_text copy action.
            tvWechatName.setVisibility(TextUtils.isEmpty(bean.Data.WchatInfo.WeixinInfo) ? View.GONE : View.VISIBLE);
            // Uses qr_code_img as the fallback resource alongside QrCodeUrl.
            ImageLoader.loadBitmapImage(qrCodeImage, bean.Data.WchatInfo.QrCodeUrl, R.mipmap.qr_code_img);

        }
    }

    @Override
    public void showLoading() {
        // dialogLoad and myToast, which are used in the methods below, come from BaseActivity.
        UIUtils.showProgressDialog(dialogLoad);
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String message) {
        myToast.showMessage(message);
    }

    /**
     * Left empty, so this contract callback has no effect on this screen.
     */
    @Override
    public void finishThisActivity(int choose) {
    }



}
