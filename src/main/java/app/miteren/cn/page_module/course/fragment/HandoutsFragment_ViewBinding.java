/*
 * Binds HandoutsFragment's four package-visible view fields from the inflated layout, and unbind
 * clears them again. A missing id or a view of the wrong type makes the constructor throw, with
 * the field named in the message.
 */
package app.miteren.cn.page_module.course.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class HandoutsFragment_ViewBinding<T extends HandoutsFragment> implements Unbinder {
    protected T target;

    public HandoutsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.fragment_handout_jiangyi = Utils.findRequiredViewAsType(source, R.id.fragment_handout_jiangyi, "field 'fragment_handout_jiangyi'", WebView.class);
        target.handout_fragment_tv = Utils.findRequiredViewAsType(source, R.id.handout_fragment_tv, "field 'handout_fragment_tv'", TextView.class);
        target.notUnlockLayout = Utils.findRequiredViewAsType(source,R.id.not_unlock_layout,"field 'notUnlockLayout'", RelativeLayout.class);
        target.blurImg = Utils.findRequiredViewAsType(source,R.id.blur_image,"field 'blurImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the fragment from holding on to views of a destroyed layout.
        target.fragment_handout_jiangyi = null;
        target.handout_fragment_tv = null;
        target.notUnlockLayout = null;
        target.blurImg = null;

        this.target = null;
    }
}
