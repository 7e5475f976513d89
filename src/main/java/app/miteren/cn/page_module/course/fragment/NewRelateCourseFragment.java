/*
 * Shows a list of recommended courses for one subject together with a cart summary bar. The
 * fragment is the view of both a CourseListPresenter and a CartBuyPresenter, and their results
 * arrive through the show callbacks. The recommendation list is requested once, the first time the
 * fragment becomes visible while its view exists, and results are appended to courseList, which
 * relateAdapter reads. Tapping a course opens the order screen for its id, and the cart label
 * opens the shopping cart. NewRelateCourseFragment_ViewBinding fills the view fields.
 */
package app.miteren.cn.page_module.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.adapter.CourseListAdapter3;
import app.miteren.cn.adapter.CourseNewListAdapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.buy.contract.CartBuyContract;
import app.miteren.cn.page_module.buy.presenter.CartBuyPresenter;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.course.detail.CourseListContract;
import app.miteren.cn.page_module.course.presenter.CourseListPresenter;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class NewRelateCourseFragment extends BaseLoadFragment implements CartBuyContract.CartBuyView, CourseListContract.CourseListView {

    /**
     * Cart presenter, handed to the base class through createPresenter, while coursePresenter goes
     * through buildPresenter.
     */
    private CartBuyPresenter buyPresenter;

    /**
     * Stores subjectId in the arguments bundle so that handleArguments can read it back under the
     * same key.
     */
    public static NewRelateCourseFragment newInstance(String subjectId) {
        NewRelateCourseFragment f = new NewRelateCourseFragment();
        Bundle args = new Bundle();
        args.putString("subjectId", subjectId);
        f.setArguments(args);
        return f;
    }

    private String subjectId;
    /**
     * Backing list shared with relateAdapter. showRecommendList appends to it in place, so the
     * adapter shows new items only after notifyDataSetChanged.
     */
    private List<CourseHighAndRecommendBean> courseList;
    /**
     * Receives the cart product ids and taocan data from the callbacks below, and its timers are
     * cancelled in onDestroy.
     */
    private CourseListAdapter3 cartBar;
    private CourseNewListAdapter relateAdapter;
    private CourseListPresenter coursePresenter;

    @Override
    protected void handleArguments(Bundle bundle) {
        // Reads getArguments rather than the bundle passed in. subjectId stays null when no
        // arguments were set.
        if (getArguments() != null)
            subjectId = getArguments().getString("subjectId");
    }

    private boolean userVisible;
    /**
     * Guards the one-time load, so later visibility changes do not append the recommendation list
     * again.
     */
    private boolean dataLoaded;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Without a view nothing loads and dataLoaded stays false, so a later visible hint
            // tries again.
            if (getView() != null) {
                if (!dataLoaded) {
                    dataLoaded = true;
                    // Results come back through showRecommendList. initData is empty in this
                    // class.
                    coursePresenter.loadHighAndRecommendList();
                    initData();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {

        }
    }

    /**
     * Package-private so NewRelateCourseFragment_ViewBinding can assign it, as it does the fields
     * below.
     */
    RecyclerView relateLv;

    TextView llZanwu;

    TextView relate_account;

    TextView relate_show_price;

    RelativeLayout relate_account_rll;

    RelativeLayout relate_rll_rootview;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_relatecourse);
    }

    @Override
    protected void initView(View view) {
        // Both presenters and the backing list are created here, so they exist only after initView
        // has run.
        courseList = new ArrayList<>();
        relateAdapter = new CourseNewListAdapter(getActivity(), courseList);
        coursePresenter = new CourseListPresenter(this);
        buyPresenter = new CartBuyPresenter(this);
        relateLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cart label opens the shopping cart screen whatever is selected.
        relate_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), ShoppingCartActivity.class);
                startActivity(intent);
            }
        });
        // Gets the root layout, the cart label and the constant 3. showCartBuy and showTaocanList
        // later feed it data.
        cartBar = new CourseListAdapter3(getActivity(), relate_rll_rootview, relate_account, 3);
        relateLv.setAdapter(relateAdapter);
        relateAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                if (data != null && data instanceof CourseHighAndRecommendBean) {
                    // When the host is LivingActivity and handleOverlayPermission returns true,
                    // the tap is consumed and no order screen opens.
                    if (getActivity() instanceof LivingActivity && ((LivingActivity) getActivity()).handleOverlayPermission()) {
                        return;
                    }
                    CourseHighAndRecommendBean cData = (CourseHighAndRecommendBean) data;
                    ProductPlaceOrderActivity.startIntent(getActivity(),cData.getId());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * State 1 with a non-null Data list is the only case that computes a real total. Any other
     * State, or null Data, shows zero courses and ¥0.0.
     */
    @Override
    public void showCartBuy(CartBuyBean data) {
        if (data.State == 1) {
            if (data.Data!=null) {
                // Example: prices 99.5 and 20 sum to 119.5, shown as ¥119.50 beside the count 2,
                // both wrapped in font tags that Html.fromHtml renders. An empty Data list shows 0
                // and ¥0.00.
                double totalAmount = 0;
                for (int i = 0; i < data.Data.size(); i++) {
                    totalAmount += data.Data.get(i).CurrentPrice;
                }
                String cartText = "已选";
                String productNum = "<font color='#FF6700'>" + data.Data.size() + "</font>";
                String productAmount = "<font color='#FF6700'>¥" + String.format("%.2f", totalAmount) + "</font>";
                relate_show_price.setText(Html.fromHtml(cartText + productNum + "个课程,共" + productAmount));
                // Ids are joined with a trailing comma, so ids A and B become "A,B,". An empty
                // list gives an empty string.
                String cartProductIds="";
                for (int i = 0; i < data.Data.size(); i++) {
                    cartProductIds += data.Data.get(i).ProductId + ",";
                }
                cartBar.setCartProductIds(cartProductIds);
                cartBar.notifyDataSetChanged();
            } else{
                String cartText = "已选";
                String productNum = "<font color='#FF6700'>" + 0 + "</font>";
                String productAmount = "<font color='#FF6700'>¥0.0</font>";
                relate_show_price.setText(Html.fromHtml(cartText + productNum + "个课程,共" + productAmount));
            }
        } else {
            String cartText = "已选";
            String productNum = "<font color='#FF6700'>" + 0 + "</font>";
            String productAmount = "<font color='#FF6700'>¥0.0</font>";
            relate_show_price.setText(Html.fromHtml(cartText + productNum + "个课程,共" + productAmount));

        }
    }

    @Override
    public void showCartItem(int collectType, CartBuyBean.CartBuyData cartBuyData) {

    }

    /**
     * A null or empty list leaves the views unchanged. Otherwise the list is wrapped in a single
     * CourseTaocanType with no other fields set and passed to cartBar together with loadingDialog
     * and the price label.
     */
    @Override
    public void showTaocanList(List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> taocanLists) {
        if (taocanLists != null && taocanLists.size() > 0) {
            relateLv.setVisibility(View.VISIBLE);
            llZanwu.setVisibility(View.GONE);

            ArrayList<CourseAllBean.CourseAllData.CourseTaocanType> mNameAndList = new ArrayList<>();
            CourseAllBean.CourseAllData.CourseTaocanType teacherSetmeal = new CourseAllBean.CourseAllData.CourseTaocanType();
            teacherSetmeal.CourseTaocanList = taocanLists;
            mNameAndList.add(teacherSetmeal);
            cartBar.setData(null, mNameAndList, null, null, loadingDialog, relate_show_price);
            cartBar.notifyDataSetChanged();
        }
    }

    @Override
    public void showRecommendList(List<CourseHighAndRecommendBean> recommendLists) {
        // Empty results leave visibility as it was. Non-empty ones show the root and the list, and
        // each call appends rather than replaces.
        if (recommendLists != null&&recommendLists.size()>0) {
            relate_rll_rootview.setVisibility(View.VISIBLE);
            relateLv.setVisibility(View.VISIBLE);
            courseList.addAll(recommendLists);
            relateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns coursePresenter, which is null until initView assigns it.
     */
    @Override
    protected BasePresenter buildPresenter() {
        return coursePresenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return buyPresenter;
    }

    /**
     * cartBar is null if initView never ran, hence the check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cartBar != null)
            cartBar.cancelTimers();
    }


}
