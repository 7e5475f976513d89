/*
 * Lists material sources, each with a name and a nested list of material types. Type taps travel
 * upward: MaterialTypeAdapter reports the type and type name, this row's handler adds the source's
 * id, and the one OnSourceClickListener set on this adapter receives all three. Sources with no
 * types hide the nested list.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.MaterialSourceListBean;

import cn.miteren.jlyoutiku.R;

public class MaterialSourceAdapter extends BaseRecyclerAdapter {

    /**
     * One listener serves every row. It is read when a tap happens, so setting it after binding
     * still takes effect.
     */
    private OnSourceClickListener listener;

    public MaterialSourceAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder holder, Object info, int position) {
        bindSource(holder, (MaterialSourceListBean) info, position);
    }

    public void bindSource(BaseViewHolder holder, MaterialSourceListBean source, int order) {
        if (source == null) return;
        if (holder instanceof MaterialSourceHolder) {
            bindHolder((MaterialSourceHolder) holder, source, order);
        }
    }

    private void bindHolder(MaterialSourceHolder holder, final MaterialSourceListBean source, int order) {
        // The bottom spacer shows only on the last row, where order equals dataList.size() - 1.
        holder.bottomView.setVisibility(order == dataList.size() - 1 ? View.VISIBLE : View.GONE);
        holder.titleText.setText("" + source.getSourceName());
        // A null or empty type list hides the nested view. Otherwise a new MaterialTypeAdapter and
        // layout manager are built on every bind.
        if (source.getMaterialTypeList() != null && source.getMaterialTypeList().size() > 0) {
            holder.typeList.setVisibility(View.VISIBLE);
            MaterialTypeAdapter materialTypeAdapter = new MaterialTypeAdapter(context);
            materialTypeAdapter.setDataList(source.getMaterialTypeList());
            // Vertical scrolling is turned off so that vertical drags move the outer list, not the
            // nested one.
            holder.typeList.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            holder.typeList.setAdapter(materialTypeAdapter);
            materialTypeAdapter.setOnTypeClickListener(new MaterialTypeAdapter.OnTypeClickListener() {
                @Override
                public void onTypeClick(String type, String typeName) {
                    // With no listener set, type taps are ignored. Otherwise the call adds this
                    // row's source value ahead of the type and name.
                    if (listener != null)
                        listener.onSourceClick(source.getSource(), type, typeName);
                }
            });
        } else {
            holder.typeList.setVisibility(View.GONE);
        }
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MaterialSourceHolder(inflater.inflate(R.layout.my_material_source_item_layout, parent, false));
    }

    public void setOnSourceClickListener(OnSourceClickListener listener) {
        this.listener = listener;
    }

    public interface OnSourceClickListener {
        void onSourceClick(String source, String type, String typeName);
    }

    class MaterialSourceHolder extends BaseViewHolder {

        private TextView titleText;
        private RecyclerView typeList;
        private View bottomView;

        public MaterialSourceHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.mmsil_title);
            typeList = itemView.findViewById(R.id.mmsil_recycler_view);
            bottomView = itemView.findViewById(R.id.mmsil_bottom_view);
        }
    }

}
