/*
 * Binds the views of the personal page layout to the fields of a PersonalPageActivity using
 * ButterKnife, and clears them again. The constructor looks up each view in the given source view
 * by its R.id and stores it on the activity. unbind() sets those same fields to null and then
 * drops the stored activity. No click listeners are attached here, so unbinding only has to clear
 * references. unbind() can run only once per instance: a second call finds target null and throws.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.TagView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The generic T lets the same binding serve PersonalPageActivity or any subclass, because the
 * fields are written through the target's type.
 */
public class PersonalPageActivity_ViewBinding<T extends PersonalPageActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind(); it being null is the sign that unbind() has already
     * run.
     */
    protected T target;

    /**
     * Runs the lookups in the same order as the field list, so a missing view fails at its own
     * line. Each lookup is made against source rather than the activity.
     */
    public PersonalPageActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws IllegalStateException if the id is absent from
        // source or the view is not of the given class. The quoted field name appears in that
        // exception's message.
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName_personalPageActivity, "field 'tvPersonName'", TextView.class);
        target.badgeCountLayout = Utils.findRequiredViewAsType(source, R.id.tvBadgeCount_layout, "field 'badgeCountLayout'", RelativeLayout.class);
        target.tvBadgeCount = Utils.findRequiredViewAsType(source, R.id.tvBadgeCount_personalPageActivity, "field 'tvBadgeCount'", TextView.class);
        target.linearEmptyParent = Utils.findRequiredViewAsType(source, R.id.linearEmptyParent_personalPageActivity, "field 'linearEmptyParent'", LinearLayout.class);
        target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tvEmptyContent_personalPageActivity, "field 'tvEmptyContent'", TextView.class);
        target.tvGoStudy = Utils.findRequiredViewAsType(source, R.id.tvGoStudy_personalPageActivity, "field 'tvGoStudy'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip_personalPageActivity, "field 'tvTip'", TextView.class);
        target.tvIDNum = Utils.findRequiredViewAsType(source, R.id.tvIDNum_personalPageActivity, "field 'tvIDNum'", TextView.class);
        target.ivPersonHead = Utils.findRequiredViewAsType(source, R.id.ivPersonHead_personalPageActivity, "field 'ivPersonHead'", ImageView.class);
        // The id is used exactly as spelled, with a double underscore, and must match the layout
        // resource or binding fails at startup.
        target.tvCareBtn = Utils.findRequiredViewAsType(source, R.id.tvCareBtn__personalPageActivity, "field 'tvCareBtn'", TextView.class);
        target.relativeEditParent = Utils.findRequiredViewAsType(source, R.id.relativeEditParent_personalPageActivity, "field 'relativeEditParent'", RelativeLayout.class);
        target.tvFinishPercent = Utils.findRequiredViewAsType(source, R.id.tvFinishPercent_personalPageActivity, "field 'tvFinishPercent'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge_personalPageActivity, "field 'tvAge'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress_personalPageActivity, "field 'tvAddress'", TextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tvFansCount_personalPageActivity, "field 'tvFansCount'", TextView.class);
        target.tvFansClick = Utils.findRequiredViewAsType(source, R.id.tvFansClick_personalPageActivity, "field 'tvFansClick'", TextView.class);
        target.tvCareClick = Utils.findRequiredViewAsType(source, R.id.tvCareClick_personalPageActivity, "field 'tvCareClick'", TextView.class);
        target.tvCareCount = Utils.findRequiredViewAsType(source, R.id.tvCareCount_personalPageActivity, "field 'tvCareCount'", TextView.class);
        target.tvAllTestCount = Utils.findRequiredViewAsType(source, R.id.tvAllTestCount_personalPageActivity, "field 'tvAllTestCount'", TextView.class);
        target.tvTodayTestCount = Utils.findRequiredViewAsType(source, R.id.tvTodayTestCount_personalPageActivity, "field 'tvTodayTestCount'", TextView.class);
        target.tvAllTimeCount = Utils.findRequiredViewAsType(source, R.id.tvAllTimeCount_personalPageActivity, "field 'tvAllTimeCount'", TextView.class);
        // Besides plain widgets, the layout must supply RecyclerView, TagView and
        // SmartRefreshLayout instances at these ids, or the type check throws.
        target.recyclerViewLatelyStudy = Utils.findRequiredViewAsType(source, R.id.recyclerViewLatelyStudy_personalPageActivity, "field 'recyclerViewLatelyStudy'", RecyclerView.class);
        target.tagQuestion = Utils.findRequiredViewAsType(source, R.id.tagQuestion_personalPageActivity, "field 'tagQuestion'", TagView.class);
        target.tagTopic = Utils.findRequiredViewAsType(source, R.id.tagTopic_personalPageActivity, "field 'tagTopic'", TagView.class);
        target.recyclerViewQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerViewQuestion_personalPageActivity, "field 'recyclerViewQuestion'", RecyclerView.class);
        target.recyclerViewTopic = Utils.findRequiredViewAsType(source, R.id.recyclerViewTopic_personalPageActivity, "field 'recyclerViewTopic'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_personalPageActivity, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Nulls every field that the constructor set, so the activity no longer holds its views after
     * unbinding.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Reading this.target into a local first lets the guard reject a repeated unbind() before
        // any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvPersonName = null;
        target.badgeCountLayout = null;
        target.tvBadgeCount = null;
        target.linearEmptyParent = null;
        target.tvEmptyContent = null;
        target.tvGoStudy = null;
        target.tvTip = null;
        target.tvIDNum = null;
        target.ivPersonHead = null;
        target.tvCareBtn = null;
        target.relativeEditParent = null;
        target.tvFinishPercent = null;
        target.tvAge = null;
        target.tvAddress = null;
        target.tvFansCount = null;
        target.tvFansClick = null;
        target.tvCareClick = null;
        target.tvCareCount = null;
        target.tvAllTestCount = null;
        target.tvTodayTestCount = null;
        target.tvAllTimeCount = null;
        target.recyclerViewLatelyStudy = null;
        target.tagQuestion = null;
        target.tagTopic = null;
        target.recyclerViewQuestion = null;
        target.recyclerViewTopic = null;
        target.refreshLayout = null;
        // Cleared last, so the fields are written through a valid reference and any later unbind()
        // hits the guard above.
        this.target = null;
    }
}
