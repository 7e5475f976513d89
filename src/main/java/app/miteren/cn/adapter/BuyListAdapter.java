/*
 * Renders cart lines for a ListView. Each row shows the struck-through original price, the current
 * price, the title, the image or a default picture, a delete button and a row of colored tags.
 * Rows are recycled through a BuyItemHolder kept in the view's tag. Delete taps are reported by
 * row position to the listener set with setDeleteListener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.interf.OnDeleteSingleGoodsListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;

public class BuyListAdapter extends BaseAdapter {
    private ArrayList<CartBuyBean.CartBuyData> items;
    private OnDeleteSingleGoodsListener deleteListener;
    private Context context;

    public BuyListAdapter(Context context, ArrayList<CartBuyBean.CartBuyData> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BuyItemHolder holder = null;
        // A fresh row is inflated only when no recycled view is offered; otherwise the holder
        // saved in its tag is reused.
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.view_buy_list_item);
            holder = new BuyItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BuyItemHolder) convertView.getTag();
        }
        /**
         * 设置中划线
         */
        holder.discountView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The setPaintFlags call just above replaces all paint flags, so anti-aliasing is set
        // again together with the strike-through.
        holder.discountView.setText(" ¥ " + items.get(position).Price);
        holder.priceView.setText("¥" + items.get(position).CurrentPrice);
        // The empty-string prefix turns a null title into the text null instead of failing.
        holder.nameView.setText("" + items.get(position).ProductTitle);
        // A null or empty image URL falls back to the bundled default picture.
        if (!TextUtils.isEmpty(items.get(position).ProductImage)) {
            UIUtils.picassoImage(holder.image, items.get(position).ProductImage);
        } else {
            holder.image.setImageResource(R.mipmap.u_default);
        }
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one bound to this row, and nothing happens if no listener is
                // set.
                if (deleteListener != null)
                    deleteListener.deleteSingleGoods(position);
            }
        });

        try {
            // Tags from the item this recycled row showed before are cleared first.
            holder.tagContainer.removeAllViews();
            if (items.get(position).ProductsTag != null) {
                for (int i = 0; i < items.get(position).ProductsTag.length; i++) {
                    View inflate = UIUtils.inflate(R.layout.item_course_other_tags);
                    TextView textView = (TextView) inflate.findViewById(R.id.item_course_other_tags_tv);
                    textView.setText("" + items.get(position).ProductsTag[i].Name);
                    // The tag layout's background must be a GradientDrawable for its stroke to be
                    // colored. Color.parseColor throws on a malformed color string, and the catch
                    // below then stops adding tags, keeping the ones already added.
                    GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                    drawable.setStroke(UIUtils.dip2px(0.5), Color.parseColor("" + items.get(position).ProductsTag[i].Color));
                    textView.setTextColor(Color.parseColor("" + items.get(position).ProductsTag[i].Color));
                    holder.tagContainer.addView(inflate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;

    }

    /**
     * Keeps the row's subviews so the view lookups run once per inflated row rather than on every
     * bind.
     */
    public class BuyItemHolder {
        public ImageView image; // 图片
        public TextView discountView; // 原价格，中划线
        public TextView priceView; // 现价格
        public TextView nameView; // 商品名
        public Button deleteButton; // 删除按钮
        public LinearLayout tagContainer;// 标签容器

        public BuyItemHolder(View v) {
            image = (ImageView) v.findViewById(R.id.item_myorder_linear_iv);
            discountView = (TextView) v.findViewById(R.id.item_buy_linear_tv_discount);
            priceView = (TextView) v.findViewById(R.id.item_buy_linear_tv_money);
            nameView = (TextView) v.findViewById(R.id.item_buy_linear_tv_name);
            deleteButton = (Button) v.findViewById(R.id.delete);
            tagContainer = (LinearLayout) v.findViewById(R.id.item_buy_ll_tag);

        }
    }

    /**
     * Only swaps the backing list; callers must notify the adapter themselves.
     */
    public void setItems(ArrayList<CartBuyBean.CartBuyData> items) {
        this.items = items;
    }

    public void setDeleteListener(OnDeleteSingleGoodsListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
