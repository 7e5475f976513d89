/*
 * Shows a column of exam types from ExamAndSubjectBean items, each row with a short title and a
 * selection mark. Two separate inputs shape it: selectedId picks the highlighted row, and
 * currentPosition picks which neighbouring rows get rounded corners. Both are set from outside and
 * are not tied to each other. While mode is 0, binding the selected row also posts its icon, title
 * and id on RxBus under AppConstants.selectTypeKey. A row tap reports position, id, title and type
 * icon to the OnExamSelectListener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.SelectExamChoiceRecycBean;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SelectExamFirstAdapter extends BaseAdapter {
    /**
     * Index used only to shape the corners of the rows just above and below it; it starts at 0.
     */
    public int currentPosition = 0;
    private  Context context;
    private  List<ExamAndSubjectBean> items;
    OnExamSelectListener listener;
     /**
      * Null until setSelectedId is called, and while null no row is highlighted.
      */
     String selectedId;
     /**
      * Defaults to 0, which enables the RxBus post for the selected row.
      */
     int mode;

    public SelectExamFirstAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return items.size() ;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        FirstItemHolder holder;
        if (view == null) {
            view = UIUtils.inflate(R.layout.item_selectexam_first);
            holder = new FirstItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (FirstItemHolder) view.getTag();
        }
        holder.icon.setPadding(5,15,5,15);
        holder.title.setText(items.get(position).getShortTitle()+"");
        // Mark, colours and background are reset on each bind because recycled rows may carry a
        // previous row's selection.
        holder.selectedMark.setVisibility(View.INVISIBLE);
        holder.icon.setVisibility(View.GONE);
        if(items.get(position).getId().equals(selectedId)){
            holder.title.setTextColor(UIUtils.getColor(R.color.colorAccount));
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.selectedMark.setVisibility(View.VISIBLE);
            SelectExamChoiceRecycBean bean=new SelectExamChoiceRecycBean();
            bean.icon=items.get(position).getTypeIco();
            bean.title=items.get(position).getShortTitle();
            bean.id=items.get(position).getId();
            // The post happens on every bind of the selected row, not only on a tap, so each
            // redraw repeats it.
            if(mode==0)
            {
                RxBus.getInstance().post(AppConstants.selectTypeKey,bean);
            }

        }else {
            holder.title.setTextColor(Color.parseColor("#6E6E6E"));
            view.setBackgroundResource(R.drawable.bg_shape0_f7f7);
            // A row can sit above currentPosition only when currentPosition is not 0; that row, at
            // currentPosition minus one, gets a bottom-right rounded shape.
            if(currentPosition-1!=-1){
                if(1==currentPosition-position){
                    DebugLog.logInfo("currentPosition一一一：："+"");
                    view.setBackgroundResource(R.drawable.bg_shape5_right_bottom_f7f7);
                }
            }

            // A row below exists only when currentPosition is not the last index; that row gets a
            // top-right rounded shape. Example: with five rows and currentPosition 2, row 1 is
            // rounded bottom-right, row 3 top-right, and rows 0 and 4 keep the plain grey shape.
            if(currentPosition<items.size()-1){
                if(currentPosition+1==position){
                    DebugLog.logInfo("currentPosition最后：："+"");
                    view.setBackgroundResource(R.drawable.bg_shape5_right_top_f7f7);
                }
            }
        }
        ImageView icon=holder.icon;
        try {
            ImageLoader.getInstance().loadImage(""+items.get(position).getTypeIco(), new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    icon.setImageBitmap(loadedImage);
                }
            });

        }catch (Exception e){

        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position passed is the one captured when this row was bound.
                    listener.setOnClickSelectExam(position,items.get(position).getId(),items.get(position).getShortTitle(),items.get(position).getTypeIco());
                }
            }
        });
        return view;
    }

    class FirstItemHolder  {
        public ImageView icon;
        public TextView title;
        public View selectedMark;
        public FirstItemHolder(View view){
            this.icon=view.findViewById(R.id.iv_select_left);
            this.title=view.findViewById(R.id.tv_selctexam);
            this.selectedMark =view.findViewById(R.id.iv_select_left_view);
        }
    }


    public  void setItems(List<ExamAndSubjectBean> items) {
        this.items = items;
    }

    public void setListener(OnExamSelectListener listener) {
        this.listener = listener;
    }

    public interface OnExamSelectListener{
        void setOnClickSelectExam(int position,String id,String title,String ico);
    }


   public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setMode(int mode) {
        this.mode=mode;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }
}
