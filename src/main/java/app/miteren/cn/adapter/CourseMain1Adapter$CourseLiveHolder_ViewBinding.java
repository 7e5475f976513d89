/*
 * Fills the fourteen view fields of the live-session row holder from its inflated layout and
 * empties them on unbind. ButterKnife.bind, called first in CourseLiveHolder's constructor,
 * reaches this class by name. The fields are non-null only after that call returns, and the
 * constructor relies on this when it reads pplive_yu_yue's compound drawables right after binding.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CourseMain1Adapter$CourseLiveHolder_ViewBinding<T extends CourseMain1Adapter.CourseLiveHolder> implements Unbinder {
    protected T target;

    /**
     * Every id must exist in the inflated live layout with a matching view class, or the lookup
     * throws with the quoted field name. Views are searched only within source.
     */
    public CourseMain1Adapter$CourseLiveHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.pplive_homepage_head = Utils.findRequiredViewAsType(source, R.id.pplive_homepage_head, "field 'pplive_homepage_head'", ImageView.class);
        target.pplive_homepage_title = Utils.findRequiredViewAsType(source, R.id.pplive_homepage_title, "field 'pplive_homepage_title'", TextView.class);
        target.pplive_homepage_teachername = Utils.findRequiredViewAsType(source, R.id.pplive_homepage_teachername, "field 'pplive_homepage_teachername'", TextView.class);
        target.pplive_homepage_time = Utils.findRequiredViewAsType(source, R.id.pplive_homepage_time, "field 'pplive_homepage_time'", TextView.class);
        target.pplive_homepage_living = Utils.findRequiredViewAsType(source, R.id.pplive_homepage_living, "field 'pplive_homepage_living'", TextView.class);
        target.item_homepage_ll = Utils.findRequiredViewAsType(source, R.id.item_homepage_ll, "field 'item_homepage_ll'", RelativeLayout.class);
        target.pplive_homepage_ll = Utils.findRequiredViewAsType(source, R.id.pplive_homepage_ll, "field 'pplive_homepage_ll'", LinearLayout.class);
        target.pplive_homepage_cost = Utils.findRequiredViewAsType(source, R.id.pplive_homepage_cost, "field 'pplive_homepage_cost'", TextView.class);
        target.pplive_homepage_isHaveReply = Utils.findRequiredViewAsType(source, R.id.pplive_homepage_isHaveReply, "field 'pplive_homepage_isHaveReply'", TextView.class);
        target.pplive_homepage_bottom_layout = Utils.findRequiredViewAsType(source, R.id.pplive_homepage_bottom_layout, "field 'pplive_homepage_bottom_layout'", LinearLayout.class);
        // The button whose text, background, position tag and click listener the adapter sets for
        // each live state.
        target.pplive_homepage_living_btn = Utils.findRequiredViewAsType(source, R.id.pplive_homepage_living_btn, "field 'pplive_homepage_living_btn'", TextView.class);
        target.pplive_yu_yue = Utils.findRequiredViewAsType(source, R.id.pplive_yu_yue, "field 'pplive_yu_yue'", TextView.class);
        target.pplive_yu_yue_img = Utils.findRequiredViewAsType(source, R.id.pplive_yu_yue_img, "field 'pplive_yu_yue_img'", ImageView.class);
        // The recommend badge, which the adapter shows only for sessions flagged as recommended.
        target.live_recommend_img = Utils.findRequiredViewAsType(source, R.id.live_recommend_img, "field 'live_recommend_img'", ImageView.class);

    }

    /**
     * Sets each of the fourteen fields back to null, then clears target. A second call throws
     * IllegalStateException because target is already gone.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.pplive_homepage_head = null;
        target.pplive_homepage_title = null;
        target.pplive_homepage_teachername = null;
        target.pplive_homepage_time = null;
        target.pplive_homepage_living = null;
        target.item_homepage_ll = null;
        target.pplive_homepage_ll = null;
        target.pplive_homepage_cost = null;
        target.pplive_homepage_isHaveReply = null;
        target.pplive_homepage_bottom_layout = null;
        target.pplive_homepage_living_btn = null;
        target.pplive_yu_yue = null;
        target.pplive_yu_yue_img = null;
        target.live_recommend_img = null;

        this.target = null;
    }
}
