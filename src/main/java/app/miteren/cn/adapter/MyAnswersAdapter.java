/*
 * Lists a user's answers in a RecyclerView from a list set through setAnswers. Each row shows the
 * content, a marker and a status coloured by readFlag, plus the formatted creation time. Tapping a
 * row opens FindModuleIssueDetailActivity through the context given to the constructor.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.MyAnswersListBean;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.app.find_activity.FindModuleIssueDetailActivity;
import cn.miteren.jlyoutiku.R;

import java.util.List;

public class MyAnswersAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The context is kept only to start the detail screen when a row is clicked.
     */
    public MyAnswersAdapter(Context context) {
        this.context = context;

    }
    List<MyAnswersListBean>answers;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAnswersViewHolder(UIUtils.inflate(R.layout.item_my_answers));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyAnswersViewHolder viewHolder = (MyAnswersViewHolder) holder;
        viewHolder.myAnswersTitle.setText(answers.get(position).wendaContent+"");
        // A readFlag of 0 shows the marker and colours the status #4085ED. Any other value hides
        // the marker and greys the status with #AFB0B5.
        viewHolder.myselfAnswersRot.setVisibility(answers.get(position).readFlag==0?View.VISIBLE:View.GONE);
        viewHolder.myAnswersType.setText(Html.fromHtml( answers.get(position).readFlag==0?"<font color = '#4085ED'>" + answers.get(position).reportStatus  +"</font>":"<font color = '#AFB0B5'>" + answers.get(position).reportStatus  +"</font>"));
        viewHolder.myAnswersTime.setText(UIUtils.FormatTime2(answers.get(position).createTime));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the answer's wendaId and the row position captured at bind time.
                FindModuleIssueDetailActivity.startWithOwner(context, answers.get(position).wendaId,false,position,true);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null or empty answers list gives 0 rows.
        return answers != null && answers.size() > 0 ? answers.size() : 0;
    }
    public class MyAnswersViewHolder extends RecyclerView.ViewHolder {
        TextView myAnswersTitle;
        ImageView myselfAnswersRot;
        LinearLayout myAnswersJt;
        TextView myAnswersTime;
        TextView myAnswersType;
        public MyAnswersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Does not notify the adapter, so the caller refreshes it after setting the list.
     */
    public void setAnswers(List<MyAnswersListBean> answers) {
        this.answers = answers;
    }
}
