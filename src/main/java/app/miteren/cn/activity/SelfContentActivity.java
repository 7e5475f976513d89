/*
 * Shows a course catalogue as a three-level chapter tree and offers to add the course to the cart.
 * onCreate reads the product id and type from the intent, then builds the prompt dialog and the
 * adapter. onResume requests the product list, and the handler passes a successful reply to
 * showProducts, which flattens the nested chapters into flatItems and rebuilds items through
 * TreeBuilder. onResume also checks how long the user was away after an unlock action and may
 * submit an unlock record, whose success triggers another reload. Every network reply and the
 * dialog request arrive through the one handler, which onDestroy clears.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.RecordGroupAdapter;
import app.miteren.cn.bean.AddCartNewBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.ChildrenSingle;
import app.miteren.cn.bean.SelfContentSingleBean;
import app.miteren.cn.bean.SelfDetailBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.ToastHelper;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.TreeBuilder;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 描    述: 课程目录
 */
public class SelfContentActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Product id from the intent. It is sent with every list request and split into ids when
     * adding to the cart, so addToCart needs it non-null.
     */
    private String productsId;
    private RecordGroupAdapter adapter;
    /**
     * items holds the built tree given to the adapter, and flatItems is the flat list of level 0
     * to 2 nodes that TreeBuilder consumes; both are cleared on each rebuild.
     */
    private LinkedList<TreeNode> items = new LinkedList<>();
    private List<TreeNode> flatItems = new ArrayList<>();

    private RecyclerView recyclerView;

    /**
     * Codes for the shared handler. No request in this class sends code 20 or MSG_DIALOG_SHOW; the
     * handler is also passed to RecordGroupAdapter and CourseActionHelper.submitUnlockRecord.
     */
    private final int MSG_PRODUCTS = 0X01;
    private final int MSG_CART_BUY= 0X02;
    private final int MSG_DIALOG_SHOW = 0X10;

    /**
     * Value of the "type" extra, 0 when absent; it is only forwarded to the adapter.
     */
    private int type;

    private LoadingDialog loadingDialog;
    private ToastHelper toastUtil;
    private ContentDialog loginDialog;


    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_PRODUCTS:

                    UIUtils.isDismissDialog(loadingDialog);
                    String mdata = (String) msg.obj;
                    LogUtil.logInfo("课程目录SelfContentActivity:" + mdata);
                    try {
                        SelfContentSingleBean selfDetail = new Gson().fromJson(mdata,SelfContentSingleBean.class);

                        if (selfDetail.ResultCode == 0){
                            showProducts(selfDetail.Data);
                        }else {
                            toastUtil.showMessage("" + selfDetail.Message);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // Any parse or field-access failure shows the network-error toast instead
                        // of updating the tree.
                        toastUtil.showMessage("啊哦，网络开小差了哦");
                    }
                    break;

                // Reply to an unlock record submission; on success the product list is fetched
                // again.
                case 20:
                    // 分享记录提交的结果
                    String result = (String) msg.obj;
                    LogUtil.logInfo("分享结果：" + result);
                    try {
                        AppointmentInfo appointInfo = new Gson().fromJson(result,AppointmentInfo.class);
                        if (appointInfo.ResultCode == 0){
                            loadProductList();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;



                case MSG_CART_BUY:
                    UIUtils.isDismissDialog(loadingDialog);
                    String cartStr = (String) msg.obj;
                    LogUtil.logInfo("返回购物车信息:" + cartStr);

                    try {
                        CartStatusBean cartStatus = new Gson().fromJson(cartStr,CartStatusBean.class);
                        if (cartStatus.ResultCode == 0){
                            // A successful add opens the cart screen; a non-zero code gives no
                            // feedback.
                            startActivity(new Intent(UIUtils.getContext(), ShoppingCartActivity.class));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        toastUtil.showMessage("啊哦，网络开小差了哦");
                    }

                    break;
                case MSG_DIALOG_SHOW:
                    // The dialog is built in onCreate before the adapter receives the handler;
                    // this check covers a message arriving without it.
                    if (loginDialog != null){
                        loginDialog.show();
                    }
                    break;

            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_content);
        loadingDialog = new LoadingDialog(SelfContentActivity.this);
        toastUtil = new ToastHelper(SelfContentActivity.this);

        if (getIntent() != null){
            productsId = getIntent().getStringExtra("ProductsId");
            type = getIntent().getIntExtra("type",0);
        }

        showLoginDialog();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs on every resume, including the first start, so the catalogue is fetched
        // on each visit.
        loadProductList();
        // 返回页面时检查离开时长，超过10秒才提交记录
        if (UnlockDialog.lastActionTime > 0){
            // Elapsed whole seconds, truncated. Being away 15500 ms gives 15 and submits the
            // record, while exactly 10000 ms gives 10, which is not above 10, so the toast shows
            // and the pending share text is cleared.
            long now = (new Date().getTime() - UnlockDialog.lastActionTime) / 1000;
            if (now > 10){
                CourseActionHelper.submitUnlockRecord(UnlockDialog.shareContent,6,2,handler);
            }else{
                toastUtil.showMessage("啊哦，时间太短，没收到您的好评哦~");
                UnlockDialog.shareContent = "";
            }
            // Reset to -1 so each action is checked once and not again on later resumes.
            UnlockDialog.lastActionTime = -1;
        }
    }

    private void showLoginDialog(){

        // 提示参加课程的对话框
        View dialogView = UIUtils.inflate(R.layout.login_dialog);
        // Both buttons are routed to this activity's onClick by their view ids.
        loginDialog = new ContentDialog(this,R.style.customDialog,dialogView);

        TextView mContent = (TextView) dialogView.findViewById(R.id.login_dialog_content);
        View dialogTitleView = dialogView.findViewById(R.id.login_dialog_cancel);
        TextView mCancleTv = (TextView) dialogView.findViewById(R.id.login_cancel);
        TextView mSubmitTv = (TextView) dialogView.findViewById(R.id.login_submit);

        dialogTitleView.setVisibility(View.GONE);
        mContent.setText("参加课程就能学习全部知识点，是否现在参加?");
        mCancleTv.setText("暂不参加");
        mSubmitTv.setText("参加课程");

        mCancleTv.setOnClickListener(this);
        mSubmitTv.setOnClickListener(this);
    }

    private void loadProductList(){

        loadingDialog.showIfActive();
        String name = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String selectUrl = ApiUrls.APIMVC_API_BASE + "STExams/GetProductsList";

        // The request is sent as form fields carrying the product id, username, current class id
        // and login token.
        com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
        params.add("ProductsId",productsId);
        params.add("username",name);
        params.add("SysClassId",UIUtils.getCurrentZTKId());
        params.add("key",UIUtils.getLoginToken());
        // The handler's MSG_PRODUCTS case parses the reply.
        new HttpTask(UIUtils.getContext(),handler,selectUrl,MSG_PRODUCTS).executeForm(params.build());

    }


    private void initRecyclerView(){

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("课程目录");
        titleBar.showBackButton().setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.activity_self_content_lv);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the empty items list, and showProducts later hands it the filled
        // list through setItems.
        adapter = new RecordGroupAdapter(this,items,handler,productsId,type);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.login_cancel:
                if (loginDialog != null && loginDialog.isShowing()){
                    loginDialog.dismiss();
                }
                break;
            case R.id.login_submit:

                // Dismisses the dialog first, then adds the course with action 1; the MSG_CART_BUY
                // reply opens the cart screen.
                if (loginDialog != null && loginDialog.isShowing()){
                    loginDialog.dismiss();
                }
                addToCart(productsId,1);

                break;
        }
    }

    private void addToCart(String actionId,int actionType){

        loadingDialog.showIfActive();

        String name = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        AddCartNewBean addCartNewBean = new AddCartNewBean();
        addCartNewBean.Action = actionType;
        // Splitting accepts a comma-separated id string, so "12,34" gives two ids and a single id
        // gives a one-element array.
        addCartNewBean.ProductsIds = actionId.split(",");
        addCartNewBean.username = name;

        LogUtil.logInfo("提交数组啊:" + new Gson().toJson(addCartNewBean));
        String mAddUrl = ApiUrls.APIMVC_API_BASE + "Course/ProductsCarts";
        // The handler's MSG_CART_BUY case parses the reply.
        new HttpTask(UIUtils.getContext(),handler,mAddUrl,new Gson().toJson(addCartNewBean),MSG_CART_BUY).execute();
    }



    public void showProducts(List<SelfDetailBean.Data.ProductsList> productsList){

        // flattenProducts clears items as well as flatItems, so it must run before addAll;
        // otherwise each reload would append a second copy of the tree.
        flattenProducts(productsList);
        items.addAll(TreeBuilder.buildTree(flatItems));
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that share flows started from this screen
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    private void flattenProducts(List<SelfDetailBean.Data.ProductsList> productsList){

        flatItems.clear();
        items.clear();
        for (int i = 0; i < productsList.size() ; i++) {

            // Level 0 node; ParentId is turned into a string by concatenation.
            ChapterItem chapter1 = new ChapterItem(productsList.get(i).Id,productsList.get(i).ParentId+"",productsList.get(i),0);
            flatItems.add(chapter1);
            flattenChildren(productsList.get(i).Children);

        }
    }

    private void flattenChildren(List<SelfDetailBean.Data.ProductsList.ChildrenSecond> childrenSecond){
        for (int i = 0;i < childrenSecond.size();i++){
            boolean isLasts = false;
            // Only the final child is marked last, so three children give false, false, true, and
            // an empty list adds nothing.
            if (i == childrenSecond.size() - 1){
                isLasts = true;
            }

            ChapterItem chapter2 = new ChapterItem(childrenSecond.get(i).Id, childrenSecond.get(i).ParentId+"", childrenSecond.get(i),1,isLasts);
            flatItems.add(chapter2);
            // The chapter's last flag is passed down so its leaves know whether their parent was
            // the final chapter.
            flattenSingles(childrenSecond.get(i).Children,isLasts);
        }

    }

    private void flattenSingles(List<ChildrenSingle> childrenSingle,boolean isLastChild){

        for (int i = 0;i < childrenSingle.size();i++){
            boolean isLastSingle = false;
            if (i == childrenSingle.size() - 1){
                isLastSingle = true;
            }
            // Level 2 leaf; the first flag is always false here, and the next two carry the
            // parent's last flag and this leaf's own.
            ChapterItem chapter3 = new ChapterItem(childrenSingle.get(i).Id, childrenSingle.get(i).ParentId+"", childrenSingle.get(i),2,false,isLastChild,isLastSingle);
            flatItems.add(chapter3);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so no reply is handled after the activity is destroyed,
        // then the handler reference is released.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
