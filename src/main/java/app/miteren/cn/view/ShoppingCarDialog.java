/*
 * Bottom dialog with two tabs, each a RecyclerView: hot products (tabIndex 0) and courses
 * (tabIndex 1), plus a button that opens the order list. Setters return this for chaining and may
 * run before or after the views exist. They refill the backing lists in place and refresh adapters
 * and tabs only once those exist. onViewCreated finds the views, and onDialogCreated, which reads
 * them, builds both adapters and wires the clicks. An empty product or course list hides its tab
 * and selects the other.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.CourseListAdapter;
import app.miteren.cn.adapter.ProductListAdapter;
import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.GetProductsBean;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarDialog extends BaseDialogHelper {

    private OrderListener orderListener;

    private TextView hotButton;
    private TextView courseButton;
    private RecyclerView courseRecycler;
    private CourseListAdapter courseAdapter;
    /**
     * Refilled in place by setCourseList, so the instance handed to the adapter stays the same. It
     * is never null.
     */
    private List<CourseHighAndRecommendBean> courseList = new ArrayList<>();

    private List<GetProductsBean.Data> hotProducts = new ArrayList<>();
    private ProductListAdapter hotAdapter;
    private RecyclerView hotRecycler;
    private TextView orderButton;

    /**
     * 0 shows hot products and 1 shows courses. Any other value leaves styles and list visibility
     * as they were.
     */
    private int tabIndex = 0;
    private CourseListAdapter.CourseBuyGuard visitorChecker;
    /**
     * Set once the views are found. It guards updateTabs, whose style code uses the views without
     * null checks.
     */
    private boolean viewsReady = false;

    public ShoppingCarDialog setCourseList(List<CourseHighAndRecommendBean> list) {
        // The list is cleared first, so null or empty input empties the tab. The adapter is told
        // only if it already exists.
        courseList.clear();
        if (list != null && list.size() > 0) {
            courseList.addAll(list);
        }
        if (courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
        if (viewsReady) {
            updateTabs();
        }
        return this;
    }

    public ShoppingCarDialog setHotProducts(List<GetProductsBean.Data> list) {
        hotProducts.clear();
        if (list != null && list.size() > 0) {
            hotProducts.addAll(list);
        }
        if (hotAdapter != null) {
            hotAdapter.notifyDataSetChanged();
        }
        if (viewsReady) {
            updateTabs();
        }
        return this;
    }

    public ShoppingCarDialog(Context context) {
        super(context);
    }

    public ShoppingCarDialog setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
        return this;
    }

    /**
     * Only stores the index. It takes effect at the next refreshTabStyle, and updateTabs may
     * override it when a list is empty.
     */
    public ShoppingCarDialog setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    @Override
    protected void onViewCreated(View view) {
        hotButton = view.findViewById(R.id.lscdl_hot_btn);
        courseButton = view.findViewById(R.id.lscdl_course_btn);
        orderButton = view.findViewById(R.id.lscdl_order_btn);
        hotRecycler = view.findViewById(R.id.lscdl_hot_recycler_view);
        courseRecycler = view.findViewById(R.id.lscdl_course_recycler_view);
        viewsReady = true;
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        // Both adapters must exist before the buy guard below is set on courseAdapter, and
        // refreshTabStyle applies any index given to setTabIndex.
        initRecyclerViews(dialog);
        refreshTabStyle();
        hotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabIndex = 0;
                refreshTabStyle();
            }
        });
        courseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabIndex = 1;
                refreshTabStyle();
            }
        });
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors get no reaction. For other users, with no visitorChecker the order
                // list is never blocked.
                if (!AppUtils.getIsVisitor()) {
                    if (visitorChecker != null && visitorChecker.isBlocked()) {
                        return;
                    }
                    Intent orderIntent = new Intent(context, MyDindanRecActivity.class);
                    orderIntent.putExtra("type", 1);
                    context.startActivity(orderIntent);
                }
            }
        });

        //设置课程buy guard
        courseAdapter.setBuyGuard(new CourseListAdapter.CourseBuyGuard() {
            @Override
            public boolean isBlocked() {
                // Reads visitorChecker at each call, so a checker set after the dialog is built
                // still applies. With no checker, course buying is never blocked.
                return visitorChecker != null ? visitorChecker.isBlocked() : false;
            }
        });
    }

    public ShoppingCarDialog setVisitorChecker(CourseListAdapter.CourseBuyGuard visitorChecker) {
        this.visitorChecker = visitorChecker;
        return this;
    }

    /**
     * Both adapters get this dialog's own lists, so later setter calls change what they show. A
     * course click opens the order page for that course and closes the dialog. A product click
     * only forwards the dialog to orderListener, leaving closing to the listener.
     */
    private void initRecyclerViews(Dialog dialog) {
        courseAdapter = new CourseListAdapter(context);
        courseAdapter.setDataList(courseList);
        courseRecycler.setLayoutManager(new LinearLayoutManager(context));
        courseRecycler.setAdapter(courseAdapter);
        courseAdapter.setCourseClickListener(new CourseListAdapter.CourseClickListener() {
            @Override
            public void onCourseClick(String courseId) {
                ProductPlaceOrderActivity.startIntent(context, courseId);
                dialog.dismiss();
            }
        });

        hotAdapter = new ProductListAdapter(context);
        hotAdapter.setDataList(hotProducts);
        hotRecycler.setLayoutManager(new LinearLayoutManager(context));
        hotRecycler.setAdapter(hotAdapter);
        hotAdapter.setClickListener(new ProductListAdapter.ProductClickListener() {
            @Override
            public void onProductClick(String productId, String productName) {
                if (orderListener != null) {
                    orderListener.onOrder(dialog, productId, productName);
                }
            }
        });
    }

    /**
     * Shows both tabs, then hides the one with no data and selects the other. The hot list is
     * checked first, so with both lists empty the hot tab is hidden and the course tab is
     * selected.
     */
    private void updateTabs() {
        if (courseButton != null) {
            courseButton.setVisibility(View.VISIBLE);
        }
        if (hotButton != null) {
            hotButton.setVisibility(View.VISIBLE);
        }

        if (hotProducts == null || hotProducts.size() == 0) {
            if(hotButton != null){
                hotButton.setVisibility(View.GONE);
            }
            tabIndex = 1;
        } else if (courseList == null || courseList.size() == 0) {
            if(courseButton != null){
                courseButton.setVisibility(View.GONE);
            }
            tabIndex = 0;
        }
        refreshTabStyle();
    }

    private void refreshTabStyle() {
        // The selected tab gets 18dp bold text in text_color_2e and shows its list. The other tab
        // gets 16dp normal text in textColor8 and its list is hidden.
        if (tabIndex == 0) {
            hotButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            hotButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_2e));
            hotButton.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

            courseButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            courseButton.setTextColor(ContextCompat.getColor(context, R.color.textColor8));
            courseButton.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

            hotRecycler.setVisibility(View.VISIBLE);
            courseRecycler.setVisibility(View.GONE);
        } else if (tabIndex == 1) {
            hotButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            hotButton.setTextColor(ContextCompat.getColor(context, R.color.textColor8));
            hotButton.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

            courseButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            courseButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_2e));
            courseButton.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

            hotRecycler.setVisibility(View.GONE);
            courseRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.living_shopping_car_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.dialogShowStyle;
    }

    public interface OrderListener {
        void onOrder(Dialog dialog, String productId, String productBName);
    }
}
