/*
 * Lists exams from ExamAndSubjectBean items as text cells, highlighting the one whose id matches
 * the "examId" value stored through SpUtils, compared ignoring case. Cells are recycled through a
 * RightItemHolder kept in the view tag. Tapping a cell hands its id, short title and sign to the
 * OnExamClickListener, if one is set. The adapter itself changes no selection.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class ExamRightAdapter extends BaseAdapter {
    private  Context context;
    private  List<ExamAndSubjectBean> items;
    OnExamClickListener listener;

    public ExamRightAdapter(Context context){
        this.context=context;
        this.items=new ArrayList<>();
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
        holder.text.setText(items.get(position).getShortTitle()+"");
        // Read on every bind, so a newly stored id shows on the next redraw.
        String examId= (String) SpUtils.get(UIUtils.getContext(), "examId","");
        // The plain background and full alpha are set first because the view may be recycled from
        // a highlighted cell; without this reset it would keep the tinted background.
        holder.text.setBackground(UIUtils.getDrawable(R.drawable.bg_shape5_f7f7));
        AppUtils.setViewBackgroundAlpha(holder.text,255);

        if(items.get(position).getId().equalsIgnoreCase(examId)){
            holder.text.setTextColor(UIUtils.getColor(R.color.colorAccount));
            holder.text.setBackground(UIUtils.getDrawable(R.drawable.theme_bg_shape5));
            // Swaps in the theme shape and sets its background alpha to 20, against 255 for plain
            // cells, giving a faint tint.
            AppUtils.setViewBackgroundAlpha(holder.text,20);
        }else {
            holder.text.setTextColor(Color.parseColor("#000000"));
        }
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is read at tap time, so one set after binding still receives
                    // clicks.
                    listener.setOnClickExam(items.get(position).getId(),items.get(position).getShortTitle(),items.get(position).getSign());
                }
            }
        });

        return view;
    }

    public void setItems(List<ExamAndSubjectBean> items) {
        this.items = items;
    }

    public void setListener(OnExamClickListener listener) {
        this.listener = listener;
    }

    public interface OnExamClickListener{
        void setOnClickExam(String examId,String title,String sign);
    }
}
