/*
 * Connects every view field of the course holder to its row view by id through ButterKnife, and
 * releases them all on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's binary name plus _ViewBinding and calls the (target, source) constructor, so the
 * class name and that constructor signature must stay as they are. Each field is assigned once,
 * when the holder is created, and the adapter's course binding reuses these same view references
 * for every item the holder later shows.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.view.CountDownTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CourseMainSHexamine1Adapter$CourseHolder_ViewBinding<T extends CourseMainSHexamine1Adapter.CourseHolder> implements Unbinder {
  protected T target;

  /**
   * source is the inflated row; every id looked up here must exist in each course layout the
   * adapter can inflate for this holder, or the lookup fails with an error naming the field in the
   * description string.
   */
  public CourseMainSHexamine1Adapter$CourseHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.item_course_title = Utils.findRequiredViewAsType(source, R.id.item_course_title, "field 'item_course_title'", TextView.class);
    target.item_free_study = Utils.findRequiredViewAsType(source, R.id.item_free_study, "field 'item_free_study'", TextView.class);
    target.item_user_choice = Utils.findRequiredViewAsType(source, R.id.item_user_choice, "field 'item_user_choice'", TextView.class);
    target.item_course_introduce = Utils.findRequiredViewAsType(source, R.id.item_course_introduce, "field 'item_course_introduce'", TextView.class);
    target.item_course_teacher_name2 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_name2, "field 'item_course_teacher_name2'", TextView.class);
    target.item_course_teacher_name1 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_name1, "field 'item_course_teacher_name1'", TextView.class);
    target.item_course_teacher_name3 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_name3, "field 'item_course_teacher_name3'", TextView.class);
    target.item_origin_price = Utils.findRequiredViewAsType(source, R.id.item_origin_price, "field 'item_origin_price'", TextView.class);
    target.item_now_price = Utils.findRequiredViewAsType(source, R.id.item_now_price, "field 'item_now_price'", TextView.class);
    target.item_shengyu = Utils.findRequiredViewAsType(source, R.id.item_shengyu, "field 'item_shengyu'", TextView.class);
    // The countdown view is cast to the project's CountDownTextView, so a layout that declares a
    // different view class under this id fails the type check here.
    target.item_end_time = Utils.findRequiredViewAsType(source, R.id.item_end_time, "field 'item_end_time'", CountDownTextView.class);
    // This id is looked up without a cast because the holder field is typed as a plain View.
    target.item_end_time_view = Utils.findRequiredView(source, R.id.item_end_time_view, "field 'item_end_time_view'");
    target.item_course_teacher_img1 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_img1, "field 'item_course_teacher_img1'", CircleImageView.class);
    target.item_course_teacher_img2 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_img2, "field 'item_course_teacher_img2'", CircleImageView.class);
    target.item_course_teacher_img3 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_img3, "field 'item_course_teacher_img3'", CircleImageView.class);
    target.item_course_teacher_root1 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_root1, "field 'item_course_teacher_root1'", RelativeLayout.class);
    target.item_course_teacher_root2 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_root2, "field 'item_course_teacher_root2'", RelativeLayout.class);
    target.item_course_teacher_root3 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_root3, "field 'item_course_teacher_root3'", RelativeLayout.class);
    target.item_user_qian = Utils.findRequiredViewAsType(source, R.id.item_user_qian, "field 'item_user_qian'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a repeated unbind throw rather than null the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field nulled here mirrors one assignment in the constructor; a field added to the
    // holder needs a line in both places.
    target.item_course_title = null;
    target.item_free_study = null;
    target.item_user_choice = null;
    target.item_course_introduce = null;
    target.item_course_teacher_name2 = null;
    target.item_course_teacher_name1 = null;
    target.item_course_teacher_name3 = null;
    target.item_origin_price = null;
    target.item_now_price = null;
    target.item_shengyu = null;
    target.item_end_time = null;
    target.item_end_time_view = null;
    target.item_course_teacher_img1 = null;
    target.item_course_teacher_img2 = null;
    target.item_course_teacher_img3 = null;
    target.item_course_teacher_root1 = null;
    target.item_course_teacher_root2 = null;
    target.item_course_teacher_root3 = null;
    target.item_user_qian = null;

    this.target = null;
  }
}
