/*
 * Connects a HomeInnerFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by its resource id under the given root, checks its type and
 * stores it in a field of the fragment. For fifteen of these views it also installs a click
 * listener that forwards the click to the fragment's single onClick method. The views that get a
 * listener are also kept in this object's own fields, so unbind can remove those listeners after
 * the fragment's fields have been cleared. The constructor runs once the layout exists, and unbind
 * may run only once after that, since a second call throws.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.CustomScrollView;
import app.miteren.cn.view.MainStudyModuleView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binding serve HomeInnerFragment or any subclass, with target
 * typed as the exact class it was built for.
 */
public class HomeInnerFragment_ViewBinding<T extends HomeInnerFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value here is what marks the
     * bindings as already released.
     */
    protected T target;
    /**
     * Each view field below keeps a view that was given a click listener, so unbind can detach it
     * later; views bound only to a fragment field get no entry here.
     */
    private View viewChapterLayout;
    private View viewRankingLayout;
    private View viewUpgradeConfirm;
    private View viewHomeSj;
    private View viewHomePan;
    private View viewHomeEve;
    private View viewHomePan1;
    private View viewHomeEve1;
    private View viewMoreLive;
    private View viewFirstText;
    private View viewSecondText;
    private View viewThirdText;
    private View viewScrollPictureCancel;
    private View viewForecastScore;
    private View viewExercise;

    /**
     * source is the root that every id is searched under. Each lookup is required, so if an id is
     * absent or the view has another type, the library throws an IllegalStateException naming the
     * quoted field or method. In that case the fragment is left partly bound, with only the fields
     * assigned before the failing lookup set.
     */
    public HomeInnerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call; it is used for views
        // that only need a fragment field and no listener.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_scroll_view, "field 'mScrollView'", CustomScrollView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_score_text, "field 'tvScore'", TextView.class);
        target.tvTestPoint = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_test_point_count, "field 'tvTestPoint'", TextView.class);
        target.tvChapterTime = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_chapter_time, "field 'tvChapterTime'", TextView.class);
        // Reused for each clickable view: the raw lookup result is kept so it can be cast into the
        // fragment field and also stored in this object for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.home_inner_fragment_chapter_layout, "field 'chapterLayout' and method 'onClick'");
        // The lookup's description names both the field and onClick because this view serves both
        // roles; the cast's description names only the field.
        target.chapterLayout = Utils.castView(view, R.id.home_inner_fragment_chapter_layout, "field 'chapterLayout'", LinearLayout.class);
        viewChapterLayout = view;
        // DebouncingOnClickListener calls doClick only when no other debounced click is still
        // being handled, so a quick double tap runs onClick once. Every listener here forwards to
        // the same target.onClick, so the fragment must tell the views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the final constructor parameter rather than reading
                // this.target, so clearing the field does not stop it; unbind has to detach each
                // listener explicitly.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_inner_fragment_ranking_layout, "field 'rankingLayout' and method 'onClick'");
        target.rankingLayout = Utils.castView(view, R.id.home_inner_fragment_ranking_layout, "field 'rankingLayout'", LinearLayout.class);
        viewRankingLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.moduleView = Utils.findRequiredViewAsType(source, R.id.home_fragment_module_view, "field 'moduleView'", MainStudyModuleView.class);
        target.moduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_module_recycler_view, "field 'moduleRecyclerView'", RecyclerView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_inner_top_layout, "field 'topLayout'", LinearLayout.class);
        target.upgradeLayout = Utils.findRequiredViewAsType(source, R.id.study_upgrade_ll, "field 'upgradeLayout'", LinearLayout.class);
        target.tvUpgradeTitle = Utils.findRequiredViewAsType(source, R.id.study_upgrad_title, "field 'tvUpgradeTitle'", TextView.class);
        target.upgradeProgressBar = Utils.findRequiredViewAsType(source, R.id.study_upgrade_progress, "field 'upgradeProgressBar'", ProgressBar.class);
        // The confirm view of the upgrade section is a TextView that is bound to tvUpgrade and is
        // also a click source.
        view = Utils.findRequiredView(source, R.id.study_upgrade_confirm, "field 'tvUpgrade' and method 'onClick'");
        target.tvUpgrade = Utils.castView(view, R.id.study_upgrade_confirm, "field 'tvUpgrade'", TextView.class);
        viewUpgradeConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.upgradeLayout2 = Utils.findRequiredViewAsType(source, R.id.study_upgrade_ll2, "field 'upgradeLayout2'", LinearLayout.class);
        // ImageViews can be click sources too; homeSj and the four home_pan and home_eve images
        // below each follow the same find, cast, store and listen sequence.
        view = Utils.findRequiredView(source, R.id.home_sj, "field 'homeSj' and method 'onClick'");
        target.homeSj = Utils.castView(view, R.id.home_sj, "field 'homeSj'", ImageView.class);
        viewHomeSj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_pan, "field 'home_pan' and method 'onClick'");
        target.home_pan = Utils.castView(view, R.id.home_pan, "field 'home_pan'", ImageView.class);
        viewHomePan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_eve, "field 'home_eve' and method 'onClick'");
        target.home_eve = Utils.castView(view, R.id.home_eve, "field 'home_eve'", ImageView.class);
        viewHomeEve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_pan1, "field 'home_pan1' and method 'onClick'");
        target.home_pan1 = Utils.castView(view, R.id.home_pan1, "field 'home_pan1'", ImageView.class);
        viewHomePan1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_eve1, "field 'home_eve1' and method 'onClick'");
        target.home_eve1 = Utils.castView(view, R.id.home_eve1, "field 'home_eve1'", ImageView.class);
        viewHomeEve1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The scroll-picture and waist views are bound as fields only. The cancel view of the
        // scroll picture is made clickable further down, without a field of its own.
        target.scrollPictureRelativeView = Utils.findRequiredViewAsType(source, R.id.item_scroll_picture_relative_view, "field 'scrollPictureRelativeView'", RelativeLayout.class);
        target.adLunBoPictureView = Utils.findRequiredViewAsType(source, R.id.study_ad_scroll_picture_view, "field 'adLunBoPictureView'", AdLunBoPictureView.class);
        target.waistRecyclerView = Utils.findRequiredViewAsType(source, R.id.waist_ad_recycler, "field 'waistRecyclerView'", RecyclerView.class);
        target.waistLayout = Utils.findRequiredViewAsType(source, R.id.waist_ad_ll, "field 'waistLayout'", LinearLayout.class);
        // moreLive is the only clickable view in the live section; hotLiveLayout and
        // hotLiveRecyclerView after it are plain fields.
        view = Utils.findRequiredView(source, R.id.home_fragment_live_more_text, "field 'moreLive' and method 'onClick'");
        target.moreLive = Utils.castView(view, R.id.home_fragment_live_more_text, "field 'moreLive'", TextView.class);
        viewMoreLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.hotLiveLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_inner_hot_live_layout, "field 'hotLiveLayout'", LinearLayout.class);
        target.hotLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_inner_recyclerView, "field 'hotLiveRecyclerView'", RecyclerView.class);
        target.zjkLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_zjk_layout, "field 'zjkLayout'", LinearLayout.class);
        target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_tab_layout, "field 'tabParentLayout'", RelativeLayout.class);
        // The three title texts are click sources, while the matching TitleView siblings bound
        // further down are plain fields only.
        view = Utils.findRequiredView(source, R.id.home_inner_fragment_first_text, "field 'tvFirstTitle' and method 'onClick'");
        target.tvFirstTitle = Utils.castView(view, R.id.home_inner_fragment_first_text, "field 'tvFirstTitle'", TextView.class);
        viewFirstText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_inner_fragment_second_text, "field 'tvSecondTitle' and method 'onClick'");
        target.tvSecondTitle = Utils.castView(view, R.id.home_inner_fragment_second_text, "field 'tvSecondTitle'", TextView.class);
        viewSecondText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_inner_fragment_third_text, "field 'tvThirdTitle' and method 'onClick'");
        target.tvThirdTitle = Utils.castView(view, R.id.home_inner_fragment_third_text, "field 'tvThirdTitle'", TextView.class);
        viewThirdText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredView is called without a type here, so no cast is done and these three are
        // bound as plain View objects.
        target.tvFirstTitleView = Utils.findRequiredView(source, R.id.home_inner_fragment_first_text_view, "field 'tvFirstTitleView'");
        target.tvSecondTitleView = Utils.findRequiredView(source, R.id.home_inner_fragment_second_text_view, "field 'tvSecondTitleView'");
        target.tvThirdTitleView = Utils.findRequiredView(source, R.id.home_inner_fragment_third_text_view, "field 'tvThirdTitleView'");
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_container_layout, "field 'containerLayout'", FrameLayout.class);
        target.rankingBtn = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_ranking_btn, "field 'rankingBtn'", TextView.class);
        // This view and the next two are click sources only. No fragment field is assigned, so the
        // stored view is the only reference the binding keeps, and the description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.item_scroll_picture_cancel, "method 'onClick'");
        viewScrollPictureCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_fragment_inner_forecast_score_layout, "method 'onClick'");
        viewForecastScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_inner_fragment_exercise_layout, "method 'onClick'");
        viewExercise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local once. If it is already null, this binding was unbound
        // before, and the call throws instead of touching released views.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Fragment fields are cleared first so the fragment no longer holds the views. The
        // listeners are reached afterwards through this object's own fields, which is why those
        // fields exist even for views that also have a fragment field.
        target.refreshLayout = null;
        target.mScrollView = null;
        target.tvScore = null;
        target.tvTestPoint = null;
        target.tvChapterTime = null;
        target.chapterLayout = null;
        target.rankingLayout = null;
        target.moduleView = null;
        target.moduleRecyclerView = null;
        target.topLayout = null;
        target.upgradeLayout = null;
        target.tvUpgradeTitle = null;
        target.upgradeProgressBar = null;
        target.tvUpgrade = null;
        target.upgradeLayout2 = null;
        target.homeSj = null;
        target.home_pan = null;
        target.home_eve = null;
        target.home_pan1 = null;
        target.home_eve1 = null;
        target.scrollPictureRelativeView = null;
        target.adLunBoPictureView = null;
        target.waistRecyclerView = null;
        target.waistLayout = null;
        target.moreLive = null;
        target.hotLiveLayout = null;
        target.hotLiveRecyclerView = null;
        target.zjkLayout = null;
        target.tabParentLayout = null;
        target.tvFirstTitle = null;
        target.tvSecondTitle = null;
        target.tvThirdTitle = null;
        target.tvFirstTitleView = null;
        target.tvSecondTitleView = null;
        target.tvThirdTitleView = null;
        target.containerLayout = null;
        target.rankingBtn = null;

        // Each listener is removed before its reference is dropped; otherwise the view would keep
        // a listener that still calls the captured fragment.
        viewChapterLayout.setOnClickListener(null);
        viewChapterLayout = null;
        viewRankingLayout.setOnClickListener(null);
        viewRankingLayout = null;
        viewUpgradeConfirm.setOnClickListener(null);
        viewUpgradeConfirm = null;
        viewHomeSj.setOnClickListener(null);
        viewHomeSj = null;
        viewHomePan.setOnClickListener(null);
        viewHomePan = null;
        viewHomeEve.setOnClickListener(null);
        viewHomeEve = null;
        viewHomePan1.setOnClickListener(null);
        viewHomePan1 = null;
        viewHomeEve1.setOnClickListener(null);
        viewHomeEve1 = null;
        viewMoreLive.setOnClickListener(null);
        viewMoreLive = null;
        viewFirstText.setOnClickListener(null);
        viewFirstText = null;
        viewSecondText.setOnClickListener(null);
        viewSecondText = null;
        viewThirdText.setOnClickListener(null);
        viewThirdText = null;
        viewScrollPictureCancel.setOnClickListener(null);
        viewScrollPictureCancel = null;
        viewForecastScore.setOnClickListener(null);
        viewForecastScore = null;
        viewExercise.setOnClickListener(null);
        viewExercise = null;
        // Clearing target last makes any later unbind call hit the guard at the top of this
        // method.
        this.target = null;
    }
}
