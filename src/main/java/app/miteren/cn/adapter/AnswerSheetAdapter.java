/*
 * Builds an answer-sheet grid for a test paper: either a plain run of question numbers, or section
 * titles each followed by their consecutively numbered questions. setData stores the paper and
 * mode and calls buildSheetItems, which fills positionMap. Unless fixedCount is positive,
 * getItemViewType, getItemCount and onBindViewHolder all read that map. Each numbered cell is
 * styled from NewTestPaperActivity.userBeans, showing right/wrong or only "answered" depending on
 * examMode and mockState, in day or night colours from the "changemode" preference. Clicks report
 * the zero-based question index to the listener set by setOnItemClickListener.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：答题卡适配器
 */

public class AnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps adapter position to cell content: a String is a section title (view type 1), and an
     * Integer is the 1-based question number shown in the cell.
     */
    Map<Integer, Object> positionMap = new HashMap<>();
    private GetPaperRuleQuestionsInfo paperInfo;
    private int paperId;
    private int fixedCount; //固定数目，小于等于0时使用positionMap中的动态数据
    private PracticeType examMode;
    /**
     * Together with examMode, decides how results are shown: in MOCK mode, mockState 1 both
     * reveals right/wrong and keeps the day colours.
     */
    int mockState;

    public AnswerSheetAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for String entries in positionMap.
        if (viewType == 1) {
            return new HeaderViewHolder(UIUtils.inflate(R.layout.item_new_answersheet_header));//题型标题
        }
        return new AnswerViewHolder(UIUtils.inflate(R.layout.item_answer_sheet_gv));//题序
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any stored value other than "day" is treated as night mode; the preference is read on
        // every bind, so a mode change shows on the next rebind.
        String values = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (holder instanceof HeaderViewHolder) {
            String values1 = (String) positionMap.get(position);
            ((TextView) holder.itemView).setText(values1);
            ((TextView) holder.itemView).setTextColor(UIUtils.getColor(R.color.textColorB5));
            ((TextView) holder.itemView).setBackgroundColor(UIUtils.getColor(android.R.color.transparent));
            // Night colour applies only outside day mode and outside MOCK with mockState 1, which
            // keeps the light look in that case.
            if (!values.equals("day") && !(examMode ==PracticeType.MOCK && mockState == 1)){
                ((TextView) holder.itemView).setTextColor(UIUtils.getColor(R.color.textColor6));
                //其他状态为暗色
            }
        } else {
            AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
            // With a fixed count, position 0 is question 1; otherwise the number comes from
            // positionMap, e.g. with one title at position 0, position 1 holds 1.
            int no = fixedCount > 0 ? position + 1 : (int) positionMap.get(position);
            viewHolder.numberText.setText(String.valueOf(no));
            // Zero-based index used both for the click callback and for the userBeans lookup
            // below.
            final int index = no - 1;
            ((RelativeLayout) holder.itemView).setBackgroundColor(UIUtils.getColor(android.R.color.transparent));
            viewHolder.numberText.setTextColor(Color.parseColor("#666666"));
            viewHolder.numberText.setBackgroundResource(R.drawable.check_mul_bg);
            if (!values.equals("day") && !(examMode ==PracticeType.MOCK && mockState == 1)){
                viewHolder.numberText.setTextColor(Color.parseColor("#6C6C74"));
                viewHolder.numberText.setBackgroundResource(R.drawable.check_mul_bg_night);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, index);
                    }
                }
            });

            // A null entry means there is no user record for this question, so the cell keeps the
            // default look just set.
            NewTestPaperUserBean newTestPaperUserBean = NewTestPaperActivity.userBeans.get(no - 1);
            if (newTestPaperUserBean == null) {
                return;
            }
            // Results are revealed in every mode except EXAMINE, and in MOCK only when mockState
            // is 1; every other case falls to the else branch, which only marks questions as
            // answered.
            if (examMode != PracticeType.EXAMINE && (examMode == PracticeType.MOCK && mockState == 1 || !(examMode == PracticeType.MOCK))) {
                // A recorded choice decides by string comparison with the right choice; without
                // one, isRight 1 means right, 2 means wrong, and any other value keeps the default
                // look.
                if (!TextUtils.isEmpty(newTestPaperUserBean.getUserChoice())) {
                    if (newTestPaperUserBean.getUserChoice().equals(newTestPaperUserBean.getRightChoice())) {
                        setAnswerState(viewHolder.numberText, true);
                    } else {
                        setAnswerState(viewHolder.numberText, false);
                    }
                } else if (newTestPaperUserBean.getIsRight() == 1) {
                    setAnswerState(viewHolder.numberText, true);
                } else if (newTestPaperUserBean.getIsRight() == 2) {
                    setAnswerState(viewHolder.numberText, false);
                }
            } else {
                // A question counts as answered when a choice exists or isRight is non-zero;
                // unanswered cells keep the default look.
                if (!TextUtils.isEmpty(newTestPaperUserBean.getUserChoice()) || newTestPaperUserBean.getIsRight() != 0) {
                    if (values.equals("day")){
                        viewHolder.numberText.setBackgroundResource(R.drawable.check_default_bg);
                        viewHolder.numberText.setTextColor(Color.parseColor("#219EF6"));
                        UIUtils.setViewBackgroundAlpha(viewHolder.numberText,20);
                    }else {
                        viewHolder.numberText.setBackgroundResource(R.drawable.check_default_bg_night);
                        viewHolder.numberText.setTextColor(Color.parseColor("#B0B0B0"));
                    }

                }
            }
        }
    }

    /**
     * Applies the right or wrong style; day drawables are used in day mode or in MOCK with
     * mockState 1, night drawables otherwise.
     */
    private void setAnswerState(TextView numberText, boolean rightOrWrong) {
        numberText.setTextColor(Color.WHITE);
        String values = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (rightOrWrong) {
            if (values.equals("day") || ((examMode == PracticeType.MOCK && mockState == 1))) {
                numberText.setBackgroundResource(R.drawable.check_true_bg);
                numberText.setTextColor(Color.parseColor("#00CA52"));
            } else {
                numberText.setBackgroundResource(R.drawable.check_true_bg_night);
                numberText.setTextColor(Color.parseColor("#9EBDAA"));
                //其他状态为暗色
            }
        } else {
            if (values.equals("day") || (examMode == PracticeType.MOCK && mockState == 1)) {
                numberText.setBackgroundResource(R.drawable.check_false_bg);
                numberText.setTextColor(Color.parseColor("#FF5B64"));
            } else {
                numberText.setBackgroundResource(R.drawable.check_false_bg_night);
                numberText.setTextColor(Color.parseColor("#F2C2C5"));
                //其他状态为暗色
            }
        }
        // The translucent background is applied only in day mode, not in the MOCK day-style case
        // under night mode.
        if (values.equals("day")){
            UIUtils.setViewBackgroundAlpha(numberText,20);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnRecyclerViewItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // Without a fixed count, each map entry is one item, titles included.
        return fixedCount > 0 ? fixedCount : positionMap.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the number TextView that all the styling above targets.
     */
    class AnswerViewHolder extends RecyclerView.ViewHolder {


        private TextView numberText;

        public AnswerViewHolder(View view) {
            super(view);

            numberText = (TextView) view.findViewById(R.id.answer_sheet_tv);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // A fixed count has no titles, so every cell is a question.
        if (fixedCount > 0) {
            return 0;
        }
        if (positionMap.get(position) instanceof String) {
            return 1;
        }
        return 0;
    }

    /**
     * Rebuilds positionMap from paperInfo: for each rule group, material questions come first,
     * then the group's own questions, with numbers continuing across groups. Example: group A with
     * one material of 2 questions and 1 direct question, then an empty group B: position 0 is A's
     * title, 1→1, 2→2, 3→3, and B adds nothing.
     */
    public void buildSheetItems() {
        // 每个有题的题型：1个题型标题+n道小题（题号连续编号）
        positionMap.clear();
        // The map stays empty without a paper, so the item count is zero unless fixedCount is
        // positive.
        if (paperInfo == null) return;
        int position = 0;
        boolean haveQuestion = false;
        int number = 1;
        for (int i = 0; i < paperInfo.Data.PaperRuleQuestions.size(); i++) {
            // Reset for each group so an earlier group's materials cannot make this group show a
            // title.
            haveQuestion = false;
            if ((paperInfo.Data.PaperRuleQuestions.get(i).Questions != null && paperInfo.Data.PaperRuleQuestions.get(i).Questions.size() > 0) ||
                    (paperInfo.Data.PaperRuleQuestions.get(i).Materials != null && paperInfo.Data.PaperRuleQuestions.get(i).Materials.size() > 0)) {

                if (paperInfo.Data.PaperRuleQuestions.get(i).Materials != null && paperInfo.Data.PaperRuleQuestions.get(i).Materials.size() > 0) {
                    for (int j = 0; j < paperInfo.Data.PaperRuleQuestions.get(i).Materials.size(); j++) {
                        if (paperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions != null && paperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.size() > 0) {
                            haveQuestion = true;
                        }
                    }
                }
                // A title is added only when the group has at least one question, direct or inside
                // a material; a group with only empty materials gets no title.
                if ((paperInfo.Data.PaperRuleQuestions.get(i).Questions != null && paperInfo.Data.PaperRuleQuestions.get(i).Questions.size() > 0) || haveQuestion == true) {
                    positionMap.put(position, paperInfo.Data.PaperRuleQuestions.get(i).PaperRule.Title);
                    position++;
                }
            }
            if (paperInfo.Data.PaperRuleQuestions.get(i).Materials != null && paperInfo.Data.PaperRuleQuestions.get(i).Materials.size() > 0) {
                for (int j = 0; j < paperInfo.Data.PaperRuleQuestions.get(i).Materials.size(); j++) {
                    // A material with no question list is skipped; one with an empty list adds
                    // nothing.
                    if (paperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions == null) continue;
                    for (int j1 = 0; j1 < paperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.size(); j1++) {
                        positionMap.put(position, number);
                        position++;
                        number++;
                    }
                }
            }
            if (paperInfo.Data.PaperRuleQuestions.get(i).Questions != null && paperInfo.Data.PaperRuleQuestions.get(i).Questions.size() > 0) {
                for (int j = 0; j < paperInfo.Data.PaperRuleQuestions.get(i).Questions.size(); j++) {
                    positionMap.put(position, number);
                    position++;
                    number++;
                }

            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // Titles take 5 spans and question cells take 1.
                    return viewType != 1 ? 1 : 5;
                }
            });
        }
    }

    /**
     * Stores the inputs and rebuilds positionMap; no notify call is made here.
     */
    public void setData(int paperId, GetPaperRuleQuestionsInfo response, int fixedCount, PracticeType examMode) {
        this.paperId = paperId;
        this.paperInfo = response;
        this.examMode = examMode;
        this.fixedCount = fixedCount;
        buildSheetItems();
    }

    /**
     * Only stored; it affects colours on the next bind.
     */
    public void setMockState(int state) {
        mockState = state;
    }
}
