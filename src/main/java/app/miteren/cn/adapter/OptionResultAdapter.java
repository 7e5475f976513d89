/*
 * Fills a list with one row per answer option of a live question result. Each row shows the option
 * name, its share of selections as a progress bar and as a one-decimal percentage, and how many
 * people picked it. Rows are recycled through a holder kept in the view's tag, and a null option
 * list counts as empty.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.bean.LivingQuestionResultBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class OptionResultAdapter extends BaseAdapter {

    private List<LivingQuestionResultBean.Data.OptionStatistics>options;
    public OptionResultAdapter(List<LivingQuestionResultBean.Data.OptionStatistics>options) {
        this.options = options;
    }

    @Override
    public int getCount() {
        if (options!=null){
            return options.size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // There are no item objects or stable ids; row data is read straight from options.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 重用convertView
        ResultViewHolder holder = null;
        if (convertView == null) {
            // A holder is created only when a row is first inflated; recycled rows reuse the one
            // in their tag.
            holder = new ResultViewHolder();
            convertView = UIUtils.inflate(R.layout.item_receiver_result);
            holder.name =  convertView.findViewById(R.id.receiver_result_name);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.testpoint_pb);
            holder.rate =  convertView.findViewById(R.id.receiver_result_rate);
            holder.choice =  convertView.findViewById(R.id.receiver_result_choice);
            // 存储holder
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }

        // SelectPercent is a fraction: 0.456 gives progress 45, because the int cast truncates,
        // and the text "45.6". String.format without a Locale uses the default locale's decimal
        // separator.
        int i1 = (int)(options.get(position).SelectPercent*100);
        holder.name.setText(options.get(position).OptionName);
        holder.progress.setProgress(i1);
        holder.rate.setText(String.format("%.1f",options.get(position).SelectPercent*100));
        holder.choice.setText(options.get(position).SelectCount+"人选择");
        return convertView;
    }



    class ResultViewHolder {
        public TextView name;
        public ProgressBar progress;
        public TextView rate;
        public TextView choice;
    }


}
