/*
 * Butter Knife binding for OfflineVideoPlayActivity. The constructor looks up the video view and
 * the recycler view in source and assigns them to the activity's fields; unbind clears them again.
 */
package app.miteren.cn.page_module.course.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class OfflineVideoPlayActivity_ViewBinding<T extends OfflineVideoPlayActivity> implements Unbinder {
  protected T target;

  public OfflineVideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.offline_video_view, "field 'mVideoView'", CustomVideoView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_offline_video_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
