/*
 * Finds DownloadingFragment's ListView and no-data TextView by id and stores them in its fields,
 * throwing if either is absent or of another type. unbind clears both fields and rejects a second
 * call with IllegalStateException.
 */
package app.miteren.cn.page_module.play.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class DownloadingFragment_ViewBinding<T extends DownloadingFragment> implements Unbinder {
    protected T target;

    public DownloadingFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_download_ing_list_view, "field 'listView'", ListView.class);
        target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.no_data_text_view, "field 'noDataTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.noDataTextView = null;

        this.target = null;
    }
}
