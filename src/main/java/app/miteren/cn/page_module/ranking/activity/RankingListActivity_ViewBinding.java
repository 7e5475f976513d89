/*
 * Binds the views of a RankingListActivity layout onto the activity's fields and sends clicks on
 * the back image and the three tabs to the activity's single onClick method. The constructor looks
 * up each id in the source view and fails at once, through ButterKnife's Utils, when a required
 * view is missing or has the wrong type. It also keeps each clickable view so that unbind can
 * later detach its listener. unbind clears both the activity's fields and these references, and
 * may run only once.
 */
package app.miteren.cn.page_module.ranking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class RankingListActivity_ViewBinding<T extends RankingListActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value here is what makes a second unbind
     * call throw.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the same view object that received
     * it.
     */
    private View backImgView;

    private View leftTabView;

    private View centerTabView;

    private View rightTabView;

    public RankingListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted description if the id is absent, so a layout
        // missing any of these views fails at bind time rather than on first use.
        target.topBarView = Utils.findRequiredView(source, R.id.arl_top_bar_view, "field 'topBarView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.arl_title_text, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.arl_back_img, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(view, R.id.arl_back_img, "field 'backImg'", ImageView.class);
        backImgView = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to
        // target.onClick, which receives all four views and must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.arl_top_tab_layout, "field 'topTabLayout'", LinearLayout.class);
        // The local view variable is reused for each clickable view; each one is stored in its own
        // field before being overwritten.
        view = Utils.findRequiredView(source, R.id.arl_left_tab, "field 'leftTab' and method 'onClick'");
        target.leftTab = Utils.castView(view, R.id.arl_left_tab, "field 'leftTab'", TextView.class);
        leftTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.arl_center_tab, "field 'centerTab' and method 'onClick'");
        target.centerTab = Utils.castView(view, R.id.arl_center_tab, "field 'centerTab'", TextView.class);
        centerTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.arl_right_tab, "field 'rightTab' and method 'onClick'");
        target.rightTab = Utils.castView(view, R.id.arl_right_tab, "field 'rightTab'", TextView.class);
        rightTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on view
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topBarView = null;
        target.tvTitle = null;
        target.backImg = null;
        target.topTabLayout = null;
        target.leftTab = null;
        target.centerTab = null;
        target.rightTab = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        backImgView.setOnClickListener(null);
        backImgView = null;
        leftTabView.setOnClickListener(null);
        leftTabView = null;
        centerTabView.setOnClickListener(null);
        centerTabView = null;
        rightTabView.setOnClickListener(null);
        rightTabView = null;

        this.target = null;
    }
}
