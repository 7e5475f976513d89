/*
 * Connects UpgradeSeverSJActivity's view fields to the views in an inflated layout and routes
 * clicks from five of them to its onViewClicked. The constructor looks up each view by id with
 * Butterknife's required-view helpers, which fail with an exception naming the field when an id is
 * missing or has the wrong type. It keeps every clickable view so that unbind can detach the
 * listeners. unbind then clears the target's fields and its own, and can run only once.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.CustomTipsView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class UpgradeSeverSJActivity_ViewBinding<T extends UpgradeSeverSJActivity> implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, and that null is what marks the
     * binding as cleared.
     */
    protected T target;
    /**
     * Each of these five fields holds a view that got a click listener, so that unbind can remove
     * the listener without looking the view up again.
     */
    private View protocolLayoutView;
    private View wechatLayoutView;
    private View goMoneyView;
    private View singleSubjectLayoutView;
    private View allSubjectLayoutView;

    /**
     * source is the root view to search. Each lookup throws if its id is absent, so the layout
     * must contain every id used below.
     */
    public UpgradeSeverSJActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.upgradePayWeb = Utils.findRequiredViewAsType(source, R.id.upgrade_pay_web, "field 'upgradePayWeb'", WebView.class);
        target.yatiProtocolTvname = Utils.findRequiredViewAsType(source, R.id.yati_protocol_tvname, "field 'yatiProtocolTvname'", TextView.class);
        View view;
        // Views that are both a field and a click source are found once as plain Views, then cast,
        // so the same reference serves both roles.
        view = Utils.findRequiredView(source, R.id.click_protocol_layout, "field 'clickProtocolLayout' and method 'onViewClicked'");
        target.clickProtocolLayout = Utils.castView(view, R.id.click_protocol_layout, "field 'clickProtocolLayout'", RelativeLayout.class);
        protocolLayoutView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                // The clicked view is passed through unchanged, and onViewClicked tells the
                // sources apart by view.getId().
                target.onViewClicked(p1);
            }
        });
        target.yatiProtocolAddweixin = Utils.findRequiredViewAsType(source, R.id.yati_protocol_addweixin, "field 'yatiProtocolAddweixin'", TextView.class);
        // Clicks on the WeChat layout reach the same onViewClicked handler as the other four
        // clickable views.
        view = Utils.findRequiredView(source, R.id.click_wechat_layout, "field 'clickWechatLayout' and method 'onViewClicked'");
        target.clickWechatLayout = Utils.castView(view, R.id.click_wechat_layout, "field 'clickWechatLayout'", LinearLayout.class);
        wechatLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.tvUpgradeOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_original_price, "field 'tvUpgradeOriginalPrice'", TextView.class);
        target.tvUpgradePresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_present_price, "field 'tvUpgradePresentPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.click_upgrade_go_money, "field 'clickUpgradeGoMoney' and method 'onViewClicked'");
        target.clickUpgradeGoMoney = Utils.castView(view, R.id.click_upgrade_go_money, "field 'clickUpgradeGoMoney'", TextView.class);
        goMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.rlUpgradeGoMoney = Utils.findRequiredViewAsType(source, R.id.rl_upgrade_go_money, "field 'rlUpgradeGoMoney'", LinearLayout.class);
        target.llUpgradeButton = Utils.findRequiredViewAsType(source, R.id.ll_upgrade_button, "field 'llUpgradeButton'", LinearLayout.class);
        target.upgradeWeb = Utils.findRequiredViewAsType(source, R.id.upgrade_web, "field 'upgradeWeb'", WebView.class);
        target.upgradeTime = Utils.findRequiredViewAsType(source, R.id.upgrade_time, "field 'upgradeTime'", TextView.class);
        target.upgradeServiceTitle = Utils.findRequiredViewAsType(source, R.id.upgrade_service_title, "field 'upgradeServiceTitle'", TextView.class);
        target.upgradeSingleSubjectText = Utils.findRequiredViewAsType(source, R.id.upgrade_single_subject_text, "field 'upgradeSingleSubjectText'", TextView.class);
        // The divider lines are stored as plain Views, so no cast is needed.
        target.singleSubjectLine = Utils.findRequiredView(source, R.id.single_subject_line, "field 'singleSubjectLine'");
        view = Utils.findRequiredView(source, R.id.click_upgrade_single_subject_layout, "field 'clickUpgradeSingleSubjectLayout' and method 'onViewClicked'");
        target.clickUpgradeSingleSubjectLayout = Utils.castView(view, R.id.click_upgrade_single_subject_layout, "field 'clickUpgradeSingleSubjectLayout'", RelativeLayout.class);
        singleSubjectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.upgradeAllSubjectText = Utils.findRequiredViewAsType(source, R.id.upgrade_all_subject_text, "field 'upgradeAllSubjectText'", TextView.class);
        target.allSubjectLine = Utils.findRequiredView(source, R.id.all_subject_line, "field 'allSubjectLine'");
        view = Utils.findRequiredView(source, R.id.click_upgrade_all_subject_layout, "field 'clickUpgradeAllSubjectLayout' and method 'onViewClicked'");
        target.clickUpgradeAllSubjectLayout = Utils.castView(view, R.id.click_upgrade_all_subject_layout, "field 'clickUpgradeAllSubjectLayout'", RelativeLayout.class);
        allSubjectLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        // CustomTipsView is the app's own view class, and a type mismatch here fails with the
        // field name in the message.
        target.upgradePlaceOrderTipsOrderView = Utils.findRequiredViewAsType(source, R.id.upgrade_place_order_tips_order_view, "field 'upgradePlaceOrderTipsOrderView'", CustomTipsView.class);
        target.upgradeAdapter = Utils.findRequiredViewAsType(source, R.id.upgrade_adapter, "field 'upgradeAdapter'", RecyclerView.class);
    }

    /**
     * Clears every bound reference so that the activity no longer holds views after teardown. Any
     * later use of those fields sees null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails at once instead of calling setOnClickListener on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.upgradePayWeb = null;
        target.yatiProtocolTvname = null;
        target.clickProtocolLayout = null;
        target.yatiProtocolAddweixin = null;
        target.clickWechatLayout = null;
        target.tvUpgradeOriginalPrice = null;
        target.tvUpgradePresentPrice = null;
        target.clickUpgradeGoMoney = null;
        target.rlUpgradeGoMoney = null;
        target.llUpgradeButton = null;
        target.upgradeWeb = null;
        target.upgradeTime = null;
        target.upgradeServiceTitle = null;
        target.upgradeSingleSubjectText = null;
        target.singleSubjectLine = null;
        target.clickUpgradeSingleSubjectLayout = null;
        target.upgradeAllSubjectText = null;
        target.allSubjectLine = null;
        target.clickUpgradeAllSubjectLayout = null;
        target.upgradePlaceOrderTipsOrderView = null;
        target.upgradeAdapter = null;

        // Listeners are removed explicitly, because each anonymous listener captures the target
        // activity.
        protocolLayoutView.setOnClickListener(null);
        protocolLayoutView = null;
        wechatLayoutView.setOnClickListener(null);
        wechatLayoutView = null;
        goMoneyView.setOnClickListener(null);
        goMoneyView = null;
        singleSubjectLayoutView.setOnClickListener(null);
        singleSubjectLayoutView = null;
        allSubjectLayoutView.setOnClickListener(null);
        allSubjectLayoutView = null;

        // Clearing target last makes any further unbind call hit the check above.
        this.target = null;
    }
}
