/*
 * Shows a list of groups in a RecyclerView, with each group as a title row followed by one content
 * row per child. getItemCount, getItemViewType and getItem walk the groups with the same running
 * offset, so they must stay in step or rows will be mapped to the wrong data. onBindViewHolder
 * picks the row kind by holder class, fetches the row's object through getItem, and fills the
 * views from it. getItem also copies group data into the child it returns. Row clicks go to the
 * listener given to setListener. setData only stores the list and the mode and does not notify the
 * RecyclerView itself.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.GetDifficultReturnBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 高频列表的适配器：每组的标题与其子项平铺在同一个列表中显示
 */

public class FrequencyAdapter extends RecyclerView.Adapter {

    /**
     * Groups in display order; a group whose Chidren is null or empty adds only its title row.
     */
    List<GetDifficultReturnBean.GetDifficultReturnBeanList> items;
    /**
     * Returned by getItemViewType. onCreateViewHolder tests the literal 2 instead of these fields,
     * so a change here must be made there too.
     */
    public int viewTypeTitle = 1;
    public int viewTypeContent = 2;
    /**
     * May be null; every click handler checks it before calling.
     */
    FrequencyClickListener listener;
    // 为1时点击标题会带上当前科目的ID和名称
    int subjectMode = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 gets a title holder. The content row is inflated without the
        // parent, while the title row is inflated against the parent with attachToRoot set to
        // false.
        if (viewType == 2) {
            return new FrequencyContext(UIUtils.inflate(R.layout.item_gaoplist_item));
        }
        return new FrequencyTitle(LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.itrm_gao_list_title, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view-type number, decides which branch binds the row.
        if (holder instanceof FrequencyTitle) {
            FrequencyTitle frequencyTitle = (FrequencyTitle) holder;
            // 这个Bean在onClick()中使用
            final GetDifficultReturnBean.GetDifficultReturnBeanList item =
                    (GetDifficultReturnBean.GetDifficultReturnBeanList) getItem(position);
            // Flag 0 shows only the frequency button, 1 hides both buttons, and 2 shows only the
            // renewal button. Any other value leaves the visibility from the row this recycled
            // holder showed before.
            if (item.Flag == 0) {
                frequencyTitle.btnGaopXufei.setVisibility(View.GONE);
                frequencyTitle.btnGaopFrequency.setVisibility(View.VISIBLE);
            }
            if (item.Flag == 1) {
                frequencyTitle.btnGaopXufei.setVisibility(View.GONE);
                frequencyTitle.btnGaopFrequency.setVisibility(View.GONE);
            }
            if (item.Flag == 2) {
                frequencyTitle.btnGaopXufei.setVisibility(View.VISIBLE);
                frequencyTitle.btnGaopFrequency.setVisibility(View.GONE);
            }
            // The free hint shows for every Flag except 1, but only while the member service is
            // open.
            frequencyTitle.tvFreeHint.setVisibility(item.Flag != 1 && AppUtils.isOpenMemberService()? View.VISIBLE : View.GONE);
            frequencyTitle.gaopText.setText(item.TypeName);
            UIUtils.picassoImage(frequencyTitle.gaopImg, item.IcoUrl);
            frequencyTitle.tvGaopYouxiao.setText(item.ExpireTime);
            frequencyTitle.validTagLayout.setVisibility(AppUtils.isOpenMemberService()
                    && item.memberValidState == 1? View.VISIBLE : View.GONE);
            // Both buttons report the same title click. With subjectMode 1 the current subject ID
            // and name are read when the button is clicked; any other mode passes empty strings.
            frequencyTitle.btnGaopFrequency.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTitleClick(item.TypeID,
                                subjectMode == 1 ? UIUtils.getSubjectID() : "",
                                subjectMode == 1 ? UIUtils.getSubjecName() : "",
                                item.TypeName);
                    }
                }
            });
            frequencyTitle.btnGaopXufei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTitleClick(item.TypeID,
                                subjectMode == 1 ? UIUtils.getSubjectID() : "",
                                subjectMode == 1 ? UIUtils.getSubjecName() : "",
                                item.TypeName);
                    }
                }
            });
            // The free hint reports its own callback and carries no row data.
            frequencyTitle.tvFreeHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onFreeHintClick();
                    }
                }
            });
        } else if (holder instanceof FrequencyContext) {
            FrequencyContext frequencyContext = (FrequencyContext) holder;
            // This cast relies on getItem returning a child for every content position. That call
            // has already filled IsBuy, TypeID, TypeName, positionItem and totalPosition from the
            // parent group.
            final GetDifficultReturnBean.GetDifficultReturnBeanChidren child =
                    (GetDifficultReturnBean.GetDifficultReturnBeanChidren) getItem(position);

            // An unbought child is drawn in grey with the grey progress bar. A bought one uses
            // normal text colours, the other bar and an icon tinted with the theme colour.
            if (child.IsBuy != true) {
                frequencyContext.kaodianSignGaop.setTextColor(UIUtils.getColor(R.color.color_c));
                frequencyContext.testpointCountGaop.setTextColor(UIUtils.getColor(R.color.color_c));
                frequencyContext.progressNum.setTextColor(UIUtils.getColor(R.color.color_c));
                frequencyContext.testpointPbGaopZhuce.setVisibility(View.GONE);
                frequencyContext.testpointPbGaopHuice.setVisibility(View.VISIBLE);
                frequencyContext.chapterTestGaop.setImageDrawable(UIUtils.getDrawable(R.mipmap.gaop_hui));
                frequencyContext.gaopImg.setImageResource(R.drawable.everyday_item_ash);
            } else {
                frequencyContext.kaodianSignGaop.setTextColor(UIUtils.getColor(R.color.textColor3));
                frequencyContext.testpointCountGaop.setTextColor(UIUtils.getColor(R.color.textColor9a));
                frequencyContext.progressNum.setTextColor(UIUtils.getColor(R.color.textColor9a));
                frequencyContext.testpointPbGaopZhuce.setVisibility(View.VISIBLE);
                frequencyContext.testpointPbGaopHuice.setVisibility(View.GONE);
                frequencyContext.chapterTestGaop.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.testpoint_test),R.attr.colorTheme));
                frequencyContext.gaopImg.setImageResource(R.drawable.everyday_item_normal);
            }
            if (child.QuestionCount == 0) {
                frequencyContext.chapterTestGaop.setVisibility(View.GONE);
            } else {
                frequencyContext.chapterTestGaop.setVisibility(View.GONE);
            }
            // Any exception while these views are filled is caught and ignored, so the click
            // listener below is still attached.
            try {
                frequencyContext.kaodianSignGaop.setText(child.Name);
                frequencyContext.progressNum.setText(UIUtils.getPercent(child.HasStudyCount, child.QuestionCount));
                frequencyContext.testpointCountGaop.setText("共" + child.QuestionCount + "道");

                // Both bars get the same max and progress; only their visibility depends on IsBuy.
                frequencyContext.testpointPbGaopZhuce.setMax(child.QuestionCount);
                frequencyContext.testpointPbGaopZhuce.setProgress(child.HasStudyCount);

                frequencyContext.testpointPbGaopHuice.setMax(child.QuestionCount);
                frequencyContext.testpointPbGaopHuice.setProgress(child.HasStudyCount);
                // The divider is reset to visible on every bind, because a recycled holder may
                // have hidden it as the last row of a group.
                frequencyContext.gaoView.setVisibility(View.VISIBLE);
                // Example: a title at position 0 with three children puts them at 1, 2 and 3, with
                // totalPosition 1+3-1=3. Child 1 gets the top background, child 2 the middle one,
                // and child 3 the bottom one with no divider. A group with a single child takes
                // the top branch and keeps its divider.
                if (child.positionItem == 0) {
                    frequencyContext.gaopRl.setBackgroundResource(R.drawable.gao_pin_item_top_bg);
                } else {
                    // Both values are absolute adapter positions, because getItem stores
                    // totalPosition as an absolute position.
                    if (child.totalPosition == position) {
                        frequencyContext.gaopRl.setBackgroundResource(R.drawable.gao_pin_item_buttom_bg);
                        frequencyContext.gaoView.setVisibility(View.GONE);
                    } else {
                        frequencyContext.gaopRl.setBackgroundResource(R.drawable.gao_pin_item_zhong_bg);
                    }
                }
                DebugLog.logInfo("positionItem====" + child.positionItem);
                DebugLog.logInfo("totalPosition====" + child.totalPosition);
                DebugLog.logInfo(position + "====" + child.HasStudyCount);
                DebugLog.logInfo(position + "----" + child.QuestionCount);
            } catch (Exception e) {

            }
            frequencyContext.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null){
                        // The child's own ID is passed as the second argument, named frequencyStr.
                        // The group fields come from the copy made in getItem.
                        listener.onContentClick(
                                child.TypeID,
                                child.ID,
                                child.QuestionCount,
                                child.HasStudyCount,
                                child.IsBuy,
                                child.TypeName);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Offset of the current group's title row. Example: groups A (2 children), B (none) and C
        // (1 child) give a title at 0, content at 1–2, titles at 3 and 4, and content at 5. For
        // position 4, the offset goes 0, then 1, jumps to 3 past A's children, and becomes 4 after
        // B, so C's title matches.
        int totalCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (position == totalCount) {
                    return viewTypeTitle;
                }
                totalCount++;
                if (items.get(i).Chidren != null && items.get(i).Chidren.size() > 0) {
                    if (position >= totalCount && position < items.get(i).Chidren.size() + totalCount) {
                        return viewTypeContent;
                    } else {
                        totalCount += items.get(i).Chidren.size();
                    }
                }
            }
        }
        // A position past the last row falls through and returns the total row count.
        return totalCount;
    }

    @Override
    public int getItemCount() {
        // One row per group plus one per child. The example groups A, B and C give 1+2+1+1+1=6.
        int count = 0;

        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                count++;
                if (items.get(i).Chidren != null && items.get(i).Chidren.size() > 0) {
                    count += items.get(i).Chidren.size();
                }
            }
        }

        return count;
    }

    public void setData(List<GetDifficultReturnBean.GetDifficultReturnBeanList> items, int subjectMode) {
        // The list is held by reference, so later changes to it show up on the next bind.
        this.items = items;
        this.subjectMode = subjectMode;
    }

    public void setListener(FrequencyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the group for a title row, the child for a content row, and null past the end.
     * Groups without children take only their title row.
     */
    public Object getItem(int position) {

        // Same walk as getItemViewType, so the object returned for a position always matches the
        // view type given for it.
        int totalCount = 0;

        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                // 没有子项的分组只占标题一行
                {
                    if (position == totalCount) {
                        return items.get(i);
                    }
                    totalCount++;
                    if (items.get(i).Chidren != null && items.get(i).Chidren.size() > 0) {
                        if (position >= totalCount && position < items.get(i).Chidren.size() + totalCount) {

                            // Scans the group's absolute range until it reaches position; j -
                            // totalCount is the child's index within its group.
                            for (int j = totalCount; j < items.get(i).Chidren.size() + totalCount; j++) {
                                if (position == j) {
                                    // Writes the group's values into the shared child object on
                                    // each lookup, so the child always reflects its group as of
                                    // the last bind.
                                    items.get(i).Chidren.get(j - totalCount).IsBuy = items.get(i).IsBuy;
                                    items.get(i).Chidren.get(j - totalCount).TypeID = items.get(i).TypeID;
                                    items.get(i).Chidren.get(j - totalCount).TypeName = items.get(i).TypeName;
                                    items.get(i).Chidren.get(j - totalCount).positionItem = j - totalCount;
                                    // Absolute position of the group's last child. For a title at
                                    // 0 with three children this is 0+1+3-1=3, because totalCount
                                    // has already moved past the title.
                                    items.get(i).Chidren.get(j - totalCount).totalPosition = totalCount + items.get(i).Chidren.size() - 1;
                                    return items.get(i).Chidren.get(j - totalCount);
                                }
                            }
                        }
                        totalCount += items.get(i).Chidren.size();
                    }
                }
            }
        }
        // Reached for an empty or null list and for positions past the last row.
        return null;
    }

    /**
     * Called from the row click handlers in onBindViewHolder; none of these methods is called
     * while listener is null.
     */
    public interface FrequencyClickListener {
        /**
         * 点击了model列表
         * @param typeID
         * @param frequencyStr
         */
        void onContentClick(
                int typeID,
                int frequencyStr,
                int questionCount,
                int hasStudyCount,
                boolean isBuy,
                String typeName);

        /**
         * 点击了title
         * @param typeID
         * @param subjectId
         * @param subjectName
         */
        void onTitleClick(int typeID, String subjectId, String subjectName, String typeName);

        /**
         * 点击了免费提示
         */
        void onFreeHintClick();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated title binding. The returned
     * Unbinder is not kept, so the views stay bound for the holder's whole life.
     */
    public class FrequencyTitle extends RecyclerView.ViewHolder {
        TextView gaopText;
        TextView btnGaopFrequency;
        TextView btnGaopXufei;
        TextView tvGaopYouxiao;
        ImageView gaopImg;
        TextView tvFreeHint;
        LinearLayout validTagLayout;

        public FrequencyTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound the same way through the generated content binding. The field names must match those
     * the binding assigns.
     */
    public class FrequencyContext extends RecyclerView.ViewHolder {

        TextView kaodianSignGaop;
        ImageView chapterTestGaop;
        TextView testpointCountGaop;
        ProgressBar testpointPbGaopZhuce;
        ProgressBar testpointPbGaopHuice;
        ImageView gaopImg;
        RelativeLayout gaopRl;
        TextView progressNum;
        View gaoView;

        public FrequencyContext(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

}
