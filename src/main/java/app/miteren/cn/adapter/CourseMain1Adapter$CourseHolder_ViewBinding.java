/*
 * Wires the eighteen views of a course row into CourseHolder's package-private fields, which is
 * why this class sits in the adapter's package. ButterKnife.bind in the holder constructor finds
 * it by the name CourseMain1Adapter$CourseHolder plus _ViewBinding and calls the (target, view)
 * constructor. The constructor runs every lookup once. unbind reverses them and then drops the
 * target, so one binding instance serves a single bind/unbind pair.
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

public class CourseMain1Adapter$CourseHolder_ViewBinding<T extends CourseMain1Adapter.CourseHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup searches the inflated item view by id. It fails with an exception naming the
     * quoted field if the id is missing or the view is not the requested class, so both product
     * layouts the adapter may inflate for this holder must declare every one of these ids.
     */
    public CourseMain1Adapter$CourseHolder_ViewBinding(T target, View source) {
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
        // Typed as CountDownTextView because the adapter calls timer methods such as cancelTimer
        // and startCountDown on this field.
        target.item_end_time = Utils.findRequiredViewAsType(source, R.id.item_end_time, "field 'item_end_time'", CountDownTextView.class);
        // Looked up as a plain View with no type check; the adapter only toggles its visibility.
        target.item_end_time_view = Utils.findRequiredView(source, R.id.item_end_time_view, "field 'item_end_time_view'");
        target.item_course_teacher_img1 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_img1, "field 'item_course_teacher_img1'", CircleImageView.class);
        target.item_course_teacher_img2 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_img2, "field 'item_course_teacher_img2'", CircleImageView.class);
        target.item_course_teacher_img3 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_img3, "field 'item_course_teacher_img3'", CircleImageView.class);
        target.item_course_teacher_root1 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_root1, "field 'item_course_teacher_root1'", RelativeLayout.class);
        target.item_course_teacher_root2 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_root2, "field 'item_course_teacher_root2'", RelativeLayout.class);
        target.item_course_teacher_root3 = Utils.findRequiredViewAsType(source, R.id.item_course_teacher_root3, "field 'item_course_teacher_root3'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        // Nulls every field the constructor set, so the holder keeps no references to the views;
        // the order of the assignments has no effect. A repeated call finds target null and throws
        // IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        this.target = null;
    }
}
