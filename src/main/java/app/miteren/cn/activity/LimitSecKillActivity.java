/*
 * Loads and lists flash-sale courses, and keeps a cart counter and the set of in-cart product ids
 * in sync with the server. Both requests go through HttpTask with this activity's handler and a
 * message code, and the handler branches on msg.what to parse the JSON string in msg.obj with
 * Gson. Course results fill a CourseListAdapter3 list or switch to an empty view, while cart
 * results update the title-bar count and the adapter's in-cart ids. onResume repeats both requests
 * each time the screen comes back to the foreground.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.CourseListAdapter3;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;

public class LimitSecKillActivity extends AppCompatActivity implements View.OnClickListener{

    private RecyclerView recyclerView;
    private CourseListAdapter3 adapter;
    private CustomToast toast;
    private RelativeLayout rootView;
    private TextView countView;
    private LoadingDialog loadingDialog;
    private TextView noDataView;
    /**
     * Message codes passed to HttpTask; they must stay distinct, because the handler uses them to
     * tell course replies from cart replies.
     */
    private final int courseMsg=1;
    private final int cartMsg=2;

    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case courseMsg:
                    // The loading dialog is shown only by loadSeckillProducts, so it is closed
                    // here on every course reply, whether it parses or not.
                    UIUtils.isDismissDialog(loadingDialog);
                    String sjson = (String) msg.obj;
                    DebugLog.logInfo("限时闪购:" + sjson);
                    try {
                        Gson gson=new Gson();
                        CourseAllBean.CourseAllData.CourseTaocanType courseType=gson.fromJson(sjson, CourseAllBean.CourseAllData.CourseTaocanType.class);
                        // A list is shown only for ResultCode 0 with a non-empty Data; anything
                        // else, including an empty list, falls through to the no-data view.
                        if (courseType.ResultCode==0&&courseType.Data!=null&&courseType.Data.size()>0){
                            ArrayList<CourseAllBean.CourseAllData.CourseTaocanType> list = new ArrayList<>();
                            // The parsed reply object is reused as the single group: its Data is
                            // copied into CourseTaocanList and it becomes the one item of the
                            // second list passed to setData.
                            courseType.CourseTaocanList=courseType.Data;
                            list.add(courseType);
                            adapter.setData(null,list,null,null,toast,countView);
                            adapter.notifyDataSetChanged();

                            noDataView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }else {
                            noDataView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            // Appending "" turns a null Message into the text "null" rather than
                            // failing.
                            toast.showMessage(courseType.Message+"");
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        noDataView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        toast.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
                case cartMsg:
                    String result = (String) msg.obj;
                    try {
                        Gson gson = new com.google.gson.Gson();
                        CartBuyBean cartBean = gson.fromJson(result, CartBuyBean.class);
                        // Only State 1 with a non-null Data changes anything; other replies, and
                        // parse errors below, leave the count and ids as they were.
                        if (cartBean.State == 1) {
                            if (cartBean.Data != null) {
                                countView.setText("" + cartBean.Data.size());
                                String cartProductIds = "";
                                for (int i = 0; i < cartBean.Data.size(); i++) {
                                    // Builds a comma-terminated id list, e.g. products 5 and 9
                                    // give "5,9,", which the adapter receives as one string.
                                    cartProductIds += cartBean.Data.get(i).ProductId + ",";
                                }
                                adapter.setCartProductIds(cartProductIds);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_sec_kill);
        toast = new CustomToast(this);
        loadingDialog=new LoadingDialog(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCartData();
        loadSeckillProducts();
    }

    private void initViews(){
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("限时闪购");
        titleBar.showBackButton().setOnClickListener(this);
        titleBar.showRightImage().setOnClickListener(this);
        // The text view created by the title bar holds the cart count; it is shared with the
        // adapter so that list actions and cart replies update the same counter.
        countView=titleBar.showRightTopText();
        recyclerView= (RecyclerView) findViewById(R.id.limit_seckill_rcv);
        rootView= (RelativeLayout) findViewById(R.id.limit_sec_kill_rootview);
        noDataView= (TextView) findViewById(R.id.limit_seckill_nodata);
        adapter=new CourseListAdapter3(this,rootView,countView,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    //获取购物车商品Id
    public void loadCartData() {
        // Together with the line below, this gives a GET URL of the form
        // cart.ashx?t=gets&username=<name>, with the name percent-encoded by Uri.encode.
        String getData = "gets&username=";
        String url = ApiUrls.API_APP_BASE + "cart.ashx?t=" + getData + Uri.encode(UIUtils.getUserName());
        HttpTask httpTask = new HttpTask(UIUtils.getContext(), handler, url, cartMsg);
        httpTask.executeGet();
    }

    /**
     * 获取限时闪购产品
     */
    private void loadSeckillProducts(){
        // Dismissed again in the courseMsg branch of the handler.
        loadingDialog.showIfActive();
        String getCourseUrl= ApiUrls.APIMVC_API_BASE+"Course/GetActivityProducts";
        FormEncodingBuilder params= new FormEncodingBuilder();
        params.add("SubjectId", UIUtils.getSubjectID());
        params.add("username", UIUtils.getUserName());
        params.add("sysclassId", UIUtils.getCurrentZTKId());
        params.add("key", UIUtils.getLoginToken());
        HttpTask task=new HttpTask(UIUtils.getContext(),handler,getCourseUrl,courseMsg);
        // Sent as a form-encoded POST with subject, user, class id and login token, and answered
        // with courseMsg.
        task.executePost(params.build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and stops the adapter's timers, which would otherwise go on
        // after the screen is gone.
        adapter.cancelTimers();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.imageView_title_right:
                //跳转到购物车
                Intent cartIntent=new Intent(UIUtils.getContext(), ShoppingCartActivity.class);
                startActivity(cartIntent);
                break;
        }
    }
}
