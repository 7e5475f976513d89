/*
 * Connects the activity's annotated fields to views in its inflated layout and routes clicks on
 * the "no she" text and the location line to onViewClicked. The constructor needs the layout
 * already in place, since every lookup is required. unbind reverses the work: it clears the
 * fields, detaches both listeners and refuses a second call.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ChangUserNeedPositionActivity_ViewBinding<T extends ChangUserNeedPositionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach their click listeners after the target's fields are cleared.
     */
    private View noSheView;
    private View nearestLocationYtypeView;

    @UiThread
    public ChangUserNeedPositionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife throws with the quoted field description if the id is absent from the layout
        // or the view has another type.
        target.changNeedEditTextSearch = Utils.findRequiredViewAsType(source, R.id.chang_need_editText_search, "field 'changNeedEditTextSearch'", AppCompatEditText.class);
        target.changNeedEditTextSearchRv = Utils.findRequiredViewAsType(source, R.id.chang_need_editText_search_rv, "field 'changNeedEditTextSearchRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.chang_need_no_she, "field 'changNeedNoShe' and method 'onViewClicked'");
        target.changNeedNoShe = Utils.castView(view, R.id.chang_need_no_she, "field 'changNeedNoShe'", TextView.class);
        noSheView = view;
        // Suppresses a repeat click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.chanNeedSearchClose = Utils.findRequiredViewAsType(source, R.id.chang_need_search_close, "field 'chanNeedSearchClose'", ImageView.class);
        target.changDefaultNeedRv = Utils.findRequiredViewAsType(source, R.id.chang_default_need_rv, "field 'changDefaultNeedRv'", RecyclerView.class);
        target.changNeedNoSearchLl = Utils.findRequiredViewAsType(source, R.id.chang_need_no_search_ll, "field 'changNeedNoSearchLl'", LinearLayout.class);
        target.chang_need_nearest_location = Utils.findRequiredViewAsType(source, R.id.chang_need_nearest_location, "field 'chang_need_nearest_location'", TextView.class);
        // The same onViewClicked serves both views; it tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.chang_need_nearest_location_ytype, "field 'chang_need_nearest_location_ytype' and method 'onViewClicked'");
        target.chang_need_nearest_location_ytype = Utils.castView(view, R.id.chang_need_nearest_location_ytype, "field 'chang_need_nearest_location_ytype'", TextView.class);
        nearestLocationYtypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.changNeedNearestLocationNoDan = Utils.findRequiredViewAsType(source, R.id.chang_need_nearest_location_no_dan, "field 'changNeedNearestLocationNoDan'", LinearLayout.class);
        target.changDefaultNeedRefresh = Utils.findRequiredViewAsType(source, R.id.chang_default_need_refresh, "field 'changDefaultNeedRefresh'", SwipeRefreshLayout.class);
        // Bound as a plain View, so no cast is needed.
        target.changNeedNearestLocationYtypeView = Utils.findRequiredView(source, R.id.chang_need_nearest_location_ytype_view, "field 'changNeedNearestLocationYtypeView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.changNeedEditTextSearch = null;
        target.changNeedEditTextSearchRv = null;
        target.changNeedNoShe = null;
        target.chanNeedSearchClose = null;
        target.changDefaultNeedRv = null;
        target.changNeedNoSearchLl = null;
        target.chang_need_nearest_location = null;
        target.chang_need_nearest_location_ytype = null;
        target.changNeedNearestLocationNoDan = null;
        target.changDefaultNeedRefresh = null;
        target.changNeedNearestLocationYtypeView = null;

        // Detaching the listeners stops these views from keeping the activity reachable through
        // their click callbacks.
        noSheView.setOnClickListener(null);
        noSheView = null;
        nearestLocationYtypeView.setOnClickListener(null);
        nearestLocationYtypeView = null;

        this.target = null;
    }
}
