/*
 * A dialog-styled screen that shows the snapshot image passed in by path and shares it through
 * ShareUtils. AiShareReport1Activity starts it with launch, which uses request code 100. The image
 * is decoded once in onCreate and reused by both share buttons. When the share callback reports
 * index 2, the screen sets result code 100 before closing, which makes the caller close as well.
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.callback2.TabSelectListener;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.ThemeUtils;
import app.miteren.cn.utils.UIUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

public class AiShareReport2Activity extends Activity {
    @BindView(R.id.share_dialog_img)
    ImageView shareDialogImg;
    @BindView(R.id.share_dialog_bottom_left_layout)
    LinearLayout shareDialogBottomLeftLayout;
    @BindView(R.id.score_share_dialog_bottom_right_layout)
    LinearLayout scoreShareDialogBottomRightLayout;
    @BindView(R.id.share_dialog_bottom_ll)
    LinearLayout shareDialogBottomLl;
    @BindView(R.id.share_dialog_close_img)
    ImageView shareDialogCloseImg;
    @BindView(R.id.share_dialog_close_view)
    View shareDialogCloseView;
    String sharePath;
    CustomToast toast;
    /**
     * Started for a result with request code 100; the caller's onActivityResult matches that code
     * together with result code 100.
     */
    public static void launch(Activity activity, String sharePaths) {
        Intent intent = new Intent(UIUtils.getContext(), AiShareReport2Activity.class);
        intent.putExtra("sharePaths", sharePaths);
        activity.startActivityForResult(intent, 100);
    }
    /**
     * Decoded once in onCreate; remains null when no path came in or the file cannot be decoded,
     * and the share buttons then do nothing.
     */
    Bitmap bitmap;
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        overridePendingTransition(R.anim.dialog_enter, R.anim.no_slide);
        setContentView(R.layout.activity_ai_share_report2);
        BaseApplication.getInstance().addActivity(this);
        ThemeUtils.applyTheme(this);
        // Locks the screen to portrait so rotation does not recreate the activity.
        this.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 让界面一直保持竖立，当手机转动的时候，界面不变化。
        toast=new CustomToast(this);
        ButterKnife.bind(this);
        // Makes the window full width with content height after the layout is set, so it shows
        // like a dialog.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        if (getIntent()!=null){
            sharePath = getIntent().getStringExtra("sharePaths");
        }
        // Decodes at ARGB_8888 so the shared bitmap keeps full color.
        if (!android.text.TextUtils.isEmpty(sharePath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(sharePath, options);
            shareDialogImg.setImageBitmap(bitmap);
        }
    }


    @OnClick({R.id.share_dialog_bottom_left_layout, R.id.score_share_dialog_bottom_right_layout,R.id.share_dialog_close_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both share buttons first need a path, and a toast is shown without one; with a path
            // but no decoded bitmap the tap does nothing.
            case R.id.share_dialog_bottom_left_layout:
                if (android.text.TextUtils.isEmpty(sharePath)){
                    toast.showMessage("图片异常，请查看图片");
                    return;
                }
                if (bitmap!=null){
                    ShareUtils.shareBitmapToWeixin(this,bitmap, new TabSelectListener() {
                        @Override
                        public void onTabSelected(int index) {
                            // Index 1 keeps the screen open; index 2 sets result 100 and falls
                            // through into default, so it also finishes; any other index finishes
                            // without a result.
                            switch (index){
                                case 1:
                                    break;
                                case 2:
                                    setResult(100);
                                default:
                                    finish();
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.score_share_dialog_bottom_right_layout:
                if (android.text.TextUtils.isEmpty(sharePath)){
                    toast.showMessage("图片异常，请查看图片");
                    return;
                }
                if (bitmap!=null){
                    ShareUtils.shareBitmapToWeixinCircle(this,bitmap, new TabSelectListener() {
                        @Override
                        public void onTabSelected(int index) {
                            switch (index){
                                case 1:
                                    break;
                                case 2:
                                    setResult(100);
                                default:
                                    finish();
                                    break;
                            }
                        }
                    });
                }
                break;
            // Closing here sets no result, so AiShareReport1Activity stays open.
            case R.id.share_dialog_close_img:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Exit animation, the reverse of the enter animation set in onCreate.
        super.finish();
        overridePendingTransition(R.anim.no_slide, R.anim.dialog_exit);
    }

}
