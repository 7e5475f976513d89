/*
 * Fills the activity's tabLayout and viewPager fields with the views found by id under the source
 * view, failing if either is missing or of another type. unbind clears both fields and the target,
 * and a second call throws IllegalStateException.
 */
package app.miteren.cn.page_module.play.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class DownloadPlayActivity_ViewBinding<T extends DownloadPlayActivity> implements Unbinder {
  protected T target;

  public DownloadPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_download_play_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_download_play_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
