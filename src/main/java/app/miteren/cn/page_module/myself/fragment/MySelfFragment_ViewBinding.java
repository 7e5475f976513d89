/*
 * Wires the views of MySelfFragment's layout to the fragment's fields and routes their taps to one
 * handler, then tears that wiring down again. The constructor looks up each view by id in the
 * source view, casts it to the field's type and stores it on the target. Every tappable view gets
 * a debouncing listener that calls target.onViewClicked(v), so that method must tell taps apart by
 * v's id. Views that carry a listener are also kept in this object's own fields, which is what
 * lets unbind() detach each listener later. The constructor runs once on an inflated layout, and
 * unbind() may run at most once after it.
 */
package app.miteren.cn.page_module.myself.fragment;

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
 * Generic on T so that a subclass of MySelfFragment can be bound by the same code; the fragment
 * fields written here must not be private, since this class assigns them directly from the same
 * package.
 */
public class MySelfFragment_ViewBinding<T extends MySelfFragment> implements Unbinder {
  /**
   * The bound fragment, non-null from construction until unbind(), which sets it back to null and
   * then treats that null as its sign that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each View field below keeps a reference to a view that received a click listener, including
   * scan, posting and complain, which have no field on the fragment; unbind() reads these fields
   * to remove the listeners.
   */
  private View viewMyselfUserDefault;

  private View viewUserLeaderboard;

  private View viewMyselfTeach;

  private View viewMyselfCoupon;

  private View viewMyselfMycourse;

  private View viewMyselfOffine;

  private View viewMyselfDindan;

  private View viewMyselfPlayrecord;

  private View viewMyselfClasscode;

  private View viewTvMyselfDindan;

  private View viewRlMyselfDindan;

  private View viewMyselfConcern;

  private View viewMyselfConcernExam;

  private View viewMyselfAllrecord;

  private View viewMyselfEvalution;

  private View viewMyselfSignProtocol;

  private View viewRlMyselfProtocol;

  private View viewRlMyselfMessage;

  private View viewMyselfNotice;

  private View viewRlMyselfNotice;

  private View viewMyselfPartake;

  private View viewRlMyselfPartake;

  private View viewMyselfConnectionKefu;

  private View viewMyselfSetting;

  private View viewMyselfSettingTop;

  private View viewMyselfScan;

  private View viewMyselfPosting;

  private View viewMyselfComplain;

  /**
   * Every lookup is required: if an id is absent from source, or the view found there is not of
   * the expected class, the Butter Knife Utils call throws IllegalStateException carrying the
   * quoted description. A layout change that drops or retypes one of these views therefore fails
   * here instead of later on a null field. Bindings run in order, so such a failure leaves the
   * fragment fields bound before it already set.
   */
  public MySelfFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, holding the raw lookup result until it has been cast into
    // the fragment's field and stored in the matching private field.
    View view;
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.myself_user_default, "field 'myselfUserDefault' and method 'onViewClicked'");
    // castView checks the found view against CircleImageView; a plain ImageView under this id
    // fails the bind with an IllegalStateException instead of a ClassCastException.
    target.myselfUserDefault = Utils.castView(view, R.id.myself_user_default, "field 'myselfUserDefault'", CircleImageView.class);
    viewMyselfUserDefault = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap's reset has run
    // on the main thread, so a quick double tap calls onViewClicked once. Butter Knife keeps that
    // debounce state shared across all such listeners, so a near-simultaneous tap on a second view
    // is dropped too. The anonymous class captures target, keeping the fragment reachable from
    // this view until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are fetched with findRequiredViewAsType, which combines the lookup and
    // the type check and attaches no listener.
    target.myselefUsername = Utils.findRequiredViewAsType(source, R.id.myselef_username, "field 'myselefUsername'", TextView.class);
    // From here on the same four steps repeat for each tappable view: find it, cast it into the
    // fragment's field, remember it in the matching private field, and attach a listener that
    // forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.user_leaderboard, "field 'userLeaderboard' and method 'onViewClicked'");
    target.userLeaderboard = Utils.castView(view, R.id.user_leaderboard, "field 'userLeaderboard'", TextView.class);
    viewUserLeaderboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_teach, "field 'myselfTeach' and method 'onViewClicked'");
    target.myselfTeach = Utils.castView(view, R.id.myself_teach, "field 'myselfTeach'", TextView.class);
    viewMyselfTeach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_coupon, "field 'myselfCoupon' and method 'onViewClicked'");
    target.myselfCoupon = Utils.castView(view, R.id.myself_coupon, "field 'myselfCoupon'", TextView.class);
    viewMyselfCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_mycourse, "field 'myselfMycourse' and method 'onViewClicked'");
    target.myselfMycourse = Utils.castView(view, R.id.myself_mycourse, "field 'myselfMycourse'", TextView.class);
    viewMyselfMycourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_offine, "field 'myselfOffine' and method 'onViewClicked'");
    target.myselfOffine = Utils.castView(view, R.id.myself_offine, "field 'myselfOffine'", TextView.class);
    viewMyselfOffine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_dindan, "field 'myselfDindan' and method 'onViewClicked'");
    target.myselfDindan = Utils.castView(view, R.id.myself_dindan, "field 'myselfDindan'", TextView.class);
    viewMyselfDindan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The zikao image, text and layout are bound for display only; no listener is set on any of
    // them here.
    target.zikaoMyselfDindanRot = Utils.findRequiredViewAsType(source, R.id.zikao_myself_dindan_rot, "field 'zikaoMyselfDindanRot'", ImageView.class);
    target.zikaoTvMyselfDindanRot = Utils.findRequiredViewAsType(source, R.id.zikao_tv_myself_dindan_rot, "field 'zikaoTvMyselfDindanRot'", TextView.class);
    target.zikaoMydindan = Utils.findRequiredViewAsType(source, R.id.zikao_mydindan, "field 'zikaoMydindan'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myself_playrecord, "field 'myselfPlayrecord' and method 'onViewClicked'");
    target.myselfPlayrecord = Utils.castView(view, R.id.myself_playrecord, "field 'myselfPlayrecord'", TextView.class);
    viewMyselfPlayrecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_classcode, "field 'myselfClasscode' and method 'onViewClicked'");
    target.myselfClasscode = Utils.castView(view, R.id.myself_classcode, "field 'myselfClasscode'", TextView.class);
    viewMyselfClasscode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Together with myselfDindan above and rlMyselfDindan below, this is one of three separate tap
    // targets in the dindan group, each with its own id and listener; onViewClicked receives
    // whichever view was tapped and must branch on its id.
    view = Utils.findRequiredView(source, R.id.tv_myself_dindan, "field 'tvMyselfDindan' and method 'onViewClicked'");
    target.tvMyselfDindan = Utils.castView(view, R.id.tv_myself_dindan, "field 'tvMyselfDindan'", TextView.class);
    viewTvMyselfDindan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dindan rot views, one ImageView and one TextView, are bound without listeners between
    // the group's text and its layout.
    target.myselfDindanRot = Utils.findRequiredViewAsType(source, R.id.myself_dindan_rot, "field 'myselfDindanRot'", ImageView.class);
    target.tvMyselfDindanRot = Utils.findRequiredViewAsType(source, R.id.tv_myself_dindan_rot, "field 'tvMyselfDindanRot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_myself_dindan, "field 'rlMyselfDindan' and method 'onViewClicked'");
    target.rlMyselfDindan = Utils.castView(view, R.id.rl_myself_dindan, "field 'rlMyselfDindan'", RelativeLayout.class);
    viewRlMyselfDindan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_concern, "field 'myselfConcern' and method 'onViewClicked'");
    target.myselfConcern = Utils.castView(view, R.id.myself_concern, "field 'myselfConcern'", TextView.class);
    viewMyselfConcern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_concern_exam, "field 'myselfConcernExam' and method 'onViewClicked'");
    target.myselfConcernExam = Utils.castView(view, R.id.myself_concern_exam, "field 'myselfConcernExam'", TextView.class);
    viewMyselfConcernExam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_allrecord, "field 'myselfAllrecord' and method 'onViewClicked'");
    target.myselfAllrecord = Utils.castView(view, R.id.myself_allrecord, "field 'myselfAllrecord'", TextView.class);
    viewMyselfAllrecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_evalution, "field 'myselfEvalution' and method 'onViewClicked'");
    target.myselfEvalution = Utils.castView(view, R.id.myself_evalution, "field 'myselfEvalution'", TextView.class);
    viewMyselfEvalution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_sign_protocol, "field 'myselfSignProtocol' and method 'onViewClicked'");
    target.myselfSignProtocol = Utils.castView(view, R.id.myself_sign_protocol, "field 'myselfSignProtocol'", TextView.class);
    viewMyselfSignProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myselfProtocolRot = Utils.findRequiredViewAsType(source, R.id.myself_protocol_rot, "field 'myselfProtocolRot'", ImageView.class);
    target.tvMyselfProtocolRot = Utils.findRequiredViewAsType(source, R.id.tv_myself_protocol_rot, "field 'tvMyselfProtocolRot'", TextView.class);
    // The protocol row has the same shape as the dindan row: a tappable text, two display-only rot
    // views and a tappable RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_myself_protocol, "field 'rlMyselfProtocol' and method 'onViewClicked'");
    target.rlMyselfProtocol = Utils.castView(view, R.id.rl_myself_protocol, "field 'rlMyselfProtocol'", RelativeLayout.class);
    viewRlMyselfProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // In the message row the text view myselfMessage is display-only, unlike the other rows; only
    // the rlMyselfMessage layout receives a click listener.
    target.myselfMessage = Utils.findRequiredViewAsType(source, R.id.myself_message, "field 'myselfMessage'", TextView.class);
    target.tvMyselfMessageRot = Utils.findRequiredViewAsType(source, R.id.tv_myself_message_rot, "field 'tvMyselfMessageRot'", TextView.class);
    target.myselfMessageRot = Utils.findRequiredViewAsType(source, R.id.myself_message_rot, "field 'myselfMessageRot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_myself_message, "field 'rlMyselfMessage' and method 'onViewClicked'");
    target.rlMyselfMessage = Utils.castView(view, R.id.rl_myself_message, "field 'rlMyselfMessage'", RelativeLayout.class);
    viewRlMyselfMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The notice row swaps the rot types relative to the other rows: myselfNoticeRot is a TextView
    // and ivMyselfNoticeRot an ImageView.
    view = Utils.findRequiredView(source, R.id.myself_notice, "field 'myselfNotice' and method 'onViewClicked'");
    target.myselfNotice = Utils.castView(view, R.id.myself_notice, "field 'myselfNotice'", TextView.class);
    viewMyselfNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myselfNoticeRot = Utils.findRequiredViewAsType(source, R.id.myself_notice_rot, "field 'myselfNoticeRot'", TextView.class);
    target.ivMyselfNoticeRot = Utils.findRequiredViewAsType(source, R.id.iv_myself_notice_rot, "field 'ivMyselfNoticeRot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_myself_notice, "field 'rlMyselfNotice' and method 'onViewClicked'");
    target.rlMyselfNotice = Utils.castView(view, R.id.rl_myself_notice, "field 'rlMyselfNotice'", RelativeLayout.class);
    viewRlMyselfNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_partake, "field 'myselfPartake' and method 'onViewClicked'");
    target.myselfPartake = Utils.castView(view, R.id.myself_partake, "field 'myselfPartake'", TextView.class);
    viewMyselfPartake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyselfPartakeRot = Utils.findRequiredViewAsType(source, R.id.tv_myself_partake_rot, "field 'tvMyselfPartakeRot'", TextView.class);
    target.myselfPartakeRot = Utils.findRequiredViewAsType(source, R.id.myself_partake_rot, "field 'myselfPartakeRot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_myself_partake, "field 'rlMyselfPartake' and method 'onViewClicked'");
    target.rlMyselfPartake = Utils.castView(view, R.id.rl_myself_partake, "field 'rlMyselfPartake'", RelativeLayout.class);
    viewRlMyselfPartake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_connection_kefu, "field 'myselfConnectionKefu' and method 'onViewClicked'");
    target.myselfConnectionKefu = Utils.castView(view, R.id.myself_connection_kefu, "field 'myselfConnectionKefu'", TextView.class);
    viewMyselfConnectionKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_setting, "field 'myselfSetting' and method 'onViewClicked'");
    target.myselfSetting = Utils.castView(view, R.id.myself_setting, "field 'myselfSetting'", TextView.class);
    viewMyselfSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both are display-only; the LinearLayout type is checked, so a different layout class under
    // this id fails the bind.
    target.myselfLlRootviewAdd = Utils.findRequiredViewAsType(source, R.id.myself_ll_rootview_add, "field 'myselfLlRootviewAdd'", LinearLayout.class);
    target.myOrderNum = Utils.findRequiredViewAsType(source, R.id.my_order_num, "field 'myOrderNum'", TextView.class);
    // myselfSettingTop is a second settings target with its own id, separate from myselfSetting
    // above, so onViewClicked sees two distinct ids for them.
    view = Utils.findRequiredView(source, R.id.myself_setting_top, "field 'myselfSettingTop' and method 'onViewClicked'");
    target.myselfSettingTop = Utils.castView(view, R.id.myself_setting_top, "field 'myselfSettingTop'", TextView.class);
    viewMyselfSettingTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Scan, posting and complain are looked up only to attach listeners: the description names no
    // field, nothing is written to target, and the private field here is the only reference this
    // class keeps to each of them.
    view = Utils.findRequiredView(source, R.id.myself_scan, "method 'onViewClicked'");
    viewMyselfScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_posting, "method 'onViewClicked'");
    viewMyselfPosting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_complain, "method 'onViewClicked'");
    viewMyselfComplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears in three passes: first every field written into the fragment, then every stored
   * listener view, and last the target reference itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException with this message,
    // so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this pass, fragment code that runs later sees null for each bound view and has to
    // check before using it.
    target.myselfUserDefault = null;
    target.myselefUsername = null;
    target.userLeaderboard = null;
    target.myselfTeach = null;
    target.myselfCoupon = null;
    target.myselfMycourse = null;
    target.myselfOffine = null;
    target.myselfDindan = null;
    target.zikaoMyselfDindanRot = null;
    target.zikaoTvMyselfDindanRot = null;
    target.zikaoMydindan = null;
    target.myselfPlayrecord = null;
    target.myselfClasscode = null;
    target.tvMyselfDindan = null;
    target.myselfDindanRot = null;
    target.tvMyselfDindanRot = null;
    target.rlMyselfDindan = null;
    target.myselfConcern = null;
    target.myselfConcernExam = null;
    target.myselfAllrecord = null;
    target.myselfEvalution = null;
    target.myselfSignProtocol = null;
    target.myselfProtocolRot = null;
    target.tvMyselfProtocolRot = null;
    target.rlMyselfProtocol = null;
    target.myselfMessage = null;
    target.tvMyselfMessageRot = null;
    target.myselfMessageRot = null;
    target.rlMyselfMessage = null;
    target.myselfNotice = null;
    target.myselfNoticeRot = null;
    target.ivMyselfNoticeRot = null;
    target.rlMyselfNotice = null;
    target.myselfPartake = null;
    target.tvMyselfPartakeRot = null;
    target.myselfPartakeRot = null;
    target.rlMyselfPartake = null;
    target.myselfConnectionKefu = null;
    target.myselfSetting = null;
    target.myselfLlRootviewAdd = null;
    target.myOrderNum = null;
    target.myselfSettingTop = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer hold the fragment through their click listeners; nulling the field then releases this
    // object's hold on the view.
    viewMyselfUserDefault.setOnClickListener(null);
    viewMyselfUserDefault = null;
    viewUserLeaderboard.setOnClickListener(null);
    viewUserLeaderboard = null;
    viewMyselfTeach.setOnClickListener(null);
    viewMyselfTeach = null;
    viewMyselfCoupon.setOnClickListener(null);
    viewMyselfCoupon = null;
    viewMyselfMycourse.setOnClickListener(null);
    viewMyselfMycourse = null;
    viewMyselfOffine.setOnClickListener(null);
    viewMyselfOffine = null;
    viewMyselfDindan.setOnClickListener(null);
    viewMyselfDindan = null;
    viewMyselfPlayrecord.setOnClickListener(null);
    viewMyselfPlayrecord = null;
    viewMyselfClasscode.setOnClickListener(null);
    viewMyselfClasscode = null;
    viewTvMyselfDindan.setOnClickListener(null);
    viewTvMyselfDindan = null;
    viewRlMyselfDindan.setOnClickListener(null);
    viewRlMyselfDindan = null;
    viewMyselfConcern.setOnClickListener(null);
    viewMyselfConcern = null;
    viewMyselfConcernExam.setOnClickListener(null);
    viewMyselfConcernExam = null;
    viewMyselfAllrecord.setOnClickListener(null);
    viewMyselfAllrecord = null;
    viewMyselfEvalution.setOnClickListener(null);
    viewMyselfEvalution = null;
    viewMyselfSignProtocol.setOnClickListener(null);
    viewMyselfSignProtocol = null;
    viewRlMyselfProtocol.setOnClickListener(null);
    viewRlMyselfProtocol = null;
    viewRlMyselfMessage.setOnClickListener(null);
    viewRlMyselfMessage = null;
    viewMyselfNotice.setOnClickListener(null);
    viewMyselfNotice = null;
    viewRlMyselfNotice.setOnClickListener(null);
    viewRlMyselfNotice = null;
    viewMyselfPartake.setOnClickListener(null);
    viewMyselfPartake = null;
    viewRlMyselfPartake.setOnClickListener(null);
    viewRlMyselfPartake = null;
    viewMyselfConnectionKefu.setOnClickListener(null);
    viewMyselfConnectionKefu = null;
    viewMyselfSetting.setOnClickListener(null);
    viewMyselfSetting = null;
    viewMyselfSettingTop.setOnClickListener(null);
    viewMyselfSettingTop = null;
    // The three listener-only views are detached here as well, which is why they needed private
    // fields even though the fragment has none for them.
    viewMyselfScan.setOnClickListener(null);
    viewMyselfScan = null;
    viewMyselfPosting.setOnClickListener(null);
    viewMyselfPosting = null;
    viewMyselfComplain.setOnClickListener(null);
    viewMyselfComplain = null;

    // Cleared last so the guard at the top of unbind() fires on any later call.
    this.target = null;
  }
}
