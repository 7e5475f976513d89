/*
 * Shows material category titles as a single-selection list, where the selected item uses a
 * highlighted style. Selection lives in each NewMaterialListBean's selected flag, and
 * selectedPosition caches the selected index. A click clears the old flag, sets the new one,
 * refreshes both rows and reports the position to the TitleSelectListener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.NewMaterialListBean;

import cn.miteren.jlyoutiku.R;

public class MaterialTitleAdapter2 extends BaseRecyclerAdapter{

    private TitleSelectListener selectListener;
    /**
     * -1 means unknown; it is set whenever a selected item is bound, and is found by scanning
     * otherwise.
     */
    private int selectedPosition = -1;//当前所选中的item

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        // Every item is cast to NewMaterialListBean, so the list must hold only that type.
        bindMaterial(holder, (NewMaterialListBean) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setSelectListener(TitleSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public MaterialTitleAdapter2(Context context) {
        super(context);
    }

    public void bindMaterial(BaseViewHolder holder, NewMaterialListBean data, int position) {
        if (data == null){
            return;
        }
        if (holder instanceof TitleViewHolder){
            bindTitleView((TitleViewHolder) holder,data,position);
        }
    }

    private void bindTitleView(TitleViewHolder holder, final NewMaterialListBean data, final int position) {
        holder.titleView.setText(data.getSysClassName());
        // Binding records the selected row so a later click can clear it without a scan.
        if (data.isSelected()){
            selectedPosition = position;
            holder.titleView.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.titleView.setBackground(ContextCompat.getDrawable(context,R.drawable.my_material_title_selected_shape));
        }else {
            holder.titleView.setTextColor(ContextCompat.getColor(context,R.color.textColor6));
            holder.titleView.setBackground(ContextCompat.getDrawable(context,R.drawable.my_material_title_normal_shape));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected does nothing and fires no callback.
                if (selectedPosition != position){
                    if (selectedPosition == -1){
                        // Falls back to a scan when no selected row has been bound yet, e.g. when
                        // the selected item has not been shown.
                        selectedPosition = findSelectedPosition();
                    }
                    // Still -1 after the scan means nothing was selected, so only the new row is
                    // updated.
                    if (selectedPosition != -1){
                        ((NewMaterialListBean)dataList.get(selectedPosition)).setSelected(false);
                        notifyItemChanged(selectedPosition);
                    }
                    data.setSelected(true);
                    notifyItemChanged(position);
                    if (selectListener != null){
                        selectListener.onTitleSelected(position);
                    }
                }
            }
        });
    }

    /**
     * Returns the first index whose bean is selected, skipping items of other types, or -1.
     */
    private int findSelectedPosition() {
        for (int i = 0; i < dataList.size(); i++) {
            Object item = dataList.get(i);
            if (item instanceof NewMaterialListBean && ((NewMaterialListBean) item).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, as RecyclerView requires.
        return new TitleViewHolder(inflater.inflate(R.layout.my_material_title_item_layout,parent,false));
    }

    class TitleViewHolder extends BaseViewHolder {
        private TextView titleView;
        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.my_material_title_item_view);
        }
    }

    public interface TitleSelectListener{
        void onTitleSelected(int position);
    }
}
