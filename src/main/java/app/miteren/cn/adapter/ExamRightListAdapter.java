/*
 * Lists ZDWXExamNewBean exams as text cells in the same RightItemHolder layout, colouring the cell
 * whose Id equals the "examId" value stored through SpUtils. Unlike ExamRightAdapter, the match is
 * case-sensitive and only the text colour changes, not the background. A tap passes Id, ShortTitle
 * and examSign to the ExamItemClickListener when one is set.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.miteren.cn.bean.ZDWXExamNewBean;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class ExamRightListAdapter extends BaseAdapter {
    private Context context;
    private List<ZDWXExamNewBean> items;
    ExamItemClickListener listener;

    public ExamRightListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        RightItemHolder holder;
        if (view == null) {
            view = UIUtils.inflate(R.layout.item_selectexam_right);
            holder = new RightItemHolder();
            holder.text = (TextView) view.findViewById(R.id.select_exam_right);
            view.setTag(holder);
        } else {
            holder = (RightItemHolder) view.getTag();
        }
        holder.text.setText("" + items.get(position).ShortTitle);
        // Reread on every bind, so a newly stored id shows once the list redraws.
        String examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");


        // Both branches set the colour, so a recycled cell never keeps an earlier highlight; a
        // null Id here would throw.
        if (items.get(position).Id.equals(examId)) {
            holder.text.setTextColor(UIUtils.getColor(R.color.colorAccount));
        } else {
            holder.text.setTextColor(Color.parseColor("#000000"));
        }
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExamSelected(items.get(position).Id, items.get(position).ShortTitle, items.get(position).examSign);
                }
            }
        });

        return view;
    }

    /**
     * Keeps the given list itself; it must not be null because getCount calls size on it.
     */
    public void setItems(List<ZDWXExamNewBean> items) {
        this.items = items;
    }



    public void setListener(ExamItemClickListener listener) {
        this.listener = listener;
    }

    public interface   ExamItemClickListener{
        void onExamSelected(String examId, String examTitle, String examSign);
    }
}
