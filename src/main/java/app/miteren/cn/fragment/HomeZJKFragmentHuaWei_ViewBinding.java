/*
 * Butter Knife binding for HomeZJKFragmentHuaWei. The constructor looks up each required view by
 * ID in the inflated layout and assigns it to the fragment's package-private field, and unbind
 * clears those fields again.
 */
package app.miteren.cn.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.RelativeLayout;

import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class HomeZJKFragmentHuaWei_ViewBinding<T extends HomeZJKFragmentHuaWei> implements Unbinder {
    protected T target;

    public HomeZJKFragmentHuaWei_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is absent or has another type, and the quoted
        // field name appears in that message.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.fragment_title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.topTab = Utils.findRequiredViewAsType(source, R.id.home_fragment_top_tab, "field 'topTab'", SelectSubjectPubjectView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_fragment_view_pager, "field 'mViewPager'", MyViewPager.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleLayout = null;
        target.toolbarLayout = null;
        target.topTab = null;
        target.mAppBarLayout = null;
        target.mViewPager = null;


        // Dropping the target marks the binding as cleared for the check above.
        this.target = null;
    }
}
