/*
 * Wires the nickname screen's layout to its activity through Butter Knife. The constructor looks
 * up the nickname input and puts it in the activity's field, then routes taps on the title back
 * image and the title right text to the activity's onViewClicked. unbind later reverses all of
 * this, exactly once.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * Holds the bound activity until unbind; unbind sets target to null, and that null is what marks
 * the bindings as released.
 */
public class ChangeUserNicketActivity_ViewBinding<T extends ChangeUserNicketActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so unbind can remove their listeners later.
     */
    private View titleBackView;
    private View titleRightView;

    public ChangeUserNicketActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the layout has no input_new_nicket
        // view, so a missing id shows up when the screen is built.
        target.inputNewNicket = Utils.findRequiredViewAsType(source, R.id.input_new_nicket, "field 'inputNewNicket'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onViewClicked'");
        titleBackView = view;
        // Both taps go to the same onViewClicked, which has to tell them apart by view id. The
        // debouncing listener ignores a second tap that comes in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_title_right, "method 'onViewClicked'");
        titleRightView = view;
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
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inputNewNicket = null;

        // Removing the listeners means the views no longer hold a reference to the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;

        this.target = null;
    }
}
