/*
 * Finds the zone label, the recycler and the start view inside source and assigns them to the
 * activity's package-visible fields. Clicks on both text views go to target.onClick through
 * debouncing listeners. unbind clears the fields and the listeners and can succeed only once.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelectEducationActivity_ViewBinding<T extends SelectEducationActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View selectUserZoneButton;
    private View startLearnButton;

    public SelectEducationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the id is not in source. The same view is then cast
        // to TextView and also used as a click target.
        view = Utils.findRequiredView(source, R.id.activity_select_user_zone, "field 'selectUserZoneView' and method 'onClick'");
        target.selectUserZoneView = Utils.castView(view, R.id.activity_select_user_zone, "field 'selectUserZoneView'", TextView.class);
        selectUserZoneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The recycler is bound as a field only and gets no click listener.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_education_recycler, "field 'recyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.activity_select_education_text, "field 'startLearnView' and method 'onClick'");
        target.startLearnView = Utils.castView(view, R.id.activity_select_education_text, "field 'startLearnView'", TextView.class);
        startLearnButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.selectUserZoneView = null;
        target.recyclerView = null;
        target.startLearnView = null;
        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        selectUserZoneButton.setOnClickListener(null);
        selectUserZoneButton = null;
        startLearnButton.setOnClickListener(null);
        startLearnButton = null;

        this.target = null;
    }
}
