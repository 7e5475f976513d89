/*
 * Renders one question card in a RecyclerView list and passes the card's taps to an
 * IssueClickListener. The constructor looks up every child view once. Each bind call first runs
 * resetViews to hide the parts that show only under a condition, then fills the avatar, name,
 * subject, content, images, source tag, time, teacher answer and praise and comment counts from a
 * FindModuleIssueBean. The field questionImageTarget holds the pending Glide load for a single
 * image so the next bind can cancel it when the holder is recycled. The field collapsedLines sets
 * both the collapsed line cap and the length limit past which the "全文" toggle appears.
 */
package cn.miteren.app.find_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import app.miteren.cn.utils.PersonalPageLauncher;
import app.miteren.cn.view.XCRoundRectImageView;

import cn.miteren.app.R;
import cn.miteren.app.find_adapter.ModuleImageAdapter;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_view.visite_photos.ImageBrowsePopup;
import cn.miteren.app.helper.RecyclerViewHelper;
import cn.miteren.app.helper.TextHighlighter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class IssueViewHolder2 extends BaseRecyclerAdapter.BaseViewHolder {
    private LinearLayout itemLayout;        //根布局

    private View topView;          //  视图

    private ImageView photoImg;     // 用户  图片

    private TextView userNameText;    // 用户 昵称

    private LinearLayout subjectLayout;   // 课程科目  布局

    private TextView subjectNameText;    // 科目 名称
    private TextView stickText;         // 置顶

    private TextView contentText;    // 问题内容
    private TextView selectAllText;    // 展开&收起

    private XCRoundRectImageView questionImage;     // 问题 图片
    private RecyclerView questionImageRecycler;     // 问题  图片集合
    /**
     * Null unless the last bind started a single-image load; resetViews clears it before the next
     * bind so a slow load cannot land on another item's card.
     */
    private SimpleTarget<Bitmap> questionImageTarget;     // 问题 单图 加载目标

    private LinearLayout tagLayout;      // 标签  布局
    private ImageView tagImg;       // 标签  图标
    private TextView tagText;       // 标签  文字

    private LinearLayout teacherAnswerLayout;      // 老师回答  布局
    private TextView teacherAnswerText;      // 老师回答  内容

    private RelativeLayout bottomLayout;

    private TextView timeText;    // 时间
    private LinearLayout praiseLayout;
    private ImageView praiseImg;
    private TextView praiseText;
    private LinearLayout commentLayout;
    private ImageView commentImg;
    private TextView commentText;

    /**
     * Used both as the maxLines of a collapsed card and as the multiplier in the length check that
     * decides whether "全文" is shown, so changing it changes both.
     */
    private int collapsedLines = 5; // 默认折叠时最大行数

    public IssueViewHolder2(View itemView) {
        super(itemView);

        itemLayout = (LinearLayout) itemView.findViewById(R.id.issue_holder_item_layout);
        topView = itemView.findViewById(R.id.issue_holder_top_view);
        photoImg = (ImageView) itemView.findViewById(R.id.issue_holder_photo_img);
        userNameText = (TextView) itemView.findViewById(R.id.issue_holder_user_name_text);

        subjectLayout = (LinearLayout) itemView.findViewById(R.id.issue_holder_subject_layout);
        subjectNameText = (TextView) itemView.findViewById(R.id.issue_holder_subject_name_text);
        stickText = (TextView) itemView.findViewById(R.id.issue_holder_stick_text);

        contentText = (TextView) itemView.findViewById(R.id.issue_holder_content);
        selectAllText = (TextView) itemView.findViewById(R.id.issue_holder_select_all_content);

        questionImage = (XCRoundRectImageView) itemView.findViewById(R.id.issue_holder_question_image);
        questionImageRecycler = (RecyclerView) itemView.findViewById(R.id.issue_holder_question_image_recycler_view);
        // The 8dp spacing decoration is added here and not in bind, because adding it on each
        // rebind would stack the spacing again and again.
        questionImageRecycler.addItemDecoration(new SpacingItemDecoration(AppUtils.dip2px(8), AppUtils.dip2px(8)));

        RecyclerViewHelper.configureRecyclerView(questionImageRecycler);

        tagLayout = (LinearLayout) itemView.findViewById(R.id.issue_holder_tag_layout);
        tagImg = (ImageView) itemView.findViewById(R.id.issue_holder_tag_img);
        tagText = (TextView) itemView.findViewById(R.id.issue_holder_tag_text);

        teacherAnswerLayout = (LinearLayout) itemView.findViewById(R.id.issue_holder_teacher_answer_layout);
        teacherAnswerText = (TextView) itemView.findViewById(R.id.issue_holder_teacher_answer_text);


        bottomLayout = (RelativeLayout) itemView.findViewById(R.id.issue_holder_list_bottom_layout);

        timeText = (TextView) itemView.findViewById(R.id.issue_holder_list_time_text);
        praiseLayout = (LinearLayout) itemView.findViewById(R.id.issue_holder_praise_layout);
        praiseImg = (ImageView) itemView.findViewById(R.id.issue_holder_praise_img);
        praiseText = (TextView) itemView.findViewById(R.id.issue_holder_praise_text);
        commentLayout = (LinearLayout) itemView.findViewById(R.id.issue_holder_comment_layout);
        commentImg = (ImageView) itemView.findViewById(R.id.issue_holder_comment_img);
        commentText = (TextView) itemView.findViewById(R.id.issue_holder_comment_text);
    }

    /**
     * @param keyWords 搜索的关键字
     */
    public void bind(final FindModuleIssueBean bean, int position, final Context context, String keyWords, final IssueClickListener listener) {
        // A null bean returns before resetViews runs, so the holder keeps showing whatever it
        // showed before.
        if (null == bean) return;
        // Must run first: the branches below only make views visible and never hide them, so a
        // recycled holder would otherwise keep parts from its last item.
        resetViews();

        // Only the card at position 0 hides topView; every other position shows it.
        topView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        bottomLayout.setVisibility(View.VISIBLE);

        timeText.setVisibility(View.VISIBLE);

        ImageLoader.loadImageWithRoundedCorners(photoImg, bean.getHeadPic(), R.drawable.find_icon_default_head, AppUtils.dip2px(35),
                AppUtils.dip2px(35));

        // The listener and canShowUserInfo are checked when the tap happens, not at bind time;
        // with a null listener a tap on the avatar does nothing.
        photoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && listener.canShowUserInfo()) {
                    PersonalPageLauncher.openPersonalPage(AppUtils.getContext(), bean.getUserName(), true);
                }
            }
        });
        // An empty nickname falls back to the user name, which may itself be empty.
        if (!TextUtils.isEmpty(bean.getNickName())) {
            userNameText.setText(bean.getNickName());
        } else {
            userNameText.setText(bean.getUserName());
        }
        if (!TextUtils.isEmpty(bean.getSubjectName())) {
            // When AppUtils.getOppoVivoChanne() is true, the subject layout's background gets
            // alpha 30 before it is shown.
            if (AppUtils.getOppoVivoChanne()) {
                AppUtils.setViewBackgroundAlpha(subjectLayout, 30);
            }
            subjectLayout.setVisibility(View.VISIBLE);
            subjectNameText.setText(bean.getSubjectName());
            // The pinned label can only show inside this branch, so an item with no subject name
            // never shows it even when isTop is "1".
            stickText.setVisibility("1".equals(bean.getIsTop()) ? View.VISIBLE : View.GONE);
        }

        // Cleared first so an item with empty content does not keep the text of the recycled item.
        contentText.setText("");
        if (!TextUtils.isEmpty(bean.getWendaContent())) {
            // The content gets one leading space in both branches; index 0 is that space, which
            // the essence icon span covers, and keyword matching runs on the padded string.
            if (!TextUtils.isEmpty(keyWords)) {
                //高亮关键词
                SpannableString sp = TextHighlighter.buildHighlight(AppUtils.
                        getContext(), R.color.colorAccount, " " + bean.getWendaContent(), keyWords);
                if ("1".equals(bean.getIsEssence())) {
                    sp.setSpan(new CenteredImageSpan(context, R.mipmap.essence_icon), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                contentText.setText(sp);
            } else {
                SpannableString spannableString = new SpannableString(" " + bean.getWendaContent());
                if ("1".equals(bean.getIsEssence())) {
                    spannableString.setSpan(new CenteredImageSpan(context, R.mipmap.essence_icon), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                contentText.setText(spannableString);
            }

            // Estimates characters per line by treating each character as textSize pixels wide
            // across the screen minus 30dp. For example, a 1080px screen, 90px margin and 45px
            // text give 990 / 45 = 22 per line, so the limit over 5 lines is 110.
            int oneLineCharCount = (int) ((AppUtils.getScreenWidth() - AppUtils.dip2px(30)) / contentText.getTextSize());
            /**
             * 超过折叠行数可容纳的字符数时显示“全文”
             */
            int orignalTextLength = bean.getWendaContent().length();
            if ("1".equals(bean.getIsEssence())) {
                // An essence item adds 3 to the length to allow for the icon. With the numbers
                // above, 108 characters plus 3 gives 111, which is over 110, so "全文" shows.
                orignalTextLength += 3;
            }
            if (orignalTextLength > oneLineCharCount * collapsedLines) {
                selectAllText.setVisibility(View.VISIBLE);
            } else {
                selectAllText.setVisibility(View.GONE);
            }
        }

        // The expanded state lives in the bean. This holder never flips it: a tap only calls
        // onExpandClick, and the caller must change isExpand and rebind.
        contentText.setMaxLines(bean.isExpand() ? Integer.MAX_VALUE : collapsedLines);
        selectAllText.setText(bean.isExpand() ? "收起" : "全文");
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onExpandClick();
                }
            }
        });

        // With a null or empty image list, both image views stay hidden from resetViews.
        if (null != bean.getQuestionImgList() && bean.getQuestionImgList().size() > 0) {
            bindImages(questionImage, questionImageRecycler, bean.getQuestionImgList());
        }

        // Only sources "3" and "4" show a tag; they differ only in their icon. Any other source
        // leaves tagLayout hidden, and its old click listener stays on the hidden view.
        if ("3".equals(bean.getSource()) || "4".equals(bean.getSource())) {
            tagLayout.setVisibility(View.VISIBLE);
            if ("3".equals(bean.getSource())) {
                tagImg.setImageDrawable(ContextCompat.getDrawable(context, AppUtils.getOppoVivoChanne() ? R.drawable.module_find_issue_item_class_icon1 : R.mipmap.module_find_issue_item_class_icon));
            } else if ("4".equals(bean.getSource())) {
                tagImg.setImageDrawable(ContextCompat.getDrawable(context, AppUtils.getOppoVivoChanne() ? R.drawable.module_find_issue_item_test_icon1 : R.mipmap.module_find_issue_item_test_icon));
            }
            tagText.setText(bean.getSourceTag());

            tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTagClick();
                    }
                }
            });
        }

        // createTime is parsed as a number; if parsing fails, the error is only logged and the
        // time text stays empty.
        timeText.setText("");
        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            try {
                timeText.setText(AppUtils.getDistanceLocalTime(Long.parseLong(bean.getCreateTime()), "/", ":"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 老师回答
         */
        if (!TextUtils.isEmpty(bean.getReportContent()) && "1".equals(bean.getIsReport())) {
            teacherAnswerLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getReportContent()) && "1".equals(bean.getIsReport())) {
                String preStr = "";
                // The "老师回答：" prefix and the 2-line cap apply only off the OPPO/vivo channel. On
                // that channel preStr stays empty and maxLines is left as it was. The same prefix
                // is handed to changeColorText together with color_344049.
                if (!AppUtils.getOppoVivoChanne()) {
                    teacherAnswerText.setMaxLines(2);
                    preStr = "老师回答：";
                }
                String tmpStr = preStr + bean.getReportContent();
                teacherAnswerText.setText(AppUtils.changeColorText(tmpStr, preStr, ContextCompat.getColor(context, R.color.color_344049)));
            }
        }

        //点赞
        if (AppUtils.getOppoVivoChanne()) {
            praiseImg.setImageDrawable(ContextCompat.getDrawable(context,
                    "1".equals(bean.getIsPraise()) ?
                            R.drawable.find_icon_zan_yes_small1 : R.drawable.find_icon_zan_none_small1));
        } else {
            praiseImg.setImageDrawable(ContextCompat.getDrawable(context,
                    "1".equals(bean.getIsPraise()) ?
                            R.mipmap.find_icon_zan_yes_small : R.mipmap.find_icon_zan_none_small));
        }
        // Both counts start at 0, so a null or non-numeric value from the bean gives the plain
        // label instead of a number.
        int praiseNumber = 0;
        int commentNumber = 0;
        // Each count is parsed on its own; a count that fails to parse stays 0.
        try {
            praiseNumber = Integer.parseInt(bean.getPraiseNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            commentNumber = Integer.parseInt(bean.getCommentNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On the OPPO/vivo channel the praise text stays gray even when praised. Elsewhere it
        // turns colorAccount when isPraise is "1".
        if (AppUtils.getOppoVivoChanne()) {
            praiseText.setTextColor(ContextCompat.getColor(context,
                    R.color.textColorB5));
        } else {
            praiseText.setTextColor(ContextCompat.getColor(context,
                    "1".equals(bean.getIsPraise()) ?
                            R.color.colorAccount : R.color.textColorB5));
        }
        // Counts are capped for display: 150 shows "99+", 42 shows "42", and 0, a negative value
        // or a failed parse shows "点赞".
        if (praiseNumber > 99) {
            praiseText.setText("99+");
        } else if (praiseNumber > 0) {
            praiseText.setText(praiseNumber + "");
        } else {
            praiseText.setText("点赞");
        }

        if (commentNumber > 99) {
            commentText.setText("99+");
        } else if (commentNumber > 0) {
            commentText.setText(commentNumber + "");
        } else {
            commentText.setText("评论");
        }

        // All click listeners are set again on every bind, replacing those of the previous item,
        // so a callback always reaches the listener given in the latest bind.
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPraiseClick();
                }
            }
        });
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCommentClick();
                }
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
    }

    /**
     * Picks the layout from the list size but only checks the first thumbnail. If that thumbnail
     * is empty, both views are hidden even when later images have URLs.
     */
    private void bindImages(final XCRoundRectImageView imageView, RecyclerView imageRecycler, final List<ModuleImgBean> images) {

        int length = images.size();
        if (length > 0 && !TextUtils.isEmpty(images.get(0).getThumbnail())) {
            if (length == 1) {
                imageView.setVisibility(View.VISIBLE);
                imageRecycler.setVisibility(View.GONE);
                final String picUrl = images.get(0).getThumbnail();
                // A grayLine colour fills the view as a placeholder until Glide delivers the
                // bitmap, so the recycled view does not flash the last item's picture.
                imageView.setImageResource(R.color.grayLine);
                imageView.setRoundPx(10);
                // The load uses the application context, so it is not tied to an activity. The
                // returned target is stored so resetViews can clear it.
                questionImageTarget = Glide.with(BaseApplication.getContext()).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        // Keeps the aspect ratio within a 250dp-wide or 188dp-tall box. A 1000x500
                        // bitmap becomes 250dp x 125dp, and a 500x1000 bitmap becomes 94dp x
                        // 188dp; a square bitmap takes the width branch.
                        if (width >= height) {
                            layoutParams.width = AppUtils.dip2px(250);
                            layoutParams.height = (int) (layoutParams.width / (float) width * height);
                        } else {
                            layoutParams.height = AppUtils.dip2px(188);
                            layoutParams.width = (int) (layoutParams.height / (float) height * width);
                        }
                        imageView.setLayoutParams(layoutParams);

                        imageView.setImageBitmap(resource);

                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup gets the full image list and opens at index 0, since this
                        // branch only shows the first image.
                        ImageBrowsePopup imageBrowsePopup = new ImageBrowsePopup(null);
                        imageBrowsePopup.setImages(images);
                        imageBrowsePopup.show(imageView, 0);
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
                imageRecycler.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageRecycler.getLayoutParams();
                // Four images use 2 columns and a 100dp right margin to narrow the grid. Other
                // counts use 3 columns with the margins set back to 0, because the recycled params
                // may still hold the 100dp margin.
                if (length == 4) {
                    imageRecycler.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 2));
                    layoutParams.setMargins(0,0, AppUtils.dip2px(100), 0);
                } else {
                    imageRecycler.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 3));
                    layoutParams.setMargins(0,0, 0, 0);
                }
                imageRecycler.setLayoutParams(layoutParams);
                // A new adapter is built on every bind instead of reusing one, and it receives the
                // whole image list.
                ModuleImageAdapter adapter = new ModuleImageAdapter();
                imageRecycler.setAdapter(adapter);
                adapter.setImages(images);
            }
        } else {
            // Hidden again here as well as in resetViews, so the empty-thumbnail case is hidden
            // even if bindImages is called on its own.
            imageView.setVisibility(View.GONE);
            imageRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every part that bind shows only under a condition, and cancels a pending single-image
     * load.
     */
    private void resetViews() {
        if (questionImageTarget != null) {
            Glide.with(BaseApplication.getContext()).clear(questionImageTarget);
            questionImageTarget = null;
        }
        selectAllText.setVisibility(View.GONE);
        subjectLayout.setVisibility(View.GONE);
        stickText.setVisibility(View.GONE);
        questionImageRecycler.setVisibility(View.GONE);
        questionImage.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        teacherAnswerLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * None of the callbacks carries an item or a position, so the caller has to know which item a
     * tap belongs to, for example by passing a listener built for each bind. canShowUserInfo only
     * decides whether a tap on the avatar opens the personal page.
     */
    public interface IssueClickListener {
        void onPraiseClick();

        void onCommentClick();

        void onExpandClick();

        void onTagClick();

        void onItemClick();

        boolean canShowUserInfo();
    }
}
