/*
 * Connects a TiKuModule2Fragment to its inflated layout and routes clicks on ten views to the
 * fragment's single onClick. Two of those views, the everyday and high-frequency entries, are also
 * stored in fragment fields as TextViews. The other eight are click-only. Every clicked view is
 * kept in a private field so unbind can remove its listener. unbind clears the two fragment
 * fields, detaches all listeners and nulls the target, and a second call throws
 * IllegalStateException.
 */
package app.miteren.cn.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class TiKuModule2Fragment_ViewBinding<T extends TiKuModule2Fragment> implements Unbinder {
    /**
     * Fragment being bound; null after unbind, which is how a repeat unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listener set on this view; the same applies to the nine
     * fields below.
     */
    private View viewEveryday;

    private View viewHigh;

    private View viewTitleBack;

    private View viewTitleBar;

    private View viewTitleRight;

    private View viewCollect;

    private View viewHistory;

    private View viewNote;

    private View viewError;

    private View viewRank;

    /**
     * source must contain every id used here. Any missing view, or one of the wrong type, throws
     * right away with the quoted field or method description in the message.
     */
    public TiKuModule2Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        // One lookup serves both the field and the click binding, so the description names both in
        // case the view is missing.
        View view = Utils.findRequiredView(source, R.id.module2_tiku_everyday,
                "field 'module2_tiku_everyday' and method 'onClick'");
        // castView checks that the found view is a TextView before assigning it to the fragment
        // field.
        target.module2_tiku_everyday = Utils.castView(view, R.id.module2_tiku_everyday, "field 'module2_tiku_everyday'",
                TextView.class);
        // The uncast reference is kept for unbind, which only needs to clear its listener.
        viewEveryday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The local view variable is reused for the second field-and-click binding.
        view = Utils.findRequiredView(source, R.id.module2_tiku_high,
                "field 'module2_tiku_high' and method 'onClick'");
        target.module2_tiku_high = Utils.castView(view, R.id.module2_tiku_high, "field 'module2_tiku_high'",
                TextView.class);
        viewHigh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // From here on the views are click targets only, so no cast or fragment field is involved.
        viewTitleBack = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
        viewTitleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener delegates to the same onClick, which tells the views apart by id.
                // The debouncing base class collapses rapid repeated taps into one call.
                target.onClick(p0);
            }
        });

        viewTitleBar = Utils.findRequiredView(source, R.id.textview_title_bar, "method 'onClick'");
        viewTitleBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        viewTitleRight = Utils.findRequiredView(source, R.id.imageView_title_right, "method 'onClick'");
        viewTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        viewCollect = Utils.findRequiredView(source, R.id.main_module1_collect, "method 'onClick'");
        viewCollect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        viewHistory = Utils.findRequiredView(source, R.id.main_module1_history, "method 'onClick'");
        viewHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        viewNote = Utils.findRequiredView(source, R.id.main_module1_note, "method 'onClick'");
        viewNote.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        viewError = Utils.findRequiredView(source, R.id.main_module1_error, "method 'onClick'");
        viewError.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        viewRank = Utils.findRequiredView(source, R.id.main_module1_rank, "method 'onClick'");
        viewRank.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the fragment's references to views from the layout being torn down.
        target.module2_tiku_everyday = null;
        target.module2_tiku_high = null;

        // Each listener is removed before its view is released, because the anonymous listener
        // holds the fragment and would keep it reachable from the view.
        viewEveryday.setOnClickListener(null);
        viewEveryday = null;
        viewHigh.setOnClickListener(null);
        viewHigh = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewTitleBar.setOnClickListener(null);
        viewTitleBar = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewNote.setOnClickListener(null);
        viewNote = null;
        viewError.setOnClickListener(null);
        viewError = null;
        viewRank.setOnClickListener(null);
        viewRank = null;

        // Set last, once every view is released, so the guard above trips on any later call.
        this.target = null;
    }
}
