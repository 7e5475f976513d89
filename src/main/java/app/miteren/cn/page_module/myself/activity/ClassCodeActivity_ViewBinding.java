/*
 * Butter Knife binding for the class code screen. The constructor fills the back image, the code
 * input and the confirm text, and routes taps on the back image and on confirm to onViewClicked.
 * unbind clears the fields and the listeners once.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * target is cleared only in unbind, and a null value there marks the binding as already released.
 */
public class ClassCodeActivity_ViewBinding<T extends ClassCodeActivity> implements Unbinder {
    protected T target;

    private View titleBackView;
    private View confirmClasscodeView;

    public ClassCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. castView fails with an exception
        // if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
        target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The code input is required. ClassCodeActivity reads it on confirm, after the address
        // screen returns, and after the product lookup.
        target.inputClasscode = Utils.findRequiredViewAsType(source, R.id.input_classcode, "field 'inputClasscode'", EditText.class);
        // The confirm view is stored both as a typed field and as a raw View, so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.confirm_classcode, "field 'confirmClasscode' and method 'onViewClicked'");
        target.confirmClasscode = Utils.castView(view, R.id.confirm_classcode, "field 'confirmClasscode'", TextView.class);
        confirmClasscodeView = view;
        // The debouncing listener drops a quick second tap, which helps keep one tap from starting
        // two redemptions.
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
        // Throws on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageviewTitleBack = null;
        target.inputClasscode = null;
        target.confirmClasscode = null;

        // The listeners are removed before the references are dropped, so no tap can reach a
        // destroyed activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        confirmClasscodeView.setOnClickListener(null);
        confirmClasscodeView = null;

        this.target = null;
    }
}
