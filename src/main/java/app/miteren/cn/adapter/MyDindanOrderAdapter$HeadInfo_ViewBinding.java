/*
 * Wires a head-row holder to its layout. The constructor looks up five views in the inflated row
 * by resource id and stores each in the holder field of the same name; unbind nulls those same
 * fields and drops the holder reference. Each lookup is required, so a layout lacking one of these
 * ids fails when the holder is created rather than later during binding.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyDindanOrderAdapter$HeadInfo_ViewBinding<T extends MyDindanOrderAdapter.HeadInfo> implements Unbinder {
	protected T target;

	public MyDindanOrderAdapter$HeadInfo_ViewBinding(T target, View source) {
		this.target = target;
		target.aoall_zikCreateTime = Utils.findRequiredViewAsType(source, R.id.aoall_zikCreateTime, "field 'aoall_zikCreateTime'", TextView.class);
		target.zikaoall_order = Utils.findRequiredViewAsType(source, R.id.zikaoall_order, "field 'zikaoall_order'", TextView.class);
		target.zikaoall_jishi = Utils.findRequiredViewAsType(source, R.id.zikaoall_jishi, "field 'zikaoall_jishi'", TextView.class);
		target.zikao_title_time = Utils.findRequiredViewAsType(source, R.id.zikao_title_time, "field 'zikao_title_time'", RelativeLayout.class);
		target.ll_zikaoall = Utils.findRequiredViewAsType(source, R.id.ll_zikaoall, "field 'll_zikaoall'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws, so each binding can be cleared
		// exactly once.
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target.aoall_zikCreateTime = null;
			target.zikaoall_order = null;
			target.zikaoall_jishi = null;
			target.zikao_title_time = null;
			target.ll_zikaoall = null;
			this.target = null;
		}
	}
}
