/*
 * Looks up DownloadClassHourFragment's recycler and empty-state view by id and assigns them to its
 * fields, failing if either is missing from the layout. unbind nulls both fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package app.miteren.cn.page_module.play.fragment;

import android.view.View;

import app.miteren.cn.view.EmptyRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class DownloadClassHourFragment_ViewBinding<T extends DownloadClassHourFragment> implements Unbinder {
    protected T target;

    public DownloadClassHourFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_download_class_hour_recycler, "field 'recyclerView'", EmptyRecyclerView.class);
        target.noDataView = Utils.findRequiredView(source, R.id.no_data_text_view, "field 'noDataView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.noDataView = null;

        this.target = null;
    }
}
