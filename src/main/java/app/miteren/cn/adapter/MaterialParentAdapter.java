/*
 * Lists material categories, each row with a tag name, an icon and a nested list of products.
 * Every bind builds a new MaterialProductAdapter, named after the category's tag, and attaches it
 * to the row's inner RecyclerView. The inner layout manager refuses vertical scrolling, so
 * vertical drags go to the outer list. A tag whose isStress value is "1" gets its title in
 * color_ff2e2e instead of color_3.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.MaterialListParentBean;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

public class MaterialParentAdapter extends BaseRecyclerAdapter {

    public MaterialParentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder holder, Object info, int position) {
        bindParent(holder, (MaterialListParentBean) info, position);
    }

    public void bindParent(BaseViewHolder holder, MaterialListParentBean parent, int order) {
        if (parent == null) return;
        if (holder instanceof MaterialParentHolder) {
            bindHolder((MaterialParentHolder) holder, parent, order);
        }
    }

    private void bindHolder(MaterialParentHolder holder, MaterialListParentBean parent, int order) {
        // A null tag name is shown as the text "null".
        holder.titleText.setText("" + parent.getTagName());
        // Loads the category icon from its URL into the row, with 0 as the third argument.
        ImageLoader.loadBitmapImage(holder.icon, parent.getTagIconUrl(), 0);
        holder.titleText.setTextColor(ContextCompat.getColor(context,
                "1".equals(parent.getIsStress()) ? R.color.color_ff2e2e : R.color.color_3));
        // The tag name becomes the product adapter's source name, which product clicks pass to the
        // detail screen and to event tracking.
        MaterialProductAdapter materialProductAdapter = new MaterialProductAdapter(context,parent.getTagName());
        // Both the layout manager and the adapter are created fresh on every bind. Nothing from
        // the inner list carries over when the row is reused.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        materialProductAdapter.setDataList(parent.getMaterialProductsList());
        holder.recyclerView.setAdapter(materialProductAdapter);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MaterialParentHolder(inflater.inflate(R.layout.material_product_list_parent_item, parent, false));
    }

    class MaterialParentHolder extends BaseViewHolder {

        private ImageView icon;
        private TextView titleText;
        private RecyclerView recyclerView;

        public MaterialParentHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.mplpi_icon);
            titleText = itemView.findViewById(R.id.mplpi_title);
            recyclerView = itemView.findViewById(R.id.mplpi_recycler_view);
        }
    }

}
