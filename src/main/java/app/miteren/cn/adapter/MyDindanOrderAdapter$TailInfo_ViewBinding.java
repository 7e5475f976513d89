/*
 * Connects a tail-row holder to its layout by looking up fifteen views by resource id and
 * assigning each to the holder field of the same name. These views are the totals text, the
 * funding progress bar and its labels, the action buttons and two containers. The binding keeps
 * the holder as target until unbind, which clears every one of those fields and then the reference
 * itself.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyDindanOrderAdapter$TailInfo_ViewBinding<T extends MyDindanOrderAdapter.TailInfo> implements Unbinder {
	protected T target;

	/**
	 * Each lookup is required and type-checked against the class given, so creating the holder
	 * fails at once if the tail layout lacks one of these ids or the view has another type. The
	 * quoted field name only describes such a failure.
	 */
	public MyDindanOrderAdapter$TailInfo_ViewBinding(T target, View source) {
		this.target = target;
		target.zikao_allinfor = Utils.findRequiredViewAsType(source, R.id.zikao_allinfor, "field 'zikao_allinfor'", TextView.class);
		target.zhongchou_bar = Utils.findRequiredViewAsType(source, R.id.zhongchou_bar, "field 'zhongchou_bar'", ProgressBar.class);
		target.zhongchou_morey = Utils.findRequiredViewAsType(source, R.id.zhongchou_morey, "field 'zhongchou_morey'", TextView.class);
		target.zhongchou_pople = Utils.findRequiredViewAsType(source, R.id.zhongchou_pople, "field 'zhongchou_pople'", TextView.class);
		target.ll_zhongchou_bar = Utils.findRequiredViewAsType(source, R.id.ll_zhongchou_bar, "field 'll_zhongchou_bar'", LinearLayout.class);
		target.zikaoall_gofukuan = Utils.findRequiredViewAsType(source, R.id.zikaoall_gofukuan, "field 'zikaoall_gofukuan'", TextView.class);
		target.zikaoall_orderdeldct = Utils.findRequiredViewAsType(source, R.id.zikaoall_orderdeldct, "field 'zikaoall_orderdeldct'", TextView.class);
		target.zikaoall_huifu = Utils.findRequiredViewAsType(source, R.id.zikaoall_huifu, "field 'zikaoall_huifu'", TextView.class);
		target.zikaoall_lianxi = Utils.findRequiredViewAsType(source, R.id.zikaoall_lianxi, "field 'zikaoall_lianxi'", TextView.class);
		target.zikaoall_tuikuan = Utils.findRequiredViewAsType(source, R.id.zikaoall_tuikuan, "field 'zikaoall_tuikuan'", TextView.class);
		target.zikaoall_daifu = Utils.findRequiredViewAsType(source, R.id.zikaoall_daifu, "field 'zikaoall_daifu'", TextView.class);
		target.zhongchou_bujiao = Utils.findRequiredViewAsType(source, R.id.zhongchou_bujiao, "field 'zhongchou_bujiao'", TextView.class);
		target.zhongchou_zhaoren = Utils.findRequiredViewAsType(source, R.id.zhongchou_zhaoren, "field 'zhongchou_zhaoren'", TextView.class);
		target.zikao_zongshu = Utils.findRequiredViewAsType(source, R.id.zikao_zongshu, "field 'zikao_zongshu'", LinearLayout.class);
		target.ll_zikaoall = Utils.findRequiredViewAsType(source, R.id.ll_zikaoall, "field 'll_zikaoall'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind twice is rejected with an IllegalStateException, since target was nulled
		// on the first call.
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target.zikao_allinfor = null;
			target.zhongchou_bar = null;
			target.zhongchou_morey = null;
			target.zhongchou_pople = null;
			target.ll_zhongchou_bar = null;
			target.zikaoall_gofukuan = null;
			target.zikaoall_orderdeldct = null;
			target.zikaoall_huifu = null;
			target.zikaoall_lianxi = null;
			target.zikaoall_tuikuan = null;
			target.zikaoall_daifu = null;
			target.zhongchou_bujiao = null;
			target.zhongchou_zhaoren = null;
			target.zikao_zongshu = null;
			target.ll_zikaoall = null;
			// This is cleared last, after the fields, so the null check above guards any later
			// call.
			this.target = null;
		}
	}
}
