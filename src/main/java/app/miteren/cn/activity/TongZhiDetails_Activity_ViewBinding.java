/*
 * Binds TongZhiDetails_Activity's views in the constructor: the title, time and WebView fields are
 * looked up by id, and the back image gets a click listener that calls onViewClicked. unbind
 * clears those fields, detaches the listener and drops the target, so it can run only once.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class TongZhiDetails_Activity_ViewBinding<T extends TongZhiDetails_Activity> implements Unbinder {
    protected T target;

    private View backView;

    public TongZhiDetails_Activity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has another type.
        target.TVTitle = Utils.findRequiredViewAsType(source, R.id.TV_Title, "field 'TVTitle'", TextView.class);
        target.TVTime = Utils.findRequiredViewAsType(source, R.id.TV_Time, "field 'TVTime'", TextView.class);
        target.WebView = Utils.findRequiredViewAsType(source, R.id.Web_View, "field 'WebView'", WebView.class);

        backView = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap finishes the activity
        // once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.TVTitle = null;
        target.TVTime = null;
        target.WebView = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
