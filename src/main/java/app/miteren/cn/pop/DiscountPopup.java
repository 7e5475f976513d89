/*
 * Popup showing one text line per discount, in a white padded vertical list. It sizes to its
 * content and drops down below an anchor view.
 */
package app.miteren.cn.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.miteren.cn.bean.SureOrderPriceBean;

import java.util.List;

/**
 * 优惠明细: lists the discounts of the order price, one line per discount, below the given view.
 */
public class DiscountPopup extends PopupWindow {
    private final Context context;
    private final LinearLayout content;

    public DiscountPopup(Context context) {
        super(context);
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 dp to pixels with the screen density, for example 24 px at density 2.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and focus let a tap elsewhere or the back key close the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setDiscounts(List<SureOrderPriceBean.DiscountListBean> discounts) {
        // Clears earlier lines first, so repeated calls replace the list instead of appending to
        // it.
        content.removeAllViews();
        for (SureOrderPriceBean.DiscountListBean discount : discounts) {
            TextView line = new TextView(context);
            line.setTextColor(Color.parseColor("#333333"));
            // Formats each line as the type text and a two-decimal amount, for example a 5
            // discount gives "<type>  -¥5.00".
            line.setText(discount.getTypeStr() + "  -¥" + String.format("%.2f", discount.getDiscountPrice()));
            content.addView(line);
        }
    }

    public void showAtView(View anchor) {
        showAsDropDown(anchor);
    }
}
