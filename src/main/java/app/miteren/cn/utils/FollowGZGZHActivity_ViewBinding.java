/*
 * ButterKnife binding for the follow page. It finds the required follow button in the source view,
 * sends its debounced clicks to the target's onViewClicked, and unbind removes the listener and
 * drops both references. A second unbind throws because target is already null.
 */
package app.miteren.cn.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * Sends a tap on the follow button of FollowGZGZHActivity to onViewClicked.
 */
public class FollowGZGZHActivity_ViewBinding<T extends FollowGZGZHActivity> implements Unbinder {
    protected T target;
    private View viewFollow;

    public FollowGZGZHActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws, naming this description, if the id is not found under source.
        viewFollow = Utils.findRequiredView(source, R.id.follow_gzh_go, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap reaches
        // onViewClicked once.
        viewFollow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewFollow.setOnClickListener(null);
        viewFollow = null;

        this.target = null;
    }
}
