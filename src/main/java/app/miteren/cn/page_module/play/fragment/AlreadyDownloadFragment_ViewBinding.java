/*
 * Binds the three views that AlreadyDownloadFragment uses, looking each up by id in its inflated
 * layout, and clears them again. The constructor assigns the package-private fields directly and
 * fails if a required view is missing. unbind nulls the same fields and works only once; a second
 * call throws IllegalStateException.
 */
package app.miteren.cn.page_module.play.fragment;

import android.view.View;
import android.widget.FrameLayout;

import app.miteren.cn.view.EmptyRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class AlreadyDownloadFragment_ViewBinding<T extends AlreadyDownloadFragment> implements Unbinder {
    protected T target;

    public AlreadyDownloadFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_already_download_recycler, "field 'recyclerView'", EmptyRecyclerView.class);
        target.noDataView = Utils.findRequiredView(source, R.id.no_data_text_view, "field 'noDataView'");
        // This frame id is also the container that initView adds the class-hour fragment into.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_already_download_frame, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.noDataView = null;
        target.frameLayout = null;

        this.target = null;
    }
}
