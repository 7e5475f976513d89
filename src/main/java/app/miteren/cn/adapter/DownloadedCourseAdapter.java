/*
 * Lists downloaded courses, each row with a title and one or two version buttons chosen by the
 * course's isNewVersion value. A button click passes the course title, plus 0 for the first button
 * or 1 for the second, to the ItemSelectListener set by setActionListener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.miteren.cn.bean.DownloadCourseBean;
import app.miteren.cn.callback2.ItemSelectListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class DownloadedCourseAdapter extends RecyclerView.Adapter{

    private List<DownloadCourseBean> courses;
    private ItemSelectListener actionListener;

    public DownloadedCourseAdapter(Context context) {

    }

    public void setActionListener(ItemSelectListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public void bindItem(DownloadViewHolder holder, int position) {
        // Reads courses with no null check, so it relies on setCourses having supplied the list
        // that getItemCount counted.
        final DownloadCourseBean course = courses.get(position);
        //先隐藏两个按钮，再按版本显示对应的按钮
        holder.preButton.setVisibility(View.GONE);
        // The reset matters because rows are recycled; a row reused from a course of the other
        // version would otherwise keep its button.
        holder.newButton.setVisibility(View.GONE);
        if (course.getIsNewVersion() == 0){//旧版
            holder.preButton.setVisibility(View.VISIBLE);
        }else if (course.getIsNewVersion() == 1){//新版
            holder.newButton.setVisibility(View.VISIBLE);
        }else {
            holder.preButton.setVisibility(View.VISIBLE);
            holder.newButton.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(course.getTitleName());
        //点击条目不跳转
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //怀旧版
        holder.preButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored; course is final, so each listener
                // reports the row it was bound to.
                if (actionListener != null){
                    actionListener.onSelect(course.getTitleName(),0);
                }
            }
        });
        //体验版
        holder.newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null){
                    actionListener.onSelect(course.getTitleName(),1);
                }
            }
        });
    }

    public DownloadViewHolder createItemHolder(ViewGroup parent, int viewType){
        return new DownloadViewHolder(UIUtils.layoutInflater(R.layout.item_already_new_download,parent));
    }

    @Override
    public int getItemCount() {
        // A null list before setCourses gives zero rows.
        return courses == null ? 0 : courses.size();
    }


    /**
     * Stores the list reference only; no notify call is made here.
     */
    public void setCourses(List<DownloadCourseBean> courses){
        this.courses = courses;
    }

    class DownloadViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public Button preButton,newButton;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_already_download_title);
            preButton = (Button) itemView.findViewById(R.id.bt_pre_course);  //怀旧版
            newButton = (Button) itemView.findViewById(R.id.bt_news_course);//体验版
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder always builds a DownloadViewHolder.
        bindItem((DownloadViewHolder) holder,position);
    }
}
