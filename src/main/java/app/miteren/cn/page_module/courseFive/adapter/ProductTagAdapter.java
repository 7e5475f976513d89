/*
 * Shows a list of strings as tag labels, one label per row.
 */
package app.miteren.cn.page_module.courseFive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;

import cn.miteren.jlyoutiku.R;

public class ProductTagAdapter extends BaseRecyclerAdapter<String> {
    
    public ProductTagAdapter(Context context) {
        super(context);
    }

    public void convert(BaseViewHolder holder, String item, int
            position) {
        // A null entry binds nothing, so the row keeps whatever text its recycled view last held.
        if (item == null) {
            return;
        }
        if (holder instanceof ProductTagViewHolder) {
            bindHolder((ProductTagViewHolder) holder, item, position);
        }
    }

    private void bindHolder(ProductTagViewHolder holder, String item, int position) {
        // The string is shown exactly as given, with no formatting.
        holder.tagText.setText(item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup root, int type) {
        return new ProductTagViewHolder(inflater.inflate(R.layout.product_tag_item, root,
                false));
    }

    class ProductTagViewHolder extends BaseViewHolder {

        private TextView tagText;

        public ProductTagViewHolder(View itemView) {
            super(itemView);
            tagText = (TextView) itemView.findViewById(R.id.product_tag_item_text);
        }
    }
}
