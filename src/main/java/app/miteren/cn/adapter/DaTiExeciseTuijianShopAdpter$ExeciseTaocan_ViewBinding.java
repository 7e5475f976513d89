/*
 * Fills the view fields of an ExeciseTaocan holder by looking up each one by resource id under the
 * given root view, and clears them again on unbind. The constructor does all lookups at once, so
 * the holder is ready as soon as the binding exists. unbind may run only once: a second call finds
 * target already null and throws.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class DaTiExeciseTuijianShopAdpter$ExeciseTaocan_ViewBinding<T extends DaTiExeciseTuijianShopAdpter.ExeciseTaocan> implements Unbinder {
  /**
   * Holder whose fields this binding writes; unbind sets it to null, which is how a later call
   * detects the cleared state.
   */
  protected T target;

  public DaTiExeciseTuijianShopAdpter$ExeciseTaocan_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under source, otherwise it fails with an
    // error that quotes the given field name, so a layout missing any of these ids breaks holder
    // creation.
    target.taocanIv = Utils.findRequiredViewAsType(source, R.id.taocan_iv, "field 'taocanIv'", ImageView.class);
    target.taocanTitleTv = Utils.findRequiredViewAsType(source, R.id.taocan_title_tv, "field 'taocanTitleTv'", TextView.class);
    target.taocanSpan = Utils.findRequiredViewAsType(source, R.id.taocan_span, "field 'taocanSpan'", TextView.class);
    target.taocanCurrentPrice = Utils.findRequiredViewAsType(source, R.id.taocan_currentprice, "field 'taocanCurrentPrice'", TextView.class);
    target.taocanLl = Utils.findRequiredViewAsType(source, R.id.taocan_ll, "field 'taocanLl'", LinearLayout.class);
    target.taocanTvCansalecount = Utils.findRequiredViewAsType(source, R.id.taocan_tv_cansalecount, "field 'taocanTvCansalecount'", TextView.class);
    target.taocanTvLimit = Utils.findRequiredViewAsType(source, R.id.taocan_tv_limit, "field 'taocanTvLimit'", TextView.class);
    target.taocanTvStopSaleDate = Utils.findRequiredViewAsType(source, R.id.taocan_tv_stopSaleDate, "field 'taocanTvStopSaleDate'", TextView.class);
    target.llDati = Utils.findRequiredViewAsType(source, R.id.ll_dati, "field 'llDati'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; a cleared binding cannot be reused and must be replaced by a
    // new one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.taocanIv = null;
    target.taocanTitleTv = null;
    target.taocanSpan = null;
    target.taocanCurrentPrice = null;
    target.taocanLl = null;
    target.taocanTvCansalecount = null;
    target.taocanTvLimit = null;
    target.taocanTvStopSaleDate = null;
    target.llDati = null;

    this.target = null;
  }
}
