/*
 * Connects FollowExamActivity's view fields to layout views by id, and routes taps on the back
 * image and the right title text to its onViewClicked. The constructor fills the fields and
 * listeners; unbind clears them and can run only once.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class FollowExamActivity_ViewBinding<T extends FollowExamActivity> implements Unbinder {
    protected T target;
    private View viewTitleBack;
    private View viewTitleRight;

    public FollowExamActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The required-view lookups fail at once when the layout lacks the id or the view has
        // another type, instead of leaving a null field.
        target.followexamNum = Utils.findRequiredViewAsType(source, R.id.followexam_num, "field 'followexamNum'", TextView.class);
        target.followexamRecy = Utils.findRequiredViewAsType(source, R.id.followexam_recy, "field 'followexamRecy'", RecyclerView.class);
        target.followFather = Utils.findRequiredViewAsType(source, R.id.follow_father, "field 'followFather'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onViewClicked'");
        viewTitleBack = view;
        // DebouncingOnClickListener filters rapid repeat taps, so one quick double tap does not
        // trigger two saves or two finishes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_title_right, "method 'onViewClicked'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.followexamNum = null;
        target.followexamRecy = null;
        target.followFather = null;

        // Removing the listeners drops the anonymous classes' reference to the activity along with
        // the views.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;

        this.target = null;
    }
}
