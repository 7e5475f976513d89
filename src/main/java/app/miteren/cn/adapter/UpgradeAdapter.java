/*
 * Renders one of two lists on an upgrade screen, chosen by the type given at construction. Type 1
 * shows package types as a selectable column. Any other type shows products and marks the ones
 * included in the selected package. Callers supply data through setPackageTypes, setProductList
 * and setSelectedPackage. A click passes the position to the listener. In type 1 the clicked row
 * also becomes the highlighted one, and the whole list is redrawn.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.UpGradeBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class UpgradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UpGradeBean.Data.PackageType> packageTypes;
    private List<UpGradeBean.Data.BaseProductList> productList;
    private OnRecyclerViewItemClickListener itemClickListener;
    /**
     * 1 selects the package list, and every other value selects the product list. This value
     * drives the count, the binding and the click handling.
     */
    private int type;
    private UpGradeBean.Data.PackageType selectedPackage;
    /**
     * -1 means no package row is highlighted.
     */
    private int selectedPosition = -1;

    public UpgradeAdapter(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both modes share one row layout, and onBindViewHolder sets the row's whole look.
        View itemView = UIUtils.inflate(type == 1 ? R.layout.item_upgrade_right : R.layout.item_upgrade_right);
        UpgradeViewHolder viewHolder = new UpgradeViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UpgradeViewHolder viewHolder = (UpgradeViewHolder) holder;
        if (type != 1) {
            viewHolder.textView.setPadding(UIUtils.dip2px(5), UIUtils.dip2px(5), UIUtils.dip2px(5), UIUtils.dip2px(5));
            // Product mode: small grey left-aligned text on white, with 5 dp padding on every
            // side.
            viewHolder.textView.setText(productList.get(position).Title);
            viewHolder.textView.setTextSize(11);
            viewHolder.textView.setTextColor(Color.parseColor("#777777"));
            viewHolder.textView.setGravity(Gravity.LEFT);
            viewHolder.textView.setBackgroundColor(Color.parseColor("#ffffff"));


            // Scans the selected package's ModuleIds for this product's ProductsId.
            // selectedPackage must be set before any product row is bound, because its array is
            // read here. For example, ModuleIds {"a","b"} and ProductsId "b" set selected on the
            // second step.
            boolean selected = false;
            for (int i = 0; i < selectedPackage.ModuleIds.length; i++) {
                // equals is called on ProductsId, so that field must be non-null for every
                // product.
                if (productList.get(position).ProductsId.equals(selectedPackage.ModuleIds[i])) {
                    selected = true;
                    break;
                }
            }
            // Included products show upgrade_contain at the right end, and the others show
            // upgrade_unselect.
            if (selected) {
                viewHolder.textView.setCompoundDrawables(null, null, UIUtils.getDrawable(R.mipmap.upgrade_contain), null);
            } else {
                viewHolder.textView.setCompoundDrawables(null, null, UIUtils.getDrawable(R.mipmap.upgrade_unselect), null);
            }
        } else {
            // Package mode clears the right-hand icon before applying the package styling.
            viewHolder.textView.setCompoundDrawables(null, null, null, null);
            viewHolder.textView.setText(packageTypes.get(position).Title);
            viewHolder.textView.setTextSize(15);
            viewHolder.textView.setPadding(UIUtils.dip2px(3), UIUtils.dip2px(8), UIUtils.dip2px(3), UIUtils.dip2px(8));
            // The default colours are applied first, so a recycled row that was highlighted is
            // reset before the check below.
            viewHolder.textView.setTextColor(Color.parseColor("#333333"));
            viewHolder.textView.setGravity(Gravity.CENTER);
            viewHolder.textView.setBackgroundColor(Color.parseColor("#f7f7f7"));

            // Only the row at selectedPosition gets a white background and accent-coloured text.
            if (selectedPosition == position) {
                viewHolder.textView.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.textView.setTextColor(UIUtils.getColor(R.color.colorAccount));
            }
        }
        // The position is captured at bind time, and every bind installs a fresh listener for it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                    // Selection moves only in package mode and only when a listener is set.
                    // Redrawing every row resets the previously highlighted one.
                    if (type == 1) {
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from whichever list the type selects. An unset list gives 0.
        if (type == 1) {
            return packageTypes == null ? 0 : packageTypes.size();
        }
        return productList == null ? 0 : productList.size();
    }

    public void setProductList(List<UpGradeBean.Data.BaseProductList> productList) {
        this.productList = productList;
    }

    class UpgradeViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public UpgradeViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_upgrade_textview);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The starting highlight is set together with the list. For example, 0 highlights the first
     * package and -1 highlights none.
     */
    public void setPackageTypes(List<UpGradeBean.Data.PackageType> packageTypes, int selectedPosition) {
        this.packageTypes = packageTypes;
        this.selectedPosition = selectedPosition;
    }

    /**
     * 设置选中的套餐
     *
     * @param selectedPackage
     */
    public void setSelectedPackage(UpGradeBean.Data.PackageType selectedPackage) {
        this.selectedPackage = selectedPackage;
    }
}
