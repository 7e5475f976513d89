/*
 * Wires HomeExamineFragmentHuaWei to its inflated layout in the ButterKnife binding style. The
 * constructor looks up each required view by id, casts it into the target's package-visible field,
 * and attaches debouncing click listeners that forward to target.onClick. The five clickable views
 * are also kept privately so unbind can detach their listeners. unbind then nulls every bound
 * field and the target, so a second call throws.
 */
package app.miteren.cn.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * T is bounded by the fragment type, so a subclass of it can reuse these bindings through the same
 * generated field writes.
 */
public class HomeExamineFragmentHuaWei_ViewBinding<T extends HomeExamineFragmentHuaWei> implements Unbinder {
    protected T target;

    /**
     * These five references exist only so unbind can clear the click listeners set in the
     * constructor; nothing else reads them.
     */
    private View continueClickView;

    private View floatMemberLayoutView;

    private View floatMemberCloseView;

    private View changeExamLayoutView;

    private View dismissLastButtonView;

    /**
     * Every lookup uses findRequiredView, which fails when the id is missing from source. The
     * quoted text names the field or method, so the failure message says which binding broke.
     */
    public HomeExamineFragmentHuaWei_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.topImg = Utils.findRequiredViewAsType(source, R.id.home_fragment_top_img, "field 'topImg'", ImageView.class);
        target.topBarView = Utils.findRequiredView(source, R.id.top_bar_view, "field 'topBarView'");
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.fragment_title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.tvExamName = Utils.findRequiredViewAsType(source, R.id.home_fragment_exam_name_text, "field 'tvExamName'", TextView.class);
        target.changeExamIcon = Utils.findRequiredViewAsType(source, R.id.home_fragment_change_exam_icon, "field 'changeExamIcon'", TextView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.home_fragment_exam_count_down_text, "field 'tvCountDown'", TextView.class);
        target.tvCountDownLL = Utils.findRequiredViewAsType(source, R.id.home_fragment_exam_count_down_ll, "field 'tvCountDownLL'", LinearLayout.class);
        target.topTab = Utils.findRequiredViewAsType(source, R.id.home_fragment_top_tab, "field 'topTab'", SelectSubjectPubjectView.class);
        target.bottonLine = Utils.findRequiredView(source, R.id.tool_bar_bottom_line, "field 'bottonLine'");
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_fragment_view_pager, "field 'mViewPager'", MyViewPager.class);
        target.main_continue_last_study = Utils.findRequiredViewAsType(source, R.id.main_continue_last_study, "field 'main_continue_last_study'", LinearLayout.class);
        target.main_last_textview = Utils.findRequiredViewAsType(source, R.id.main_last_textview, "field 'main_last_textview'", TextView.class);
        // A view that is both a field and a click target is found once, cast into its field,
        // remembered for unbind, and given its listener. The same pattern repeats for the gift
        // badge and its close button.
        view = Utils.findRequiredView(source, R.id.main_last_continue_click, "field 'main_last_continue_click' and method 'onClick'");
        target.main_last_continue_click = Utils.castView(view, R.id.main_last_continue_click, "field 'main_last_continue_click'", TextView.class);
        continueClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not run
        // onClick twice. That matters because onClick starts activities and animations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        view = Utils.findRequiredView(source, R.id.home_fragment_get_member_float_layout, "field 'floatMemberLayout' and method 'onClick'");
        target.floatMemberLayout = Utils.castView(view, R.id.home_fragment_get_member_float_layout, "field 'floatMemberLayout'", RelativeLayout.class);
        floatMemberLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.floatMemberImg = Utils.findRequiredViewAsType(source, R.id.home_fragment_get_member_img, "field 'floatMemberImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.home_fragment_get_member_close, "field 'floatMemberClose' and method 'onClick'");
        target.floatMemberClose = Utils.castView(view, R.id.home_fragment_get_member_close, "field 'floatMemberClose'", ImageView.class);
        floatMemberCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The change-exam layout and the dismiss button are bound for clicks only, so the fragment
        // gets no field for them. The local view variable is reused for each lookup.
        view = Utils.findRequiredView(source, R.id.home_fragment_change_exam_layout, "method 'onClick'");
        changeExamLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_dismiss_last_button, "method 'onClick'");
        dismissLastButtonView = view;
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
        // Guards against a second unbind, because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the fragment's later null checks, such as the one on
        // tvCountDown, see that its views are released.
        target.topImg = null;
        target.topBarView = null;
        target.titleLayout = null;
        target.tvExamName = null;
        target.changeExamIcon = null;
        target.tvCountDown = null;
        target.tvCountDownLL = null;
        target.topTab = null;
        target.bottonLine = null;
        target.mAppBarLayout = null;
        target.toolbarLayout = null;
        target.mViewPager = null;
        target.main_continue_last_study = null;
        target.main_last_textview = null;
        target.main_last_continue_click = null;
        target.bottomView = null;
        target.floatMemberLayout = null;
        target.floatMemberImg = null;
        target.floatMemberClose = null;

        // The listeners capture target, so they are removed before the references are dropped.
        // Otherwise the views would keep the fragment reachable.
        continueClickView.setOnClickListener(null);
        continueClickView = null;
        floatMemberLayoutView.setOnClickListener(null);
        floatMemberLayoutView = null;
        floatMemberCloseView.setOnClickListener(null);
        floatMemberCloseView = null;
        changeExamLayoutView.setOnClickListener(null);
        changeExamLayoutView = null;
        dismissLastButtonView.setOnClickListener(null);
        dismissLastButtonView = null;

        // Setting target to null marks this binding as cleared for the guard at the top of unbind.
        this.target = null;
    }
}
