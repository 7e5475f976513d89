/*
 * Assigns VideoPlaySpeedFragment's root layout and speed list by id from its view, throwing if
 * either is missing or of the wrong type. unbind clears both fields and throws
 * IllegalStateException when called after the bindings are already gone.
 */
package app.miteren.cn.page_module.play.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class VideoPlaySpeedFragment_ViewBinding<T extends VideoPlaySpeedFragment> implements Unbinder {
    protected T target;

    public VideoPlaySpeedFragment_ViewBinding(T target, View source) {
        this.target = target;

        // refreshSpeeds changes this view's left margin through its FrameLayout layout params.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_video_play_speed_root_view, "field 'rootView'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_video_play_speed_rcv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rootView = null;
        target.recyclerView = null;

        this.target = null;
    }
}
