/*
 * Shows selectable material titles, using each bean's own selected flag for the highlight. A tap
 * on an unselected title clears every selected bean, marks the tapped one, redraws each changed
 * row and reports the tapped position to OnTitleSelectListener, which leaves only that title
 * selected. Binding applies the white selected style or the normal style from the flag and records
 * the position of the selected row.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.MyMaterialListBean;

import cn.miteren.jlyoutiku.R;

public class MaterialTitleAdapter extends BaseRecyclerAdapter<MyMaterialListBean> {
    private OnTitleSelectListener selectListener;
    /**
     * Stays -1 until a selected bean is bound; after that it holds the last bound selected
     * position.
     */
    private int selectedPosition = -1;

    public MaterialTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(BaseViewHolder holder, MyMaterialListBean item, int position) {
        // A null bean leaves the reused row showing whatever it held before.
        if (item == null) {
            return;
        }

        if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder)holder, item, position);
        }
    }

    private void bindTitle(TitleViewHolder holder, final MyMaterialListBean item, final int position) {
        holder.titleView.setText(item.getSysClassName());
        // Both branches set the colour and the background, so a reused row never keeps another
        // row's style.
        if (item.isSelected()) {
            selectedPosition = position;
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.titleView.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.my_material_title_selected_shape));
        }else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.textColor6));
            holder.titleView.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.my_material_title_normal_shape));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current selection does nothing and does not notify the listener.
                if (item.isSelected()) {
                    return;
                }

                // Clears the old selection in the data and redraws those rows. Rebinding the new row
                // then updates selectedPosition.
                for (int i = 0; i < dataList.size(); i++) {
                    MyMaterialListBean other = dataList.get(i);
                    if (other != null && other.isSelected()) {
                        other.setSelected(false);
                        notifyItemChanged(i);
                    }
                }

                item.setSelected(true);
                // Uses the position captured at bind time; for example, tapping index 2 while 0 is
                // selected redraws rows 0 and 2 and reports 2.
                notifyItemChanged(position);

                if (selectListener != null) {
                    selectListener.onTitleSelected(position);
                }
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(inflater.inflate(R.layout.my_material_title_item_layout,
                parent, false));
    }

    public void setSelectListener(OnTitleSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnTitleSelectListener {
        void onTitleSelected(int index);
    }

    class TitleViewHolder extends BaseViewHolder {
        private TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.my_material_title_item_view);
        }
    }
}
