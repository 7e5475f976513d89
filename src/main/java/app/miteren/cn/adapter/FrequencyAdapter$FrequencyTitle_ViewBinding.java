/*
 * Binds the title-row views of the frequency list to the fields of a FrequencyTitle holder, and
 * clears them on unbind. Each field is looked up by layout ID with ButterKnife's required lookup,
 * which throws if the view is missing or has another type. Clearing nulls the fields and the
 * target, so unbind works once only.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class FrequencyAdapter$FrequencyTitle_ViewBinding<T extends FrequencyAdapter.FrequencyTitle> implements Unbinder {
    protected T target;

    public FrequencyAdapter$FrequencyTitle_ViewBinding(T target, View source) {
        this.target = target;

        target.gaopText = Utils.findRequiredViewAsType(source, R.id.gaop_text, "field 'gaopText'", TextView.class);
        target.btnGaopFrequency = Utils.findRequiredViewAsType(source, R.id.btn_gaop_frequency, "field 'btnGaopFrequency'", TextView.class);
        target.btnGaopXufei = Utils.findRequiredViewAsType(source, R.id.btn_gaop_xufei, "field 'btnGaopXufei'", TextView.class);
        target.tvGaopYouxiao = Utils.findRequiredViewAsType(source, R.id.tv_gaop_youxiao, "field 'tvGaopYouxiao'", TextView.class);
        target.gaopImg = Utils.findRequiredViewAsType(source, R.id.gaop_img, "field 'gaopImg'", ImageView.class);
        // The two IDs with the iglt prefix do not follow the field names, so the layout ID and the
        // field must be renamed separately.
        target.tvFreeHint = Utils.findRequiredViewAsType(source, R.id.iglt_free_hint_text, "field 'tvFreeHint'", TextView.class);
        target.validTagLayout = Utils.findRequiredViewAsType(source, R.id.iglt_vip_valid_tag_layout, "field 'validTagLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target was already set to null by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gaopText = null;
        target.btnGaopFrequency = null;
        target.btnGaopXufei = null;
        target.tvGaopYouxiao = null;
        target.gaopImg = null;
        target.tvFreeHint = null;
        target.validTagLayout = null;

        this.target = null;
    }
}
