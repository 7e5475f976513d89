/*
 * Butter Knife binding for the single-fragment follow screen. The constructor fills the title text
 * and the back image, and routes back taps to onViewClicked. unbind clears both fields and the
 * listener and can run only once.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * target stays set until unbind; a null target is how a repeat unbind is caught.
 */
public class ConCernCourseActivity_ViewBinding<T extends ConCernCourseActivity> implements Unbinder {
    protected T target;

    private View titleBackView;

    public ConCernCourseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The title text is required. initUiAndListener sets its text at once, so it must exist in
        // the layout.
        target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
        // The back image is bound as a field, which the activity makes visible, and also wired to
        // onViewClicked, which closes the screen.
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
        target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
        titleBackView = view;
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
        // Throws if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textviewTitleBar = null;
        target.imageviewTitleBack = null;

        // Removing the listener ends the view's reference to the activity before the binding lets
        // go.
        titleBackView.setOnClickListener(null);
        titleBackView = null;

        this.target = null;
    }
}
