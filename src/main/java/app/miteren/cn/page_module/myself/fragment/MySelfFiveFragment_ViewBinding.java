/*
 * Connects a MySelfFiveFragment's view fields and click handling to an inflated layout tree, and
 * later undoes that connection. The constructor looks up each view by resource id under the given
 * root and casts it to the field's type. It stores the view in the fragment's field and, for
 * clickable views, installs a debouncing listener that forwards every click to the fragment's
 * single onViewClicked(View) method. Each clickable view is also kept in a private field here so
 * that unbind can later strip its listener. The expected order is construction first, then exactly
 * one unbind call; that call clears the fragment fields, detaches the listeners and drops the
 * target, so any second call throws.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * The type parameter lets the same binding fill any subclass of MySelfFiveFragment, since every
 * access goes through T's inherited fields and its onViewClicked method.
 */
public class MySelfFiveFragment_ViewBinding<T extends MySelfFiveFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; it is set to null at the end of unbind, and that null
     * is what the guard in unbind uses to detect a repeated call.
     */
    protected T target;
    /**
     * The private View fields keep the raw clickable views, not their cast types, only so unbind
     * can remove their listeners; the scan, posting, answers and partake views exist only here and
     * have no field on the fragment.
     */
    private View viewMyselfTeach;
    private View viewMyselfRanking;
    private View viewMyselfMycourse;
    private View viewMyselfOffine;
    private View viewMyselfDindan;
    private View viewMyselfMaterial;
    private View viewMyselfConcern;
    private View viewMyselfConcernExam;
    private View viewMyselfAllrecord;
    private View viewMyselfEvalution;
    private View viewRlMyselfNotice;
    private View viewMyselfClasscode;
    private View viewMyselfSettingTop;
    private View viewCustomerMsg;
    private View viewIvEditIcon;
    private View viewMyselfScan;
    private View viewMyselfPosting;
    private View viewMyselfAnswers;
    private View viewRlMyselfPartake;
    private View viewRelativeEditParent;
    private View viewVipTopLayout;
    private View viewVipIconImg;
    private View viewNoVipLayout;
    private View viewVipCardLayout;

    /**
     * Every id except rl_myself_partake is required: the Utils lookups throw an
     * IllegalStateException naming the quoted field or method if the id is absent under source, or
     * if the view is not of the requested class. The target parameter is final because each
     * anonymous listener captures it.
     */
    public MySelfFiveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and cast in one step; the quoted text is used
        // only to build the error message when the view is missing or mistyped.
        target.myselfUserDefault = Utils.findRequiredViewAsType(source, R.id.myself_user_default, "field 'myselfUserDefault'", CircleImageView.class);
        target.myselfUserSex = Utils.findRequiredViewAsType(source, R.id.myself_user_sex, "field 'myselfUserSex'", ImageView.class);
        target.myselefUsername = Utils.findRequiredViewAsType(source, R.id.myselef_username, "field 'myselefUsername'", TextView.class);
        target.myselefUserId = Utils.findRequiredViewAsType(source, R.id.myselef_userid, "field 'myselefUserId'", TextView.class);
        // A single local is reused for each clickable view, so each block must copy it into its
        // private field before the next lookup overwrites it.
        View view;
        // Clickable views are looked up and cast in two steps because the same uncast View is
        // needed for the listener and for the private field that unbind relies on.
        view = Utils.findRequiredView(source, R.id.myself_teach, "field 'myselfTeach' and method 'onViewClicked'");
        target.myselfTeach = Utils.castView(view, R.id.myself_teach, "field 'myselfTeach'", RelativeLayout.class);
        viewMyselfTeach = view;
        // ButterKnife's debouncing listener ignores a click while an earlier debounced click is
        // still waiting to be re-enabled on the main thread, so a fast double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All listeners call the same method, so the fragment has to tell the source
                // apart, for example by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myself_ranking, "field 'myselfRanking' and method 'onViewClicked'");
        target.myselfRanking = Utils.castView(view, R.id.myself_ranking, "field 'myselfRanking'", RelativeLayout.class);
        viewMyselfRanking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myself_mycourse, "field 'myselfMycourse' and method 'onViewClicked'");
        target.myselfMycourse = Utils.castView(view, R.id.myself_mycourse, "field 'myselfMycourse'", RelativeLayout.class);
        viewMyselfMycourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myself_offine, "field 'myselfOffine' and method 'onViewClicked'");
        target.myselfOffine = Utils.castView(view, R.id.myself_offine, "field 'myselfOffine'", RelativeLayout.class);
        viewMyselfOffine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myself_dindan, "field 'myselfDindan' and method 'onViewClicked'");
        target.myselfDindan = Utils.castView(view, R.id.myself_dindan, "field 'myselfDindan'", RelativeLayout.class);
        viewMyselfDindan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The order red dot and the order count are display-only views: they get fields but no
        // listener and no private copy here.
        target.myselfDindanRot = Utils.findRequiredViewAsType(source, R.id.myself_dindan_rot, "field 'myselfDindanRot'", ImageView.class);
        target.myselfDindanNumber = Utils.findRequiredViewAsType(source, R.id.myself_dindan_number, "field 'myselfDindanNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.myself_material, "field 'myselfMaterial' and method 'onViewClicked'");
        target.myselfMaterial = Utils.castView(view, R.id.myself_material, "field 'myselfMaterial'", RelativeLayout.class);
        viewMyselfMaterial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myself_concern, "field 'myselfConcern' and method 'onViewClicked'");
        target.myselfConcern = Utils.castView(view, R.id.myself_concern, "field 'myselfConcern'", RelativeLayout.class);
        viewMyselfConcern = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myself_concern_exam, "field 'myselfConcernExam' and method 'onViewClicked'");
        target.myselfConcernExam = Utils.castView(view, R.id.myself_concern_exam, "field 'myselfConcernExam'", RelativeLayout.class);
        viewMyselfConcernExam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myself_allrecord, "field 'myselfAllrecord' and method 'onViewClicked'");
        target.myselfAllrecord = Utils.castView(view, R.id.myself_allrecord, "field 'myselfAllrecord'", RelativeLayout.class);
        viewMyselfAllrecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myself_evalution, "field 'myselfEvalution' and method 'onViewClicked'");
        target.myselfEvalution = Utils.castView(view, R.id.myself_evalution, "field 'myselfEvalution'", RelativeLayout.class);
        viewMyselfEvalution = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The notice row is clickable, while its two badge views below are only looked up.
        view = Utils.findRequiredView(source, R.id.rl_myself_notice, "field 'rlMyselfNotice' and method 'onViewClicked'");
        target.rlMyselfNotice = Utils.castView(view, R.id.rl_myself_notice, "field 'rlMyselfNotice'", RelativeLayout.class);
        viewRlMyselfNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This lookup requests no type, so the field receives the view as a plain View, and no
        // cast failure can occur for this id.
        target.ivMyselfNoticeRot = Utils.findRequiredView(source, R.id.iv_myself_notice_rot, "field 'ivMyselfNoticeRot'");
        target.myselfNoticeRot = Utils.findRequiredViewAsType(source, R.id.myself_notice_rot, "field 'myselfNoticeRot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.myself_classcode, "field 'myselfClasscode' and method 'onViewClicked'");
        target.myselfClasscode = Utils.castView(view, R.id.myself_classcode, "field 'myselfClasscode'", RelativeLayout.class);
        viewMyselfClasscode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The settings entry is cast to ImageView rather than RelativeLayout, so the layout
        // element with this id must be an ImageView or the cast throws.
        view = Utils.findRequiredView(source, R.id.myself_setting_top, "field 'myselfSettingTop' and method 'onViewClicked'");
        target.myselfSettingTop = Utils.castView(view, R.id.myself_setting_top, "field 'myselfSettingTop'", ImageView.class);
        viewMyselfSettingTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The fragment field is named customerMsg, but it is found by the id my_self_five_img; the
        // id alone decides which view gets bound.
        view = Utils.findRequiredView(source, R.id.my_self_five_img, "field 'customerMsg' and method 'onViewClicked'");
        target.customerMsg = Utils.castView(view, R.id.my_self_five_img, "field 'customerMsg'", RelativeLayout.class);
        viewCustomerMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The more-service list is only looked up and stored; no click handling is attached to the
        // RecyclerView itself.
        target.moreService = Utils.findRequiredViewAsType(source, R.id.my_self_more_service, "field 'moreService'", RecyclerView.class);
        // The edit-prompt ids carry a suffix naming this fragment, and the layout must declare
        // them exactly so for the required lookups to succeed.
        view = Utils.findRequiredView(source, R.id.ivEditIcon_mySelfFiveFragment, "field 'ivEditIcon' and method 'onViewClicked'");
        target.ivEditIcon = Utils.castView(view, R.id.ivEditIcon_mySelfFiveFragment, "field 'ivEditIcon'", ImageView.class);
        viewIvEditIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The edit-prompt container, close icon and content text are bound as fields only; the
        // close icon gets no listener here.
        target.linearEditParent = Utils.findRequiredViewAsType(source, R.id.linearEditParent_mySelfFiveFragment, "field 'linearEditParent'", LinearLayout.class);
        target.ivEditClose = Utils.findRequiredViewAsType(source, R.id.ivEditClose_mySelfFiveFragment, "field 'ivEditClose'", ImageView.class);
        target.tvEditContent = Utils.findRequiredViewAsType(source, R.id.tvEditContent_mySelfFiveFragment, "field 'tvEditContent'", TextView.class);
        // This id and tvFinishPercent's id carry a suffix naming a personal page activity, yet
        // they are still required in this fragment's layout or construction fails.
        view = Utils.findRequiredView(source, R.id.relativeEditParent_personalPageActivity, "field 'relativeEditParent' and method 'onViewClicked'");
        target.relativeEditParent = Utils.castView(view, R.id.relativeEditParent_personalPageActivity, "field 'relativeEditParent'", RelativeLayout.class);
        viewRelativeEditParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvFinishPercent = Utils.findRequiredViewAsType(source, R.id.tvFinishPercent_personalPageActivity, "field 'tvFinishPercent'", TextView.class);
        // Four VIP-related views follow, each clickable and each routed to the same onViewClicked;
        // the VIP top strip is cast to LinearLayout and the other three are cast to ImageView or
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.myself_vip_top_layout, "field 'vipTopLayout' and method 'onViewClicked'");
        target.vipTopLayout = Utils.castView(view, R.id.myself_vip_top_layout, "field 'vipTopLayout'", LinearLayout.class);
        viewVipTopLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myself_vip_icon, "field 'vipIconImg' and method 'onViewClicked'");
        target.vipIconImg = Utils.castView(view, R.id.myself_vip_icon, "field 'vipIconImg'", ImageView.class);
        viewVipIconImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fmsf_vip_select_layout, "field 'noVipLayout' and method 'onViewClicked'");
        target.noVipLayout = Utils.castView(view, R.id.fmsf_vip_select_layout, "field 'noVipLayout'", RelativeLayout.class);
        viewNoVipLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fmsf_vip_card_select_layout, "field 'vipCardLayout' and method 'onViewClicked'");
        target.vipCardLayout = Utils.castView(view, R.id.fmsf_vip_card_select_layout, "field 'vipCardLayout'", RelativeLayout.class);
        viewVipCardLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The VIP card number text and the answers red dot are display-only fields with no
        // listener.
        target.tvVipNumber = Utils.findRequiredViewAsType(source, R.id.fmsf_vip_card_number_text, "field 'tvVipNumber'", TextView.class);
        target.myselfAnswersRot = Utils.findRequiredViewAsType(source, R.id.myself_answers_rot, "field 'myselfAnswersRot'", ImageView.class);
        // The scan, posting and answers views are bound for their click only: they get no fragment
        // field, but they remain required, so a layout lacking them still throws during
        // construction.
        view = Utils.findRequiredView(source, R.id.myself_scan, "method 'onViewClicked'");
        viewMyselfScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myself_posting, "method 'onViewClicked'");
        viewMyselfPosting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The answers row is found by myself_answers_Rl, while its red dot, found by
        // myself_answers_rot, was bound separately above as a display-only field.
        view = Utils.findRequiredView(source, R.id.myself_answers_Rl, "method 'onViewClicked'");
        viewMyselfAnswers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The partake row is the only optional view: the plain findViewById returns null when the
        // layout lacks the id, and then no listener is set and the private field stays null.
        view = source.findViewById(R.id.rl_myself_partake);
        if (view != null) {
            viewRlMyselfPartake = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
    }

    /**
     * unbind works in a fixed order: it checks the guard, nulls the fragment fields, detaches the
     * listeners and finally drops the target, and it is meant to be called once for each
     * construction.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails with this exception instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Setting every bound field to null lets the fragment outlive its view tree without
        // holding it; after this, any fragment code that reads these fields sees null.
        target.myselfUserDefault = null;
        target.myselfUserSex = null;
        target.myselefUsername = null;
        target.myselefUserId = null;
        target.myselfTeach = null;
        target.myselfRanking = null;
        target.myselfMycourse = null;
        target.myselfOffine = null;
        target.myselfDindan = null;
        target.myselfDindanRot = null;
        target.myselfDindanNumber = null;
        target.myselfMaterial = null;
        target.myselfConcern = null;
        target.myselfConcernExam = null;
        target.myselfAllrecord = null;
        target.myselfEvalution = null;
        target.rlMyselfNotice = null;
        target.ivMyselfNoticeRot = null;
        target.myselfNoticeRot = null;
        target.myselfClasscode = null;
        target.myselfSettingTop = null;
        target.customerMsg = null;
        target.moreService = null;
        target.ivEditIcon = null;
        target.linearEditParent = null;
        target.ivEditClose = null;
        target.tvEditContent = null;
        target.relativeEditParent = null;
        target.tvFinishPercent = null;
        target.vipTopLayout = null;
        target.vipIconImg = null;
        target.noVipLayout = null;
        target.vipCardLayout = null;
        target.tvVipNumber = null;
        target.myselfAnswersRot = null;

        // The listeners are removed because each one captures the fragment; left in place, a view
        // could still deliver onViewClicked to a fragment whose fields are now null. These views
        // are known to be non-null because the constructor would have thrown otherwise.
        viewMyselfTeach.setOnClickListener(null);
        viewMyselfTeach = null;
        viewMyselfRanking.setOnClickListener(null);
        viewMyselfRanking = null;
        viewMyselfMycourse.setOnClickListener(null);
        viewMyselfMycourse = null;
        viewMyselfOffine.setOnClickListener(null);
        viewMyselfOffine = null;
        viewMyselfDindan.setOnClickListener(null);
        viewMyselfDindan = null;
        viewMyselfMaterial.setOnClickListener(null);
        viewMyselfMaterial = null;
        viewMyselfConcern.setOnClickListener(null);
        viewMyselfConcern = null;
        viewMyselfConcernExam.setOnClickListener(null);
        viewMyselfConcernExam = null;
        viewMyselfAllrecord.setOnClickListener(null);
        viewMyselfAllrecord = null;
        viewMyselfEvalution.setOnClickListener(null);
        viewMyselfEvalution = null;
        viewRlMyselfNotice.setOnClickListener(null);
        viewRlMyselfNotice = null;
        viewMyselfClasscode.setOnClickListener(null);
        viewMyselfClasscode = null;
        viewMyselfSettingTop.setOnClickListener(null);
        viewMyselfSettingTop = null;
        viewCustomerMsg.setOnClickListener(null);
        viewCustomerMsg = null;
        viewIvEditIcon.setOnClickListener(null);
        viewIvEditIcon = null;
        viewRelativeEditParent.setOnClickListener(null);
        viewRelativeEditParent = null;
        viewVipTopLayout.setOnClickListener(null);
        viewVipTopLayout = null;
        viewVipIconImg.setOnClickListener(null);
        viewVipIconImg = null;
        viewNoVipLayout.setOnClickListener(null);
        viewNoVipLayout = null;
        viewVipCardLayout.setOnClickListener(null);
        viewVipCardLayout = null;
        // The three click-only views are cleared the same way even though the fragment never held
        // references to them.
        viewMyselfScan.setOnClickListener(null);
        viewMyselfScan = null;
        viewMyselfPosting.setOnClickListener(null);
        viewMyselfPosting = null;
        viewMyselfAnswers.setOnClickListener(null);
        viewMyselfAnswers = null;
        // Only the partake view is null-checked, matching its optional lookup in the constructor;
        // when the layout lacked it there is no listener to remove.
        if (viewRlMyselfPartake != null) {
            viewRlMyselfPartake.setOnClickListener(null);
            viewRlMyselfPartake = null;
        }

        // Dropping the target releases the fragment and arms the guard, so any later unbind call
        // throws.
        this.target = null;
    }
}
