/*
 * Shows the user's questions from a MyAskBean, each with the asker and time, the title and the
 * user's own answers listed below. The data arrives through setData, which does not notify the
 * list, so the caller has to refresh it. While the bean or its Data list is null or empty,
 * getCount returns 0, so no row is ever bound. Each bind clears the answers and rebuilds them by
 * inflating the same row layout once per answer.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.MyAskBean;
import app.miteren.cn.view.CircleImageView;

import cn.miteren.jlyoutiku.R;

public class MyAskAdapter extends BaseAdapter {
    private Context context;
    private MyAskBean askData;

    public MyAskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Returns 0 when the bean or its Data list is null, and otherwise the list size.
        if (askData != null && askData.Data != null && askData.Data.size() > 0) {
            return askData.Data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return getAskItem(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * No null or range check is done here, so it relies on indices inside getCount.
     */
    public MyAskBean.Data getAskItem(int i) {
        return askData.Data.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyAskHolder holder;
        if (view == null) {
            holder = new MyAskHolder();
            view = LinearLayout.inflate(context, R.layout.item_myanswer_list, null);
            holder.contentLayout = view.findViewById(R.id.ll);
            // The fixed opaque background is set once, when the row is created. Reused rows keep
            // it.
            holder.contentLayout.setBackgroundColor(0xfff8f8f8);
            holder.avatarView = view.findViewById(R.id.item_myanswer_circleimg);
            holder.timeText = view.findViewById(R.id.item_myanswer_tv_questiontime);
            holder.questionText = view.findViewById(R.id.item_myanswer_tv_question);
            holder.stateText = view.findViewById(R.id.item_myanswer_tv_state);
            holder.answerLayout = view.findViewById(R.id.item_myanswer_linear_order);
            view.setTag(holder);
        } else {
            holder = (MyAskHolder) view.getTag();
        }
        // With a UserName of "A" and a CreateTime of "T", this shows "A 于 T问".
        holder.timeText.setText(getAskItem(i).UserName + " 于 "
                + getAskItem(i).CreateTime + "问");
        holder.questionText.setText(getAskItem(i).qTitle);
        // A reused row still holds the previous question's answer views, so they are removed
        // before the current answers are added.
        holder.answerLayout.removeAllViews();
        if (getAskItem(i).Answerlist != null && getAskItem(i).Answerlist.size() > 0) {
            for (int j = 0; j < getAskItem(i).Answerlist.size(); j++) {
                View childView = LinearLayout.inflate(context, R.layout.item_myanswer_list, null);
                // The 30 is in raw pixels, not dp, so the indent of answers under the question
                // varies with screen density.
                childView.setPadding(30, 0, 0, 0);
                CircleImageView itemMyanswerCircleimg = childView.findViewById(R.id.item_myanswer_circleimg);
                itemMyanswerCircleimg.setBackgroundResource(R.mipmap.icon_response);
                TextView itemMyanswerTvQuestiontime = childView.findViewById(R.id.item_myanswer_tv_questiontime);
                TextView itemMyanswerTvQuestion = childView.findViewById(R.id.item_myanswer_tv_question);
                TextView itemMyanswerTvMuchanswer = childView.findViewById(R.id.item_myanswer_tv_state);
                MyAskBean.Data.Answerlist answer = getAskItem(i).Answerlist.get(j);
                // Every answer is labeled as written by "我", the current user, followed by its
                // time.
                itemMyanswerTvQuestiontime.setText("我 于 "
                        + answer.CreateTime + "答");
                itemMyanswerTvQuestion.setText(answer.aContent);
                // A best answer gets a transparent background and the "最佳" label in the accent
                // color. Other answers hide the state text. Each child view is inflated fresh, so
                // no reset is needed.
                if (answer.Best) {
                    itemMyanswerTvMuchanswer.setBackgroundColor(Color.TRANSPARENT);
                    itemMyanswerTvMuchanswer.setText("最佳");
                    itemMyanswerTvMuchanswer.setTextColor(context.getResources().getColor(R.color.colorAccount));
                } else {
                    itemMyanswerTvMuchanswer.setVisibility(View.GONE);
                }
                holder.answerLayout.addView(childView);
            }
        }
        return view;
    }

    /**
     * Replaces the data reference only. The list does not redraw until the caller notifies it.
     */
    public void setData(MyAskBean data) {
        this.askData = data;
    }


    class MyAskHolder {
        LinearLayout answerLayout;
        LinearLayout contentLayout;
        CircleImageView avatarView;
        TextView timeText;
        TextView questionText;
        TextView stateText;
    }
}
