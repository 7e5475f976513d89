/*
 * Shows a paged, pull-to-refresh list of recommended courses with a cart counter in the title bar.
 * initViews wires up the list, the endless scroll listener and the refresh listener, and both
 * listeners feed page numbers into loadCourseList. loadCourseList posts a request whose reply
 * comes back to the shared handler under MSG_COURSE_LIST. The handler reads the pageIndex field to
 * decide whether to replace or extend recommendList, so that field must be set before each
 * request. onResume reloads the cart under MSG_CART_BUY, which keeps the counter and the adapter's
 * cart ids current.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.RecommendAdapter;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.SelectSelfCourseBean;
import app.miteren.cn.bean.SelectSelfCourseCommitBean;
import app.miteren.cn.bean.StudySelfRecommendBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.ToastHelper;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.view.EndlessScrollListener;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述: 选课中心
 */
public class SelectSelfCourseActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Badge text returned by the title bar; both cart replies write the item count into it, and
     * RecommendAdapter also receives it.
     */
    private TextView cartCountView;

    /**
     * Backing list given to the adapter; on page 1 it is replaced by the reply's list, and on
     * later pages that list is appended to.
     */
    private List<StudySelfRecommendBean.Data.Recommend> recommendList;
    private RecommendAdapter adapter;
    private EndlessScrollListener scrollListener;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private ToastHelper toastUtil;
    private LoadingDialog loadingDialog;
    private TextView noDataView;

    /**
     * Page last requested. The scroll and refresh listeners set it before loadCourseList runs, and
     * the MSG_COURSE_LIST case reads it when the reply arrives to choose between replacing and
     * appending.
     */
    private int pageIndex = 1;


    /**
     * Codes that tell the shared handler which reply a message holds; each must differ from the
     * others.
     */
    private final int MSG_COURSE_LIST   = 0x01;
    private final int MSG_CART_BUY      = 0x02;
    private final int MSG_CART_STATUS   = 0x0b;


    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // No request in this class uses this code; the handler is also given to
                // RecommendAdapter. Status 0 and 1 pick the toast, and any other status only
                // updates the count.
                case MSG_CART_STATUS:
                    // 添加购物车
                    String mdata = (String) msg.obj;
                    LogUtil.logInfo("返回购物车信息:" + mdata);
                    try {
                        CartStatusBean cartStatus = new Gson().fromJson(mdata,CartStatusBean.class);
                        if (cartStatus.ResultCode == 0){
                            cartCountView.setText("" + cartStatus.Data.Count);
                            if (cartStatus.Data.Status == 0){
                                toastUtil.showMessage("取消加入购物车");
                            }else if (cartStatus.Data.Status == 1){
                                toastUtil.showMessage("加入购物车成功");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                case MSG_CART_BUY:
                    String cartStr = (String) msg.obj;
                    try {
                        CartBuyBean cartBuyBean = new Gson().fromJson(cartStr,CartBuyBean.class);
                        if (cartBuyBean.State == 1 && cartBuyBean.Data != null){
                            // The badge shows the number of cart entries returned, not a count
                            // field from the reply.
                            cartCountView.setText(""+cartBuyBean.Data.size());
                            // Builds a comma-separated id string with a trailing comma: products 5
                            // and 9 give "5,9,", and an empty cart gives an empty string.
                            String cartIds = "";
                            for (int i = 0;i < cartBuyBean.Data.size();i++){
                                cartIds = cartIds + cartBuyBean.Data.get(i).ProductId+",";
                            }
                            adapter.setCartIds(cartIds);
                            adapter.notifyDataSetChanged();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;

                case MSG_COURSE_LIST:
                    // The dialog and the refresh spinner are cleared before parsing, so a
                    // malformed reply still ends the loading state.
                    UIUtils.isDismissDialog(loadingDialog);
                    String data = (String) msg.obj;
                    LogUtil.logInfo("选课中心数据:" + data);
                    refreshLayout.setRefreshing(false);

                    try {
                        SelectSelfCourseBean selectCourse = new Gson().fromJson(data,SelectSelfCourseBean.class);
                        if (selectCourse.ResultCode == 0){
                            // pageIndex is read at reply time, so it reflects the most recent page
                            // requested.
                            if (pageIndex == 1){
                                recommendList = selectCourse.Data;
                            }else {
                                recommendList.addAll(selectCourse.Data);
                            }
                            adapter.setRecommends(recommendList);
                            adapter.notifyDataSetChanged();
                            // On success the empty view shows only when the merged list has no
                            // items.
                            noDataView.setVisibility(recommendList.isEmpty() ? View.VISIBLE : View.GONE);
                        }else {
                            toastUtil.showMessage(""+selectCourse.Message);
                            // On a non-zero code, the empty view appears only when the first page
                            // failed, and a failed later page hides it. A successful response
                            // shows it only when the list is empty.
                            if (pageIndex == 1){
                                noDataView.setVisibility(View.VISIBLE);
                            }else {
                                noDataView.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception e){
                        // A parse failure leaves recommendList and the empty view as they were.
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_self_course);

        recommendList = new ArrayList<>();
        toastUtil = new ToastHelper(this);
        loadingDialog = new LoadingDialog(SelectSelfCourseActivity.this);

        initViews();
    }

    private void initViews(){

        TitleBar titleBar = new TitleBar(this);

        titleBar.setTitle("选课中心");
        titleBar.showBackButton().setOnClickListener(this);

        titleBar.showRightImage().setImageResource(R.mipmap.titel_shop_noyuan);
        titleBar.showRightImage().setOnClickListener(this);

        cartCountView = titleBar.showRightTopText();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.select_self_course_srl);
        RecyclerView recommendRecycler = (RecyclerView) findViewById(R.id.select_self_course_rcv);
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.select_self_rootview);
        noDataView = (TextView) findViewById(R.id.select_self_nodata);
        layoutManager = new LinearLayoutManager(this);
        recommendRecycler.setLayoutManager(layoutManager);

        adapter = new RecommendAdapter(this,handler,rootView,cartCountView);
        recommendRecycler.setAdapter(adapter);


        refreshLayout.setColorSchemeResources(R.color.colorAccount);
        // currentPage is copied into pageIndex before loading, so its reply is appended rather
        // than replacing the list.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                pageIndex = currentPage;
                LogUtil.logInfo("EndlessRecyclerOnScrollListener loadData");
                loadCourseList(currentPage);
            }
        };
        recommendRecycler.addOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Setting pageIndex to 1 makes the reply replace the list; the scroll listener is
                // reset after page 1 is requested.
                pageIndex = 1;
                refreshLayout.setRefreshing(true);
                LogUtil.logInfo("onRefresh loadData");
                loadCourseList(1);
                scrollListener.reset();
            }
        });
        LogUtil.logInfo("loadData(1); loadData");
        // Initial load of page 1 when the screen is built.
        loadCourseList(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first start, so returning from the cart screen
        // refreshes the badge and the adapter's cart ids.
        loadCart();
    }

    public void loadCart(){
        // The username comes from shared preferences with "" as the fallback; Uri.encode escapes
        // it for the query string.
        String name = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String cartUrl = ApiUrls.API_APP_BASE + "cart.ashx?t=gets&username=" + Uri.encode(name);
        new HttpTask(UIUtils.getContext(),handler,cartUrl,MSG_CART_BUY).executeGet();
    }



    /**
     * The parameter shadows the pageIndex field; callers set the field themselves before calling.
     */
    private void loadCourseList(int pageIndex){

        if (pageIndex == 1){
            // Only the first page shows the blocking dialog; later pages load during scrolling
            // without it.
            loadingDialog.showIfActive();
        }
        // The examId preference is sent as SpecialtyId, with "" when it is absent.
        String specialId = (String)SpUtils.get(UIUtils.getContext(), "examId", "");

        LogUtil.logInfo("加载的是第几页：" + pageIndex);
        SelectSelfCourseCommitBean commitBean = new SelectSelfCourseCommitBean();
        SelectSelfCourseCommitBean.PageInfo pageInfo = new SelectSelfCourseCommitBean.PageInfo();
        pageInfo.PageIndex = pageIndex;
        commitBean.PageInfo = pageInfo;
        commitBean.SpecialtyId = specialId;

        String selectUrl = ApiUrls.APIMVC_API_BASE + "STExams/GetCourseList";

        // Posts the JSON body; the handler's MSG_COURSE_LIST case parses the reply.
        new HttpTask(UIUtils.getContext(),handler,selectUrl,new Gson().toJson(commitBean),MSG_COURSE_LIST).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageview_title_back:
                finish();
                break;
            // The cart icon opens the shopping cart, and onResume reloads the cart on return.
            case R.id.imageView_title_right:
                startActivity(new Intent(UIUtils.getContext(), ShoppingCartActivity.class));
                break;
        }
    }
}
