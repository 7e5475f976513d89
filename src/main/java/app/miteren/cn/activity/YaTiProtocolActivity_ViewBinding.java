/*
 * Wires a YaTiProtocolActivity to its inflated layout. The constructor copies the WebView and the
 * confirm TextView into the target's fields and puts a debounced click listener on three views,
 * each forwarding to target.onClick. unbind undoes that work and then clears target, so it can run
 * only once per binding.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class YaTiProtocolActivity_ViewBinding<T extends YaTiProtocolActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener later, even for views
   * the target has no field for.
   */
  private View viewUnsignProtocolConfirm;

  private View viewYatiProtocolTv;

  private View viewImageviewTitleBack;

  public YaTiProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.yati_protocol_wv = Utils.findRequiredViewAsType(source, R.id.yati_protocol_wv, "field 'yati_protocol_wv'", WebView.class);
    // The message names both the field and the onClick method, so that a missing id fails with an
    // exception that points at what needed the view.
    view = Utils.findRequiredView(source, R.id.unsign_protocol_confirm, "field 'unsign_protocol_confirm' and method 'onClick'");
    target.unsign_protocol_confirm = Utils.castView(view, R.id.unsign_protocol_confirm, "field 'unsign_protocol_confirm'", TextView.class);
    viewUnsignProtocolConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view only gets a click listener and is never stored on the target, so the activity must
    // tell it apart by id inside onClick.
    view = Utils.findRequiredView(source, R.id.yati_protocol_tv, "method 'onClick'");
    viewYatiProtocolTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
    viewImageviewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here before touching any
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yati_protocol_wv = null;
    target.unsign_protocol_confirm = null;

    viewUnsignProtocolConfirm.setOnClickListener(null);
    viewUnsignProtocolConfirm = null;
    viewYatiProtocolTv.setOnClickListener(null);
    viewYatiProtocolTv = null;
    viewImageviewTitleBack.setOnClickListener(null);
    viewImageviewTitleBack = null;

    this.target = null;
  }
}
