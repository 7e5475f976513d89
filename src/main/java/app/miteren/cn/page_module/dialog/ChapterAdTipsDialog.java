/*
 * Bottom-anchored dialog for a locked chapter lesson that offers three ways forward: watch a
 * reward video, open the VIP page, or buy the course. The caller constructs it, calls setup to
 * bind the layout, chapter data and ad objects, can call setMode, and then shows it. A bus
 * subscription created with the object dismisses the dialog on the main thread whenever the
 * play-video event arrives, and releaseResources ends it. After any click, a
 * ZhangJieDetailActivity host gets its play mode set from mode.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.NetworkUtil.AdSdkHolder;
import app.miteren.cn.ad.RewardVideoAdHelper;
import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.bytedance.sdk.openadsdk.TTAdNative;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ChapterAdTipsDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    int mode;

    ImageView closeBtn;
    TextView titleText, watchAdBtn, unlockHint, upgradeBtn, privilegeText;
    RelativeLayout vipBtn;
    int remainingTimes;
    String chapterId;
    String chapterTitle;
    int privilegeCount;

    RewardVideoAdHelper adHelper;
    TTAdNative adNative;

    /**
     * Field initializers run during construction, so the subscription is live as soon as the
     * object exists, before setup or show.
     */
    private Observable eventObservable = RxBus.getInstance().observe(EventKeys.csjPlayVideoEvent, Object.class);
    private Subscription subscription = eventObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    DebugLog.logInfo("走喽~~~~~~~~~ZJKCSJTips" + isShowing());
                    // The isShowing check means an event that arrives while the dialog is hidden
                    // does nothing.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });

    /**
     * The constructor only applies the animated style and does not keep the activity. Views are
     * bound in setup, so setup must run before show.
     */
    public ChapterAdTipsDialog(Activity activity) {
        super(activity, R.style.customDialogAnimation);
    }

    public void setup(Activity activity, String chapterId, String chapterTitle, int remainingTimes, int privilegeCount) {
        // The content view has to be set first, because initViews looks up views inside it.
        // Calling setup again rebuilds the layout and both ad objects.
        setContentView(R.layout.dialog_zjk_csj_tips);
        this.activity = activity;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.remainingTimes = remainingTimes;
        this.privilegeCount = privilegeCount;
        setCanceledOnTouchOutside(false);
        adHelper = new RewardVideoAdHelper(activity);
        adNative = AdSdkHolder.getAdManager().createAdNative(UIUtils.getContext());
        initViews();
    }

    /**
     * In onClick, mode 0 maps to play mode 0 and any other value maps to 1.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    private void initViews() {
        // These settings make the window full width and content height, anchored to the bottom.
        // Zeroing the decor padding removes the default inset, so the dialog reaches the screen
        // edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        closeBtn = (ImageView) findViewById(R.id.zjk_csj1);
        titleText = (TextView) findViewById(R.id.zjk_csj2);
        watchAdBtn = (TextView) findViewById(R.id.zjk_csj3);
        unlockHint = (TextView) findViewById(R.id.zjk_csj4);
        vipBtn = (RelativeLayout) findViewById(R.id.zjk_csj5);
        upgradeBtn = (TextView) findViewById(R.id.zjk_csj6);
        privilegeText = (TextView) findViewById(R.id.zjk_csj_qy);
        closeBtn.setOnClickListener(this);
        watchAdBtn.setOnClickListener(this);
        vipBtn.setOnClickListener(this);
        upgradeBtn.setOnClickListener(this);

        // The VIP entry appears only when the plus feature is open and the user has not bought it.
        if (UIUtils.isOpenPlus() && !UIUtils.getPurchasedPlus()) {
            vipBtn.setVisibility(View.VISIBLE);
        } else {
            vipBtn.setVisibility(View.GONE);
        }
        // Zero or negative counts hide the ad button and show the hint instead. A count of 3, for
        // example, labels the button with "今日剩余3次".
        if (remainingTimes <= 0) {
            watchAdBtn.setVisibility(View.GONE);
            unlockHint.setVisibility(View.VISIBLE);
        } else {
            watchAdBtn.setText("看广告解锁本课时(今日剩余" + remainingTimes + "次)");
            watchAdBtn.setVisibility(View.VISIBLE);
            unlockHint.setVisibility(View.GONE);
        }
        privilegeText.setText("解锁" + privilegeCount + "大特权");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zjk_csj1:
                dismiss();
                break;
            case R.id.zjk_csj3:
                // The ad load only starts here and the dialog closes at once, without waiting for
                // the ad result.
                adHelper.loadRewardVideo(adNative, chapterId);
                dismiss();
                break;
            case R.id.zjk_csj5:
                MyVipActivity.start(activity, UIUtils.getExamID(), 63, "章节课详情");
                dismiss();
                break;
            case R.id.zjk_csj6:
                Intent intent = new Intent(UIUtils.getContext(), EstimateBuyActivity.class);
                intent.putExtra("enterTitle", "章节课");
                intent.putExtra("id", chapterId);
                intent.putExtra("title", chapterTitle);
                activity.startActivity(intent);
                dismiss();
                break;
            default:
                break;
        }
        // This runs after the switch for every click, including close and unknown ids.
        if (activity instanceof ZhangJieDetailActivity) {
            DebugLog.logInfo("走喽~~~~~~~~~");
            ((ZhangJieDetailActivity) activity).setPlayMode(mode == 0 ? 0 : 1);
        }
    }

    /**
     * The host should call this once it is done with the dialog. Otherwise the subscription stays
     * registered and can still dismiss it later.
     */
    public void releaseResources() {
        RxBus.getInstance().unregister(EventKeys.csjPlayVideoEvent, eventObservable);
        if (subscription != null)
            subscription.unsubscribe();
    }

}
