/*
 * Holds the views of one answer-choice row for a RecyclerView. Each view is looked up once by id
 * in the constructor, so binding code can set the choice label, the choice text, the
 * choice_is_right text and the row and label layouts without searching the item view again.
 */
package app.miteren.cn.page_module.study.testpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

public class ChoiceViewHolder extends RecyclerView.ViewHolder {

    public TextView choiceName;
    public TextView choiceContent;
    public LinearLayout choiceRootView;
    public TextView isRightText;
    public RelativeLayout choiceNameLayout;

    public ChoiceViewHolder(View itemView) {
        super(itemView);
        choiceName = (TextView) itemView.findViewById(R.id.choice_name);
        choiceContent = (TextView) itemView.findViewById(R.id.choice_content);
        choiceRootView = (LinearLayout) itemView.findViewById(R.id.choice_rootview);
        isRightText = (TextView) itemView.findViewById(R.id.choice_is_right);
        choiceNameLayout = (RelativeLayout) itemView.findViewById(R.id.choice_name_rl);

    }
}
