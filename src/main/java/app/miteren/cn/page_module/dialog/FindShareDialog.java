/*
 * Share-to-community dialog built in code. It shows a card image, a text box and cancel and
 * publish buttons. Publishing follows one of two paths. With an image, PublishTopicPresenter
 * uploads it and calls back showBannerImages. With no image, showBannerImages is called directly
 * with null. In both cases publishTopic then sends the post. The presenter reports back through
 * the FindSensitiveView methods here. Loading toggles the publish button, and a check result or
 * finishThisActivity closes the dialog. Closing the dialog in any way detaches the presenter's
 * view.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.find_bean.FindModuleSensitiveWordBean;
import cn.miteren.app.presenter.PublishTopicPresenter;
import cn.miteren.app.view.FindSensitiveView;
import cn.miteren.jlyoutiku.R;

import java.util.Collections;
import java.util.List;

/**
 * 分享到发现：shows the shared card image with a text box; publishing uploads the image and posts
 * text and image to the community. The share type goes with the post as its module type and the
 * tag as its extra value.
 */
public class FindShareDialog extends Dialog implements FindSensitiveView {

    private final int type;
    private final String imagePath;
    private final String tag;
    private final PublishTopicPresenter<FindSensitiveView> presenter;
    private EditText contentEdit;
    private Button publishButton;

    /**
     * Builds and shows nothing when the activity is null or already finishing. The constructor is
     * private, so this is the only entry point.
     */
    public static void show(Activity activity, int type, String imagePath, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new FindShareDialog(activity, type, imagePath, tag).show();
    }

    private FindShareDialog(Activity activity, int type, String imagePath, String tag) {
        super(activity, R.style.customDialog);
        this.type = type;
        this.imagePath = imagePath;
        this.tag = tag;
        presenter = new PublishTopicPresenter<FindSensitiveView>(this) {
        };
        setContentView(buildContent(activity));
        // Runs on every close, whether from cancel, success or finishThisActivity, so the
        // presenter never keeps this dialog as its view.
        setOnDismissListener(dialog -> presenter.detachView());
    }

    /**
     * Lays out the image (only when imagePath is non-empty), the text box and a right-aligned
     * button row. The layout is assigned to contentEdit and publishButton, which later callbacks
     * read.
     */
    private View buildContent(Activity activity) {
        int padding = AppUtils.dip2px(15.0F);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        if (!TextUtils.isEmpty(imagePath)) {
            ImageView cardImage = new ImageView(activity);
            cardImage.setAdjustViewBounds(true);
            cardImage.setMaxHeight(AppUtils.dip2px(300.0F));
            // Decodes the file at full size. If the file cannot be read, the decode gives null and
            // the image view stays empty.
            cardImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            root.addView(cardImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        contentEdit = new EditText(activity);
        contentEdit.setHint("说点什么吧...");
        contentEdit.setGravity(Gravity.TOP);
        contentEdit.setMinLines(3);
        root.addView(contentEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        Button cancelButton = new Button(activity);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(v -> dismiss());
        publishButton = new Button(activity);
        publishButton.setText("发布");
        publishButton.setOnClickListener(v -> publish());
        buttons.addView(cancelButton);
        buttons.addView(publishButton);
        root.addView(buttons);
        return root;
    }

    /**
     * With an image the upload comes first; showBannerImages then sends the post.
     */
    private void publish() {
        // Rejects a post only when both the trimmed text and the image path are empty. An image
        // alone or text alone may be posted.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) && TextUtils.isEmpty(imagePath)) {
            AppUtils.showToast("请输入内容");
            return;
        }
        if (!TextUtils.isEmpty(imagePath)) {
            // Uploads exactly one image, the shared card.
            presenter.uploadImages(Collections.singletonList(imagePath));
        } else {
            showBannerImages(null);
        }
    }

    @Override
    public void showBannerImages(List<ModuleImgBean> imgList) {
        // Called both after an upload and directly with null. The text is re-read here, so edits
        // made during the upload are included. The share type goes in as the module type and the
        // tag as the extra value, with null and 0 in the other slots.
        presenter.publishTopic(contentEdit.getText().toString().trim(), imgList, null, type, 0, tag);
    }

    @Override
    public void showCheckResult(int type) {
        // Every result reported here shows the success toast and closes the dialog.
        AppUtils.showToast("发布成功");
        dismiss();
    }

    @Override
    public void showSensitiveWords(FindModuleSensitiveWordBean data) {
    }

    @Override
    public void showLoading() {
        // Disabling publish while a request runs keeps repeated taps from starting a second upload
        // or post.
        publishButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        publishButton.setEnabled(true);
    }

    @Override
    public void finishThisActivity(int mRequestCode) {
        dismiss();
    }

    @Override
    public void showToast(String text) {
        AppUtils.showToast(text);
    }
}
