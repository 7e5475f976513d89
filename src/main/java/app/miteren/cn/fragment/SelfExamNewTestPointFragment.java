/*
 * Shows a self-exam subject's catalog as an expandable tree in a RecyclerView, and switches
 * between that list and a no-data label based on what the presenter reports. The product, subject
 * and status passed to newInstance decide whether initData loads the catalog or refreshes
 * chapters. The adapter's callbacks can send child-node queries back to the presenter, open a
 * section for study, show an unlock dialog whose handler resets one node's Status, or show a
 * join-course dialog whose confirm button adds the product to the cart. When the cart screen
 * returns code 100, or the presenter finishes with requestCodeA, initData runs again and reloads
 * the list.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.activity.SelfExamSectionDetailActivity;
import app.miteren.cn.adapter.RecordGroupAdapter2;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.SelfExamNewTextPointBean;
import app.miteren.cn.interf.OnIsAsynchronousQueryChildren;
import app.miteren.cn.interf.OnShowBuyViewListener;
import app.miteren.cn.interf.OnSubjectListener;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.study.selfexam.SelfExamContract;
import app.miteren.cn.page_module.study.selfexam.SelfExamPresenterImpl;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.ContentDialog;

import butterknife.BindView;

import cn.miteren.jlyoutiku.R;

import java.util.LinkedList;

public class SelfExamNewTestPointFragment extends BaseFragment implements View.OnClickListener, SelfExamContract.SelfExamView {

    @BindView(R.id.self_exam_new_point_recyclerview)
    RecyclerView selfExamNewPointRecyclerview;
    @BindView(R.id.self_exam_new_nodata)
    TextView self_exam_new_nodata;

    /**
     * Set by the parent screen; while it is null, product results and catalog errors leave any buy
     * view untouched.
     */
    private OnShowBuyViewListener buyViewListener;
    private String productId;
    private String subjectId;
    private RecordGroupAdapter2 adapter;
    private SelfExamPresenterImpl presenter;
    private ContentDialog loginDialog;
    /**
     * Set by goodFavor and read by favorHandler, because the unlock dialog reports back only
     * through the handler; only one pending row is kept, so opening a second dialog replaces the
     * first row.
     */
    private TreeNode pendingItem;
    private int pendingPosition;
    private OnSubjectListener subjectListener;
    /**
     * A value of 1 makes initData refresh chapters; any other value, including the default 0,
     * loads the catalog.
     */
    private int status;

    public static SelfExamNewTestPointFragment newInstance(String productId, String subjectId, int status) {
        Bundle bundle = new Bundle();
        bundle.putString("productID", productId);
        bundle.putString("subjectId", subjectId);
        bundle.putInt("status", status);
        SelfExamNewTestPointFragment selfExamNewTestPointFragment = new SelfExamNewTestPointFragment();
        selfExamNewTestPointFragment.setArguments(bundle);
        return selfExamNewTestPointFragment;
    }
    /**
     * Only the subject is stored; the product id passed here is used for this one load, so later
     * reloads still use the productId field.
     */
    public void loadSubject(String productID, String subjectID) {
        subjectId = subjectID;
        presenter.loadCatalog(productID, subjectID);
    }

    @Override
    protected void initData() {

        if (status != 1) {
            presenter.loadCatalog(productId, subjectId);
        } else {
            presenter.refreshChapters();
        }
    }

    @Override
    protected void initView(View view) {
        //初始化presenter
        presenter = new SelfExamPresenterImpl();
        // The presenter is created here, so initData, loadSubject and onResume would dereference
        // null if they ran before initView.
        presenter.attachView(this);
        adapter = new RecordGroupAdapter2();
        // The dialog is built up front so buyProduct only has to show it.
        initLoginDialog();
        selfExamNewPointRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        selfExamNewPointRecyclerview.setAdapter(adapter);
        adapter.setQueryListener(new OnIsAsynchronousQueryChildren() {
            @Override
            public void asyncQueryChildren(String subjectId, String productId, int subjectType, LinkedList<TreeNode> node) {
                // 异步子节点查询的点击
                presenter.loadChildren(subjectId, productId, subjectType, node);

            }

            @Override
            public void turnStudy(String sectionId) {
                // 跳转学习页面
                Intent intent = new Intent(UIUtils.getContext(), SelfExamSectionDetailActivity.class);
                intent.putExtra("ProductsId", productId);
                intent.putExtra("SectionId", sectionId);
                startActivity(intent);
            }

            @Override
            public void goodFavor(String sectionId, int status, int isTaste, TreeNode item, int position) {
                // Remembered before the dialog opens, because favorHandler later needs the same
                // node and position to redraw the row.
                pendingItem = item;
                pendingPosition = position;
                new UnlockDialog(getActivity(), status, isTaste, favorHandler, sectionId).show();
            }

            @Override
            public void buyProduct() {
                if (loginDialog != null)
                    loginDialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the presenter is asked again each time the
        // user comes back to this screen.
        presenter.openPurchase();
    }
    private Handler favorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 20 is handled: the pending node's catalog entry gets Status 0, is stored
            // back as the node's data, and just that row is redrawn, with the node passed as the
            // payload.
            if (msg.what == 20) {
                SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog item =
                        (SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog) pendingItem.getTag();
                item.Status = 0;
                pendingItem.setData(item);
                adapter.notifyItemChanged(pendingPosition, pendingItem);
            }
        };

    };

    @Override
    protected void handleArguments(Bundle arguments) {
        productId = arguments.getString("productID");
        subjectId = arguments.getString("subjectId");
        // A missing key gives 0, which sends initData down the catalog-loading path.
        status = arguments.getInt("status", 0);
        DebugLog.logInfo("SelfExamNewTestPointFragment接受到的值productID:" + productId + ";subjectId:" + subjectId);

    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_self_exam_new);
    }

    private void initLoginDialog() {
        View inflate_img = UIUtils.inflate(R.layout.login_dialog);
        loginDialog = new ContentDialog(getActivity(), R.style.customDialog, inflate_img);
        TextView loginDialogContent = (TextView) inflate_img.findViewById(R.id.login_dialog_content);
        View loginDialogCancel = inflate_img.findViewById(R.id.login_dialog_cancel);
        // The dialog's own close control is hidden, so the two text buttons handled in onClick are
        // the only way to leave it.
        loginDialogCancel.setVisibility(View.GONE);
        TextView dialogLoginCancel = (TextView) inflate_img.findViewById(R.id.login_cancel);
        TextView dialogLoginSubmit = (TextView) inflate_img.findViewById(R.id.login_submit);
        loginDialogContent.setText("参加课程就能学习全部知识点，是否现在参加?");

        dialogLoginCancel.setText("暂不参加");
        dialogLoginSubmit.setText("参加课程");
        // Both buttons share this fragment's onClick, which tells them apart by view id.
        dialogLoginCancel.setOnClickListener(this);
        dialogLoginSubmit.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        if (progressHelper != null) {
            progressHelper.show();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(progressHelper);
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.showMessage("" + msg);
    }

    @Override
    public void finishThisActivity(int requestCode) {

        // Any other request code is ignored.
        if (requestCode == AppConstants.requestCodeA) {
            initData();
        }
    }

    @Override
    public void showProducts(SelfExamNewTextPointBean.SelfExamNewTextPointData.Products products) {
        if (buyViewListener != null) {
            buyViewListener.showBuyView(products);
        }
        // Stored after the listener call, so later joinCourse and turnStudy calls use the product
        // the presenter just returned, not the one passed in the arguments.
        productId = products.ProductsId;
    }

    @Override
    public void showCatalog(LinkedList<TreeNode> catalog) {

        selfExamNewPointRecyclerview.setVisibility(View.VISIBLE);
        self_exam_new_nodata.setVisibility(View.GONE);
        adapter.setCatalogs(catalog);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCartAdded() {
        // Request code 100 matches the check in onActivityResult, which reloads only if the cart
        // also returns result code 100.
        startActivityForResult(new Intent(UIUtils.getContext(), ShoppingCartActivity.class), 100);
    }

    @Override
    public void showSubject(NewSubjectGetBean subject) {
        if (subjectListener != null) {
            subjectListener.subjectData(subject);
        }
    }

    @Override
    public void showCatalogError() {
        if (buyViewListener != null) {
            buyViewListener.hiddenBuyView();
        }
        selfExamNewPointRecyclerview.setVisibility(View.GONE);
        self_exam_new_nodata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public void setBuyViewListener(OnShowBuyViewListener buyViewListener) {
        this.buyViewListener = buyViewListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.login_submit:
                dismissLoginDialog();
                joinCourse();
                break;
            case R.id.login_cancel:
                dismissLoginDialog();
                break;
        }
    }
    public void joinCourse() {
        // Uses the productId field, which showProducts may have replaced since the fragment was
        // created.
        presenter.addToCart(productId, 1);
    }
    public void dismissLoginDialog(){
        // The isShowing check skips the dismiss when the dialog is already closed.
        if(loginDialog!=null&&loginDialog.isShowing())
            loginDialog.dismiss();
    }
    public void setSubjectListener(OnSubjectListener listener) {
        subjectListener = listener;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("SelfExamNewTestPointFragment onActivityResult:requestCode:"+requestCode+";resultCode:"+resultCode);
        // Both codes must be 100; if the cart screen is cancelled or ends any other way, the
        // catalog stays as it is.
        if(requestCode==100&&resultCode==100){
            initData();
        }
    }

}
