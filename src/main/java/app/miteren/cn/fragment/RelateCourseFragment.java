/*
 * Lists courses related to the current one and shows a summary of the shopping cart below them.
 * The course list arrives either in the "recommendCourse" argument or from RelateCoursePresenter
 * through getRelateCourseData. That method parks the list as arguments when the views are not
 * bound yet, or fills the adapter directly. CartBuyPresenter loads the cart on initData and on
 * every onResume, and showCartBuy rewrites the price line and the adapter's cart product ids.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.CourseListAdapter3;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.interf.IRelateCourseFragment;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.buy.contract.CartBuyContract;
import app.miteren.cn.page_module.buy.presenter.CartBuyPresenter;
import app.miteren.cn.presenter.RelateCoursePresenter;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RelateCourseFragment extends BaseMvpFragment implements IRelateCourseFragment, CartBuyContract.CartBuyView {
    RecyclerView relateLv;
    TextView llZanwu;

    TextView relate_account;
    TextView relate_show_price;
    RelativeLayout relate_account_rll;
    RelativeLayout relate_rll_rootview;

    /**
     * The adapter receives these items wrapped in a single CourseTaocanType.
     */
    private List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> courseList;

    private RelateCoursePresenter courseListPresenter;
    private CartBuyPresenter cartPresenter;
    private CourseListAdapter3 adapter;
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the page resumes, e.g. after coming back from
        // ShoppingCartActivity, so the price line and the cart ids stay current.
        cartPresenter.loadCart("");
    }


    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_relatecourse);
    }


    public void setCourseList(List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> list) {
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Reads getArguments() directly rather than the bundle passed in; the cast expects the
        // stored Serializable to be a List of these items.
        Bundle args = getArguments();
        if (args != null) {
            courseList = (List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>) args.getSerializable("recommendCourse");
        }
    }

    @Override
    protected void initView(View view) {
        // Both presenters are created here with this fragment as their view.
        courseListPresenter=new RelateCoursePresenter(this);
        cartPresenter = new CartBuyPresenter(this);
        relateLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        //购物车 结算
        relate_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到购物车页面
                Intent intent = new Intent(UIUtils.getContext(), ShoppingCartActivity.class);
                startActivity(intent);
            }
        });

        adapter = new CourseListAdapter3(getActivity(),relate_rll_rootview,relate_account,3) ;

        relateLv.setAdapter(adapter);
        //填充相关课程
        if(courseList!=null && courseList.size()>0){
            relateLv.setVisibility(View.VISIBLE);
            llZanwu.setVisibility(View.GONE);
            ArrayList<CourseAllBean.CourseAllData.CourseTaocanType> taocanTypes = new ArrayList<>();
            // The adapter takes a list of CourseTaocanType, so the flat course list is wrapped in
            // one type entry.
            CourseAllBean.CourseAllData.CourseTaocanType taocanBeanSub = new CourseAllBean.CourseAllData.CourseTaocanType();
            taocanBeanSub.CourseTaocanList = courseList;
            taocanTypes.add(taocanBeanSub);

            adapter.setData(null,taocanTypes,null,null,loadingDialog,relate_show_price);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        cartPresenter.loadCart("");

        courseListPresenter.loadRelateCourses();
    }



    @Override
    public void showCartItem(int position, CartBuyBean.CartBuyData data) {

    }

    @Override
    public void showCartBuy(CartBuyBean data) {

        // State 1 counts as success; any other state, or null Data, shows zero courses and ¥0.0.
        if(data.State==1){

            if(data.Data!=null){

                // Sums CurrentPrice over all cart entries; e.g. prices 99.5 and 0.5 show as 2
                // courses costing ¥100.00, and an empty list shows 0 courses and ¥0.00.
                double countPrice=0;
                for(int j=0;j<data.Data.size();j++){
                    countPrice+=data.Data.get(j).CurrentPrice;
                }

                relate_show_price.setText(Html.fromHtml("已选<font color='#FF6700'>"+data.Data.size()+"</font>个课程,共<font color='#FF6700'>¥"+ String.format("%.2f", countPrice) +"</font>"));

                // Builds an id string with a trailing comma, e.g. ids 12 and 15 give "12,15,"; an
                // empty cart gives an empty string.
                String cartProductIds="";
                for(int j=0;j<data.Data.size();j++){
                    cartProductIds+=data.Data.get(j).ProductId+",";
                }
                // The adapter is redrawn so its rows pick up the new cart ids.
                adapter.setCartProductIds(cartProductIds);
                adapter.notifyDataSetChanged();

            }else {
                relate_show_price.setText(Html.fromHtml("已选<font color='#FF6700'>0</font>个课程,共<font color='#FF6700'>¥0.0</font>"));
            }

        }else {
            relate_show_price.setText(Html.fromHtml("已选<font color='#FF6700'>0</font>个课程,共<font color='#FF6700'>¥0.0</font>"));
        }

    }

    @Override
    public BasePresenter createPresenter() {
        // Only the cart presenter is returned here; onDestroy detaches courseListPresenter
        // separately.
        return cartPresenter;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            adapter.cancelTimers();
        }
        if (null != courseListPresenter) {
            courseListPresenter.detachView();
        }
    }

    @Override
    public void getRelateCourseData( List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> courseList) {
        this.courseList=courseList;
        // relateLv is null before the views are bound, so the list is parked under
        // "recommendCourse" for handleArguments and initView to pick up later.
        if(null==relateLv){
            //显示相关课程
            Bundle bundle=new Bundle();
            bundle.putSerializable("recommendCourse",(Serializable)courseList);
            setArguments(bundle);

        }else{
            //填充相关课程
            if(courseList!=null && courseList.size()>0){
                relateLv.setVisibility(View.VISIBLE);
                llZanwu.setVisibility(View.GONE);
                ArrayList<CourseAllBean.CourseAllData.CourseTaocanType> taocanTypes = new ArrayList<>();
                CourseAllBean.CourseAllData.CourseTaocanType taocanBeanSub = new CourseAllBean.CourseAllData.CourseTaocanType();
                taocanBeanSub.CourseTaocanList = courseList;
                taocanTypes.add(taocanBeanSub);

                adapter.setData(null,taocanTypes,null,null,loadingDialog,relate_show_price);
                adapter.notifyDataSetChanged();

                relateLv.setAdapter(adapter);

            }else{
                // An empty or null list hides the RecyclerView and shows llZanwu.
                relateLv.setVisibility(View.GONE);
                llZanwu.setVisibility(View.VISIBLE);
            }
        }

    }
}
