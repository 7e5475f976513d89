/*
 * Lists the products of one order. Each row is reset to a default look, filled from the product's
 * fields, and then handed to OrderItemBinder with the order type, page mode, order status and
 * action listener. The status and hint text are set from outside and apply to every row.
 * setProducts swaps the list without a redraw, so notifyDataSetChanged must follow for the change
 * to show.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.MyOrderDataBean;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.OrderItemBinder;
import app.miteren.cn.utils.OrderItemBinder.OrderItemViewHolder;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class OrderProductAdapter extends BaseAdapter {
    private int orderType;
    private int pageMode;
    private int status;
    private String hintText;
    /**
     * Passed on to OrderItemBinder for each row; it is null until setListener is called.
     */
    OrderListAdapter.OrderActionListener listener;
    private List<MyOrderDataBean.Products> products;
    private Activity activity;
    private CustomToast helper;

    public OrderProductAdapter(Activity activity, List<MyOrderDataBean.Products> products, int orderType, int pageMode) {
        this.activity = activity;
        this.products = products;
        this.orderType = orderType;
        this.pageMode = pageMode;
        // If creating the CustomToast throws, the exception is swallowed and helper stays null.
        try {
            helper = new CustomToast(activity);
        } catch (Exception e) {
        }

    }

    /**
     * Order-level status shared by all rows. A value of 6 together with a product OrderStatus of 1
     * shows the arrow, and the value is also passed to the binder. A change takes effect on the
     * next bind.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A non-empty text is shown in every row's tag; null or empty hides the tag.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    /**
     * Null and empty lists both give 0.
     */
    @Override
    public int getCount() {
        if (null != products && products.size() > 0) {
            return products.size();
        }
        return 0;
    }

    /**
     * Returns the position itself, not the product.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderItemViewHolder holder;
        if (convertView == null) {
            holder = new OrderItemViewHolder();
            // Inflated with no parent, so the root layout params from the XML are not applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_mydindan_currency, null);
            holder.tagText = (TextView) convertView.findViewById(R.id.tvOrderTxt);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.ivHuanGou_myDinDanCurrencyItem);
            holder.icon = (ImageView) convertView.findViewById(R.id.currency_iv);
            holder.titleText = (TextView) convertView.findViewById(R.id.currency_title);
            holder.priceText = (TextView) convertView.findViewById(R.id.currency_jiage);
            holder.dateText = (TextView) convertView.findViewById(R.id.currency_num);
            holder.actionContainer = (RelativeLayout) convertView.findViewById(R.id.ll_currency_shopoperation);
            holder.studyButton = (TextView) convertView.findViewById(R.id.currency_gostudey);
            holder.commentButton = (TextView) convertView.findViewById(R.id.currency_gopinjia);
            holder.answerButton = (TextView) convertView.findViewById(R.id.currency_godati);
            holder.renewButton = (TextView) convertView.findViewById(R.id.currency_xufei);
            holder.statusText = (TextView) convertView.findViewById(R.id.tvguoqi_time);
            holder.countText = (TextView) convertView.findViewById(R.id.currency_youxiao);
            holder.bottomDivider = convertView.findViewById(R.id.view_currency);
            holder.upgradeButton = (TextView) convertView.findViewById(R.id.currency_banci);
            convertView.setTag(holder);

        } else {
            holder = (OrderItemViewHolder) convertView.getTag();

        }
        if (status == 6 && products.get(position).OrderStatus == 1) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }
        // Any exception stops the rest of this block, so later fields keep what the reused row
        // showed; the image uses u_default as its placeholder.
        try {
            holder.titleText.setText(products.get(position).Title);
            holder.priceText.setText("¥" + products.get(position).Price);
            holder.dateText.setText("数量×" + products.get(position).Count);
            holder.statusText.setText(products.get(position).ExpireTime);
            holder.countText.setText(products.get(position).ExpiryDate);
            UIUtils.picassoImage(holder.icon, products.get(position).Img, R.mipmap.u_default);
        } catch (Exception e) {
        }
        try {
            // A null or blank ExpireTime hides the status and divider, so the recycled row's
            // visibility is not kept.
            if (!TextUtils.isEmpty(products.get(position).ExpireTime) && !TextUtils.isEmpty(products.get(position).ExpireTime.trim()) && products.get(position).OrderStatus == 1) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.statusText.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(hintText)) {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setText(hintText);
        } else {
            holder.tagText.setVisibility(View.GONE);
        }
        // 隐藏所有按钮
        try {
            holder.studyButton.setVisibility(View.GONE);
            holder.commentButton.setVisibility(View.GONE);
            holder.answerButton.setVisibility(View.GONE);
            holder.renewButton.setVisibility(View.GONE);
            holder.upgradeButton.setVisibility(View.GONE);
            holder.studyButton.setText("去学习");
        } catch (Exception e) {
        }
        // The instance isn't kept; the product list, position, holder and row view are passed to
        // its constructor along with the page settings.
        new OrderItemBinder(activity, products, position, holder, convertView, orderType,  pageMode, status, listener);
        return convertView;
    }

    /**
     * Replaces the list without notifying; getCount reads the new list at the next layout.
     */
    public void setProducts(List<MyOrderDataBean.Products> products) {
        this.products = products;
    }

    public void setListener(OrderListAdapter.OrderActionListener listener) {
        this.listener = listener;
    }

}
