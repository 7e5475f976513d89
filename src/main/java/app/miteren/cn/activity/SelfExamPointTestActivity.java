/*
 * Shows the exam-point practice chapters for a chosen subject and lets the user buy the product
 * that holds them. onCreate requests the subject list. Its reply picks the popup's saved subject
 * and requests that subject's products. The product reply builds a tree of chapter rows and sets
 * the prices and buy bar. All network replies come back through one Handler keyed by message code,
 * and the subjectId and productId fields carry state between those steps. Buying posts a cart
 * request and opens the shopping cart when the server accepts it.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.RecordGroupAdapter;
import app.miteren.cn.bean.AddCartNewBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.ChildrenSingle;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.SelfContentSingleBean;
import app.miteren.cn.bean.SelfDetailBean;
import app.miteren.cn.interf.SubjectSelectInterface;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TreeBuilder;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.ContentDialog;
import app.miteren.cn.view.SubjectSelectPopup;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SelfExamPointTestActivity extends AppCompatActivity implements View.OnClickListener {
    private LoadingDialog loadingDialog;
    private String subjectId;
    private ContentDialog joinDialog;
    private CustomToast toast;
    private TitleBar titleBar;
    private TextView titleText;
    private String selectName;
    private SubjectSelectPopup subjectPopup;
    private RecyclerView recyclerView;
    /**
     * Rows handed to the adapter; cleared by collectItems and refilled from pendingItems on every
     * showProducts call, so it only ever holds the latest response.
     */
    private LinkedList<TreeNode> items = new LinkedList<>();
    /**
     * Staging list of second- and third-level chapter nodes, in parent-then-children order, that
     * TreeBuilder turns into the rows in items.
     */
    private List<TreeNode> pendingItems = new ArrayList<>();
    private RecordGroupAdapter adapter;
    /**
     * Id of the first product in the latest successful product response; both buy clicks send it
     * to addToCart, and it stays null until such a response arrives.
     */
    private String productId;
    private TextView currentPriceView;
    private TextView totalPriceView;
    private RelativeLayout buyLayout;
    private TextView buyBar;
    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_exam_point_test);
        loadingDialog = new LoadingDialog(this);
        toast = new CustomToast(this);
        // Views are created first because the popup's dismiss listener and the subject reply both
        // touch titleText; loadSubjects runs last, once the popup, dialog and loading dialog it
        // relies on exist.
        initViews();
        initSubjectPopup();
        initJoinDialog();
        loadSubjects();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // subjectId is still empty on the first resume, so the first product load comes from the
        // subject reply; every later resume reloads so the bought state shown follows the server.
        if (!TextUtils.isEmpty(subjectId)) {
            loadProducts();
        }
        // Returning from a review: only credit it if the user stayed away long enough
        if (UnlockDialog.lastActionTime > 0) {
            // Elapsed whole seconds, truncated by integer division: 15000 ms gives 15 and is
            // credited, while 10900 ms gives 10, which fails the strict greater-than test and is
            // rejected.
            long time = (new Date().getTime() - UnlockDialog.lastActionTime) / 1000;
            if (time > 10) {
                toast.showMessage("评论成功，请稍等...");
                CourseActionHelper.submitUnlockRecord(UnlockDialog.shareContent, 6, 2, handler);
            } else {
                toast.showMessage("啊哦，时间太短，没收到您的好评哦~");
                // Clears the stored share text so a rejected review cannot be submitted on a later
                // resume.
                UnlockDialog.shareContent = "";
            }
            // Resetting to -1 makes the check run once per review, since the guard above needs a
            // positive time.
            UnlockDialog.lastActionTime = -1;
        }
    }

    private void initSubjectPopup() {
        subjectPopup = new SubjectSelectPopup(this, false);
        // Only the display name and subject id are used; the title and subjectId change, then the
        // chapter list reloads for the new subject.
        subjectPopup.setOnSubjectSelectListener(new SubjectSelectInterface() {
            @Override
            public void onItemSelectClick(String Single, String subject, int SecColor, String strGroupID, String imgSvg, int singleOrdouble) {
                DebugLog.logInfo("选择的的selectName：" + Single + ";selectId:" + subject);
                titleText.setText(Single);
                subjectId = subject;
                loadProducts();
            }
        });
        // Restores the select_arrorw icon whenever the popup closes, including taps outside it,
        // which onClick does not see; onClick swaps in main_arrow_up when opening.
        subjectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
            }
        });
    }

    /**
     * The dialog is built once and only shown from the MSG_SHOW_DIALOG case of the handler; both
     * its buttons go to this activity's onClick.
     */
    private void initJoinDialog() {
        View joinView = UIUtils.inflate(R.layout.login_dialog);
        joinDialog = new ContentDialog(this, R.style.customDialog, joinView);
        TextView content = (TextView) joinView.findViewById(R.id.login_dialog_content);
        joinView.findViewById(R.id.login_dialog_cancel).setVisibility(View.GONE);
        TextView cancel = (TextView) joinView.findViewById(R.id.login_cancel);
        TextView submit = (TextView) joinView.findViewById(R.id.login_submit);
        content.setText("参加课程就能学习全部知识点，是否现在参加?");
        cancel.setText("暂不参加");
        submit.setText("参加课程");
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    private void initViews() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("考点练习");
        titleText = titleBar.getTitleText();
        titleBar.showBackButton().setOnClickListener(this);
        // The title text doubles as the subject picker toggle handled in onClick.
        titleText.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.self_point_rcv);
        currentPriceView = (TextView) findViewById(R.id.self_point_current_price);
        totalPriceView = (TextView) findViewById(R.id.self_point_total_price);
        buyLayout = (RelativeLayout) findViewById(R.id.self_point_test_rll);
        noDataView = (TextView) findViewById(R.id.self_point_nodata);
        findViewById(R.id.self_point_buy).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordGroupAdapter();
        recyclerView.setAdapter(adapter);

        titleText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
    }

    public void loadSubjects() {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        // Course id comes from shared preferences; when absent the empty default leaves the id
        // parameter empty. The reply is handled as MSG_SUBJECTS.
        String CourseId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        String subjectsUrl = ApiUrls.COREAPI_BASE + "Category/GetSubjects?id=" + CourseId + "&level=1";
        DebugLog.logInfo("获取专业数据url:" + subjectsUrl);
        new HttpTask(UIUtils.getContext(), handler, subjectsUrl, MSG_SUBJECTS).executeGet();
    }

    private void loadProducts() {
        loadingDialog.showIfActive();
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String mUrl = ApiUrls.APIMVC_API_BASE + "STExams/GetProductsList";
        RequestParams mParams = new RequestParams();
        // subjectId, the stored username, the current class id and the login token identify whose
        // product list and bought state the server returns; the reply is handled as MSG_PRODUCTS.
        mParams.put("SubjectId", subjectId);
        mParams.put("username", username);
        mParams.put("SysClassId", UIUtils.getCurrentZTKId());
        mParams.put("key", UIUtils.getLoginToken());
        DebugLog.logInfo("SubjectId:" + subjectId + ";username:" + username + ";SysClassId:" + UIUtils.getCurrentZTKId());
        new HttpTask(UIUtils.getContext(), handler, mUrl, MSG_PRODUCTS).executePost(mParams.getParams());
    }

    private void addToCart(String pid, int actionType) {
        loadingDialog.showIfActive();
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        AddCartNewBean bean = new AddCartNewBean();
        bean.Action = actionType;
        // The id string is split on commas, so "a,b" becomes two ids and a single id a one-element
        // array. Both callers pass action 1; the reply is handled as MSG_CART.
        bean.ProductsIds = pid.split(",");
        bean.username = username;
        String url = ApiUrls.APIMVC_API_BASE + "Course/ProductsCarts";
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(bean), MSG_CART).executeJsonPost();
    }


    private static final int MSG_SUBJECTS = 0x01;
    private static final int MSG_PRODUCTS = 0x02;
    private static final int MSG_CART = 0x03;
    private static final int MSG_SHOW_DIALOG = 0x10;
    /**
     * Replies are routed by msg.what. Code 20 has no named constant. The loading dialog is
     * dismissed in the three request cases; parse errors in the subject and cart cases are only
     * printed, while the product case shows an error state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUBJECTS:
                    UIUtils.isDismissDialog(loadingDialog);
                    String subjectJson = (String) msg.obj;
                    DebugLog.logInfo("StudyFragment subject:" + subjectJson);
                    try {
                        NewSubjectGetBean subjectTreeListEntity = new Gson().fromJson(subjectJson, NewSubjectGetBean.class);
                        // Only a successful, non-empty subject list updates the popup; otherwise
                        // subjectId stays unset and no products are requested.
                        if (subjectTreeListEntity.ResultCode == 0 && subjectTreeListEntity.Data != null && subjectTreeListEntity.Data.size() > 0) {
                            subjectPopup.setData(subjectTreeListEntity);
                            // Title and subjectId are taken from the popup's saved selection after
                            // setData, and products then load for that subject.
                            titleText.setText(subjectPopup.getSavedSubjectName());
                            subjectId = subjectPopup.getSavedSubjectId();
                            loadProducts();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_PRODUCTS:
                    UIUtils.isDismissDialog(loadingDialog);
                    String resultJson = (String) msg.obj;
                    DebugLog.logInfo("课程目录SelfContentActivity:" + resultJson);
                    try {
                        SelfContentSingleBean bean = new Gson().fromJson(resultJson, SelfContentSingleBean.class);
                        // On success the first product drives productId, both prices and the buy
                        // bar, which is hidden once IsBuy is true.
                        if (bean.ResultCode == 0 && bean.Data != null && bean.Data.size() > 0) {
                            noDataView.setVisibility(View.GONE);
                            productId = bean.Data.get(0).Id;
                            showProducts(bean.Data);
                            currentPriceView.setText("现价¥" + bean.Data.get(0).CurrentPrice);
                            totalPriceView.setText("原价¥" + bean.Data.get(0).Price);
                            // OR adds the strike-through flag while keeping the paint's existing
                            // flags, and repeating it on each reload changes nothing.
                            totalPriceView.getPaint().setFlags(totalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            if (bean.Data.get(0).IsBuy) {
                                buyLayout.setVisibility(View.GONE);
                            } else {
                                buyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            // String concatenation turns a null Message into the text "null"
                            // instead of throwing.
                            toast.showMessage("" + bean.Message);
                            buyLayout.setVisibility(View.GONE);
                            // Empties the list so the previous subject's chapters do not stay on
                            // screen.
                            adapter.setItems(null);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        noDataView.setVisibility(View.VISIBLE);
                        buyLayout.setVisibility(View.GONE);
                        adapter.setItems(null);
                        adapter.notifyDataSetChanged();
                        toast.showMessage("啊哦，网络开小差了哦");
                    }
                    break;
                case MSG_CART:
                    UIUtils.isDismissDialog(loadingDialog);
                    String cartJson = (String) msg.obj;
                    DebugLog.logInfo("返回购物车信息:" + cartJson);
                    try {
                        CartStatusBean cartStatusBean = new Gson().fromJson(cartJson, CartStatusBean.class);
                        // Only result code 0 opens the cart; any other code is ignored without a
                        // message.
                        if (cartStatusBean.ResultCode == 0) {
                            startActivity(new Intent(UIUtils.getContext(), ShoppingCartActivity.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 20: // result of the unlock record submitted in onResume
                    String resultStr = (String) msg.obj;
                    DebugLog.logInfo("分享结果：" + resultStr);
                    try {
                        AppointmentInfo appointmentInfo = new Gson().fromJson(resultStr, AppointmentInfo.class);
                        // A successful unlock reloads products so the newly unlocked state is
                        // shown.
                        if (appointmentInfo.ResultCode == 0) {
                            loadProducts();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_SHOW_DIALOG:
                    if (joinDialog != null) {
                        joinDialog.show();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.self_point_buy:
                // Uses the productId from the latest product load, the same as the join dialog's
                // submit button.
                addToCart(productId, 1);
                break;
            case R.id.login_cancel:
                if (joinDialog != null && joinDialog.isShowing()) {
                    joinDialog.dismiss();
                }
                break;
            case R.id.login_submit:
                if (joinDialog != null && joinDialog.isShowing()) {
                    joinDialog.dismiss();
                }
                addToCart(productId, 1);
                break;
            case R.id.textview_title_bar:
                if (subjectPopup != null) {
                    // Toggles the popup on each title tap, switching the arrow icon to match the
                    // new state.
                    if (subjectPopup.isShowing()) {
                        titleText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
                        subjectPopup.dismiss();
                    } else {
                        titleText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.main_arrow_up), R.attr.colorData), null);
                        showSubjectPopup();
                    }
                }
                break;
        }
    }

    private void showSubjectPopup() {
        subjectPopup.showAt(findViewById(R.id.self_point_test_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result first, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only request 99 returning result 100 carries a subject choice in its extras.
        if (requestCode == 99 && resultCode == 100) {
            subjectId = data.getStringExtra("selectId");
            selectName = data.getStringExtra("selectName");
            titleText.setText("" + selectName);
            // A missing extra defaults to 0, which matches neither branch: the popup selection is
            // left as is, but the title and subjectId still change and products reload.
            int singleOrdouble = data.getIntExtra("singleOrdouble", 0);
            if (singleOrdouble == 1) {//单科目
                subjectPopup.restoreSelection("", subjectId);
            } else if (singleOrdouble == 2) {//双科目
                String groupId = data.getStringExtra("groupID");
                subjectPopup.restoreSelection(groupId, subjectId);
            }
            loadProducts();
        }
    }

    public void showProducts(List<SelfDetailBean.Data.ProductsList> datas) {
        // collectItems clears both lists first, so repeated loads do not pile up rows.
        collectItems(datas);
        items.addAll(TreeBuilder.buildTree(pendingItems));
        // The adapter also gets the handler and productId; mode 1 is set before the refresh.
        adapter.setup(this, items, handler, productId, 0);
        adapter.setMode(1);
        adapter.notifyDataSetChanged();
    }

    /**
     * Top-level products are not added as rows themselves; only their children and grandchildren
     * become chapter nodes, and a product with null Children adds nothing.
     */
    private void collectItems(List<SelfDetailBean.Data.ProductsList> datas) {
        pendingItems.clear();
        items.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).Children != null) {
                List<SelfDetailBean.Data.ProductsList.ChildrenSecond> twoChapterList = datas.get(i).Children;
                addSecondLevel(twoChapterList);
            }
        }
    }

    private void addSecondLevel(List<SelfDetailBean.Data.ProductsList.ChildrenSecond> twoChapterList) {
        for (int k = 0; k < twoChapterList.size(); k++) {
            // Marks the last sibling: with three second-level chapters only k == 2 is last.
            boolean isLast2 = (k == twoChapterList.size() - 1);
            // Level 1 node; the parent id is converted to a string by concatenation, and its
            // third-level children are added right after it.
            pendingItems.add(new ChapterItem(twoChapterList.get(k).Id, "" + twoChapterList.get(k).ParentId, twoChapterList.get(k), 1, isLast2));
            if (twoChapterList.get(k).Children != null) {
                addThirdLevel(twoChapterList.get(k).Children, isLast2);
            }
        }
    }

    private void addThirdLevel(List<ChildrenSingle> threeChapterList, boolean isLast2) {
        for (int l = 0; l < threeChapterList.size(); l++) {
            boolean isLast3 = (l == threeChapterList.size() - 1);
            // Level 2 node carrying the parent's last-sibling flag next to its own, so with two
            // children under a last chapter the second gets isLast2 and isLast3 both true.
            pendingItems.add(new ChapterItem(threeChapterList.get(l).Id, "" + threeChapterList.get(l).ParentId, threeChapterList.get(l), 2, false, isLast2, isLast3));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so no reply handling runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        subjectPopup = null;
    }
}
