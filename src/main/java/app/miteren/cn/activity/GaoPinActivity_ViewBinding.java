/*
 * Connects GaoPinActivity's view fields to layout views by id. It gives the back image and the
 * right title image click listeners that call the activity's onViewClicked, and the other five
 * fields are only looked up and typed. unbind clears the fields, removes both listeners and can
 * run only once.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class GaoPinActivity_ViewBinding<T extends GaoPinActivity> implements Unbinder {
    protected T target;
    private View viewTitleBack;
    private View viewTitleRight;

    public GaoPinActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // Each of the two title images serves as a field and as a click source, so each is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
        // castView fails when the view with this id is not an ImageView, naming the field in the
        // message.
        target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
        viewTitleBack = view;
        // Debounced so that fast repeated taps on back or ranking act only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_title_right, "field 'imageViewTitleRight' and method 'onViewClicked'");
        target.imageViewTitleRight = Utils.castView(view, R.id.imageView_title_right, "field 'imageViewTitleRight'", ImageView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The carousel, pager, tab selector, tab container and fragment frame are all required, so
        // a layout without any of them fails here rather than later.
        target.gaoLunBo = Utils.findRequiredViewAsType(source, R.id.gao_lun_bo, "field 'gaoLunBo'", AdLunBoPictureView.class);
        target.everySelectSubjectVp = Utils.findRequiredViewAsType(source, R.id.every_select_subject_vp, "field 'everySelectSubjectVp'", MyViewPager.class);
        target.everySelectSubject = Utils.findRequiredViewAsType(source, R.id.every_select_subject, "field 'everySelectSubject'", SelectSubjectPubjectView.class);
        target.select_subject_ll = Utils.findRequiredViewAsType(source, R.id.select_subject_ll, "field 'select_subject_ll'", LinearLayout.class);
        target.gao_fragment = Utils.findRequiredViewAsType(source, R.id.gao_fragment, "field 'gao_fragment'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Thrown on a second unbind, since the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling every field lets the activity stop holding the views after unbinding.
        target.imageviewTitleBack = null;
        target.imageViewTitleRight = null;
        target.gaoLunBo = null;
        target.everySelectSubjectVp = null;
        target.everySelectSubject = null;
        target.select_subject_ll = null;
        target.gao_fragment = null;

        // Removing the listeners drops their reference to the activity.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;

        this.target = null;
    }
}
