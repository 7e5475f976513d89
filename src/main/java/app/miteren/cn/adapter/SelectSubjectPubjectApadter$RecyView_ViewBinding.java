/*
 * Connects the three view fields of SelectSubjectPubjectApadter.RecyView to the views of an
 * inflated item layout, and clears them again. ButterKnife.bind in the holder's constructor
 * creates it, and unbind reverses every assignment made here.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelectSubjectPubjectApadter$RecyView_ViewBinding<T extends SelectSubjectPubjectApadter.RecyView> implements Unbinder {


    protected T target;

    public SelectSubjectPubjectApadter$RecyView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent from the layout, binding fails here with a
        // message naming the field.
        target.itemSelectSubjectPublicTv = Utils.findRequiredViewAsType(source, R.id.item_select_subject_public_tv, "field 'itemSelectSubjectPublicTv'", TextView.class);
        target.itemSelectSubjectPublicView = Utils.findRequiredView(source, R.id.item_select_subject_public_view, "field 'itemSelectSubjectPublicView'");
        target.item_select_subject_public_view_1 = Utils.findRequiredView(source, R.id.item_select_subject_public_view_1, "field 'item_select_subject_public_view_1'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A binding can be cleared only once; a null target marks a second unbind call, which
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.itemSelectSubjectPublicTv = null;
        target.itemSelectSubjectPublicView = null;

        target.item_select_subject_public_view_1 = null;

        this.target = null;
    }
}
