/*
 * Binds the four view fields of a CodeAddressShopAdapter row holder to views found by id in its
 * item layout. unbind sets those fields to null and drops the target, so calling it twice throws.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CodeAddressShopAdapter$ViewHolderItem_ViewBinding<T extends CodeAddressShopAdapter.ViewHolderItem> implements Unbinder {
  protected T target;

  public CodeAddressShopAdapter$ViewHolderItem_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and type-checked. A missing or mismatched id fails with the quoted
    // field name.
    target.codeshopIv = Utils.findRequiredViewAsType(source, R.id.codeshop_iv, "field 'codeshopIv'", ImageView.class);
    target.codeshopTitle = Utils.findRequiredViewAsType(source, R.id.codeshop_title, "field 'codeshopTitle'", TextView.class);
    target.codeshopNum = Utils.findRequiredViewAsType(source, R.id.codeshop_num, "field 'codeshopNum'", TextView.class);
    target.llCodeshop = Utils.findRequiredViewAsType(source, R.id.llcodeshop, "field 'llCodeshop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets the cleared-state check and the nulling use the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.codeshopIv = null;
    target.codeshopTitle = null;
    target.codeshopNum = null;
    target.llCodeshop = null;

    // Clearing target last is what makes a repeated unbind throw.
    this.target = null;
  }
}
