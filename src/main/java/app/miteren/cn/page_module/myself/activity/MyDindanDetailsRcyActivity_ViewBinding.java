/*
 * Binds the order-details screen's layout to the activity. The constructor looks up every view by
 * resource id inside the given source view and stores each one in a field of the target activity.
 * Ten of those views also get a debounced click listener, and every one of these listeners
 * forwards to the activity's single onViewClicked handler. The binding keeps its own references to
 * those ten clickable views, apart from the target's fields, so that unbind can later detach their
 * listeners. unbind is meant to run once after construction: it nulls the target's fields, removes
 * the listeners and drops the target, and a second call throws. Every lookup is required, so a
 * layout that lacks any of these ids fails during construction rather than later.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.ListViewOnMeasure;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * Generic over T, so the same binder also serves subclasses of the activity. Every field it writes
 * must be non-private on the activity for these direct assignments to compile.
 */
public class MyDindanDetailsRcyActivity_ViewBinding<T extends MyDindanDetailsRcyActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    protected T target;
    /**
     * This field and the nine after it hold the clickable views apart from the target's fields, so
     * their listeners can still be removed in unbind after the target fields are nulled. Only
     * views with a click handler get such a field.
     */
    private View titleBackView;
    private View anDetailsZhuangtaiView;
    private View anDetailsTuikuanView;
    private View tvgoDetailsFukuanView;
    private View tvgoDetailsHuifuView;
    private View tvgoDetailsDelectView;
    private View tvgoDetailsLianxiView;
    private View tvgoDetailsDaifuView;
    private View zhongchoDetaiZhifuView;
    private View zhongchoDetaiZhaorenView;

    /**
     * Each required lookup throws IllegalStateException, with the quoted description naming the
     * field, when the id is not found under source. A layout change that removes or renames an id
     * therefore shows up as soon as the screen binds. Fields are assigned in the order listed, so
     * a failure part way through leaves the earlier fields set and the later ones null.
     */
    public MyDindanDetailsRcyActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
        // Clickable views use a two-step pattern. findRequiredView fetches the plain View, with a
        // description that names both the field and the method, and then castView checks its
        // class. A missing id and a wrong type therefore produce different error messages.
        View viewTitleBack = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
        target.imageviewTitleBack = Utils.castView(viewTitleBack, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
        this.titleBackView = viewTitleBack;
        // DebouncingOnClickListener lets one click through and ignores further clicks from views
        // using this listener type until the main thread's next posted pass. A quick double tap
        // therefore reaches onViewClicked once.
        viewTitleBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, so the view keeps a reference to the
                // activity until unbind replaces the listener with null. All ten listeners call
                // the same method, and the clicked view passed in is their only way to tell the
                // sources apart.
                target.onViewClicked(p0);
            }
        });
        target.textviewTitleRight = Utils.findRequiredViewAsType(source, R.id.textview_title_right, "field 'textviewTitleRight'", TextView.class);
        target.imageViewTitleRight = Utils.findRequiredViewAsType(source, R.id.imageView_title_right, "field 'imageViewTitleRight'", ImageView.class);
        target.imageviewTitleRightLeft = Utils.findRequiredViewAsType(source, R.id.imageview_title_right_left, "field 'imageviewTitleRightLeft'", ImageView.class);
        target.tvTitleRightTop = Utils.findRequiredViewAsType(source, R.id.tv_title_right_top, "field 'tvTitleRightTop'", TextView.class);
        target.titlebarRootviewFl = Utils.findRequiredViewAsType(source, R.id.titlebar_rootview_fl, "field 'titlebarRootviewFl'", FrameLayout.class);
        target.fenqiDaishenghe = Utils.findRequiredViewAsType(source, R.id.fenqi_daishenghe, "field 'fenqiDaishenghe'", TextView.class);
        target.fenqiShengheyes = Utils.findRequiredViewAsType(source, R.id.fenqi_shengheyes, "field 'fenqiShengheyes'", TextView.class);
        target.fenqiShenghezhong = Utils.findRequiredViewAsType(source, R.id.fenqi_shenghezhong, "field 'fenqiShenghezhong'", TextView.class);
        // Bound without a type argument, so the field only needs to be a View. No class check is
        // made here, unlike the typed lookups around it.
        target.fenqiview1 = Utils.findRequiredView(source, R.id.fenqiview1, "field 'fenqiview1'");
        target.fenqiview2 = Utils.findRequiredView(source, R.id.fenqiview2, "field 'fenqiview2'");
        target.fenqiZhuantai = Utils.findRequiredViewAsType(source, R.id.fenqi_zhuantai, "field 'fenqiZhuantai'", TextView.class);
        target.fenqiFangshi = Utils.findRequiredViewAsType(source, R.id.fenqi_fangshi, "field 'fenqiFangshi'", TextView.class);
        target.fenqiHuankuan = Utils.findRequiredViewAsType(source, R.id.fenqi_huankuan, "field 'fenqiHuankuan'", TextView.class);
        target.fenqiShibaitv = Utils.findRequiredViewAsType(source, R.id.fenqi_shibaitv, "field 'fenqiShibaitv'", TextView.class);
        target.fenqiLianxi = Utils.findRequiredViewAsType(source, R.id.fenqi_lianxi, "field 'fenqiLianxi'", TextView.class);
        target.fenqiLianxirl = Utils.findRequiredViewAsType(source, R.id.fenqi_lianxirl, "field 'fenqiLianxirl'", RelativeLayout.class);
        target.fenqiHead = Utils.findRequiredViewAsType(source, R.id.fenqi_head, "field 'fenqiHead'", LinearLayout.class);
        target.tvDetailsZhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_details_zhuangtai, "field 'tvDetailsZhuangtai'", TextView.class);
        // Same pattern as the back button: this TextView is both a stored field and a click source
        // with its own private reference.
        View viewZhuangtai = Utils.findRequiredView(source, R.id.an_details_zhuangtai, "field 'anDetailsZhuangtai' and method 'onViewClicked'");
        target.anDetailsZhuangtai = Utils.castView(viewZhuangtai, R.id.an_details_zhuangtai, "field 'anDetailsZhuangtai'", TextView.class);
        this.anDetailsZhuangtaiView = viewZhuangtai;
        viewZhuangtai.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewTuikuan = Utils.findRequiredView(source, R.id.an_details_tuikuan, "field 'anDetailsTuikuan' and method 'onViewClicked'");
        target.anDetailsTuikuan = Utils.castView(viewTuikuan, R.id.an_details_tuikuan, "field 'anDetailsTuikuan'", TextView.class);
        this.anDetailsTuikuanView = viewTuikuan;
        viewTuikuan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.anDetailsJishi = Utils.findRequiredViewAsType(source, R.id.an_details_jishi, "field 'anDetailsJishi'", TextView.class);
        target.zhongchouDetailBar = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_bar, "field 'zhongchouDetailBar'", ProgressBar.class);
        target.zhongchouDetailMorey = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_morey, "field 'zhongchouDetailMorey'", TextView.class);
        target.zhongchouDetailPople = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_pople, "field 'zhongchouDetailPople'", TextView.class);
        target.zhongchouDetailYouxiao = Utils.findRequiredViewAsType(source, R.id.zhongchou_detail_youxiao, "field 'zhongchouDetailYouxiao'", TextView.class);
        target.llZhongchouDetailBar = Utils.findRequiredViewAsType(source, R.id.ll_zhongchou_detail_bar, "field 'llZhongchouDetailBar'", LinearLayout.class);
        target.orderHeat = Utils.findRequiredViewAsType(source, R.id.order_heat, "field 'orderHeat'", LinearLayout.class);
        // ListViewOnMeasure is an app class. The typed lookup requires the layout element to be
        // that class or a subclass, and otherwise construction fails with a wrong-type error.
        target.itemlvZikaoDetails = Utils.findRequiredViewAsType(source, R.id.itemlv_zikao_details, "field 'itemlvZikaoDetails'", ListViewOnMeasure.class);
        target.tvDetailsShopnum = Utils.findRequiredViewAsType(source, R.id.tv_details_shopnum, "field 'tvDetailsShopnum'", TextView.class);
        target.tvDetailsShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_shopPrice, "field 'tvDetailsShopPrice'", TextView.class);
        target.tvDetailsWuliutitle = Utils.findRequiredViewAsType(source, R.id.tv_details_wuliutitle, "field 'tvDetailsWuliutitle'", TextView.class);
        target.tvDetailsLogisticsPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_logisticsPrice, "field 'tvDetailsLogisticsPrice'", TextView.class);
        target.tvDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_details_Price, "field 'tvDetailsPrice'", TextView.class);
        // This is the third clickable view, after the back button and the two status buttons, and
        // it is bound the same way. Any new clickable view needs all four steps: find, cast, keep
        // a private reference, and set the listener, plus the matching cleanup in unbind.
        View viewFukuan = Utils.findRequiredView(source, R.id.tvgo_details_fukuan, "field 'tvgoDetailsFukuan' and method 'onViewClicked'");
        target.tvgoDetailsFukuan = Utils.castView(viewFukuan, R.id.tvgo_details_fukuan, "field 'tvgoDetailsFukuan'", TextView.class);
        this.tvgoDetailsFukuanView = viewFukuan;
        viewFukuan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewHuifu = Utils.findRequiredView(source, R.id.tvgo_details_huifu, "field 'tvgoDetailsHuifu' and method 'onViewClicked'");
        target.tvgoDetailsHuifu = Utils.castView(viewHuifu, R.id.tvgo_details_huifu, "field 'tvgoDetailsHuifu'", TextView.class);
        this.tvgoDetailsHuifuView = viewHuifu;
        viewHuifu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewDelect = Utils.findRequiredView(source, R.id.tvgo_details_delect, "field 'tvgoDetailsDelect' and method 'onViewClicked'");
        target.tvgoDetailsDelect = Utils.castView(viewDelect, R.id.tvgo_details_delect, "field 'tvgoDetailsDelect'", TextView.class);
        this.tvgoDetailsDelectView = viewDelect;
        viewDelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fenqiQuxiaoshenghe = Utils.findRequiredViewAsType(source, R.id.fenqi_quxiaoshenghe, "field 'fenqiQuxiaoshenghe'", TextView.class);
        target.fenqiJixushenghe = Utils.findRequiredViewAsType(source, R.id.fenqi_jixushenghe, "field 'fenqiJixushenghe'", TextView.class);
        View viewLianxi = Utils.findRequiredView(source, R.id.tvgo_details_lianxi, "field 'tvgoDetailsLianxi' and method 'onViewClicked'");
        target.tvgoDetailsLianxi = Utils.castView(viewLianxi, R.id.tvgo_details_lianxi, "field 'tvgoDetailsLianxi'", TextView.class);
        this.tvgoDetailsLianxiView = viewLianxi;
        viewLianxi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewDaifu = Utils.findRequiredView(source, R.id.tvgo_details_daifu, "field 'tvgoDetailsDaifu' and method 'onViewClicked'");
        target.tvgoDetailsDaifu = Utils.castView(viewDaifu, R.id.tvgo_details_daifu, "field 'tvgoDetailsDaifu'", TextView.class);
        this.tvgoDetailsDaifuView = viewDaifu;
        viewDaifu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewZhifu = Utils.findRequiredView(source, R.id.zhongcho_detai_zhifu, "field 'zhongchoDetaiZhifu' and method 'onViewClicked'");
        target.zhongchoDetaiZhifu = Utils.castView(viewZhifu, R.id.zhongcho_detai_zhifu, "field 'zhongchoDetaiZhifu'", TextView.class);
        this.zhongchoDetaiZhifuView = viewZhifu;
        viewZhifu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View viewZhaoren = Utils.findRequiredView(source, R.id.zhongcho_detai_zhaoren, "field 'zhongchoDetaiZhaoren' and method 'onViewClicked'");
        target.zhongchoDetaiZhaoren = Utils.castView(viewZhaoren, R.id.zhongcho_detai_zhaoren, "field 'zhongchoDetaiZhaoren'", TextView.class);
        this.zhongchoDetaiZhaorenView = viewZhaoren;
        viewZhaoren.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llZhongchoBut = Utils.findRequiredViewAsType(source, R.id.ll_zhongcho_but, "field 'llZhongchoBut'", LinearLayout.class);
        target.tvDetailsOddnum = Utils.findRequiredViewAsType(source, R.id.tv_details_oddnum, "field 'tvDetailsOddnum'", TextView.class);
        target.tvDetailsOddReceiving = Utils.findRequiredViewAsType(source, R.id.tv_details_oddReceiving, "field 'tvDetailsOddReceiving'", TextView.class);
        target.tvDetailsConsignee = Utils.findRequiredViewAsType(source, R.id.tv_details_consignee, "field 'tvDetailsConsignee'", TextView.class);
        target.tvDetailsTelephone = Utils.findRequiredViewAsType(source, R.id.tv_details_telephone, "field 'tvDetailsTelephone'", TextView.class);
        target.tvDetailsNumber = Utils.findRequiredViewAsType(source, R.id.tv_details_number, "field 'tvDetailsNumber'", TextView.class);
        target.detailsShouhuoInfo = Utils.findRequiredViewAsType(source, R.id.details_shouhuo_info, "field 'detailsShouhuoInfo'", LinearLayout.class);
        target.tvDetailsOrdernumber = Utils.findRequiredViewAsType(source, R.id.tv_details_Ordernumber, "field 'tvDetailsOrdernumber'", TextView.class);
        target.tvDetailsCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_details_create_time, "field 'tvDetailsCreateTime'", TextView.class);
        target.tvDetailsCompletiontime = Utils.findRequiredViewAsType(source, R.id.tv_details_Completiontime, "field 'tvDetailsCompletiontime'", TextView.class);
        target.tvDetailsZhifufangshi = Utils.findRequiredViewAsType(source, R.id.tv_details_zhifufangshi, "field 'tvDetailsZhifufangshi'", TextView.class);
        target.tvDetailsInvoice = Utils.findRequiredViewAsType(source, R.id.tv_details_invoice, "field 'tvDetailsInvoice'", TextView.class);
        target.tvDetailsRise = Utils.findRequiredViewAsType(source, R.id.tv_details_rise, "field 'tvDetailsRise'", TextView.class);
        target.tvDetailsShuwu = Utils.findRequiredViewAsType(source, R.id.tv_details_shuwu, "field 'tvDetailsShuwu'", TextView.class);
        target.zhongchouCanyuren = Utils.findRequiredViewAsType(source, R.id.zhongchou_canyuren, "field 'zhongchouCanyuren'", TextView.class);
        // The second ListViewOnMeasure on the screen, with the same class requirement as the item
        // list bound earlier.
        target.zhongchouPoplist = Utils.findRequiredViewAsType(source, R.id.zhongchou_poplist, "field 'zhongchouPoplist'", ListViewOnMeasure.class);
        target.llZhongchouPop = Utils.findRequiredViewAsType(source, R.id.ll_zhongchou_pop, "field 'llZhongchouPop'", LinearLayout.class);
        target.linearDingJinPrice = Utils.findRequiredViewAsType(source, R.id.linear_dingJin_Price, "field 'linearDingJinPrice'", LinearLayout.class);
        target.linearShiFuKuan = Utils.findRequiredViewAsType(source, R.id.linearShiFuKuan, "field 'linearShiFuKuan'", LinearLayout.class);
        target.tvDingJinPrice = Utils.findRequiredViewAsType(source, R.id.tv_dingJin_Price, "field 'tvDingJinPrice'", TextView.class);
        target.linearDiKouPrice = Utils.findRequiredViewAsType(source, R.id.linear_diKou_Price, "field 'linearDiKouPrice'", LinearLayout.class);
        target.tvDiKouPrice = Utils.findRequiredViewAsType(source, R.id.tv_diKou_Price, "field 'tvDiKouPrice'", TextView.class);
        target.linearFinalPrice = Utils.findRequiredViewAsType(source, R.id.linear_final_Price, "field 'linearFinalPrice'", LinearLayout.class);
        target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_Price, "field 'tvFinalPrice'", TextView.class);
        // Unlike its neighbours this field is in snake case. The description string repeats the
        // field name exactly, and it is used only in error messages.
        target.order_dinjin_details_countdown_time = Utils.findRequiredViewAsType(source, R.id.order_dinjin_details_countdown_time, "field 'order_dinjin_details_countdown_time'", TextView.class);
        // The field name and the resource id differ here. The description names the Java field, so
        // a failure message points at payWebView rather than at the layout id.
        target.payWebView = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_webview, "field 'payWebView'", WebView.class);
    }

    /**
     * Releases the views so the activity no longer holds them, and so the ten clickable views no
     * longer hold the activity through their listeners.
     */
    @Override
    public void unbind() {
        // Read into a local first, so the null check and the clearing below use the same
        // reference.
        T target = this.target;
        if (target == null) {
            // A second call to unbind lands here, because the first call ends by setting
            // this.target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clears the target's fields in the same order the constructor set them. After this,
            // any activity code that touches these fields reads null.
            target.textviewTitleBar = null;
            target.imageviewTitleBack = null;
            target.textviewTitleRight = null;
            target.imageViewTitleRight = null;
            target.imageviewTitleRightLeft = null;
            target.tvTitleRightTop = null;
            target.titlebarRootviewFl = null;
            target.fenqiDaishenghe = null;
            target.fenqiShengheyes = null;
            target.fenqiShenghezhong = null;
            target.fenqiview1 = null;
            target.fenqiview2 = null;
            target.fenqiZhuantai = null;
            target.fenqiFangshi = null;
            target.fenqiHuankuan = null;
            target.fenqiShibaitv = null;
            target.fenqiLianxi = null;
            target.fenqiLianxirl = null;
            target.fenqiHead = null;
            target.tvDetailsZhuangtai = null;
            target.anDetailsZhuangtai = null;
            target.anDetailsTuikuan = null;
            target.anDetailsJishi = null;
            target.zhongchouDetailBar = null;
            target.zhongchouDetailMorey = null;
            target.zhongchouDetailPople = null;
            target.zhongchouDetailYouxiao = null;
            target.llZhongchouDetailBar = null;
            target.orderHeat = null;
            target.itemlvZikaoDetails = null;
            target.tvDetailsShopnum = null;
            target.tvDetailsShopPrice = null;
            target.tvDetailsWuliutitle = null;
            target.tvDetailsLogisticsPrice = null;
            target.tvDetailsPrice = null;
            target.tvgoDetailsFukuan = null;
            target.tvgoDetailsHuifu = null;
            target.tvgoDetailsDelect = null;
            target.fenqiQuxiaoshenghe = null;
            target.fenqiJixushenghe = null;
            target.tvgoDetailsLianxi = null;
            target.tvgoDetailsDaifu = null;
            target.zhongchoDetaiZhifu = null;
            target.zhongchoDetaiZhaoren = null;
            target.llZhongchoBut = null;
            target.tvDetailsOddnum = null;
            target.tvDetailsOddReceiving = null;
            target.tvDetailsConsignee = null;
            target.tvDetailsTelephone = null;
            target.tvDetailsNumber = null;
            target.detailsShouhuoInfo = null;
            target.tvDetailsOrdernumber = null;
            target.tvDetailsCreateTime = null;
            target.tvDetailsCompletiontime = null;
            target.tvDetailsZhifufangshi = null;
            target.tvDetailsInvoice = null;
            target.tvDetailsRise = null;
            target.tvDetailsShuwu = null;
            target.zhongchouCanyuren = null;
            target.zhongchouPoplist = null;
            target.llZhongchouPop = null;
            target.linearDingJinPrice = null;
            target.linearShiFuKuan = null;
            target.tvDingJinPrice = null;
            target.linearDiKouPrice = null;
            target.tvDiKouPrice = null;
            target.linearFinalPrice = null;
            target.tvFinalPrice = null;
            target.order_dinjin_details_countdown_time = null;
            target.payWebView = null;
            // Listeners are detached through the binder's own references, because the target's
            // fields are already null at this point. setOnClickListener(null) drops the anonymous
            // listener and, with it, the captured target.
            this.titleBackView.setOnClickListener(null);
            this.titleBackView = null;
            this.anDetailsZhuangtaiView.setOnClickListener(null);
            this.anDetailsZhuangtaiView = null;
            this.anDetailsTuikuanView.setOnClickListener(null);
            this.anDetailsTuikuanView = null;
            this.tvgoDetailsFukuanView.setOnClickListener(null);
            this.tvgoDetailsFukuanView = null;
            this.tvgoDetailsHuifuView.setOnClickListener(null);
            this.tvgoDetailsHuifuView = null;
            this.tvgoDetailsDelectView.setOnClickListener(null);
            this.tvgoDetailsDelectView = null;
            this.tvgoDetailsLianxiView.setOnClickListener(null);
            this.tvgoDetailsLianxiView = null;
            this.tvgoDetailsDaifuView.setOnClickListener(null);
            this.tvgoDetailsDaifuView = null;
            this.zhongchoDetaiZhifuView.setOnClickListener(null);
            this.zhongchoDetaiZhifuView = null;
            this.zhongchoDetaiZhaorenView.setOnClickListener(null);
            this.zhongchoDetaiZhaorenView = null;
            // Cleared last, so the guard above rejects any later call.
            this.target = null;
        }
    }
}
