/*
 * Fills one reused list row from a FindModuleIssueBean question post: author, subject chip,
 * content with optional keyword highlight and essence icon, question images, source tag, time,
 * teacher answer, and praise and comment counts. bind first hides every optional section through
 * hideOptionalViews, then re-shows only the sections the bean fills, because a recycled row still
 * carries the previous item's state. A single image is loaded through Glide into a target kept in
 * a field, so a later bind can cancel it; several images go into a grid RecyclerView. Clicks are
 * passed, null-checked, to an IssueActionListener, and the holder never changes the bean. Results
 * of AppUtils channel checks pick the icons, colours and label wording.
 */
package cn.miteren.app.find_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CenteredImageSpan;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.view.XCRoundRectImageView;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_adapter.ModuleImageAdapter;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_view.visite_photos.ImageBrowsePopup;
import cn.miteren.app.helper.RecyclerViewHelper;
import cn.miteren.app.helper.TextHighlighter;

import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

/**
 * View lookups happen once in the constructor; bind only changes content, visibility and listeners
 * on these cached views.
 */
public class IssueViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    /**
     * Line limit for collapsed content, used both as the TextView max line count and in the length
     * estimate that decides whether the expand label is shown.
     */
    private int collapsedLines = 5;
    private LinearLayout itemLayout;
    private View topView;
    private ImageView headPhoto;
    private TextView userName;
    private LinearLayout subjectLayout;
    private TextView subjectName;
    private TextView stickText;
    private TextView contentText;
    private TextView expandText;
    private XCRoundRectImageView questionImage;
    private RecyclerView questionImageList;
    private LinearLayout tagLayout;
    private ImageView tagImage;
    private TextView tagText;
    private LinearLayout teacherAnswerLayout;
    private TextView teacherAnswerText;
    private RelativeLayout bottomLayout;
    private TextView timeText;
    private LinearLayout praiseLayout;
    private ImageView praiseImage;
    private TextView praiseText;
    private LinearLayout commentLayout;
    private ImageView commentImage;
    private TextView commentText;
    /**
     * Target of the last single-image Glide load. It is kept so the next bind can clear it first;
     * otherwise an older, slower load could resize and fill this reused image view with another
     * post's picture.
     */
    private SimpleTarget<Bitmap> questionImageTarget;

    /**
     * Runs once per holder, not once per bind, so the grid's item decoration is added only once;
     * adding it in bind would stack another spacing on each rebind.
     */
    public IssueViewHolder(View itemView) {
        super(itemView);
        itemLayout = (LinearLayout) itemView.findViewById(AppResources.IdRes.issue_holder_item_layout);
        topView = itemView.findViewById(AppResources.IdRes.issue_holder_top_view);
        headPhoto = (ImageView) itemView.findViewById(AppResources.IdRes.issue_holder_photo_img);
        userName = (TextView) itemView.findViewById(AppResources.IdRes.issue_holder_user_name_text);
        subjectLayout = (LinearLayout) itemView.findViewById(AppResources.IdRes.issue_holder_subject_layout);
        subjectName = (TextView) itemView.findViewById(AppResources.IdRes.issue_holder_subject_name_text);
        stickText = (TextView) itemView.findViewById(AppResources.IdRes.issue_holder_stick_text);
        contentText = (TextView) itemView.findViewById(AppResources.IdRes.issue_holder_content);
        expandText = (TextView) itemView.findViewById(AppResources.IdRes.issue_holder_select_all_content);
        questionImage = (XCRoundRectImageView) itemView.findViewById(AppResources.IdRes.issue_holder_question_image);
        questionImageList = (RecyclerView) itemView.findViewById(AppResources.IdRes.issue_holder_question_image_recycler_view);
        // Passes 8dp as both spacing arguments, converted to pixels with AppUtils.dip2px.
        questionImageList.addItemDecoration(new SpacingItemDecoration(AppUtils.dip2px(8), AppUtils.dip2px(8)));
        RecyclerViewHelper.configureRecyclerView(questionImageList);
        tagLayout = (LinearLayout) itemView.findViewById(AppResources.IdRes.issue_holder_tag_layout);
        tagImage = (ImageView) itemView.findViewById(AppResources.IdRes.issue_holder_tag_img);
        tagText = (TextView) itemView.findViewById(AppResources.IdRes.issue_holder_tag_text);
        teacherAnswerLayout = (LinearLayout) itemView.findViewById(AppResources.IdRes.issue_holder_teacher_answer_layout);
        teacherAnswerText = (TextView) itemView.findViewById(AppResources.IdRes.issue_holder_teacher_answer_text);

        bottomLayout = (RelativeLayout) itemView.findViewById(AppResources.IdRes.issue_holder_list_bottom_layout);
        timeText = (TextView) itemView.findViewById(AppResources.IdRes.issue_holder_list_time_text);
        praiseLayout = (LinearLayout) itemView.findViewById(AppResources.IdRes.issue_holder_praise_layout);
        praiseImage = (ImageView) itemView.findViewById(AppResources.IdRes.issue_holder_praise_img);
        praiseText = (TextView) itemView.findViewById(AppResources.IdRes.issue_holder_praise_text);
        commentLayout = (LinearLayout) itemView.findViewById(AppResources.IdRes.issue_holder_comment_layout);
        commentImage = (ImageView) itemView.findViewById(AppResources.IdRes.issue_holder_comment_img);
        commentText = (TextView) itemView.findViewById(AppResources.IdRes.issue_holder_comment_text);

    }


    /**
     * Binds one post. A null bean returns at once and leaves the row as it was. keyWords may be
     * empty, which skips highlighting, and listener may be null, which makes every click do
     * nothing.
     */
    public void bind(FindModuleIssueBean bean, int position, Context context, String keyWords, IssueActionListener listener) {
        if (bean == null)
            return;

        // Resets all optional sections before the branches below turn some back on; any new
        // conditionally shown view must also be hidden there.
        hideOptionalViews();
        // The spacer above the row is hidden only for the first item in the list.
        topView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);

        // Loads the avatar at 35dp square with rounded corners and a default head drawable.
        ImageLoader.loadImageWithRoundedCorners(headPhoto, bean.getHeadPic(),
                AppResources.DrawableRes.find_icon_default_head, AppUtils.dip2px(35), AppUtils.dip2px(35));
        // Shows the nickname and falls back to the user name when the nickname is null or empty.
        if (!TextUtils.isEmpty(bean.getNickName())) {
            userName.setText(bean.getNickName());
        } else {
            userName.setText(bean.getUserName());
        }

        // The sticky marker is set only inside this branch, so a top post with no subject name
        // shows no marker.
        if (!TextUtils.isEmpty(bean.getSubjectName())) {
            if (AppUtils.getOppoVivoChanne()) {
                AppUtils.setViewBackgroundAlpha(subjectLayout, 30);
            }
            subjectLayout.setVisibility(View.VISIBLE);
            subjectName.setText(bean.getSubjectName());
            stickText.setVisibility("1".equals(bean.getIsTop()) ? View.VISIBLE : View.GONE);
        }

        // Cleared first so a bean with empty content does not keep the previous row's text; the
        // expand label then stays hidden from the reset.
        contentText.setText("");
        if (!TextUtils.isEmpty(bean.getWendaContent())) {

            // Both branches put one space in front of the content, so index 0 exists for the
            // essence icon span and the spannable is one character longer than the content.
            if (!TextUtils.isEmpty(keyWords)) {
                SpannableString spannableString = TextHighlighter.buildHighlight(AppUtils.getContext(), AppResources.ColorRes.colorAccount,
                        " " + bean.getWendaContent(), keyWords);
                if ("1".equals(bean.getIsEssence())) {
                    // The span covers index 0 only, which is the space added in front of the content, so
                    // the icon replaces that space.
                    spannableString.setSpan(new CenteredImageSpan(context, AppResources.DrawableResAlt.essence_icon), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                contentText.setText(spannableString);
            } else {
                SpannableString spannableString = new SpannableString(" " + bean.getWendaContent());
                if ("1".equals(bean.getIsEssence())) {
                    spannableString.setSpan(new CenteredImageSpan(context, AppResources.DrawableResAlt.essence_icon), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                contentText.setText(spannableString);
            }

            // Rough characters per line: usable width (screen minus 30dp) divided by the text size
            // in pixels, truncated. Example: 1080px screen at density 3 gives 1080 - 90 = 990, and
            // 990 / 42px is 23.57, which becomes 23 per line and 115 for five lines.
            int englishNumber = (int) ((AppUtils.getScreenWidth() - AppUtils.dip2px(30)) / contentText.getTextSize());
            int contentLength = bean.getWendaContent().length();
            // Adds three characters to the count for an essence post, standing in for the width
            // the icon takes.
            if ("1".equals(bean.getIsEssence())) {
                contentLength += 3;
            }
            // Example: with a limit of 115, content of 120 characters shows the expand label and
            // content of 100 hides it.
            if (contentLength > (englishNumber * collapsedLines)) {
                expandText.setVisibility(View.VISIBLE);
            } else {
                expandText.setVisibility(View.GONE);
            }
        }
        // The line limit comes only from bean.isExpand(), so expanding needs the listener to flip
        // that flag and rebind the row.
        contentText.setMaxLines(bean.isExpand() ? Integer.MAX_VALUE : collapsedLines);

        // Shows "收起" (collapse) when expanded and "全文" (full text) when collapsed.
        expandText.setText(bean.isExpand() ? "收起" : "全文");
        // A new lambda replaces the previous click listener on each bind, so it always forwards
        // for the current item.
        expandText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExpandClick();
            }
        });

        // With a null or empty image list both image views stay hidden from the reset.
        if (bean.getQuestionImgList() != null && bean.getQuestionImgList().size() > 0) {
            bindQuestionImages(questionImage, questionImageList, bean.getQuestionImgList());
        }

        // Only source "3" and source "4" get a tag; any other value leaves the tag layout hidden.
        // Each picks its icon by channel: the OppoVivo channel first, then the TJ channel,
        // otherwise the jz1 variant.
        if ("3".equals(bean.getSource()) || "4".equals(bean.getSource())) {
            tagLayout.setVisibility(View.VISIBLE);
            if ("3".equals(bean.getSource())) {
                tagImage.setImageDrawable(ContextCompat.getDrawable(context, AppUtils.getOppoVivoChanne() ?
                        AppResources.DrawableRes.module_find_issue_item_class_icon1 : AppUtils.getOppoVivoTJChanne() ?
                        AppResources.DrawableResAlt.module_find_issue_item_class_icon : AppResources.DrawableResAlt.module_find_issue_item_class_icon_jz1));
            } else if ("4".equals(bean.getSource())) {
                tagImage.setImageDrawable(ContextCompat.getDrawable(context, AppUtils.getOppoVivoChanne() ?
                        AppResources.DrawableRes.module_find_issue_item_test_icon1 : AppUtils.getOppoVivoTJChanne() ?
                        AppResources.DrawableResAlt.module_find_issue_item_test_icon : AppResources.DrawableResAlt.module_find_issue_item_test_icon_jz1));
            }
            // The later checks overwrite this plain text, so when more than one channel check is
            // true the last matching format wins.
            tagText.setText(bean.getSourceTag());
            if (AppUtils.getOppoVivoTJChanne()) {
                tagText.setText("来源：" + bean.getSourceTag());
            }
            if (AppUtils.getOppoVivoJZ1Channe()) {
                tagText.setText("来源于" + bean.getSourceTag());
            }
            if (AppUtils.getOppoVivoJiJChanne() || AppUtils.getOppoVivoChsChanne()) {
                tagText.setText("「" + bean.getSourceTag() + "」");
            }
            tagLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagClick();
                }
            });
        }

        // Cleared before parsing so a missing or non-numeric createTime leaves the time blank
        // instead of showing the previous row's value.
        timeText.setText("");
        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            try {
                // createTime is parsed as a long and formatted by AppUtils.getDistanceLocalTime
                // with "/" and ":" as separators; a parse failure is caught and only logged.
                timeText.setText(AppUtils.getDistanceLocalTime(Long.parseLong(bean.getCreateTime()), "/", ":"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The teacher answer appears only when report content is non-empty and isReport is exactly
        // "1".
        if (!TextUtils.isEmpty(bean.getReportContent()) && "1".equals(bean.getIsReport())) {
            teacherAnswerLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(bean.getReportContent()) && "1".equals(bean.getIsReport())) {
                String expertABC = "";
                // Outside these three channels the answer gets a "老师回答：" prefix and a two-line
                // cap; changeColorText is given the prefix with the 344049 colour, so inside these
                // channels it receives an empty prefix.
                if (!AppUtils.getOppoVivoChanne() && !AppUtils.getOppoVivoTJChanne() && !AppUtils.getOppoVivoJZ1Channe()) {
                    teacherAnswerText.setMaxLines(2);
                    expertABC = "老师回答：";
                }
                String text = expertABC + bean.getReportContent();
                teacherAnswerText.setText(AppUtils.changeColorText(text, expertABC,
                        ContextCompat.getColor(context, AppResources.ColorRes.color_344049)));
            }
        }

        // The praise icon is chosen by channel, filled when isPraise is "1" and empty otherwise;
        // the first true channel check decides.
        if (AppUtils.getOppoVivoChanne()) {
            praiseImage.setImageDrawable(ContextCompat.getDrawable(context,
                    "1".equals(bean.getIsPraise()) ? AppResources.DrawableRes.find_icon_zan_yes_small1 :
                            AppResources.DrawableRes.find_icon_zan_none_small1));
        } else if (AppUtils.getOppoVivoJZ1Channe()) {
            praiseImage.setImageDrawable(ContextCompat.getDrawable(context,
                    "1".equals(bean.getIsPraise()) ? AppResources.DrawableRes.find_icon_zan_yes_small_jz1 :
                            AppResources.DrawableRes.find_icon_zan_none_small_jz1));
        } else if (AppUtils.getOppoVivoJiJChanne()) {
            praiseImage.setImageDrawable(ContextCompat.getDrawable(context,
                    "1".equals(bean.getIsPraise()) ? AppResources.DrawableRes.find_icon_zan_yes_small_jijin :
                            AppResources.DrawableRes.find_icon_zan_none_small_jijin));
        } else if (AppUtils.getOppoVivoChsChanne()) {
            praiseImage.setImageDrawable(ContextCompat.getDrawable(context,
                    "1".equals(bean.getIsPraise()) ? AppResources.DrawableRes.find_icon_zan_yes_small_chs :
                            AppResources.DrawableRes.find_icon_zan_none_small_chs));
        } else {
            praiseImage.setImageDrawable(ContextCompat.getDrawable(context,
                    "1".equals(bean.getIsPraise()) ? AppResources.DrawableResAlt.find_icon_zan_yes_small_tj :
                            AppResources.DrawableResAlt.find_icon_zan_none_small_tj));
        }
        // Each count is parsed on its own; a count that fails to parse falls back to 0.
        int praise = 0;
        int comment = 0;
        try {
            praise = Integer.parseInt(bean.getPraiseNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            comment = Integer.parseInt(bean.getCommentNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the last branch colours the praise count by praised state; the channel branches use
        // one fixed colour whether or not the post is praised.
        if (AppUtils.getOppoVivoChanne()) {
            praiseText.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.textColorB5));
        } else if (AppUtils.getOppoVivoJZ1Channe()) {
            praiseText.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.textColor6));
        } else if (AppUtils.getOppoVivoJiJChanne()) {
            praiseText.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.color_323232));
        } else if (AppUtils.getOppoVivoChsChanne()) {
            praiseText.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.color_969696));
        } else {
            praiseText.setTextColor(ContextCompat.getColor(context,
                    "1".equals(bean.getIsPraise()) ? AppResources.ColorRes.color_007C98 : AppResources.ColorRes.textColor6));
        }

        // Praise label: above 99 shows "99+"; 1 to 99 shows the number, with " 喜欢" appended in the
        // Chs channel (42 gives "42 喜欢"); zero, a negative value or a failed parse shows the "点赞"
        // label.
        if (praise > 99) {
            praiseText.setText("99+");
        } else if (praise > 0) {
            praiseText.setText(AppUtils.getOppoVivoChsChanne() ? praise + " 喜欢" : praise + "");
        } else {
            praiseText.setText("点赞");
        }
        // Same rule for comments: 150 gives "99+", 7 gives "7" or "7 评论" in the Chs channel, and 0
        // gives the "评论" label.
        if (comment > 99) {
            commentText.setText("99+");
        } else if (comment > 0) {
            commentText.setText(AppUtils.getOppoVivoChsChanne() ? comment + " 评论" : comment + "");
        } else {
            commentText.setText("评论");
        }

        praiseLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPraiseClick();
            }
        });

        commentLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCommentClick();
            }
        });

        // Clicking anywhere else on the row reports a plain item click.
        itemLayout.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick();
        });

    }

    /**
     * Picks the layout from the list size, but only when the first image has a thumbnail; if the
     * first thumbnail is empty, both image views are hidden even when later images have one.
     */
    private void bindQuestionImages(XCRoundRectImageView questionImg, RecyclerView questionImgList, List<ModuleImgBean> imgList) {
        int imgCount = imgList.size();
        if (imgCount > 0 && !TextUtils.isEmpty(imgList.get(0).getThumbnail())) {
            if (imgCount == 1) {
                questionImg.setVisibility(View.VISIBLE);
                questionImgList.setVisibility(View.GONE);
                String originalUrl = imgList.get(0).getThumbnail();
                // Shows a grey placeholder with rounded corners of 10 while the bitmap loads.
                questionImg.setImageResource(AppResources.ColorRes.grayLine);
                questionImg.setRoundPx(10);
                // Cancels the earlier request for this holder before starting a new one.
                if (questionImageTarget != null) {
                    com.bumptech.glide.Glide.with(BaseApplication.getContext()).clear(questionImageTarget);
                }
                // Uses the application context, so the request follows the application's
                // lifecycle, not a screen's.
                questionImageTarget = com.bumptech.glide.Glide.with(BaseApplication.getContext()).asBitmap().load(originalUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // Scales the view to the bitmap's aspect ratio. A wide or square image
                        // gets a fixed 250dp width, so 1000x500 at density 3 gives 750px by 375px.
                        // A tall image gets a fixed 188dp height, so 600x900 gives 564px high by
                        // 376px wide.
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        // The cast requires the image's parent to be a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) questionImg.getLayoutParams();
                        if (bitmapWidth >= bitmapHeight) {
                            layoutParams.width = AppUtils.dip2px(250);
                            layoutParams.height = (int) ((layoutParams.width / (float) bitmapWidth) * bitmapHeight);
                        } else {
                            layoutParams.height = AppUtils.dip2px(188);
                            layoutParams.width = (int) ((layoutParams.height / (float) bitmapHeight) * bitmapWidth);
                        }
                        questionImg.setLayoutParams(layoutParams);
                        questionImg.setImageBitmap(bitmap);
                    }
                });
                // Opens the browser popup on the full list, starting at index 0.
                questionImg.setOnClickListener(v -> {
                    ImageBrowsePopup imagePopupWindow = new ImageBrowsePopup(null);
                    imagePopupWindow.setImages(imgList);
                    imagePopupWindow.show(questionImg, 0);
                });
            } else {
                questionImg.setVisibility(View.GONE);
                questionImgList.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) questionImgList.getLayoutParams();
                // Four images use two columns plus a 100dp right margin, which makes a 2x2 block.
                // Any other count uses three columns with the margin reset to zero, because the
                // reused holder may still have the four-image margin.
                if (imgCount == 4) {
                    questionImgList.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 2));
                    layoutParams.setMargins(0, 0, AppUtils.dip2px(100), 0);
                } else {
                    questionImgList.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 3));
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                questionImgList.setLayoutParams(layoutParams);
                // A fresh adapter is set on every bind, so no image list carries over from the
                // row's previous item.
                ModuleImageAdapter adapter = new ModuleImageAdapter();
                questionImgList.setAdapter(adapter);
                adapter.setImages(imgList);
            }
        } else {
            questionImg.setVisibility(View.GONE);
            questionImgList.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every section that bind shows only under a condition; the bottom bar and time are then
     * turned back on at once for every bean.
     */
    private void hideOptionalViews() {
        expandText.setVisibility(View.GONE);
        subjectLayout.setVisibility(View.GONE);
        stickText.setVisibility(View.GONE);
        questionImageList.setVisibility(View.GONE);
        questionImage.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        teacherAnswerLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * The callbacks take no arguments, so the implementer must capture the item's bean or position
     * when it creates the listener.
     */
    public interface IssueActionListener {
        void onPraiseClick();

        void onCommentClick();

        void onExpandClick();//全文

        void onTagClick();

        void onItemClick();
    }
}
