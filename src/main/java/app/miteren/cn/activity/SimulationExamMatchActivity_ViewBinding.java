/*
 * Binds SimulationExamMatchActivity's tab layout and pager with ButterKnife and sends back-icon
 * clicks to its onClick. unbind clears both fields, removes the listener and the target, and
 * throws if it is called a second time.
 */
package app.miteren.cn.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SimulationExamMatchActivity_ViewBinding<T extends SimulationExamMatchActivity> implements Unbinder {
    protected T target;

    private View titleBackView;

    public SimulationExamMatchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_SimulationExamMatchActivity, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_SimulationExamMatchActivity, "field 'viewPager'", ViewPager.class);
        // The back icon has no field; its view is kept only so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Makes a second unbind fail loudly instead of touching bindings that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;

        this.target = null;
    }
}
