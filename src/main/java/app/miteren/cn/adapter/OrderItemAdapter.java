/*
 * Binds a list of order products into reusable rows for a ListView-style widget. Each row shows a
 * struck-through original price, the current price, the title, an image and an optional agreement
 * link. Rows are inflated once, and their child views are cached in a holder stored as the view's
 * tag. Tapping the agreement text opens Activity_WebView with the agreement's URL and page title.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends BaseAdapter {

    /**
     * Starts as an empty list; setOpList can replace it with null, which getCount treats as zero
     * rows.
     */
    private List<UserCommitOrderBean.Data.OpList> opList;
    private Context context;


    public OrderItemAdapter(Context context) {
        this.context = context;
        opList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return opList != null ? opList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply the positions.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ItemViewHolder viewHolder;
        // A null convertView means a new row, so it is inflated and its children are cached in a
        // holder; otherwise the holder is reused from the tag.
        if (null == view) {
            view = UIUtils.inflate(R.layout.item_readytobuy_list);
            viewHolder = new ItemViewHolder();
            viewHolder.image = view.findViewById(R.id.item_myorder_linear_iv);
            viewHolder.discountText = view.findViewById(R.id.item_buy_linear_tv_discount);
            viewHolder.moneyText = view.findViewById(R.id.item_buy_linear_tv_money);
            viewHolder.nameText = view.findViewById(R.id.item_buy_linear_tv_name);
            viewHolder.countText = view.findViewById(R.id.item_buy_tv_count);
            viewHolder.agreementText = view.findViewById(R.id.item_buy_linear_tv_xieyi);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }

        // Price is turned into a string by concatenation, and the whole text is struck through to
        // mark it as the original price.
        viewHolder.discountText.setText(buildStrikethroughText(opList.get(position).Price + ""));
        viewHolder.moneyText.setText("¥" + opList.get(position).CurrentPrice);
        viewHolder.nameText.setText(opList.get(position).ProductTitle + "");

        // A null or empty image URL falls back to the default picture directly; otherwise the URL
        // and that same default picture are passed to UIUtils.picassoImage.
        if (opList.get(position).ProductImage != null && !opList.get(position).ProductImage.equals("")) {
            UIUtils.picassoImage(viewHolder.image, opList.get(position).ProductImage, R.mipmap.u_default);
        } else {
            viewHolder.image.setImageResource(R.mipmap.u_default);
        }
        // INVISIBLE rather than GONE keeps the agreement text's space in the layout when a row has
        // no agreement.
        if (opList.get(position).Protocol != null) {
            viewHolder.agreementText.setVisibility(View.VISIBLE);
            viewHolder.agreementText.setText(opList.get(position).Protocol.Title);
        } else {
            viewHolder.agreementText.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind; it re-reads the row's Protocol at tap time and does
        // nothing when it is null.
        viewHolder.agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (opList.get(position).Protocol != null) {
                    Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                    intent.putExtra("url", opList.get(position).Protocol.Url);
                    intent.putExtra("title", opList.get(position).Protocol.PageTitle);
                    // The intent is built with the application context from UIUtils but started
                    // from the adapter's own context.
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }


    /**
     * Replaces the backing list without calling notifyDataSetChanged.
     */
    public void setOpList(List<UserCommitOrderBean.Data.OpList> opList) {
        this.opList = opList;
    }

    /**
     * One strikethrough span covers the full string; SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
     * spreading to text inserted at either end.
     */
    private SpannableString buildStrikethroughText(String s) {
        SpannableString ss = new SpannableString(s);
        StrikethroughSpan span = new StrikethroughSpan();
        ss.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public class ItemViewHolder {
        public ImageView image;
        public TextView discountText;
        public TextView moneyText;
        public TextView nameText;
        public TextView countText;
        public TextView agreementText;
    }


}
