/*
 * RecyclerView adapter that shows a list of question-and-answer items, each with question text,
 * answer text and optional image strips for both. When a text runs past five lines it is cut to
 * five, and a toggle below it animates the height between five lines and the full text. The
 * expanded state is stored on each bean, so a recycled row is restored correctly when it is bound
 * again. The type value chooses how rows are inflated and whether the answer background follows
 * the mode flag. setFulfil marks at most one row with a badge. setItems must be called before rows
 * are bound.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.XCRoundRectImageView;

import butterknife.ButterKnife;

import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_view.SpacingItemDecoration;
import cn.miteren.app.helper.RecyclerViewUtils;
import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 问答
 */
public class AnswersQuestionAdapter extends RecyclerView.Adapter {

    /**
     * A null or empty list yields zero rows through getItemCount.
     */
    List<FindModuleIssueBean> items;
    LayoutInflater inflater;
    /**
     * Type 2 inflates rows through UIUtils and always uses the plain answer background. Any other
     * value uses the given inflater and picks the background from AppUtils.getChangeMode().
     */
    public int type;

    public AnswersQuestionAdapter(LayoutInflater inflater, int type) {
        this.inflater = inflater;
        this.type = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type != 2) {
            // Inflating with a null root means the item's root layout parameters are not resolved
            // against the RecyclerView parent.
            return new AnswersViewHolder(inflater.inflate(R.layout.item_answers_wen_da, null));
        } else {
            return new AnswersViewHolder(UIUtils.inflate(R.layout.item_answers_wen_da));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {

        AnswersQuestionAdapter.AnswersViewHolder holder = (AnswersQuestionAdapter.AnswersViewHolder) viewholder;

        if (type != 2) {
            // A true mode flag picks answers_bg_shape2, and false picks its _night drawable.
            holder.answersDaLl.setBackground(UIUtils.getDrawable(AppUtils.getChangeMode() ?
                    R.drawable.answers_bg_shape2 : R.drawable.answers_bg_shape2_night));
        } else {
            holder.answersDaLl.setBackground(UIUtils.getDrawable(R.drawable.answers_bg_shape2));
        }

        // Padding is set again after the background, because setting a drawable that carries its
        // own padding can replace the view's padding.
        holder.answersDaLl.setPadding(AppUtils.dip2px(10.0F), AppUtils.dip2px(10.0F),
                AppUtils.dip2px(10.0F), AppUtils.dip2px(10.0F));


        FindModuleIssueBean bean = items.get(position);
        if (!AppUtils.getChangeMode() && type != 2) {
            holder.answersWen.setTextColor(UIUtils.getColor(R.color.color_b0));
        }

        holder.answersWen.setText(AppUtils.setTextViewImage2(holder.answersWen, bean.getIsEssence(), bean.getWendaContent()));

        holder.answersDa.setText(bean.getReportContent());

        // All four image views are hidden first, so a recycled holder never keeps the previous
        // item's images. Each pair is shown again only when its list is non-empty.
        holder.issueHolderQuestionImage.setVisibility(View.GONE);
        holder.issueHolderQuestionImageRecyclerView.setVisibility(View.GONE);
        holder.issueHolderQuestionDaImage.setVisibility(View.GONE);
        holder.issueHolderQuestionDaImageRecyclerView.setVisibility(View.GONE);

        if (bean.getQuestionImgList() != null && bean.getQuestionImgList().size() > 0) {
            holder.issueHolderQuestionImage.setVisibility(View.VISIBLE);
            holder.issueHolderQuestionImageRecyclerView.setVisibility(View.VISIBLE);
            UIUtils.setImageAdapter(holder.issueHolderQuestionImage, holder.issueHolderQuestionImageRecyclerView, bean.getQuestionImgList());
        }
        if (bean.getReportImgList() != null && bean.getReportImgList().size() > 0) {
            holder.issueHolderQuestionDaImage.setVisibility(View.VISIBLE);
            holder.issueHolderQuestionDaImageRecyclerView.setVisibility(View.VISIBLE);
            UIUtils.setImageAdapter(holder.issueHolderQuestionDaImage, holder.issueHolderQuestionDaImageRecyclerView, bean.getReportImgList());
        }

        // The badge shows only when the flag is nonzero, the state is 1 and the position matches.
        // For example, setFulfil(1, 1, 3) shows it on row 3 and hides it on every other row.
        if (fulfilFlag != 0) {
            if (fulfilState == 1 && position == fulfilPosition) {
                holder.answersFulfil.setVisibility(View.VISIBLE);
            } else {
                holder.answersFulfil.setVisibility(View.GONE);
            }
        } else {
            holder.answersFulfil.setVisibility(View.GONE);
        }

        // Line count is only known after layout, so the height is fixed in a pre-draw pass. The
        // listener removes itself first so that it runs once per bind. With a line height of 40
        // and 8 lines, the expanded height is 320 and the collapsed height is 40 × 5 = 200.
        holder.answersWen.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.answersWen.getViewTreeObserver().removeOnPreDrawListener(this);
                if (holder.answersWen.getLineCount() > 5) {
                    holder.answersWenDevelop.setVisibility(View.VISIBLE);

                    if (bean.isExpand()) {
                        holder.answersWenDevelop.setText("收起问题");
                        int lineCount = holder.answersWen.getLineCount();
                        int height = holder.answersWen.getLineHeight() * lineCount;
                        holder.answersWen.setHeight(height);
                    } else {
                        holder.answersWenDevelop.setText("展开剩余问题");
                        int lineCount = 5;
                        int height = holder.answersWen.getLineHeight() * lineCount;
                        holder.answersWen.setHeight(height);
                    }
                } else {
                    holder.answersWenDevelop.setVisibility(View.GONE);
                    int lineCount = holder.answersWen.getLineCount();
                    int height = holder.answersWen.getLineHeight() * lineCount;
                    // The height is only set when it differs, which avoids asking for another
                    // layout pass when nothing changed.
                    if (holder.answersWen.getHeight() != height) {
                        holder.answersWen.setHeight(height);
                    }
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });

        // The click flips the bean's flag first, then animates from the current height toward the
        // height for the new state.
        holder.answersWenDevelop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setExpand(!bean.isExpand());

                // Stopping any running animation first means the height read next is the one on
                // screen, not one that an old animation will still change.
                holder.answersWen.clearAnimation();

                final int height = holder.answersWen.getHeight();

                final int animDelta;
                if (!bean.isExpand()) {
                    // Collapsing from 320 px with a line height of 40 gives a delta of 200 − 320 =
                    // −120. Halfway through, applyTransformation sets the height to 320 − 60 =
                    // 260.
                    animDelta = (holder.answersWen.getLineHeight() * 5) - (height);
                    holder.answersWenDevelop.setText("展开剩余问题");
                } else {
                    animDelta = (holder.answersWen.getLineHeight() * holder.answersWen.getLineCount()) - (height);
                    holder.answersWenDevelop.setText("收起问题");
                }
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // interpolatedTime moves from 0 to 1, so the height ends exactly at height
                        // + animDelta.
                        holder.answersWen.setHeight((int) (height + animDelta * interpolatedTime));
                    }
                };
                animation.setDuration(100);
                holder.answersWen.startAnimation(animation);
            }
        });


        // Same one-time five-line check as for the question, but for the answer text, driven by
        // isExpandDa.
        holder.answersDa.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.answersDa.getViewTreeObserver().removeOnPreDrawListener(this);
                if (holder.answersDa.getLineCount() > 5) {
                    holder.answersDaDevelop.setVisibility(View.VISIBLE);

                    if (bean.isExpandDa()) {
                        holder.answersDaDevelop.setText("收起回答");
                        int lineCount = holder.answersDa.getLineCount();
                        int height = holder.answersDa.getLineHeight() * lineCount;
                        holder.answersDa.setHeight(height);
                    } else {
                        holder.answersDaDevelop.setText("展开剩余回答");
                        int lineCount = 5;
                        int height = holder.answersDa.getLineHeight() * lineCount;
                        holder.answersDa.setHeight(height);
                    }
                } else {
                    holder.answersDaDevelop.setVisibility(View.GONE);
                    int lineCount = holder.answersDa.getLineCount();
                    int height = holder.answersDa.getLineHeight() * lineCount;
                    if (holder.answersDa.getHeight() != height) {
                        holder.answersDa.setHeight(height);
                    }
                }
                return true;
            }
        });


        // Mirrors the question toggle, using the answer's own flag and labels.
        holder.answersDaDevelop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setExpandDa(!bean.isExpandDa());

                holder.answersDa.clearAnimation();

                final int height = holder.answersDa.getHeight();

                final int animDelta;
                if (!bean.isExpandDa()) {
                    animDelta = (holder.answersDa.getLineHeight() * 5) - (height);
                    holder.answersDaDevelop.setText("展开剩余回答");
                } else {
                    animDelta = (holder.answersDa.getLineHeight() * holder.answersDa.getLineCount()) - (height);
                    holder.answersDaDevelop.setText("收起回答");
                }
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        holder.answersDa.setHeight((int) (height + animDelta * interpolatedTime));
                    }
                };
                animation.setDuration(100);
                holder.answersDa.startAnimation(animation);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<FindModuleIssueBean> items) {
        this.items = items;
    }

    /**
     * The flag starts at 0, so no badge appears until setFulfil is called with a nonzero flag.
     */
    int fulfilState = 0;
    int fulfilPosition;
    int fulfilFlag;

    /**
     * The stored values only take effect when rows are next bound; the method does not refresh the
     * list itself.
     */
    public void setFulfil(int flag, int state, int position) {
        fulfilState = state;
        fulfilPosition = position;
        fulfilFlag = flag;
    }

    /**
     * Holds the row's views; the binding class fills in its fields.
     */
    class AnswersViewHolder extends RecyclerView.ViewHolder {


        TextView answersWen;
        TextView answersWenDevelop;
        LinearLayout answersWenLl;
        TextView answersDa;
        TextView answersDaDevelop;
        TextView answersFulfil;
        LinearLayout answersDaLl;
        View answersView;
        XCRoundRectImageView issueHolderQuestionImage;
        RecyclerView issueHolderQuestionImageRecyclerView;
        XCRoundRectImageView issueHolderQuestionDaImage;
        RecyclerView issueHolderQuestionDaImageRecyclerView;

        public AnswersViewHolder(View holder) {
            super(holder);
            // Binding must happen before the lines below, which use the bound RecyclerViews and
            // badge.
            ButterKnife.bind(this, holder);
            // Spacing decorations are added once per holder rather than per bind, so they do not
            // pile up when the holder is recycled.
            issueHolderQuestionImageRecyclerView.addItemDecoration(new SpacingItemDecoration(AppUtils.dip2px(8.0F), AppUtils.dip2px(8.0F)));
            RecyclerViewUtils.configureRecyclerView(issueHolderQuestionImageRecyclerView);

            issueHolderQuestionDaImageRecyclerView.addItemDecoration(new SpacingItemDecoration(AppUtils.dip2px(8.0F), AppUtils.dip2px(8.0F)));
            RecyclerViewUtils.configureRecyclerView(issueHolderQuestionDaImageRecyclerView);

            // The badge starts hidden; onBindViewHolder then sets it for each row.
            answersFulfil.setVisibility(View.GONE);
        }
    }

}
