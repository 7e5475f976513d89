/*
 * Lists the user's own questions: when each was asked, its HTML title, and a status label. Status
 * 1 shows a red "未解决", and every other value shows "已解决" in the accent colour. Data is replaced
 * wholesale through setAsk, which does not refresh the list, so callers must call
 * notifyDataSetChanged afterwards. Rows are recycled through a tagged holder.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.MyAskBean;
import app.miteren.cn.view.CircleImageView;

import cn.miteren.jlyoutiku.R;

public class MyAnswerAdapter extends BaseAdapter {
    private Context context;
    private MyAskBean ask;

    public MyAnswerAdapter(Context context) {
        this.context = context;
        // Starts with an empty bean so getCount has something to read before data arrives; a null
        // Data list counts as zero rows.
        ask = new MyAskBean();
    }

    @Override
    public int getCount() {
        if (ask != null && ask.Data != null) {
            return ask.Data.size();
        } else {
            return 0;
        }
    }

    public static final int CODE_ANSWER = 222;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AnswerViewHolder holder;
        if (convertView == null) {
            holder = new AnswerViewHolder();
            convertView = LinearLayout.inflate(context, R.layout.item_myanswer_list, null);
            holder.root = (LinearLayout) convertView.findViewById(R.id.ll);
            // Set only when a row is first inflated, so every recycled row keeps this background.
            holder.root.setBackgroundColor(0xfff8f8f8);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_myanswer_circleimg);
            holder.questionTime = (TextView) convertView.findViewById(R.id.item_myanswer_tv_questiontime);
            holder.questionText = (TextView) convertView.findViewById(R.id.item_myanswer_tv_question);
            holder.statusText = (TextView) convertView.findViewById(R.id.item_myanswer_tv_state);
            holder.orderContainer = (LinearLayout) convertView.findViewById(R.id.item_myanswer_linear_order);
            convertView.setTag(holder);
        } else {
            holder = (AnswerViewHolder) convertView.getTag();
        }

        holder.questionTime.setText("我 于 " + ask.Data.get(position).CreateTime + "问");
        // The title is parsed as HTML, so tags in it render as formatting rather than literal
        // text.
        holder.questionText.setText(Html.fromHtml(ask.Data.get(position).qTitle));
        holder.statusText.setBackgroundColor(Color.TRANSPARENT);
        // Only the exact value 1 means unresolved; 0, 2 or any other status falls to the resolved
        // branch.
        if (ask.Data.get(position).Status == 1) {
            holder.statusText.setTextColor(Color.parseColor("#ff0000"));
            holder.statusText.setText("未解决");
        } else {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.colorAccount));
            holder.statusText.setText("已解决");
        }

        // Cleared on every bind so a recycled row carries no child views from its previous item;
        // nothing is added back here.
        holder.orderContainer.removeAllViews();
        return convertView;

    }

    public void setAsk(MyAskBean ask) {
        // Only swaps the reference; the list shows the new data after notifyDataSetChanged.
        this.ask = ask;
    }

    @Override
    public Object getItem(int i) {
        // Always null, so callers must read rows from the bean passed to setAsk.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class AnswerViewHolder {
        LinearLayout root;
        LinearLayout orderContainer;
        CircleImageView avatar;
        TextView questionTime;
        TextView questionText;
        TextView statusText;
    }
}
