/*
 * Connects SignupMatchFragment's views and click handling to its inflated layout. The constructor
 * looks up each required view by id, assigns the fragment's fields, and routes the enter, course
 * and welfare views to the fragment's onClick through debouncing listeners. unbind reverses this
 * for each of them and allows only one call.
 */
package app.miteren.cn.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SignupMatchFragment_ViewBinding<T extends SignupMatchFragment> implements Unbinder {
  protected T target;

  private View enterBtnView;

  private View joinCourseView;

  private View getFuliView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if the layout lacks an id or the view
   * has another type, so a layout change that drops one of these ids fails here.
   */
  public SignupMatchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTestDesc = Utils.findRequiredViewAsType(source, R.id.mock_test_desc_SignupMatchFragment, "field 'tvTestDesc'", TextView.class);
    target.llShuoming = Utils.findRequiredViewAsType(source, R.id.mock_shuoming_SignupMatchFragment, "field 'llShuoming'", LinearLayout.class);
    target.lljiexi = Utils.findRequiredViewAsType(source, R.id.mock_jiexi_SignupMatchFragment, "field 'lljiexi'", LinearLayout.class);
    target.tvJiexiContent = Utils.findRequiredViewAsType(source, R.id.mock_jiexi_content_SignupMatchFragment, "field 'tvJiexiContent'", TextView.class);
    target.llFuli = Utils.findRequiredViewAsType(source, R.id.mock_fuli_SignupMatchFragment, "field 'llFuli'", LinearLayout.class);
    target.tvFuliContent = Utils.findRequiredViewAsType(source, R.id.mock_fuli_content_SignupMatchFragment, "field 'tvFuliContent'", TextView.class);
    target.tcMockName = Utils.findRequiredViewAsType(source, R.id.mock_name_SignupMatchFragment, "field 'tcMockName'", TextView.class);
    target.tcMockTime = Utils.findRequiredViewAsType(source, R.id.mock_time_SignupMatchFragment, "field 'tcMockTime'", TextView.class);
    target.tcMockPeople = Utils.findRequiredViewAsType(source, R.id.people_num_SignupMatchFragment, "field 'tcMockPeople'", TextView.class);
    // The enter button is both a field and a click target, so the raw view is kept for unbind and
    // also cast to Button.
    view = Utils.findRequiredView(source, R.id.enter_btn_SignupMatchFragment, "field 'btnEnter' and method 'onClick'");
    target.btnEnter = Utils.castView(view, R.id.enter_btn_SignupMatchFragment, "field 'btnEnter'", Button.class);
    enterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The course and welfare views are click-only; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.join_course_SignupMatchFragment, "method 'onClick'");
    joinCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_fuli_SignupMatchFragment, "method 'onClick'");
    getFuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target has already been set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTestDesc = null;
    target.llShuoming = null;
    target.lljiexi = null;
    target.tvJiexiContent = null;
    target.llFuli = null;
    target.tvFuliContent = null;
    target.tcMockName = null;
    target.tcMockTime = null;
    target.tcMockPeople = null;
    target.btnEnter = null;

    // Listeners are removed so the detached views no longer reference the fragment through the
    // anonymous callbacks.
    enterBtnView.setOnClickListener(null);
    enterBtnView = null;
    joinCourseView.setOnClickListener(null);
    joinCourseView = null;
    getFuliView.setOnClickListener(null);
    getFuliView = null;

    this.target = null;
  }
}
