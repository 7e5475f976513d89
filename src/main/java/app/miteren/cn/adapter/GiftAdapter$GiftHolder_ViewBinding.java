/*
 * Binds the gift row's image, select button, name and container to the fields of a GiftHolder by
 * layout ID. unbind nulls them and the target, so it can run once only.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.view.XCRoundRectImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class GiftAdapter$GiftHolder_ViewBinding<T extends GiftAdapter.GiftHolder> implements Unbinder {
    protected T target;

    public GiftAdapter$GiftHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The image is cast to the custom rounded view, so the layout must use that class for this
        // ID.
        target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", XCRoundRectImageView.class);
        target.giftSelect = Utils.findRequiredViewAsType(source, R.id.gift_select, "field 'giftSelect'", Button.class);
        target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
        target.giftLl = Utils.findRequiredViewAsType(source, R.id.gift_ll, "field 'giftLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target was already set to null by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.giftImg = null;
        target.giftSelect = null;
        target.giftName = null;
        target.giftLl = null;

        this.target = null;
    }
}
