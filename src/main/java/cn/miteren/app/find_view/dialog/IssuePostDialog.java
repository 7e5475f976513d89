/*
 * Shows a bottom dialog in one of two states chosen by success. Before success, it loads imageUrl
 * into a shaped image and shows a follow prompt with an icon button. After success, it shows a
 * fixed drawable, a notice and a button with no icon. The setters only store fields that
 * onDialogCreated reads, so they must be called before that hook runs, and onViewCreated must have
 * found the views first. The close icon and the confirm area both dismiss and then report the same
 * success flag, differing only in the string passed.
 */
package cn.miteren.app.find_view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.app.AppResources;

public class IssuePostDialog extends BaseDialogHelper {

    private ImageView centerImage;
    private TextView hintText;
    private ImageView btnImage;
    private TextView btnText;
    private ImageView closeImage;
    private LinearLayout confirmLayout;

    private String imageUrl;    // 中间显示的图片地址

    private boolean success = false;    // 是否为提交成功
    private IssuePostListener listener;

    public IssuePostDialog(Context context) {
        super(context);
    }

    public IssuePostDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public IssuePostDialog setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public IssuePostDialog setListener(IssuePostListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.module_find_issue_post_dialog_layout;
    }

    @Override
    protected void onViewCreated(View parent) {
        centerImage = parent.findViewById(AppResources.IdRes.issue_post_dialog_center_img);
        hintText = parent.findViewById(AppResources.IdRes.issue_post_dialog_hint_text);
        btnImage = parent.findViewById(AppResources.IdRes.issue_post_dialog_btn_img);
        btnText = parent.findViewById(AppResources.IdRes.issue_post_dialog_btn_text);
        closeImage = parent.findViewById(AppResources.IdRes.issue_post_dialog_close_img);
        confirmLayout = parent.findViewById(AppResources.IdRes.issue_post_dialog_confirm_layout);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        // The success state clears the shaped background to transparent and uses a local drawable,
        // so imageUrl is not loaded at all.
        if (success) {
            // 提交成功后的提示

            centerImage.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            centerImage.setImageDrawable(ContextCompat.getDrawable(context, AppResources.DrawableResAlt.find_module_issue_post_sucdess_img));

            hintText.setText("老师回答后会第一时间通知您的~");
            btnText.setText("我知道了");
        }
        else {
            // 通过图片url加载图片

            centerImage.setBackground(ContextCompat.getDrawable(context, AppResources.DrawableRes.module_find_put_issue_dialog_img_back_shape));
            // Runs only in the non-success state, after the shaped background is set behind the
            // image.
            ImageLoader.loadBitmapImage(centerImage, imageUrl, 0);

            hintText.setText("关注公众号，老师回答后会第一时间通知您的~");
            btnText.setText("立即关注");
        }

        // 提交成功时隐藏按钮图标
        btnImage.setVisibility(success ? View.GONE : View.VISIBLE);

        // Dismisses before notifying, in the same order as the confirm handler below.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onResult(success, "");
            }
        });

        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onResult(success, imageUrl);
            }
        });
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Returns false, unlike BottomDialog, for the base helper's outside-touch setting.
     */
    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    /**
     * imageUrl is "" when the close icon was tapped and the stored URL, possibly null, when the
     * confirm area was tapped.
     */
    public interface IssuePostListener {
        void onResult(boolean success, String imageUrl);
    }

}
