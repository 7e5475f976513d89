/*
 * ButterKnife binding for SettingNetWorkActivity. The constructor looks up the four views in
 * source and assigns them to the activity's fields, and unbind clears them.
 */
package app.miteren.cn.page_module.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SettingNetWorkActivity_ViewBinding<T extends SettingNetWorkActivity> implements Unbinder {
    protected T target;

    public SettingNetWorkActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that message.
        target.cbFlowDownload = Utils.findRequiredViewAsType(source, R.id.cbFlowDownload_settingNetWorkActivity, "field 'cbFlowDownload'", CheckBox.class);
        target.cbFlowPlay = Utils.findRequiredViewAsType(source, R.id.cbFlowPlay_settingNetWorkActivity, "field 'cbFlowPlay'", CheckBox.class);
        target.linearLivingParent = Utils.findRequiredViewAsType(source, R.id.linearLivingParent_settingActivity, "field 'linearLivingParent'", LinearLayout.class);
        target.tvLivingType = Utils.findRequiredViewAsType(source, R.id.tvLivingType_settingActivity, "field 'tvLivingType'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
        target.cbFlowDownload = null;
        target.cbFlowPlay = null;
        target.linearLivingParent = null;
        target.tvLivingType = null;

        this.target = null;
    }
}
