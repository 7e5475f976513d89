/*
 * A dialog anchored at the bottom for picking one or more products of a multi-SKU course, split
 * into two tabs: selectType 0 draws from the SKU's entire-type list and 1 from its single-type
 * list. bindSkuInfo stores the SKU and calls refreshTabs, which hides empty tabs, clears every
 * pick, refills selectableProducts and rebuilds countDownProducts. onDialogCreated wires both
 * adapters and then runs the same chain. Each pick in the course grid recomputes the summed
 * prices, the button text and the countdown list. Confirm hands the picked products and the tab to
 * the OnSkuSelectListener.
 */
package app.miteren.cn.page_module.courseFive.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.ProductsListBean;
import app.miteren.cn.bean.SKUProductInfoBean;
import app.miteren.cn.page_module.courseFive.adapter.MultiSkuCountDownAdapter;
import app.miteren.cn.page_module.courseFive.adapter.MultiSkuCourseAdapter;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 多sku选择商品对话框（支持科目选择和定金倒计时）
 * </pre>
 */
public class MultiSkuSelectDialog extends BaseDialogHelper {

    /**
     * Source of both product lists, the lowest-price fallbacks and the time offset; everything
     * else shown is derived from it.
     */
    private SKUProductInfoBean skuInfo;
    private TextView nowPriceText;
    private TextView originalPriceText;
    private TextView allSubjectBtn;
    private TextView singleSubjectBtn;
    private TextView confirmBtn;
    private TextView titleText;
    private ImageView closeImg;
    private TextView earnestHint;
    private TextView earnestText;
    private RecyclerView subjectRecycler;
    private RecyclerView countDownRecycler;

    //课程适配器
    private MultiSkuCourseAdapter subjectAdapter;

    //产品集合
    private List<ProductsListBean> selectableProducts;

    private OnSkuSelectListener selectListener;
    private String title;
    /**
     * Parsed with Double.parseDouble in showDefaultPrices whenever the string is non-empty.
     */
    private String lowestNowPrice;
    private String lowestOriPrice;

    //当前选中的类型（0-全部科目，1-单科）
    private int selectType = 0;

    public MultiSkuSelectDialog(Context context) {
        super(context);
        // Created here so the adapters set up later receive non-null lists. Later refreshes fill
        // these same objects in place.
        selectableProducts = new ArrayList<>();
        countDownProducts = new ArrayList<>();
    }

    public void setOnSkuSelectListener(OnSkuSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Takes effect on the next refreshTabs, which may still override it when the chosen tab has no
     * products.
     */
    public void setSelectType(int type) {
        this.selectType = type;
    }

    /**
     * refreshTabs touches the tab buttons, and those are looked up in onViewCreated.
     */
    public void bindSkuInfo(SKUProductInfoBean skuInfo) {
        this.skuInfo = skuInfo;
        this.title = skuInfo.getTitle();
        this.lowestNowPrice = skuInfo.getLowestNowPrice();
        this.lowestOriPrice = skuInfo.getLowestOriPrice();
        refreshTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.multi_sku_select_course_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        closeImg = view.findViewById(R.id.msscl_close_img);
        titleText = view.findViewById(R.id.msscl_title_text);
        nowPriceText = view.findViewById(R.id.msscl_now_price_text);
        originalPriceText = view.findViewById(R.id.msscl_orginal_price_text);
        allSubjectBtn = view.findViewById(R.id.msscl_all_subject_btn);
        singleSubjectBtn = view.findViewById(R.id.msscl_single_subject_btn);
        subjectRecycler = view.findViewById(R.id.msscl_scourse_recycler_view);
        //避免局部刷新的闪烁
        SimpleItemAnimator animator = (SimpleItemAnimator) subjectRecycler.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        countDownRecycler = view.findViewById(R.id.msscl_count_down_recycler_view);
        confirmBtn = view.findViewById(R.id.msscl_btn);
        earnestHint = view.findViewById(R.id.earnest_hint);
        earnestText = view.findViewById(R.id.msscl_earnest_text);
        // setFlags replaces the paint's flags with strike-through plus anti-alias, so the original
        // price is drawn struck out.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        subjectRecycler.setNestedScrollingEnabled(false);
        countDownRecycler.setNestedScrollingEnabled(false);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        allSubjectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active does nothing, so the current picks
                // survive. Switching tabs goes through refreshTabs, which clears all picks.
                if (selectType != 0) {
                    selectType = 0;
                    refreshTabs();
                }
            }
        });

        singleSubjectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectType != 1) {
                    selectType = 1;
                    refreshTabs();
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ProductsListBean> selectedProducts = getSelectedProducts();
                if (selectedProducts == null || selectedProducts.size() == 0) {
                    Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                    toast.setText("请选择考试科目后在报名哦~");
                    toast.show();
                    return;
                }
                // The dialog closes before the listener runs. The list passed is a new list in
                // display order, and selectType tells which group it came from.
                dialog.dismiss();
                if (selectListener != null) {
                    selectListener.onSkuSelected(selectedProducts, selectType);
                }
            }
        });

        // Adapters are built before refreshTabs so its refresh steps can notify them.
        initRecyclerViews();
        refreshTabs();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        //课程适配器
        subjectAdapter = new MultiSkuCourseAdapter(context);
        // The adapter shows selectableProducts, which refreshProductList refills in place.
        subjectAdapter.setDataList(selectableProducts);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        subjectRecycler.setLayoutManager(layoutManager);
        subjectRecycler.setAdapter(subjectAdapter);
        // After every pick, totals and the countdown list are recomputed from each product's
        // isSelected flag.
        subjectAdapter.setListener(new MultiSkuCourseAdapter.CourseSelectListener() {
            @Override
            public void onCourseSelected(int position, ProductsListBean product) {
                updatePriceAndButton();
                refreshCountDown();
            }
        });

        //倒计时适配器
        countDownAdapter = new MultiSkuCountDownAdapter(context);
        countDownAdapter.setDataList(countDownProducts);
        LinearLayoutManager countDownLayout = new LinearLayoutManager(context);
        countDownRecycler.setLayoutManager(countDownLayout);
        countDownRecycler.setAdapter(countDownAdapter);
        countDownAdapter.setListener(new MultiSkuCountDownAdapter.SkuSelectListener() {
            @Override
            public void onSkuSelected(int position, ProductsListBean sku) {
                // 修改 selectableProducts 列表
                if (selectableProducts != null && selectableProducts.size() > 0) {
                    // Products are matched by productsId, and only the first match is changed.
                    // Setting status "3" takes the product out of every status-"2" test, so
                    // updatePriceAndButton falls back to its nowPrice and refreshCountDown drops
                    // it.
                    for (int i = 0; i < selectableProducts.size(); i++) {
                        if (sku.getProductsId().equals(selectableProducts.get(i).getProductsId())) {
                            selectableProducts.get(i).setActivityStatus("3");
                            if (subjectAdapter != null) {
                                subjectAdapter.notifyItemChanged(i);
                            }
                            break;
                        }
                    }
                }
                // 重新计算价格
                updatePriceAndButton();
                // 重新计算倒计时
                refreshCountDown();
            }
        });
    }

    /**
     * Declared here but created in the constructor, next to selectableProducts.
     */
    private MultiSkuCountDownAdapter countDownAdapter;//倒计时适配器
    private List<ProductsListBean> countDownProducts;//倒计时产品集合
    /**
     * 更新价格
     */
    private void updatePriceAndButton() {
        // Sums over the picked products. Example: one pick with flag "2", status "2", activity
        // price 80 and original 120, plus one at now price 50 and original 60, gives 130 and 180.
        if (selectableProducts != null && selectableProducts.size() > 0) {
            int selectedCount = 0;
            double now = 0;
            double ori = 0;
            ProductsListBean onlySelectedProduct = null;

            for (ProductsListBean product : selectableProducts) {
                if (product.isSelected()) {
                    selectedCount++;
                    try {
                        // A price that fails to parse is logged and left out. If the now or
                        // activity price parsed before the original price failed, only that part
                        // is added.
                        boolean isActive = "2".equals(product.getActivityFlag()) && "2".equals(product.getActivityStatus());
                        now += isActive ? Double.parseDouble(product.getActivityPrice()) :
                                Double.parseDouble(product.getNowPrice());
                        ori += Double.parseDouble(product.getOriPrice());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After the loop this holds the last picked product, which matters only when
                    // exactly one is picked.
                    onlySelectedProduct = product;
                }
            }

            String nowFormat = UIUtils.setTwoFormat(now);
            String price = "¥" + nowFormat;

            if (nowPriceText != null) {
                nowPriceText.setText(UIUtils.changTextSize(price, nowFormat, 1.5f));
            }

            if (originalPriceText != null) {
                originalPriceText.setText("¥" +
                        UIUtils.setTwoFormat(Double.valueOf(ori)));
            }

            // 按钮文字逻辑
            if (selectedCount == 1 && onlySelectedProduct != null &&
                    "1".equals(onlySelectedProduct.getActivityFlag()) &&
                    "2".equals(onlySelectedProduct.getActivityStatus())) {
                // Exactly one pick with flag "1" and status "2" puts its front money on the
                // button. Two or more picks, or a single pick of any other kind, use the default
                // label.
                confirmBtn.setText("支付定金 ¥" +
                        onlySelectedProduct.getFrontMoney());
            } else if (selectedCount >= 1) {
                confirmBtn.setText("立即报名");
            } else {
                // With nothing picked, the lowest "起" prices replace the zero totals just written,
                // wherever those lowest prices are known.
                showDefaultPrices();
            }
        } else {
            showDefaultPrices();
        }
    }


    /**
     * 根据可选商品切换科目类型按钮
     */
    private void refreshTabs() {
        // Does nothing until bindSkuInfo has supplied a SKU.
        if (skuInfo == null) {
            return;
        }

        // 更新全部科目按钮
        if (skuInfo.getEntireTypeProductsList() == null ||
                skuInfo.getEntireTypeProductsList().size() == 0) {
            allSubjectBtn.setVisibility(View.GONE);
            selectType = 1;
        } else {
            allSubjectBtn.setVisibility(View.VISIBLE);
        }

        // 更新单科按钮
        if (skuInfo.getSingleTypeProductsList() == null ||
                skuInfo.getSingleTypeProductsList().size() == 0) {
            singleSubjectBtn.setVisibility(View.GONE);
            selectType = 0;
        } else {
            singleSubjectBtn.setVisibility(View.VISIBLE);
        }

        // When both lists are empty, the single-type check runs last and leaves selectType at 0
        // with both tabs hidden. With only the entire list empty it ends at 1; with only the
        // single list empty it ends at 0.
        allSubjectBtn.setSelected(selectType == 0);
        singleSubjectBtn.setSelected(selectType == 1);

        // 重置选中状态
        resetSelection();
        // 刷新显示
        refreshProductList();
    }

    /**
     * 重置选中状态
     */
    private void resetSelection() {
        if (skuInfo == null) {
            return;
        }
        // 重置所有产品的选中状态
        if (skuInfo.getEntireTypeProductsList() != null && skuInfo.getEntireTypeProductsList().size() > 0) {
            // Flags are cleared on the beans in both lists, not just the shown tab, so a tab
            // switch never carries picks over.
            for (ProductsListBean product : skuInfo.getEntireTypeProductsList()) {
                product.setSelected(false);
            }
        }
        if (skuInfo.getSingleTypeProductsList() != null && skuInfo.getSingleTypeProductsList().size() > 0) {
            for (ProductsListBean product : skuInfo.getSingleTypeProductsList()) {
                product.setSelected(false);
            }
        }

        // 重置适配器的选中索引
        if (subjectAdapter != null) {
            subjectAdapter.setSelectedIndex(-1);
        }
        if(countDownAdapter != null){
            // Timers stop here too, since the picks they belonged to are gone.
            countDownAdapter.cancelAllTimers();
        }
        // 恢复默认价格显示
        showDefaultPrices();
    }

    /**
     * 恢复默认价格显示
     */
    private void showDefaultPrices() {
        // Each price is written only when its string is non-empty. The now price passes both the
        // full text and its number part to UIUtils.changTextSize, the same way
        // updatePriceAndButton does.
        if (!TextUtils.isEmpty(lowestNowPrice)) {
            String nowFormat = UIUtils.setTwoFormat(Double.parseDouble(lowestNowPrice));
            String price = "¥" + nowFormat + "起";
            if (nowPriceText != null) {
                nowPriceText.setText(UIUtils.changTextSize(price, nowFormat, 1.5f));
            }
        }
        if (!TextUtils.isEmpty(lowestOriPrice)) {
            if (originalPriceText != null) {
                originalPriceText.setText("¥" +
                        UIUtils.setTwoFormat(Double.valueOf(Double.parseDouble(lowestOriPrice))) + "起");
            }
        }
        if (!TextUtils.isEmpty(title) && titleText != null) {
            titleText.setText(title);
        }
        if (confirmBtn != null) {
            // The button always returns to the default label here, replacing any deposit text.
            confirmBtn.setText("立即报名");
        }
    }


    private void refreshProductList() {
        if (skuInfo == null) return;
        // Refilled in place because subjectAdapter holds this list. Only the active tab's group is
        // copied in.
        selectableProducts.clear();
        if (selectType == 0 && skuInfo.getEntireTypeProductsList() != null && skuInfo.getEntireTypeProductsList().size() > 0) {
            selectableProducts.addAll(skuInfo.getEntireTypeProductsList());
        }

        if (selectType == 1 && skuInfo.getSingleTypeProductsList() != null && skuInfo.getSingleTypeProductsList().size() > 0) {
            selectableProducts.addAll(skuInfo.getSingleTypeProductsList());
        }
        boolean hasSeckillActive = false;
        if (selectableProducts != null && selectableProducts.size() > 0) {
            for (int i = 0; i < selectableProducts.size(); i++) {
                ProductsListBean bean = selectableProducts.get(i);
                // Any product in the tab with flag "1" and status "2" makes both earnest views
                // visible; the loop stops at the first one.
                if ("1".equals(bean.getActivityFlag()) && "2".equals(bean.getActivityStatus())) {
                    hasSeckillActive = true;
                    break;
                }
            }

            earnestHint.setVisibility(hasSeckillActive ? View.VISIBLE : View.GONE);
            earnestText.setVisibility(hasSeckillActive ? View.VISIBLE : View.GONE);
        }
        if (subjectAdapter != null) {
            // 设置适配器模式
            subjectAdapter.setSingleSelect(selectType == 0);
            subjectAdapter.notifyDataSetChanged();
        }
        if(countDownAdapter != null){
            // Hands the SKU's time difference to the countdown adapter so its timers use that
            // offset.
            countDownAdapter.setTimeOffset(skuInfo.getTimeDifference());
        }
        refreshCountDown();
    }

    private void refreshCountDown(){
        // Cleared in place with timers cancelled first, so no timer keeps running for an item
        // dropped from the list.
        countDownProducts.clear();
        if(countDownAdapter != null){
            countDownAdapter.cancelAllTimers();
        }
        // 收集选中的定金产品
        if (selectableProducts != null && selectableProducts.size() > 0) {
            for (ProductsListBean product : selectableProducts) {
                // A product enters the countdown list only when it is picked, its flag is "1" or
                // "2", and its status is "2".
                if (product.isSelected()
                        && ("1".equals(product.getActivityFlag()) || "2".equals(product.getActivityFlag()))
                        && "2".equals(product.getActivityStatus())) {
                    countDownProducts.add(product);
                }
            }
        }
        // RecyclerView throws IllegalStateException when notified while computing a layout. In
        // that case the update is posted to run after the pass.
        if (countDownRecycler.isComputingLayout()) {
            countDownRecycler.post(new Runnable() {
                @Override
                public void run() {
                    if(countDownAdapter != null){
                        countDownAdapter.setSeckillMode(selectType == 1);//全部科目，单科
                        countDownAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            if(countDownAdapter != null){
                countDownAdapter.setSeckillMode(selectType == 1);//全部科目，单科
                countDownAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取选中的产品
     */
    private List<ProductsListBean> getSelectedProducts() {
        // Always returns a new list, empty rather than null when nothing is picked, so the confirm
        // toast covers every case.
        List<ProductsListBean> selected = new ArrayList<>();
        if (selectableProducts == null || selectableProducts.size() == 0) {
            return selected;
        }

        for (ProductsListBean product : selectableProducts) {
            if (product.isSelected()) {
                selected.add(product);
            }
        }
        return selected;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Taps outside the dialog dismiss it.
        return true;
    }

    /**
     * Timers are cancelled only here and during refreshes. Closing through the close image or
     * confirm does not cancel them, so call this when the dialog is finished with.
     */
    public void stopCountDown() {
        if (countDownAdapter != null) {
            countDownAdapter.cancelAllTimers();
        }
    }

    /**
     * selectType is 0 when the products come from the entire-type list and 1 when they come from
     * the single-type list.
     */
    public interface OnSkuSelectListener {
        void onSkuSelected(List<ProductsListBean> selectedProducts, int selectType);
    }
}
