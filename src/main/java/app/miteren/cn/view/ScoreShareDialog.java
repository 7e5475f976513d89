/*
 * Shows a centred share card for a daily-practice result taken from an EveryDayExeciseRankBean.
 * onViewCreated only looks up views. onDialogCreated copies the bean's fields and picks the
 * high-score layout when the right rate is 80 or more, the low-score one otherwise. It also loads
 * the background, avatar and QR code through Glide or ImageLoader. Each bottom button snapshots
 * the card view to a file through AppUtils, hands the card, path and check flag to the
 * ShareClickListener, then dismisses. setRankBean must be called before onDialogCreated runs; the
 * listener is read only at click time.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.EveryDayExeciseRankBean;
import app.miteren.cn.utils.AppStorage;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ScoreShareDialog extends BaseDialogHelper {
    private ImageView closeButton;
    private ShareClickListener shareListener;
    /**
     * When one of these flags is false, its button skips the snapshot and passes a null path to
     * the listener; both start true.
     */
    private boolean leftShareEnabled = true;
    private boolean rightShareEnabled = true;
    private LinearLayout bottomLeftLayout;
    private LinearLayout bottomRightLayout;
    private ImageView bottomLeftImage;
    private ImageView bottomRightImage;
    private TextView bottomLeftText;
    private TextView bottomRightText;
    private LinearLayout hiddenLayout;
    private CardView cardView;
    private ImageView backgroundImage;
    private TextView centerDescription;
    private ImageView highHeaderImage;
    private TextView nicknameHighScore;
    private TextView dakaDaysHighScore;
    private TextView oneLineRightText;
    private TextView twoLineRightText;
    private TextView threeLineRightText;
    private ImageView qrCodeHighScore;
    private ImageView lowHeaderImage;
    private TextView lowNicknameText;
    private TextView lowDakaDaysText;
    private ImageView lowQrCodeImage;
    private LinearLayout scoreLowLayout;
    private LinearLayout highScoreLayout;
    private ImageView checkImage;
    private TextView unusedText;
    /**
     * Passed as the checked argument of both share callbacks; toggleCheck is what flips it.
     */
    private boolean isChecked = true;

    private EveryDayExeciseRankBean rankBean;
    private String imgUrl; // 背景图片URL
    private String headImg; // 用户头像URL
    private String userName; // 昵称
    private String continuityDay; // 连续打卡天数
    private String qrCodeUrl; // 二维码URL
    private boolean isHighScore; // 是否为高等级
    private String shareWords; // 分享文案
    private String rank; // 名次
    private int totalCount; // 答题数量
    private int rightRate; // 正确率
    private TextView dialogHeadlineText;
    private TextView dialogSubtitleText;
    private TextView dialogTitleText;
    private TextView dialogMessageText;
    /**
     * Used as the placeholder or fallback for the avatar and also for the QR code images.
     */
    private int defaultHeadRes = R.mipmap.default_head; // 默认头像资源


    public ScoreShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_share_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // 初始化所有视图控件
        closeButton = (ImageView) contentView.findViewById(R.id.score_share_dialog_close);
        cardView = (CardView) contentView.findViewById(R.id.score_share_dialog_card_view);
        backgroundImage = (ImageView) contentView.findViewById(R.id.score_share_dialog_background_imageview);

        bottomLeftLayout = (LinearLayout) contentView.findViewById(R.id.score_share_dialog_bottom_left_layout);
        bottomRightLayout = (LinearLayout) contentView.findViewById(R.id.score_share_dialog_bottom_right_layout);
        bottomLeftImage = (ImageView) contentView.findViewById(R.id.score_share_dialog_bottom_left_image);
        bottomRightImage = (ImageView) contentView.findViewById(R.id.score_share_dialog_bottom_right_image);
        bottomLeftText = (TextView) contentView.findViewById(R.id.score_share_dialog_bottom_left_text);
        bottomRightText = (TextView) contentView.findViewById(R.id.score_share_dialog_bottom_right_text);

        centerDescription = (TextView) contentView.findViewById(R.id.center_description);
        highScoreLayout = (LinearLayout) contentView.findViewById(R.id.score_high);
        nicknameHighScore = (TextView) contentView.findViewById(R.id.nickname_high_score);
        dakaDaysHighScore = (TextView) contentView.findViewById(R.id.daka_days_high_score);
        highHeaderImage = (ImageView) contentView.findViewById(R.id.header_img_score_high);
        oneLineRightText = (TextView) contentView.findViewById(R.id.score_share_dialog_one_line_right_text);
        twoLineRightText = (TextView) contentView.findViewById(R.id.score_share_dialog_tow_line_right_text);
        threeLineRightText = (TextView) contentView.findViewById(R.id.score_share_dialog_three_line_right_text);
        qrCodeHighScore = (ImageView) contentView.findViewById(R.id.erweima_high_score);

        scoreLowLayout = (LinearLayout) contentView.findViewById(R.id.score_low);
        lowNicknameText = (TextView) contentView.findViewById(R.id.nickname_low_score);
        lowDakaDaysText = (TextView) contentView.findViewById(R.id.daka_days_low_score);
        lowHeaderImage = (ImageView) contentView.findViewById(R.id.header_img_score_low);
        lowQrCodeImage = (ImageView) contentView.findViewById(R.id.erweima_low_score);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        // With no bean the card keeps whatever the layout defines, but the button listeners below
        // are still attached.
        if (rankBean != null) {
            // 从Bean中获取数据
            imgUrl = rankBean.getImgUrl(); // 背景图片
            headImg = rankBean.getHeadImg(); // 用户头像
            userName = rankBean.getUserName();
            continuityDay = rankBean.getContinuityDay();
            qrCodeUrl = rankBean.getZtkDownLoadTwoDimensionalCodeUrl();
            shareWords = rankBean.getShareWords();
            rank = rankBean.getRank();
            totalCount = rankBean.getTotalCount();
            rightRate = rankBean.getRightRate();
            
            // 根据rightRate判断高低分
            isHighScore = rightRate >= 80;

            // 设置内容
            if (!TextUtils.isEmpty(imgUrl)) {
                // With an empty URL, the background drawn by the layout stays in place.
                Glide.with(context)
                        .load(imgUrl)
                        .into(backgroundImage);
            }

            // 设置分享文案
            if (!TextUtils.isEmpty(shareWords)) {
                centerDescription.setText(shareWords);
            }

            // 根据分数显示不同布局
            if (isHighScore) {
                // 高等级布局
                highScoreLayout.setVisibility(LinearLayout.VISIBLE);
                scoreLowLayout.setVisibility(LinearLayout.GONE);

                // 设置高等级用户头像
                if (!TextUtils.isEmpty(headImg)) {
                    // The avatar is a 35dp square with rounded corners, and the default head
                    // serves as its placeholder.
                    int dipSize = AppUtils.dip2px(35.0F);
                    ImageLoader.loadImageWithRoundedCorners(highHeaderImage, headImg, defaultHeadRes, dipSize, dipSize);
                } else {
                    Glide.with(context)
                            .load(defaultHeadRes)
                            .into(highHeaderImage);
                }

                // 设置高等级用户信息
                nicknameHighScore.setText(userName + "");
                // Example: a continuityDay of "5" shows as "已坚持打卡 5 天".
                dakaDaysHighScore.setText("已坚持打卡 " + continuityDay + " 天");

                // 设置二维码
                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    ImageLoader.loadBitmapImage(qrCodeHighScore, qrCodeUrl, defaultHeadRes);
                } else {
                    Glide.with(context)
                            .load(defaultHeadRes)
                            .into(qrCodeHighScore);
                }

                // 设置高等级用户数据
                oneLineRightText.setText(rank);
                // The number is made into a String first, because setText(int) would treat it as a
                // resource id.
                twoLineRightText.setText(totalCount + "");
                // Example: a rightRate of 85 shows as "85%".
                threeLineRightText.setText(rightRate + "%");
            } else {
                // 低等级布局
                highScoreLayout.setVisibility(LinearLayout.GONE);
                scoreLowLayout.setVisibility(LinearLayout.VISIBLE);

                // 设置低等级用户头像
                if (!TextUtils.isEmpty(headImg)) {
                    int dipSize = AppUtils.dip2px(35.0F);
                    ImageLoader.loadImageWithRoundedCorners(lowHeaderImage, headImg, defaultHeadRes, dipSize, dipSize);
                } else {
                    Glide.with(context)
                            .load(defaultHeadRes)
                            .into(lowHeaderImage);
                }

                // 设置低等级用户信息
                lowNicknameText.setText(userName + "");
                
                // 低等级布局带有额外的格式化文本
                String dakaDaysText = "<small>已坚持打卡</small> <font color=#3A4CF9>" + continuityDay + "</font> <small>天</small>";
                lowDakaDaysText.setText(Html.fromHtml(dakaDaysText));

                // 设置二维码
                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    ImageLoader.loadBitmapImage(lowQrCodeImage, qrCodeUrl, defaultHeadRes);
                } else {
                    Glide.with(context)
                            .load(defaultHeadRes)
                            .into(lowQrCodeImage);
                }
            }
        }

        // If hiddenLayout is set, it is hidden before the card is captured, which keeps it out of
        // the saved image. The dialog is dismissed whether or not a listener exists.
        bottomLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bitmapPath = null;
                if (leftShareEnabled) {
                    if (hiddenLayout != null) {
                        hiddenLayout.setVisibility(View.GONE);
                    }
                    bitmapPath = AppUtils.loadAndSaveBitmapFromView(cardView);
                }
                if (shareListener != null) {
                    shareListener.onShareLeft(cardView, bitmapPath, isChecked);
                }
                dialog.dismiss();
            }
        });

        // Mirrors the left button, using rightShareEnabled and onShareRight.
        bottomRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bitmapPath = null;
                if (rightShareEnabled) {
                    if (hiddenLayout != null) {
                        hiddenLayout.setVisibility(View.GONE);
                    }
                    bitmapPath = AppUtils.loadAndSaveBitmapFromView(cardView);
                }
                if (shareListener != null) {
                    shareListener.onShareRight(cardView, bitmapPath, isChecked);
                }
                dialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Returns without flipping the flag when checkImage is null. Going to false shows
     * sync_found_check tinted with the theme colour; going to true shows sync_found_no_check.
     */
    private void toggleCheck() {
        if (checkImage == null) return;

        if (isChecked) {
            isChecked = false;
            Drawable drawable = UIUtils.getDrawable(R.mipmap.sync_found_check);
            checkImage.setImageDrawable(UIUtils.tintDrawable(drawable, R.attr.colorTheme));
        } else {
            isChecked = true;
            checkImage.setImageResource(R.mipmap.sync_found_no_check);
        }
    }

    /**
     * Frees the card's drawing cache, if any, after a snapshot.
     */
    public void destroyCardCache() {
        if (cardView != null) {
            cardView.destroyDrawingCache();
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap the size of its current width and height, after
     * laying it out at the origin. A width or height of 0 makes Bitmap.createBitmap throw, and any
     * exception returns null.
     */
    private Bitmap captureViewBitmap(View view) {
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            Bitmap cacheBitmap = Bitmap.createBitmap(view.getDrawingCache());

            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            view.layout(0, 0, width, height);
            view.draw(canvas);

            view.setDrawingCacheEnabled(false);
            return resultBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setShareClickListener(ShareClickListener listener) {
        this.shareListener = listener;
    }

    public void setRankBean(EveryDayExeciseRankBean bean) {
        this.rankBean = bean;
    }

    /**
     * bitmapPath is null when that side's share flag is off, and can also be null if saving
     * failed.
     */
    public interface ShareClickListener {
        void onShareLeft(View cardView, String bitmapPath, boolean checked);
        void onShareRight(View cardView, String bitmapPath, boolean checked);
    }

    /**
     * Holds the view weakly, so a queued task does not keep the card alive. call draws the view
     * into a bitmap, writes it as PNG to share.png in AppStorage.IMAGE_DIR and returns the
     * absolute path. It returns null on any exception, including a view that has already been
     * collected, since view is then null.
     */
    public class SaveViewToFileTask implements Callable<String> {
        private WeakReference<View> viewRef;

        public SaveViewToFileTask(View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public String call() {
            View view = viewRef.get();
            Bitmap bitmap = null;
            File file = null;
            FileOutputStream outputStream = null;
            try {
                view.setDrawingCacheEnabled(true);
                view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                view.setDrawingCacheBackgroundColor(Color.WHITE);
                int width = view.getWidth();
                int height = view.getHeight();
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.layout(0, 0, width, height);
                view.draw(canvas);

                // Every call reuses the same file name, so each snapshot replaces the previous
                // one; the output stream recreates the file after the delete.
                file = new File(AppStorage.IMAGE_DIR, "share.png");
                if (file.exists()) {
                    file.delete();
                } else {
                    file.createNewFile();
                }

                outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();

            } catch (Exception e) {
                e.printStackTrace();
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (view != null) {
                    view.setDrawingCacheEnabled(false);
                }
                return null;
            }
            // Reached only after the file was written. On the exception path only the stream is
            // closed and the drawing cache disabled.
            bitmap.recycle();
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
            return file.getAbsolutePath();
        }
    }

    /**
     * Runs the task on a two-thread pool and blocks on future.get until the file is written, then
     * decodes the file as ARGB_8888. It returns null when the path is empty or when the task fails
     * or is interrupted.
     */
    private Bitmap saveCardAsBitmap(CardView cardView) {
        ExecutorService executor = Executors.newFixedThreadPool(2);
        Bitmap resultBitmap = null;
        try {
            Future<String> future = executor.submit(new SaveViewToFileTask(cardView));
            String filePath = future.get();
            if (!TextUtils.isEmpty(filePath)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                resultBitmap = BitmapFactory.decodeFile(filePath, options);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        executor.shutdown();
        return resultBitmap;
    }

}
