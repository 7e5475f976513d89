/*
 * Shows a row of selectable exam subjects in a RecyclerView, each row with a title and two marker
 * views. The host supplies the list through setExams, colours and the underline drawable through
 * setStyles, the highlighted index through setSelectedPosition, and a click callback through
 * setListener. A full bind paints a row from scratch. The payload bind lets a notify call that
 * carries 101 or 102 touch just the selected state or just the title.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.view.OnExamSelectListener;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class SelectSubjectPubjectApadter extends RecyclerView.Adapter {
    Context context;

    List<ExamAndSubjectBean> exams;

    /**
     * These are set only through setStyles; until then both colours are 0 and background is null,
     * and they are applied to every row on bind.
     */
    int selectedTextColor;
    int textColor;
    Drawable background;
    private OnExamSelectListener listener;

    public SelectSubjectPubjectApadter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The _tj variant is inflated when AppUtils.getOppoVivoTJChanne() returns true; both
        // layouts must contain the three ids the holder binds.
        RecyView recyView = new RecyView(LayoutInflater.from(context).inflate(
                AppUtils.getOppoVivoTJChanne()?R.layout.item_select_subject_pubject_tj:R.layout.item_select_subject_pubject, parent, false));
        return recyView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            final RecyView view = (RecyView) holder;
            view.itemSelectSubjectPublicTv.setText("" + exams.get(position).getShortTitle());
            // The selected state comes from the bean's isSelect flag, apart from the larger bold
            // highlight that selectedPosition drives below.
            view.itemSelectSubjectPublicTv.setSelected(exams.get(position).isSelect());
            // Every property is reset to the unselected look first because holders are recycled;
            // otherwise a row that was highlighted would keep its size 18, its colour and its
            // visible underline.
            view.itemSelectSubjectPublicTv.setTextColor(textColor);
            view.itemSelectSubjectPublicTv.setTextSize(14);
            view.itemSelectSubjectPublicView.setBackgroundDrawable(background);
            view.itemSelectSubjectPublicView.setVisibility(View.INVISIBLE);
            view.item_select_subject_public_view_1.setVisibility(View.INVISIBLE);
            // The single-argument setTextAppearance exists only from API 23, so older devices skip
            // the style switch and change only size and colour.
            if (Build.VERSION.SDK_INT >= 23) view.itemSelectSubjectPublicTv.setTextAppearance(R.style.text_style_normal);
            // Only the row at selectedPosition (0 by default) gets selectedTextColor, size 18, the
            // visible underline and the bold style; its second marker is removed from layout
            // rather than just hidden.
            if (selectedPosition == position) {
                view.item_select_subject_public_view_1.setVisibility(View.GONE);
                view.itemSelectSubjectPublicTv.setTextColor(selectedTextColor);
                view.itemSelectSubjectPublicView.setVisibility(View.VISIBLE);
                view.itemSelectSubjectPublicTv.setTextSize(18);
                if (Build.VERSION.SDK_INT >= 23) view.itemSelectSubjectPublicTv.setTextAppearance(R.style.text_style_bold);
            }

            // The listener captures the position of this bind, so a click reports exams.get of
            // that position as it stands at click time.
            view.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onExamSelect(exams.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * These are payload codes a caller passes to notifyItemChanged to request a partial update of
     * one row.
     */
    public final int selectPayload = 101;
    public final int titlePayload = 102;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);

        RecyView view = (RecyView) holder;

        if (payloads.isEmpty()){
            onBindViewHolder(view,position);
        }else {
            // Only the first payload is read, and only when it is an Integer; other payloads or
            // codes change nothing in this branch.
            if (payloads.get(0) instanceof Integer) {
                int payload = (int) payloads.get(0);
                switch (payload) {
                    //选择状态发生变化
                    case selectPayload:
                        view.itemSelectSubjectPublicTv.setSelected(exams.get(position).isSelect());
                        break;

                    //内容发生变化 修改文字内容
                    case titlePayload:
                        view.itemSelectSubjectPublicTv.setText("" + exams.get(position).getShortTitle());
                        break;

                }

            }
        }

    }

    @Override
    public int getItemCount() {
        return exams != null && exams.size() > 0 ? exams.size() : 0;
    }

    int selectedPosition = 0;

    public void setExams(List<ExamAndSubjectBean> exams) {
        this.exams = exams;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class RecyView extends RecyclerView.ViewHolder {

        TextView itemSelectSubjectPublicTv;
        View itemSelectSubjectPublicView;

        View item_select_subject_public_view_1;

        public RecyView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    public void setListener(OnExamSelectListener listener) {
        this.listener = listener;
    }

    public void setStyles(Drawable background, int selectedTextColor, int textColor) {
        this.background = background;
        this.selectedTextColor = selectedTextColor;
        this.textColor = textColor;
    }
}
