/*
 * Connects the ad image and the check-in text of WaistAdAdapter.WaistHolder to an inflated ad row
 * and clears both on unbind. A second unbind throws because target is already null.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class WaistAdAdapter$WaistHolder_ViewBinding<T extends WaistAdAdapter.WaistHolder> implements Unbinder {


    protected T target;

    public WaistAdAdapter$WaistHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both ids are required in adapter_waist_ad.
        target.waistAd = Utils.findRequiredViewAsType(source, R.id.waist_ad, "field 'waistAd'", ImageView.class);
        target.waistAdText = Utils.findRequiredViewAsType(source, R.id.waist_ad_text, "field 'waistAdText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.waistAd = null;
        target.waistAdText = null;

        this.target = null;
    }
}
