/*
 * Finds the tab layout and pager in the list fragment's layout and clears both on unbind; a second
 * unbind throws because target is already null.
 */
package app.miteren.cn.page_module.signprotocol;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SignProtocolListFragment_ViewBinding<T extends SignProtocolListFragment> implements Unbinder {
    protected T target;

    public SignProtocolListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups throw if the id is absent, so the fragment never sees null views after
        // binding.
        target.signprotocol_tablayout = Utils.findRequiredViewAsType(source, R.id.signprotocol_tablayout,"field 'signprotocol_tablayout'", TabLayout.class);
        target.signprotocol_viewpager = Utils.findRequiredViewAsType(source, R.id.signprotocol_viewpager,"field 'signprotocol_viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.signprotocol_tablayout = null;
        target.signprotocol_viewpager = null;

        this.target = null;
    }
}
