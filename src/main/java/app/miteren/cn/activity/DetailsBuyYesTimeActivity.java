/*
 * Shows a purchase sheet for the product passed in the intent, with a horizontal list of period
 * options, a WeChat or Alipay choice and a buy button. initUiAndListener reads the product bean
 * and a PositionListener callback from the extras, fills the title, price and buyer count, and
 * attaches PeriodAdapter to the RecyclerView. Tapping a period updates priceView and the months
 * field, and onCheckedChanged sets payByAlipay. On buy, a visitor is answered through the
 * callback; anyone else gets a ProductOrderPayController built from the current months, payment
 * choice, web view and details layout. The static sort fields of
 * PositionListener.DetailActivityNames are set again at several of these steps.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetProductsBean;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.PositionListener;
import app.miteren.cn.utils.ProductOrderPayController;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.text.DecimalFormat;

public class DetailsBuyYesTimeActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    private RecyclerView recyclerView;
    ImageView deleteView;
    private PeriodAdapter periodAdapter;
    private RadioGroup payGroup;
    private RadioButton weixinButton;
    private RadioButton alipayButton;
    /**
     * Deserialized from the "DetailsBuyYesTimeActivity" extra and called only when a visitor
     * presses buy.
     */
    private PositionListener orderInfo;//回调
    /**
     * Starts as false to match the WeChat button that initUiAndListener checks by default.
     */
    private boolean payByAlipay = false;
    private CustomToast toaster;
    private LinearLayout discountLayout;
    private TextView buyTextView,priceView,pBuyView;
    private RelativeLayout detailsLayout;
    private RelativeLayout rootLayout;
    private WebView webView;
    private GetProductsBean productsBean;
    /**
     * Set by PeriodAdapter on bind and click: the chosen entry's TotalMonth when ExpiresType is 3,
     * otherwise 0. It stays 0 when the list is empty, and its current value is passed to
     * ProductOrderPayController.
     */
    private int months;
    private TextView titleView;
    /**
     * Null until the first non-visitor buy, which is why onActivityResult checks it before use.
     */
    private ProductOrderPayController payHelper;

    @Override
    public int initContentView() {
        return R.layout.activity_details_buyyestime;
    }

    @Override
    public void initUiAndListener() {
        // The launching intent must carry both serializable extras, because the bean is
        // dereferenced below with no null check.
        Bundle bundle = getIntent().getExtras();
        orderInfo = (PositionListener) bundle.getSerializable("DetailsBuyYesTimeActivity");
        productsBean = (GetProductsBean) getIntent().getExtras().getSerializable("productsBeanData");
        toaster =new CustomToast(this);
        recyclerView = (RecyclerView) findViewById(R.id.details_buy_recycler);
        payGroup =(RadioGroup) findViewById(R.id.details_buyrg_zhifu);
        weixinButton =(RadioButton) findViewById(R.id.detailsbuy_weixin);
        alipayButton =(RadioButton) findViewById(R.id.detailsbuy_alipay);
        detailsLayout = (RelativeLayout) findViewById(R.id.ll_detailsyes);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_main_detailsyes);
        rootLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.detailsyes_title);
        priceView = (TextView) findViewById(R.id.tvdetails_buy_price);
        discountLayout = (LinearLayout) findViewById(R.id.details_buy_ll);
        deleteView = (ImageView) findViewById(R.id.detail_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The button is checked before the listener is registered, so onCheckedChanged does not
        // run for this default and the next line sets the WeChat highlight by hand.
        payGroup.check(R.id.detailsbuy_weixin);
        payGroup.setOnCheckedChangeListener(this);
        weixinButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select_orange));
        //RecyclerView对应的线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        periodAdapter = new PeriodAdapter();
        // Each item gets this pixel offset on its top, right and bottom through OffsetDecoration.
        int space = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new OffsetDecoration(space));
        recyclerView.setAdapter(periodAdapter);
        buyTextView = (TextView) findViewById(R.id.tvdetails_buy_recycler);
        buyTextView.setOnClickListener(this);
        pBuyView = (TextView) findViewById(R.id.detailsyes_pBuy);
        webView =  (WebView)findViewById(R.id.detailyes_order_webview);
        // init webview
        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the WebView's own default.
        settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // All three sort fields are set to 1 here, and both branches below set the same values
        // again.
        PositionListener.DetailActivityNames.sortCount = 1;
        PositionListener.DetailActivityNames.sortMax = 1;
        PositionListener.DetailActivityNames.sortIndex = 1;
        titleView.setText(""+productsBean.Data.Title);
        priceView.setText(""+productsBean.Data.Price);
        pBuyView.setText("已有"+productsBean.Data.pBuy+"人购买");
        // The background only marks the state; the buy click checks IsBuy again and shows a toast
        // instead of paying when the product is already bought.
        if (!productsBean.Data.IsBuy){
            buyTextView.setBackgroundColor(Color.parseColor("#FE5548"));
            PositionListener.DetailActivityNames.sortMax = 1;
            PositionListener.DetailActivityNames.sortIndex = 1;
            PositionListener.DetailActivityNames.sortCount = 1;

        }else {
            buyTextView.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.details_text_corner_buy));
            PositionListener.DetailActivityNames.sortMax = 1;
            PositionListener.DetailActivityNames.sortIndex = 1;
            PositionListener.DetailActivityNames.sortCount = 1;
        }
        // An ExpiresType of 0 hides the discount section; every other value shows it.
        if (productsBean.Data.ExpiresType==0){
            discountLayout.setVisibility(View.GONE);
        }else {
            discountLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initNetData() {

    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id of the newly checked button. Each branch swaps the two backgrounds and
        // records the choice that the buy click passes on.
        if (i ==(weixinButton.getId())) {
            DebugLog.logInfo("微信");
            weixinButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select_orange));
            alipayButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_unselect));
            payByAlipay = false;
        } else if (i==(alipayButton.getId())) {
            DebugLog.logInfo("支付宝");
            weixinButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_unselect));
            alipayButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select_orange));
            payByAlipay = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // A click on the root layout closes the sheet through the overridden finish.
            case R.id.rl_main_detailsyes:
                finish();
                break;
            case R.id.tvdetails_buy_recycler://购买
                if (!productsBean.Data.IsBuy){
                    // The visitor flag comes from shared preferences through SpUtils and defaults
                    // to false when it is absent.
                    boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(),"IsVisitor",false);
                    if (isVisitor){
                        // A visitor does not pay. The callback gets (1, 0f, -90f), sortMax becomes
                        // 0 instead of 1, and this activity stays open.
                        orderInfo.onPositionUpdate(1, 0f, -90f);
                        PositionListener.DetailActivityNames.sortMax = 0;
                        PositionListener.DetailActivityNames.sortIndex = 1;
                        PositionListener.DetailActivityNames.sortCount = 1;
                    }else {
                        DebugLog.logInfo("不是游客点击选择时间购买"+getIntent().getStringExtra("LiveActivityId"));
                        // months is whatever the adapter last set. The six empty string arguments
                        // fill parameters this screen has no values for.
                        payHelper = new ProductOrderPayController(this, webView, payByAlipay,productsBean.Data.ProductsType,
                                productsBean.Data.Id, productsBean,"","","","","",
                                "",detailsLayout, months, getIntent().getStringExtra("LiveActivityId"));
                        PositionListener.DetailActivityNames.sortMax = 1;
                        PositionListener.DetailActivityNames.sortIndex = 1;
                        PositionListener.DetailActivityNames.sortCount = 1;
                    }
                }else {
                    toaster.showMessage("您已购买");
                    PositionListener.DetailActivityNames.sortMax = 1;
                    PositionListener.DetailActivityNames.sortIndex = 1;
                    PositionListener.DetailActivityNames.sortCount = 1;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Leaves the left edge at zero, so in the horizontal list the gap between neighbouring items
     * is a single offset.
     */
    public class OffsetDecoration extends RecyclerView.ItemDecoration {

        private int offset;

        public OffsetDecoration(int offset) {
            this.offset = offset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = offset;
            outRect.right = offset;
            outRect.bottom = offset;
        }
    }

    /**
     * One item per MonthDiscountList entry. selectedPosition starts at 0, matching the item that
     * bindItemView highlights on first bind.
     */
    class PeriodAdapter extends RecyclerView.Adapter{

        private int selectedPosition = 0;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((PeriodViewHolder) holder, position);
        }
        @Override
        public int getItemCount() {
            // Returns 0 when the list is null or empty, or when reading it throws, so the list
            // then shows no items.
            int size = 0;
            try {
                if (productsBean.Data.MonthDiscountList!=null&&productsBean.Data.MonthDiscountList.size()>0){
                    size = productsBean.Data.MonthDiscountList.size();
                }
            }catch (Exception e){
            }
            return size;
        }
        public PeriodViewHolder createItemView(final ViewGroup parent, int viewType) {
            View view = UIUtils.inflate(R.layout.item_detailtimate_buy);
            final PeriodViewHolder holder = new PeriodViewHolder(view);
            // The listener is attached once per created view and reads the position from the tag
            // that bindItemView sets. This keeps the position right after a view is recycled for
            // another row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    DebugLog.logInfo("DetailsBuyYesTime position:"+position);
                    // findViewByPosition returns null when the previously selected item is not
                    // laid out, and then its background is left unchanged here.
                    View previous = recyclerView.getLayoutManager().findViewByPosition(selectedPosition);
                    if (previous != null) {
                        previous.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.estimate_buy_normal));
                    }
                    v.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.estimate_buy_select),R.attr.colorNew));
                    selectedPosition = position;
                    // For ExpiresType 3 the price is TotalMonth × Discount × 0.1 × Price. For
                    // example, 6 months at Discount 8 with Price 30 gives 6×8×0.1×30 ≈
                    // 144.00000000000003, which is shown as "144.00". Any other type shows the
                    // base price and sets months to 0.
                    if (productsBean.Data.ExpiresType==3){
                        double a = productsBean.Data.MonthDiscountList.get(position).TotalMonth;
                        double b = productsBean.Data.MonthDiscountList.get(position).Discount;
                        double c = a*b*0.1*productsBean.Data.Price;
                        // The pattern always gives at least one integer digit and exactly two
                        // decimals, so 0.5 is shown as "0.50".
                        DecimalFormat dsf= new DecimalFormat("######0.00");
                        priceView.setText(""+dsf.format(c));
                        months = productsBean.Data.MonthDiscountList.get(position).TotalMonth;
                    }else {
                        priceView.setText(""+productsBean.Data.Price);
                        months = 0;
                    }
                }
            });
            return holder;
        }
        public void bindItemView(PeriodViewHolder holder, int position) {
            // ExpiresType 3 labels each entry in months with its discount, while other types label
            // the same TotalMonth value in days and hide the discount text.
            if (productsBean.Data.MonthDiscountList!=null&&productsBean.Data.MonthDiscountList.size()>0){
                if (productsBean.Data.ExpiresType==3){
                    holder.monthView.setText(productsBean.Data.MonthDiscountList.get(position).TotalMonth+"个月");
                    holder.discountView.setText(productsBean.Data.MonthDiscountList.get(position).Discount+"折");
                }else {
                    holder.monthView.setText(productsBean.Data.MonthDiscountList.get(position).TotalMonth+"天");
                    holder.discountView.setVisibility(View.GONE);
                }
                // The click handler in createItemView reads this tag to learn which entry was
                // tapped.
                holder.itemView.setTag(position);
                if (productsBean.Data.ExpiresType==3){
                    // Binding position 0 also selects it: it highlights the item and sets months
                    // and the price, so the first option is in effect before any tap.
                    if (position ==0 ){
                        months = productsBean.Data.MonthDiscountList.get(0).TotalMonth;
                        holder.itemView.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.estimate_buy_select),R.attr.colorNew));
                        double a = productsBean.Data.MonthDiscountList.get(position).TotalMonth;
                        double b = productsBean.Data.MonthDiscountList.get(position).Discount;
                        double c = a*b*0.1*productsBean.Data.Price;
                        DecimalFormat dsf= new DecimalFormat("######0.00");
                        priceView.setText(""+dsf.format(c));
                    }
                }else {
                    if (position ==0 ) {
                        months = 0;
                        holder.itemView.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.estimate_buy_select),R.attr.colorNew));
                        priceView.setText(""+productsBean.Data.Price);
                    }
                }
            }
        }
        public class PeriodViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private TextView monthView,discountView;

            public PeriodViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                monthView = (TextView) itemView.findViewById(R.id.datail_timate_buy_month);
                discountView = (TextView) itemView.findViewById(R.id.datail_timate_buy_discount);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The close transition is set on the parent activity, so this activity is expected to run
        // inside one. It uses no enter animation and the detailsbuy_close2 exit animation.
        getParent().overridePendingTransition(0,R.anim.detailsbuy_close2);//去除自带的关闭动画
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        DebugLog.logInfo("DetailsBuyYesTimeActivity requestCode=" + requestCode + ";resultCode=" + resultCode);
        // Only requestCode 7 with resultCode 100 is handled, and only when a purchase has already
        // created payHelper.
        if (requestCode == 7 && resultCode == 100) {
            if (this.payHelper != null) {
                this.payHelper.onSignProtocolChecked(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the overridden finish so the custom close transition runs, and
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK){//不是游客选择时间点击购买返回键
            DebugLog.logInfo("不是游客选择时间点击购买返回键");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
