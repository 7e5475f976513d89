/*
 * Connects the twelve view fields of EveryDayExciseFragment to views of its inflated layout by id
 * and clears them on unbind. Each lookup is required and typed, so the constructor fails if any id
 * is absent or belongs to a view of another class. unbind sets every field and the target to null,
 * and a second call throws IllegalStateException, so each binding can be unbound exactly once.
 */
package app.miteren.cn.page_module.study.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class EveryDayExciseFragment_ViewBinding<T extends EveryDayExciseFragment> implements Unbinder {
	protected T target;

	public EveryDayExciseFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.activity_everyday_nodata = Utils.findRequiredViewAsType(source, R.id.activity_everyday_nodata, "field 'activity_everyday_nodata'", NestedScrollView.class);
		target.activity_day_rcv = Utils.findRequiredViewAsType(source, R.id.activity_day_rcv, "field 'activity_day_rcv'", RecyclerView.class);
		target.activity_day_scroll = Utils.findRequiredViewAsType(source, R.id.activity_day_scroll, "field 'activity_day_scroll'", NestedScrollView.class);
		target.localOne = Utils.findRequiredViewAsType(source, R.id.local_one, "field 'localOne'", ImageView.class);
		target.localOne2 = Utils.findRequiredViewAsType(source, R.id.local_one2, "field 'localOne2'", ImageView.class);
		target.localTwo = Utils.findRequiredViewAsType(source, R.id.local_two, "field 'localTwo'", TextView.class);
		target.ivCardPriceIncludeEveryTestTop = Utils.findRequiredViewAsType(source, R.id.ivCardPrice_includeEveryTestTop, "field 'ivCardPriceIncludeEveryTestTop'", ImageView.class);
		target.tvJoinPeopleCountIncludeEveryTestTop = Utils.findRequiredViewAsType(source, R.id.tvJoinPeopleCount_includeEveryTestTop, "field 'tvJoinPeopleCountIncludeEveryTestTop'", TextView.class);
		target.tvClickCardPeopleCountIncludeEveryTestTop = Utils.findRequiredViewAsType(source, R.id.tvClickCardPeopleCount_includeEveryTestTop, "field 'tvClickCardPeopleCountIncludeEveryTestTop'", TextView.class);
		// This id is the one the fragment's onClick handles to launch the mini program.
		target.localRl = Utils.findRequiredViewAsType(source, R.id.local_rl, "field 'localRl'", RelativeLayout.class);
		// Same id the fragment's onClick uses to open the ranking list; initView also looks this
		// view up again to attach that listener.
		target.topRatioLayout = Utils.findRequiredViewAsType(source, R.id.every_day_fragment_ratio_layout, "field 'topRatioLayout'", RelativeLayout.class);
		target.topImageView = Utils.findRequiredViewAsType(source, R.id.every_day_top_img, "field 'topImageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Fields are cleared so the fragment holds no references to views of a layout that is
		// gone.
		target.activity_everyday_nodata = null;
		target.activity_day_rcv = null;
		target.activity_day_scroll = null;
		target.localOne = null;
		target.localOne2 = null;
		target.localTwo = null;
		target.ivCardPriceIncludeEveryTestTop = null;
		target.tvJoinPeopleCountIncludeEveryTestTop = null;
		target.tvClickCardPeopleCountIncludeEveryTestTop = null;
		target.localRl = null;
		target.topRatioLayout = null;
		target.topImageView = null;

		this.target = null;
	}
}
