/*
 * Binds MainCourseFragment's five package-visible views (list, carousel, dot row, pager, list
 * root) from the inflated layout, and unbind clears them. The title bar views are not bound here;
 * initView gets them through TitleBar. A missing id or wrong view type makes the constructor
 * throw, naming the field.
 */
package app.miteren.cn.page_module.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.WrapContentHeightViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MainCourseFragment_ViewBinding<T extends MainCourseFragment> implements Unbinder {
    protected T target;

    public MainCourseFragment_ViewBinding(T target, View source) {
        this.target = target;
        // The quoted field name is only used in the exception message if the lookup fails.
        target.fragment_course_rcv = Utils.findRequiredViewAsType(source, R.id.fragment_course_rcv, "field 'fragment_course_rcv'", RecyclerView.class);
        target.adLunBoPictureView = Utils.findRequiredViewAsType(source, R.id.fragment_course_picture_view, "field 'adLunBoPictureView'", AdLunBoPictureView.class);
        target.fragment_course_btDots = Utils.findRequiredViewAsType(source, R.id.fragment_course_btDots, "field 'fragment_course_btDots'", LinearLayout.class);
        target.fragment_course_btvp = Utils.findRequiredViewAsType(source, R.id.fragment_course_btvp, "field 'fragment_course_btvp'", WrapContentHeightViewPager.class);
        target.course_rcv_rootview = Utils.findRequiredViewAsType(source, R.id.course_rcv_rootview, "field 'course_rcv_rootview'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind nulls target when it finishes, so a second call throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fragment_course_rcv = null;
        target.adLunBoPictureView = null;
        target.fragment_course_btDots = null;
        target.fragment_course_btvp = null;
        target.course_rcv_rootview = null;

        this.target = null;
    }
}
