/*
 * Connects a TiKuModule1Fragment to its inflated layout. The constructor looks up seven required
 * views and stores them in the fragment's fields. It then finds eight clickable views and routes
 * each one through a DebouncingOnClickListener to the fragment's single onClick method, keeping
 * each view in a private field. unbind reverses all of this: it clears the fragment's fields,
 * removes every listener and drops the target. It can run only once per instance, and a second
 * call throws IllegalStateException.
 */
package app.miteren.cn.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.view.PagerSlidingTabStrip;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class TiKuModule1Fragment_ViewBinding<T extends TiKuModule1Fragment> implements Unbinder {
    /**
     * Fragment whose fields are filled. It is set back to null by unbind, and that null is what
     * marks the bindings as already cleared.
     */
    protected T target;

    /**
     * These eight views are kept only so unbind can remove the click listeners it installed.
     */
    private View viewTitleBack;

    private View viewTitleBar;

    private View viewTitleRight;

    private View viewCollect;

    private View viewHistory;

    private View viewNote;

    private View viewError;

    private View viewRank;

    /**
     * source must be the root view that contains every id used below. A missing id, or a view of
     * the wrong type, makes the lookup throw at once, and the quoted text names the field or
     * method in that error.
     */
    public TiKuModule1Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view and casts it to the given class, so the
        // fragment's fields are typed views.
        target.tiku_module_tablayout = Utils.findRequiredViewAsType(source, R.id.tiku_module_tablayout, "field 'tiku_module_tablayout'", PagerSlidingTabStrip.class);
        target.tiku_module_viewpager = Utils.findRequiredViewAsType(source, R.id.tiku_module_viewpager, "field 'tiku_module_viewpager'", ViewPager.class);
        target.ability_fehshu = Utils.findRequiredViewAsType(source, R.id.ability_fehshu, "field 'ability_fehshu'", TextView.class);
        target.ability_zhenqu = Utils.findRequiredViewAsType(source, R.id.ability_zhenqu, "field 'ability_zhenqu'", TextView.class);
        target.ability_duiti = Utils.findRequiredViewAsType(source, R.id.ability_duiti, "field 'ability_duiti'", TextView.class);
        target.ability_zongshu = Utils.findRequiredViewAsType(source, R.id.ability_zongshu, "field 'ability_zongshu'", TextView.class);
        target.ability_name = Utils.findRequiredViewAsType(source, R.id.ability_name, "field 'ability_name'", TextView.class);

        // These views are only click targets, so a plain findRequiredView is enough and no cast is
        // done.
        viewTitleBack = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
        // The debouncing listener collapses rapid repeated taps, so a double tap reaches onClick
        // once rather than twice.
        viewTitleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same onClick, and the fragment tells them apart by
                // the clicked view's id.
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
        // Copying the target to a local and checking it for null turns a second unbind into an
        // IllegalStateException instead of a silent no-op.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields drops its references to views that belong to a destroyed
        // layout, so stale views are not touched afterwards.
        target.tiku_module_tablayout = null;
        target.tiku_module_viewpager = null;
        target.ability_fehshu = null;
        target.ability_zhenqu = null;
        target.ability_duiti = null;
        target.ability_zongshu = null;
        target.ability_name = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listener captures target and would otherwise keep the fragment reachable from the view.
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

        // Cleared last, after every view has been released, so a later unbind call hits the guard
        // above.
        this.target = null;
    }
}
