/*
 * Binds the privacy settings screen's views to its target. The constructor looks up five text
 * views into the target's fields and wires eight clickable rows so each click goes to the target's
 * onViewClicked. unbind undoes every step. The binder keeps its own references to the clickable
 * rows so it can detach their listeners later. unbind may run only once; a second call throws
 * because target has been cleared.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * T lets a subclass of MyYSPrivacySetting be bound by the same code; target stays set from
 * construction until unbind.
 */
public class MyYSPrivacySetting_ViewBinding<T extends MyYSPrivacySetting> implements Unbinder {
    protected T target;
    /**
     * Row references are kept only so unbind can remove the listeners; the privacy6 row is
     * clickable but has no matching text field on the target.
     */
    private View privacy3Rl;
    private View privacy6Rl;
    private View privacy7Rl;
    private View privacy8Rl;
    private View privacy9Rl;
    private View privacy10Rl;
    private View infoAndPermissionLayout;
    private View ampsAdPermissionSetting;

    public MyYSPrivacySetting_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the quoted field if the id is absent
        // or the view is not a TextView, so a layout change shows up at bind time rather than as a
        // later null.
        target.privacy3 = Utils.findRequiredViewAsType(source, R.id.privacy3, "field 'privacy3'", TextView.class);
        target.privacy7 = Utils.findRequiredViewAsType(source, R.id.privacy7, "field 'privacy7'", TextView.class);
        target.privacy8 = Utils.findRequiredViewAsType(source, R.id.privacy8, "field 'privacy8'", TextView.class);
        target.privacy9 = Utils.findRequiredViewAsType(source, R.id.privacy9, "field 'privacy9'", TextView.class);
        target.privacy10 = Utils.findRequiredViewAsType(source, R.id.privacy10, "field 'privacy10'", TextView.class);
        // Clickable rows are looked up as plain views because only their click is used; the same
        // local variable is reused for each row.
        view = Utils.findRequiredView(source, R.id.privacy3_rl, "method 'onViewClicked'");
        privacy3Rl = view;
        // The debouncing listener drops repeated taps that arrive before it re-enables itself, so
        // a quick double tap calls onViewClicked once. The handler gets the tapped view and must
        // tell the rows apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy6_rl, "method 'onViewClicked'");
        privacy6Rl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy7_rl, "method 'onViewClicked'");
        privacy7Rl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy8_rl, "method 'onViewClicked'");
        privacy8Rl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy9_rl, "method 'onViewClicked'");
        privacy9Rl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy10_rl, "method 'onViewClicked'");
        privacy10Rl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_and_permission_layout, "method 'onViewClicked'");
        infoAndPermissionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.amps_ad_permission_setting, "method 'onViewClicked'");
        ampsAdPermissionSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields lets the views be released even if the target outlives its
        // layout.
        target.privacy3 = null;
        target.privacy7 = null;
        target.privacy8 = null;
        target.privacy9 = null;
        target.privacy10 = null;

        // Each listener is removed before its reference is dropped, since the anonymous listeners
        // hold the target and would otherwise keep it reachable from the views.
        privacy3Rl.setOnClickListener(null);
        privacy3Rl = null;
        privacy6Rl.setOnClickListener(null);
        privacy6Rl = null;
        privacy7Rl.setOnClickListener(null);
        privacy7Rl = null;
        privacy8Rl.setOnClickListener(null);
        privacy8Rl = null;
        privacy9Rl.setOnClickListener(null);
        privacy9Rl = null;
        privacy10Rl.setOnClickListener(null);
        privacy10Rl = null;
        infoAndPermissionLayout.setOnClickListener(null);
        infoAndPermissionLayout = null;
        ampsAdPermissionSetting.setOnClickListener(null);
        ampsAdPermissionSetting = null;

        this.target = null;
    }
}
