/*
 * Looks up every view the study fragment uses in an inflated layout, stores each one in a field of
 * the fragment, and attaches click handlers that all forward to the fragment's single
 * onClick(View) method. The constructor does all lookups and wiring in one pass over the source
 * view, and any missing id or wrong view type stops binding with an exception. The instance keeps
 * the fragment and the clickable views so that unbind() can later null the fragment's fields and
 * detach every listener. Calls must run in the order construct, then unbind once; a second unbind
 * throws.
 */
package app.miteren.cn.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.EveryDayMainShowView;
import app.miteren.cn.view.ExamCountDownView;
import app.miteren.cn.view.MainStudyModuleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * Binder for one StudyZhunFragment instance, implementing ButterKnife's Unbinder so the fragment
 * can release its views. The generic bound lets a subclass of the fragment reuse the same binder,
 * since only fields and onClick declared on StudyZhunFragment are touched.
 */
public class StudyZhunFragment_ViewBinding<T extends StudyZhunFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled in; it stays non-null from construction until unbind(), and
     * unbind() uses it being null to detect a second call.
     */
    protected T target;
    /**
     * Each of these fields holds a view that received a click listener, so unbind() can detach it.
     * Some of them have no matching field on the fragment (the title bar left text, both cancel
     * buttons, the back image and the dismiss button), so this class is the only place that keeps
     * them.
     */
    private View studyAdCancelView;
    private View studyFragmentAdImageView;
    private View titleRightView;
    private View tikuUpdateRootView;
    private View lastContinueClickView;
    private View studyNewText1View;
    private View studyNewText2View;
    private View studyNewText3View;
    private View newUpgradeConfirmView;
    private View upgradeConfirmView;
    private View titleBarLeftView;
    private View singleScrollPictureCancelView;
    private View titleBackView;
    private View dismissLastButtonView;
    private View scrollPictureCancelView;

    /**
     * Binds all views under source into target in order; the first required id that is absent or
     * has an incompatible type throws before the remaining fields are set, leaving the fragment
     * partly bound.
     */
    public StudyZhunFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // Single scratch variable reused for each view that needs both a field assignment and a
        // listener, or a plain View field; it is overwritten at every such step.
        View view;
        // findRequiredViewAsType looks the id up under source and casts to the given class; the
        // quoted description is only used in the exception message when the view is missing or of
        // the wrong type.
        target.moduleView = Utils.findRequiredViewAsType(source, R.id.fragment_study_module_view, "field 'moduleView'", MainStudyModuleView.class);
        target.recyclerHotLive = Utils.findRequiredViewAsType(source, R.id.recyclerHotLive_zhunStudyFragment, "field 'recyclerHotLive'", RecyclerView.class);
        target.recyclerHotLive_noChapter = Utils.findRequiredViewAsType(source, R.id.recyclerHotLive_noChapter_zhunStudyFragment, "field 'recyclerHotLive_noChapter'", RecyclerView.class);
        target.linearHotLiveParent = Utils.findRequiredViewAsType(source, R.id.linearHotLiveParent_zhunStudyFragment, "field 'linearHotLiveParent'", LinearLayout.class);
        target.linearHotLiveParent_noChapter = Utils.findRequiredViewAsType(source, R.id.linearHotLiveParent_noChapter_zhunStudyFragment, "field 'linearHotLiveParent_noChapter'", LinearLayout.class);
        target.fragment_study_newrcv = Utils.findRequiredViewAsType(source, R.id.fragment_studyzhun_newrcv, "field 'fragment_study_newrcv'", RecyclerView.class);
        target.fragment_study_rootviewll = Utils.findRequiredViewAsType(source, R.id.fragment_study_rootviewll, "field 'fragment_study_rootviewll'", LinearLayout.class);
        target.fragment_study_showzhangjie = Utils.findRequiredViewAsType(source, R.id.fragment_study_showzhangjie, "field 'fragment_study_showzhangjie'", CoordinatorLayout.class);
        // Stored as a plain View with no cast, so the assignment compiles only if the fragment
        // field is declared as View or a supertype.
        view = Utils.findRequiredView(source, R.id.main_title, "field 'main_title'");
        target.main_title = view;
        // The description names both the field and the onClick method, so a missing view reports
        // both uses in the error.
        view = Utils.findRequiredView(source, R.id.study_ad_canel, "field 'study_ad_canel' and method 'onClick'");
        // castView checks the already found view against ImageView; the uncast reference is kept
        // separately below because setOnClickListener and its later removal only need a View.
        target.study_ad_canel = Utils.castView(view, R.id.study_ad_canel, "field 'study_ad_canel'", ImageView.class);
        studyAdCancelView = view;
        // DebouncingOnClickListener ignores a click that arrives while a previous debounced click
        // is still pending, and that state is shared by all such listeners, so a tap on one bound
        // view can swallow a near-simultaneous tap on another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener in this constructor calls the same onClick, so the fragment must
                // tell the sources apart by the clicked view, typically its id.
                target.onClick(view);
            }
        });
        target.study_ad_rll = Utils.findRequiredViewAsType(source, R.id.study_ad_rll, "field 'study_ad_rll'", RelativeLayout.class);
        // Bound from the single-picture item's relative layout id, not from a view whose id
        // resembles the field name.
        target.study_ad_rll_new = Utils.findRequiredViewAsType(source, R.id.item_single_scroll_picture_relative_view, "field 'study_ad_rll_new'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.study_fragment_adimage, "field 'study_fragment_adimage' and method 'onClick'");
        target.study_fragment_adimage = Utils.castView(view, R.id.study_fragment_adimage, "field 'study_fragment_adimage'", ImageView.class);
        studyFragmentAdImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The picture carousel used for the single-ad layout, bound from the
        // single_study_ad_scroll_picture_view id.
        target.study_fragment_adimage_new = Utils.findRequiredViewAsType(source, R.id.single_study_ad_scroll_picture_view, "field 'study_fragment_adimage_new'", AdLunBoPictureView.class);
        // Like the title view above, this is assigned as a plain View without castView, so the
        // field's declared type must accept a View.
        view = Utils.findRequiredView(source, R.id.img_title_right_new, "field 'imageView_title_right' and method 'onClick'");
        target.imageView_title_right = view;
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.study_upgrade_ll = Utils.findRequiredViewAsType(source, R.id.study_upgrade_ll, "field 'study_upgrade_ll'", LinearLayout.class);
        target.study_upgrad_title = Utils.findRequiredViewAsType(source, R.id.study_upgrad_title, "field 'study_upgrad_title'", TextView.class);
        target.study_upgrade_progress = Utils.findRequiredViewAsType(source, R.id.study_upgrade_progress, "field 'study_upgrade_progress'", ProgressBar.class);
        target.study_upgrade_ll_new = Utils.findRequiredViewAsType(source, R.id.study_upgrade_ll_new, "field 'study_upgrade_ll_new'", LinearLayout.class);
        target.study_upgrad_title_new = Utils.findRequiredViewAsType(source, R.id.study_upgrad_title_new, "field 'study_upgrad_title_new'", TextView.class);
        target.study_upgrade_progress_new = Utils.findRequiredViewAsType(source, R.id.study_upgrade_progress_new, "field 'study_upgrade_progress_new'", ProgressBar.class);
        // The whole constraint layout is clickable, so a tap anywhere in it reaches onClick with
        // this layout as the argument.
        view = Utils.findRequiredView(source, R.id.update_tiku_five_root, "field 'tikuUpdateRoot' and method 'onClick'");
        target.tikuUpdateRoot = Utils.castView(view, R.id.update_tiku_five_root, "field 'tikuUpdateRoot'", ConstraintLayout.class);
        tikuUpdateRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tikuQuestionCount = Utils.findRequiredViewAsType(source, R.id.tiku_update_count, "field 'tikuQuestionCount'", TextView.class);
        target.study_new_tabLayout = Utils.findRequiredViewAsType(source, R.id.study_new_tabLayout, "field 'study_new_tabLayout'", TabLayout.class);
        target.study_new_viewpager = Utils.findRequiredViewAsType(source, R.id.study_new_viewpager, "field 'study_new_viewpager'", ViewPager.class);
        target.main_continue_last_study = Utils.findRequiredViewAsType(source, R.id.main_continue_last_study, "field 'main_continue_last_study'", LinearLayout.class);
        target.main_last_textview = Utils.findRequiredViewAsType(source, R.id.main_last_textview, "field 'main_last_textview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_last_continue_click, "field 'main_last_continue_click' and method 'onClick'");
        target.main_last_continue_click = Utils.castView(view, R.id.main_last_continue_click, "field 'main_last_continue_click'", TextView.class);
        lastContinueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_title_right_top = Utils.findRequiredViewAsType(source, R.id.tv_title_right_top, "field 'tv_title_right_top'", TextView.class);
        target.scrollPictureRelativeView = Utils.findRequiredViewAsType(source, R.id.item_scroll_picture_relative_view, "field 'scrollPictureRelativeView'", RelativeLayout.class);
        target.adLunBoPictureView = Utils.findRequiredViewAsType(source, R.id.study_ad_scroll_picture_view, "field 'adLunBoPictureView'", AdLunBoPictureView.class);
        // A divider-like view is only stored; it gets no listener and so has no entry among the
        // private fields.
        view = Utils.findRequiredView(source, R.id.item_scroll_picture_line, "field 'scrollPictureLine'");
        target.scrollPictureLine = view;
        // examCount and examCount2 are two separate countdown views with distinct ids, one per
        // layout variant the fragment shows.
        target.examCount = Utils.findRequiredViewAsType(source, R.id.fragment_study_exam_count, "field 'examCount'", ExamCountDownView.class);
        target.nestedScrollView_noChapter = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_noChapter, "field 'nestedScrollView_noChapter'", NestedScrollView.class);
        target.everyDayMainShowView2 = Utils.findRequiredViewAsType(source, R.id.fragment_study_everyday_2, "field 'everyDayMainShowView2'", EveryDayMainShowView.class);
        target.examCount2 = Utils.findRequiredViewAsType(source, R.id.fragment_study_exam_count_2, "field 'examCount2'", ExamCountDownView.class);
        target.studyCourseRl = Utils.findRequiredViewAsType(source, R.id.study_course_rl, "field 'studyCourseRl'", RelativeLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.m_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        // The three studyNewView views are stored without listeners, while the text views bound
        // next are the clickable ones.
        view = Utils.findRequiredView(source, R.id.study_new_view1, "field 'studyNewView1'");
        target.studyNewView1 = view;
        view = Utils.findRequiredView(source, R.id.study_new_view2, "field 'studyNewView2'");
        target.studyNewView2 = view;
        view = Utils.findRequiredView(source, R.id.study_new_view3, "field 'studyNewView3'");
        target.studyNewView3 = view;
        // Each of the three tab texts gets its own listener, and all three forward to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.study_new_text1, "field 'studyNewText1' and method 'onClick'");
        target.studyNewText1 = Utils.castView(view, R.id.study_new_text1, "field 'studyNewText1'", TextView.class);
        studyNewText1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_new_text2, "field 'studyNewText2' and method 'onClick'");
        target.studyNewText2 = Utils.castView(view, R.id.study_new_text2, "field 'studyNewText2'", TextView.class);
        studyNewText2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_new_text3, "field 'studyNewText3' and method 'onClick'");
        target.studyNewText3 = Utils.castView(view, R.id.study_new_text3, "field 'studyNewText3'", TextView.class);
        studyNewText3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.study_new_tabLayout_rl = Utils.findRequiredViewAsType(source, R.id.study_new_tabLayout_rl, "field 'study_new_tabLayout_rl'", RelativeLayout.class);
        // Two upgrade confirm buttons, one per upgrade panel (the _new one and the older one),
        // both forward to onClick.
        view = Utils.findRequiredView(source, R.id.study_upgrade_confirm_new, "field 'tvNewUpgrade' and method 'onClick'");
        target.tvNewUpgrade = Utils.castView(view, R.id.study_upgrade_confirm_new, "field 'tvNewUpgrade'", TextView.class);
        newUpgradeConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_upgrade_confirm, "field 'tvUpgrade' and method 'onClick'");
        target.tvUpgrade = Utils.castView(view, R.id.study_upgrade_confirm, "field 'tvUpgrade'", TextView.class);
        upgradeConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.waist_ad_recycler = Utils.findRequiredViewAsType(source, R.id.waist_ad_recycler, "field 'waist_ad_recycler'", RecyclerView.class);
        target.waist_ad_ll = Utils.findRequiredViewAsType(source, R.id.waist_ad_ll, "field 'waist_ad_ll'", LinearLayout.class);
        // Views bound by method only: the description names just onClick, no fragment field
        // receives them, and the private field is the only reference kept for unbinding.
        view = Utils.findRequiredView(source, R.id.text_title_bar_left, "method 'onClick'");
        titleBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Cancel control for the single scroll picture item, handled only through onClick.
        view = Utils.findRequiredView(source, R.id.item_single_scroll_picture_cancel, "method 'onClick'");
        singleScrollPictureCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Title back image, also without a fragment field; its click reaches the same onClick as
        // the rest.
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Dismiss button of the continue-last-study bar, handled through onClick only.
        view = Utils.findRequiredView(source, R.id.main_dismiss_last_button, "method 'onClick'");
        dismissLastButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Cancel control for the multi-picture scroll item; this is the last binding, so a missing
        // id here throws after every other field is already set.
        view = Utils.findRequiredView(source, R.id.item_scroll_picture_cancel, "method 'onClick'");
        scrollPictureCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Releases the fragment's view references and listeners so the fragment no longer holds the
     * destroyed view tree.
     */
    @Override
    public void unbind() {
        // Reads the field into a local so the null check and the clearing all act on the same
        // fragment reference.
        T target = this.target;
        // this.target is set to null at the end of unbind(), so a second call lands here and
        // throws instead of calling setOnClickListener on the already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Every field set in the constructor is cleared here, including the ones stored as plain
        // View; a field added to the constructor must also be added here or it keeps its view
        // alive after unbinding.
        target.moduleView = null;
        target.recyclerHotLive = null;
        target.recyclerHotLive_noChapter = null;
        target.linearHotLiveParent = null;
        target.linearHotLiveParent_noChapter = null;
        target.fragment_study_newrcv = null;
        target.fragment_study_rootviewll = null;
        target.fragment_study_showzhangjie = null;
        target.main_title = null;
        target.study_ad_canel = null;
        target.study_ad_rll = null;
        target.study_ad_rll_new = null;
        target.study_fragment_adimage = null;
        target.study_fragment_adimage_new = null;
        target.imageView_title_right = null;
        target.study_upgrade_ll = null;
        target.study_upgrad_title = null;
        target.study_upgrade_progress = null;
        target.study_upgrade_ll_new = null;
        target.study_upgrad_title_new = null;
        target.study_upgrade_progress_new = null;
        target.tikuUpdateRoot = null;
        target.tikuQuestionCount = null;
        target.study_new_tabLayout = null;
        target.study_new_viewpager = null;
        target.main_continue_last_study = null;
        target.main_last_textview = null;
        target.main_last_continue_click = null;
        target.tv_title_right_top = null;
        target.scrollPictureRelativeView = null;
        target.adLunBoPictureView = null;
        target.scrollPictureLine = null;
        target.examCount = null;
        target.nestedScrollView_noChapter = null;
        target.everyDayMainShowView2 = null;
        target.examCount2 = null;
        target.studyCourseRl = null;
        target.mAppBarLayout = null;
        target.toolbarLayout = null;
        target.studyNewView1 = null;
        target.studyNewView2 = null;
        target.studyNewView3 = null;
        target.studyNewText1 = null;
        target.studyNewText2 = null;
        target.studyNewText3 = null;
        target.study_new_tabLayout_rl = null;
        target.tvNewUpgrade = null;
        target.tvUpgrade = null;
        target.waist_ad_recycler = null;
        target.waist_ad_ll = null;

        // Listeners are removed before the references are dropped, because the anonymous listeners
        // capture target and would otherwise keep the fragment reachable from the views.
        studyAdCancelView.setOnClickListener(null);
        studyAdCancelView = null;
        studyFragmentAdImageView.setOnClickListener(null);
        studyFragmentAdImageView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        tikuUpdateRootView.setOnClickListener(null);
        tikuUpdateRootView = null;
        lastContinueClickView.setOnClickListener(null);
        lastContinueClickView = null;
        studyNewText1View.setOnClickListener(null);
        studyNewText1View = null;
        studyNewText2View.setOnClickListener(null);
        studyNewText2View = null;
        studyNewText3View.setOnClickListener(null);
        studyNewText3View = null;
        newUpgradeConfirmView.setOnClickListener(null);
        newUpgradeConfirmView = null;
        upgradeConfirmView.setOnClickListener(null);
        upgradeConfirmView = null;
        // These five views exist only in this class, so this is the only place their listeners can
        // be removed.
        titleBarLeftView.setOnClickListener(null);
        titleBarLeftView = null;
        singleScrollPictureCancelView.setOnClickListener(null);
        singleScrollPictureCancelView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        dismissLastButtonView.setOnClickListener(null);
        dismissLastButtonView = null;
        scrollPictureCancelView.setOnClickListener(null);
        scrollPictureCancelView = null;

        // Cleared last, after all work that needs target, which arms the double-unbind check
        // above.
        this.target = null;
    }
}
