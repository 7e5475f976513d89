/*
 * Shows a product's course content as a three-level tree in a RecyclerView and handles what
 * follows a rating or share unlock. The product list arrives through setProductList: directly when
 * the view exists, or through the arguments read in onCreate. refreshList flattens it into
 * itemList, builds displayItems with TreeBuilder and hands it to RecordGroupAdapter. The adapter
 * and CourseActionHelper both get the shared handler, which opens the host's join dialog or, after
 * a successful share reply, reloads the course detail. onResume uses the time stored in
 * UnlockDialog to decide whether to submit the unlock record.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.activity.SelfExamCourseDetailActivity;
import app.miteren.cn.adapter.RecordGroupAdapter;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.ChildrenSingle;
import app.miteren.cn.bean.SelfDetailBean;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.TreeBuilder;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.SelfPagerScrollViewPager;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SelfCourseFragment extends Fragment {
    private RecyclerView recyclerView;
    private List<SelfDetailBean.Data.ProductsList> productList;

    private LinkedList<TreeNode> displayItems = new LinkedList<>();
    private List<TreeNode> itemList = new ArrayList<>();

    private LoadingDialog dialog;
    private CustomToast toast;

    private RecordGroupAdapter adapter;

    /**
     * Message codes the handler dispatches on: ratingMessage opens the join dialog and
     * shareMessage carries a server reply.
     */
    private final int ratingMessage = 16;
    private final int shareMessage = 20;

    private SelfPagerScrollViewPager viewPager;
    private int position;


    /**
     * viewPager and position are only set through this constructor; the no-argument one leaves
     * them null and 0.
     */
    public SelfCourseFragment(SelfPagerScrollViewPager viewPager, int position) {
        super();
        this.viewPager = viewPager;
        this.position = position;
    }

    public SelfCourseFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productList = (List<SelfDetailBean.Data.ProductsList>) getArguments().get("contentData");
        }

        dialog = new LoadingDialog(getActivity());
        toast = new CustomToast(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // lastActionTime is positive only while an action is pending, and it is reset to -1 below
        // so the check runs once per action. For example, an action stamped 15000 ms ago gives 15
        // and submits the record, while 8000 ms gives 8 and shows the toast. Integer division
        // drops the fraction, so 10999 ms counts as 10 and is still too short.
        if (UnlockDialog.lastActionTime > 0) {
            // 判断评价时间差
            long compareTime = (new Date().getTime() - UnlockDialog.lastActionTime) / 1000;
            if (compareTime > 10) {
                // 10秒以后调用接口
                CourseActionHelper.submitUnlockRecord(UnlockDialog.shareContent, 6, 2, handler);
            } else {
                toast.showMessage("啊哦，时间太短，没收到您的好评哦~");
                UnlockDialog.shareContent = "";
            }
            UnlockDialog.lastActionTime = -1;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = UIUtils.inflate(R.layout.fragment_self_course_elv);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.self_content_lv);

        // The adapter needs the product id from the host, so it is created only when the host is
        // SelfExamCourseDetailActivity; refreshList depends on that adapter.
        if (getActivity() instanceof SelfExamCourseDetailActivity) {
            String productId = ((SelfExamCourseDetailActivity) getActivity()).getProductId();
            adapter = new RecordGroupAdapter(getActivity(), displayItems, handler, productId, 0);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            // Data set before the view existed is shown here once the adapter is ready.
            if (productList != null) {
                refreshList();
            }
        }

        return rootView;
    }

    public void setProductList(List<SelfDetailBean.Data.ProductsList> productList) {
        this.productList = productList;
        // recyclerView is assigned only in onCreateView, so null means the view is not there yet.
        if (recyclerView == null) {
            // 视图尚未创建，先存入Arguments，onCreate时取出
            Bundle bundle = new Bundle();
            bundle.putSerializable("contentData", (Serializable)productList);
            setArguments(bundle);
        } else {
            refreshList();
        }
    }

    public void refreshList() {
        // Requires productList to be set and the adapter created; each call rebuilds the whole
        // tree.
        buildProductItems(productList);
        // buildProductItems has just cleared displayItems, so addAll replaces the old rows rather
        // than appending.
        displayItems.addAll(TreeBuilder.buildTree(itemList));
        adapter.setItems(displayItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so share flows started here receive their
        // callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    private void buildProductItems(List<SelfDetailBean.Data.ProductsList> productsLists) {
        // Both lists are cleared so repeated refreshes do not duplicate rows.
        itemList.clear();
        displayItems.clear();
        for (int i = 0; i < productsLists.size(); i++) {
            // Products are level 0 nodes; parent ids are turned into strings for ChapterItem.
            itemList.add(new ChapterItem(productsLists.get(i).Id, productsLists.get(i).ParentId + "", productsLists.get(i), 0));
            if (productsLists.get(i).Children != null) {
                buildSecondItems(productsLists.get(i).Children);
            }
        }
    }

    private void buildSecondItems(List<SelfDetailBean.Data.ProductsList.ChildrenSecond> seconds) {
        for (int i = 0; i < seconds.size(); i++) {
            // isLast marks the final child of each product and is passed down to the leaves as
            // isLastSession.
            boolean isLast = i == seconds.size() - 1;
            itemList.add(new ChapterItem(seconds.get(i).Id, seconds.get(i).ParentId + "", seconds.get(i), 1, isLast));
            if (seconds.get(i).Children != null) {
                buildChildItems(seconds.get(i).Children, isLast);
            }
        }
    }

    private void buildChildItems(List<ChildrenSingle> childrenSingles, boolean isLastSession) {
        for (int i = 0; i < childrenSingles.size(); i++) {
            boolean isLast = i == childrenSingles.size() - 1;
            // Leaves are always created with the old-record flag false, unlike the old class hours
            // in RecordContentsFragment.
            itemList.add(new ChapterItem(childrenSingles.get(i).Id, childrenSingles.get(i).ParentId + "", childrenSingles.get(i), 2, false, isLastSession, isLast));
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ratingMessage:
                    ((SelfExamCourseDetailActivity) getActivity()).showJoinDialog();
                    break;
                case shareMessage:
                    // 分享回调
                    String result = (String) msg.obj;
                    DebugLog.logInfo("分享结果：" + result);
                    try {
                        Gson gson = new Gson();
                        AppointmentInfo info = gson.fromJson(result, AppointmentInfo.class);
                        // ResultCode 0 counts as success: the course detail is reloaded and the
                        // pending share text is cleared. Any other code leaves shareContent as it
                        // was, and parse failures are only logged.
                        if (info.ResultCode == 0) {
                            if (getActivity() instanceof SelfExamCourseDetailActivity) {
                                ((SelfExamCourseDetailActivity) getActivity()).loadCourseDetail();
                            }
                            UnlockDialog.shareContent = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none are handled after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
