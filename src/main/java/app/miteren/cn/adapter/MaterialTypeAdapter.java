/*
 * Shows material type names as a plain list. A tap reports the row's type code and name to
 * OnTypeClickListener, and does nothing when no listener is set. MaterialSourceAdapter builds one
 * of these as the nested list for each source.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.MaterialTypeListBean;

import cn.miteren.jlyoutiku.R;

public class MaterialTypeAdapter extends BaseRecyclerAdapter {

    /**
     * Package-private and set through setOnTypeClickListener. It is read on each tap, not at bind
     * time.
     */
    OnTypeClickListener listener;

    public MaterialTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder holder, Object info, int position) {
        bindType(holder, (MaterialTypeListBean) info, position);
    }

    public void bindType(BaseViewHolder holder, MaterialTypeListBean typeBean, int order) {
        if (typeBean == null) return;
        if (holder instanceof MaterialTypeHolder) {
            bindHolder((MaterialTypeHolder) holder, typeBean, order);
        }
    }

    private void bindHolder(MaterialTypeHolder holder, final MaterialTypeListBean typeBean, int order) {
        // A null type name is shown as the text "null".
        holder.titleText.setText("" + typeBean.getTypeName());
        // A new handler is made on each bind and captures this row's bean, so a reused row reports
        // its current type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTypeClick(typeBean.getType(), typeBean.getTypeName());
            }
        });
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MaterialTypeHolder(inflater.inflate(R.layout.my_material_source_inner_item_layout, parent, false));
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    public interface OnTypeClickListener {
        void onTypeClick(String type, String typeName);
    }

    class MaterialTypeHolder extends BaseViewHolder {

        private TextView titleText;

        public MaterialTypeHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.mmsiil_title);
        }
    }

}
