/*
 * Binds MyWalletActivity's fields to views found by id in the source view. It gives the balance
 * text, coupons text, recharge text, list and back button debounced click listeners that all
 * forward to onViewClicked. unbind reverses this: it nulls the fields, detaches the listeners and
 * drops the target. It can run only once per binding.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.PullToRefresh.PullToRefreshListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * These references are kept only so unbind can detach the click listeners.
   */
  private View viewTvWalletMoney;

  private View viewTvCoupons;

  private View viewChongxuebi;

  private View viewLvWallet;

  private View viewTitleBack;

  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws, naming the field and method in the message, when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.tv_wallet_money, "field 'tvWalletMoney' and method 'onViewClicked'");
    target.tvWalletMoney = Utils.castView(view, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
    viewTvWalletMoney = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap cannot start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupons, "field 'tvCoupons' and method 'onViewClicked'");
    target.tvCoupons = Utils.castView(view, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    viewTvCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongxuebi, "field 'chunXuebi' and method 'onViewClicked'");
    target.chunXuebi = Utils.castView(view, R.id.chongxuebi, "field 'chunXuebi'", TextView.class);
    viewChongxuebi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list gets a click listener too, but onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.lv_wallet, "field 'lvWallet' and method 'onViewClicked'");
    target.lvWallet = Utils.castView(view, R.id.lv_wallet, "field 'lvWallet'", PullToRefreshListView.class);
    viewLvWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two layouts are plain fields with no listener.
    target.llXuebi = Utils.findRequiredViewAsType(source, R.id.xuebi_ll, "field 'llXuebi'", LinearLayout.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linearNoData_myWalletActivity, "field 'linearNoData'", LinearLayout.class);
    // The back button has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWalletMoney = null;
    target.tvCoupons = null;
    target.chunXuebi = null;
    target.lvWallet = null;
    target.llXuebi = null;
    target.linearNoData = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewTvWalletMoney.setOnClickListener(null);
    viewTvWalletMoney = null;
    viewTvCoupons.setOnClickListener(null);
    viewTvCoupons = null;
    viewChongxuebi.setOnClickListener(null);
    viewChongxuebi = null;
    viewLvWallet.setOnClickListener(null);
    viewLvWallet = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
