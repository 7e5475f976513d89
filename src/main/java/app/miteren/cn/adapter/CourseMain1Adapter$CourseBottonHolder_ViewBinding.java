/*
 * Binds the bottom strip holder's single LinearLayout to its field and clears it on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * _ViewBinding.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CourseMain1Adapter$CourseBottonHolder_ViewBinding<T extends CourseMain1Adapter.CourseBottonHolder> implements Unbinder {
    protected T target;

    public CourseMain1Adapter$CourseBottonHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.identificationTextLl = Utils.findRequiredViewAsType(source, R.id.identification_text_ll, "field 'identificationTextLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.identificationTextLl = null;

        this.target = null;
    }
}
