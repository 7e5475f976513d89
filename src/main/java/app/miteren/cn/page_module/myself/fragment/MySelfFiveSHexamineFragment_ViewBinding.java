/*
 * Binds the views of a fragment's layout to that fragment's fields and routes their taps to it,
 * using the Butter Knife library's helper and listener types. The constructor looks up each view
 * in a given root view by resource id, casts it, stores it on the target fragment and attaches a
 * debouncing click listener. Every listener calls the same target.onViewClicked method, so that
 * method must tell the views apart, for example by id. Clickable views are also kept in this class
 * so that unbind can detach their listeners, and unbind releases both those views and the
 * fragment's fields.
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
 * The type parameter lets this binder fill in fields on any subclass of the fragment. The fields
 * it writes must be reachable from this package, since they are assigned directly.
 */
public class MySelfFiveSHexamineFragment_ViewBinding<T extends MySelfFiveSHexamineFragment> implements Unbinder {
    /**
     * Holds the bound fragment between construction and unbind. Null after a successful unbind,
     * which is how a second unbind is detected.
     */
    protected T target;
    /**
     * These view fields exist only so unbind can clear listeners. There are twenty, one for each
     * view given a click listener, and they include the three at the end that have no matching
     * fragment field.
     */
    private View myselfTeachView;
    private View myselfMycourseView;
    private View myselfOffineView;
    private View myselfDindanView;
    private View myselfMaterialView;
    private View myselfConcernView;
    private View myselfConcernExamView;
    private View myselfAllrecordView;
    private View myselfEvalutionView;
    private View rlMyselfNoticeView;
    private View myselfClasscodeView;
    private View myselfSettingTopView;
    private View customerMsgView;
    private View vipTopLayoutView;
    private View vipIconImgView;
    private View noVipLayoutView;
    private View vipCardLayoutView;
    private View myselfScanView;
    private View myselfPostingView;
    private View myselfAnswersRlView;

    /**
     * Must run after the layout is inflated under source, since every lookup is required. A
     * missing id makes Utils throw IllegalStateException, and a view of the wrong class fails the
     * cast the same way. The quoted description strings are only used to build those error
     * messages. If one lookup fails, the fields assigned before it stay set on the target.
     */
    public MySelfFiveSHexamineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup and the cast in one call. It is used for
        // views that only need a field and get no click handling.
        target.myselfUserDefault = Utils.findRequiredViewAsType(source, R.id.myself_user_default, "field 'myselfUserDefault'", CircleImageView.class);
        target.myselfUserSex = Utils.findRequiredViewAsType(source, R.id.myself_user_sex, "field 'myselfUserSex'", ImageView.class);
        target.myselefUsername = Utils.findRequiredViewAsType(source, R.id.myselef_username, "field 'myselefUsername'", TextView.class);
        target.myselefUserId = Utils.findRequiredViewAsType(source, R.id.myselef_userid, "field 'myselefUserId'", TextView.class);
        // Clickable views are fetched untyped first and kept in this class, because the listener
        // has to be attached to the View itself and removed again in unbind.
        myselfTeachView = Utils.findRequiredView(source, R.id.myself_teach, "field 'myselfTeach' and method 'onViewClicked'");
        // The cast is done separately so the fragment field gets its declared layout type, while
        // the stored copy stays a plain View.
        target.myselfTeach = Utils.castView(myselfTeachView, R.id.myself_teach, "field 'myselfTeach'", RelativeLayout.class);
        // DebouncingOnClickListener keeps one enabled flag for all its instances and sets it again
        // by posting to the view. A second tap that arrives before that post runs is dropped, even
        // if it lands on a different bound view.
        myselfTeachView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All twenty listeners forward to this single handler and pass the tapped view.
                // Adding a clickable view therefore also needs a matching branch in onViewClicked.
                target.onViewClicked(clickedView);
            }
        });
        myselfMycourseView = Utils.findRequiredView(source, R.id.myself_mycourse, "field 'myselfMycourse' and method 'onViewClicked'");
        target.myselfMycourse = Utils.castView(myselfMycourseView, R.id.myself_mycourse, "field 'myselfMycourse'", RelativeLayout.class);
        myselfMycourseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        myselfOffineView = Utils.findRequiredView(source, R.id.myself_offine, "field 'myselfOffine' and method 'onViewClicked'");
        target.myselfOffine = Utils.castView(myselfOffineView, R.id.myself_offine, "field 'myselfOffine'", RelativeLayout.class);
        myselfOffineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        myselfDindanView = Utils.findRequiredView(source, R.id.myself_dindan, "field 'myselfDindan' and method 'onViewClicked'");
        target.myselfDindan = Utils.castView(myselfDindanView, R.id.myself_dindan, "field 'myselfDindan'", RelativeLayout.class);
        myselfDindanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These two indicator views sit next to the order row but are not clickable, so no
        // reference to them is kept here.
        target.myselfDindanRot = Utils.findRequiredViewAsType(source, R.id.myself_dindan_rot, "field 'myselfDindanRot'", ImageView.class);
        target.myselfDindanNumber = Utils.findRequiredViewAsType(source, R.id.myself_dindan_number, "field 'myselfDindanNumber'", TextView.class);
        myselfMaterialView = Utils.findRequiredView(source, R.id.myself_material, "field 'myselfMaterial' and method 'onViewClicked'");
        target.myselfMaterial = Utils.castView(myselfMaterialView, R.id.myself_material, "field 'myselfMaterial'", RelativeLayout.class);
        myselfMaterialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        myselfConcernView = Utils.findRequiredView(source, R.id.myself_concern, "field 'myselfConcern' and method 'onViewClicked'");
        target.myselfConcern = Utils.castView(myselfConcernView, R.id.myself_concern, "field 'myselfConcern'", RelativeLayout.class);
        myselfConcernView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        myselfConcernExamView = Utils.findRequiredView(source, R.id.myself_concern_exam, "field 'myselfConcernExam' and method 'onViewClicked'");
        target.myselfConcernExam = Utils.castView(myselfConcernExamView, R.id.myself_concern_exam, "field 'myselfConcernExam'", RelativeLayout.class);
        myselfConcernExamView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        myselfAllrecordView = Utils.findRequiredView(source, R.id.myself_allrecord, "field 'myselfAllrecord' and method 'onViewClicked'");
        target.myselfAllrecord = Utils.castView(myselfAllrecordView, R.id.myself_allrecord, "field 'myselfAllrecord'", RelativeLayout.class);
        myselfAllrecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        myselfEvalutionView = Utils.findRequiredView(source, R.id.myself_evalution, "field 'myselfEvalution' and method 'onViewClicked'");
        target.myselfEvalution = Utils.castView(myselfEvalutionView, R.id.myself_evalution, "field 'myselfEvalution'", RelativeLayout.class);
        myselfEvalutionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        rlMyselfNoticeView = Utils.findRequiredView(source, R.id.rl_myself_notice, "field 'rlMyselfNotice' and method 'onViewClicked'");
        target.rlMyselfNotice = Utils.castView(rlMyselfNoticeView, R.id.rl_myself_notice, "field 'rlMyselfNotice'", RelativeLayout.class);
        rlMyselfNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Uses findRequiredView without a type, so the fragment field receives a plain View and no
        // cast is applied.
        target.ivMyselfNoticeRot = Utils.findRequiredView(source, R.id.iv_myself_notice_rot, "field 'ivMyselfNoticeRot'");
        target.myselfNoticeRot = Utils.findRequiredViewAsType(source, R.id.myself_notice_rot, "field 'myselfNoticeRot'", TextView.class);
        myselfClasscodeView = Utils.findRequiredView(source, R.id.myself_classcode, "field 'myselfClasscode' and method 'onViewClicked'");
        target.myselfClasscode = Utils.castView(myselfClasscodeView, R.id.myself_classcode, "field 'myselfClasscode'", RelativeLayout.class);
        myselfClasscodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Unlike the row layouts around it, this clickable view is cast to ImageView. Changing its
        // element type in the layout would make the cast throw when binding.
        myselfSettingTopView = Utils.findRequiredView(source, R.id.myself_setting_top, "field 'myselfSettingTop' and method 'onViewClicked'");
        target.myselfSettingTop = Utils.castView(myselfSettingTopView, R.id.myself_setting_top, "field 'myselfSettingTop'", ImageView.class);
        myselfSettingTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The resource id here does not follow the field name, so searching the layout for
        // customerMsg will not find this view.
        customerMsgView = Utils.findRequiredView(source, R.id.my_self_five_img, "field 'customerMsg' and method 'onViewClicked'");
        target.customerMsg = Utils.castView(customerMsgView, R.id.my_self_five_img, "field 'customerMsg'", RelativeLayout.class);
        customerMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The list view is only bound, with no listener. Its adapter and any item clicks have to
        // be set up by the fragment itself.
        target.moreService = Utils.findRequiredViewAsType(source, R.id.my_self_more_service, "field 'moreService'", RecyclerView.class);
        vipTopLayoutView = Utils.findRequiredView(source, R.id.myself_vip_top_layout, "field 'vipTopLayout' and method 'onViewClicked'");
        target.vipTopLayout = Utils.castView(vipTopLayoutView, R.id.myself_vip_top_layout, "field 'vipTopLayout'", LinearLayout.class);
        vipTopLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        vipIconImgView = Utils.findRequiredView(source, R.id.myself_vip_icon, "field 'vipIconImg' and method 'onViewClicked'");
        target.vipIconImg = Utils.castView(vipIconImgView, R.id.myself_vip_icon, "field 'vipIconImg'", ImageView.class);
        vipIconImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each of these two selectable layouts gets its own listener. They still share the single
        // onViewClicked handler, so the handler has to check which view was tapped.
        noVipLayoutView = Utils.findRequiredView(source, R.id.fmsf_vip_select_layout, "field 'noVipLayout' and method 'onViewClicked'");
        target.noVipLayout = Utils.castView(noVipLayoutView, R.id.fmsf_vip_select_layout, "field 'noVipLayout'", RelativeLayout.class);
        noVipLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        vipCardLayoutView = Utils.findRequiredView(source, R.id.fmsf_vip_card_select_layout, "field 'vipCardLayout' and method 'onViewClicked'");
        target.vipCardLayout = Utils.castView(vipCardLayoutView, R.id.fmsf_vip_card_select_layout, "field 'vipCardLayout'", RelativeLayout.class);
        vipCardLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Plain text and indicator fields are bound last. This order has no effect on behaviour,
        // because every lookup here is independent.
        target.tvVipNumber = Utils.findRequiredViewAsType(source, R.id.fmsf_vip_card_number_text, "field 'tvVipNumber'", TextView.class);
        target.myselfAnswersRot = Utils.findRequiredViewAsType(source, R.id.myself_answers_rot, "field 'myselfAnswersRot'", ImageView.class);

        // For these three views only a method binding exists, so the view is kept solely to attach
        // and later detach the listener. No fragment field receives it.
        myselfScanView = Utils.findRequiredView(source, R.id.myself_scan, "method 'onViewClicked'");
        myselfScanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        myselfPostingView = Utils.findRequiredView(source, R.id.myself_posting, "method 'onViewClicked'");
        myselfPostingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        myselfAnswersRlView = Utils.findRequiredView(source, R.id.myself_answers_Rl, "method 'onViewClicked'");
        myselfAnswersRlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Releases everything the constructor set up. It must be called at most once, typically when
     * the fragment's view is destroyed. A second call throws because target is already null.
     */
    @Override
    public void unbind() {
        // Copied into a local so the null check and the field writes below all use the same
        // reference.
        T target = this.target;
        // This guard makes unbind fail loudly on repeated calls instead of quietly clearing fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each of the 28 fields set in the constructor is cleared here. A field added to the
        // constructor needs a matching line in this list.
        target.myselfUserDefault = null;
        target.myselfUserSex = null;
        target.myselefUsername = null;
        target.myselefUserId = null;
        target.myselfTeach = null;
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
        target.vipTopLayout = null;
        target.vipIconImg = null;
        target.noVipLayout = null;
        target.vipCardLayout = null;
        target.tvVipNumber = null;
        target.myselfAnswersRot = null;
        // For each stored clickable view, the listener is removed before the reference is dropped.
        // Without this, the view would keep a listener that still refers to the fragment.
        myselfTeachView.setOnClickListener(null);
        myselfTeachView = null;
        myselfMycourseView.setOnClickListener(null);
        myselfMycourseView = null;
        myselfOffineView.setOnClickListener(null);
        myselfOffineView = null;
        myselfDindanView.setOnClickListener(null);
        myselfDindanView = null;
        myselfMaterialView.setOnClickListener(null);
        myselfMaterialView = null;
        myselfConcernView.setOnClickListener(null);
        myselfConcernView = null;
        myselfConcernExamView.setOnClickListener(null);
        myselfConcernExamView = null;
        myselfAllrecordView.setOnClickListener(null);
        myselfAllrecordView = null;
        myselfEvalutionView.setOnClickListener(null);
        myselfEvalutionView = null;
        rlMyselfNoticeView.setOnClickListener(null);
        rlMyselfNoticeView = null;
        myselfClasscodeView.setOnClickListener(null);
        myselfClasscodeView = null;
        myselfSettingTopView.setOnClickListener(null);
        myselfSettingTopView = null;
        customerMsgView.setOnClickListener(null);
        customerMsgView = null;
        vipTopLayoutView.setOnClickListener(null);
        vipTopLayoutView = null;
        vipIconImgView.setOnClickListener(null);
        vipIconImgView = null;
        noVipLayoutView.setOnClickListener(null);
        noVipLayoutView = null;
        vipCardLayoutView.setOnClickListener(null);
        vipCardLayoutView = null;

        // The three method-only views are released the same way, which is why they were kept in
        // fields even though the fragment has no field for them.
        myselfScanView.setOnClickListener(null);
        myselfScanView = null;
        myselfPostingView.setOnClickListener(null);
        myselfPostingView = null;
        myselfAnswersRlView.setOnClickListener(null);
        myselfAnswersRlView = null;

        // Cleared last, so the guard at the top of the next unbind call detects that this binder
        // has already been used.
        this.target = null;
    }
}
