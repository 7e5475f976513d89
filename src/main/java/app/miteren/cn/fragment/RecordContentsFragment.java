/*
 * Shows a course catalogue as a tree of subjects, courses and class hours in a ListView, and lets
 * the host move between hours. The class hour id, purchase flag, product id and entry flag come
 * from newInstance arguments or from saved state in onCreate. Loading waits until the fragment
 * both has a view and is visible: whichever of onCreateView or setUserVisibleHint comes last asks
 * RecordContentsPresenter for the catalogue, whose reply arrives in getRecordContents. That
 * callback and setContents both flatten the data into recordItems, build displayItems with
 * TreeBuilder and pass it on through bindContents.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.miteren.cn.adapter.RecordAdapter;
import app.miteren.cn.bean.RecentClassHours;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.interf.IRecordContents;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.presenter.RecordContentsPresenter;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.TreeBuilder;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 描述：课程目录
 */
public class RecordContentsFragment extends Fragment implements IRecordContents {
    private ListView listView;
    private RecordAdapter adapter;

    /**
     * Flat list of every node in build order: each subject, then its courses, each course followed
     * by its hours. It is rebuilt from scratch on each load.
     */
    private List<TreeNode> recordItems = new ArrayList<>();
    /**
     * Tree-ordered nodes shown by the adapter. The same list object is handed to bindContents,
     * then cleared and refilled on every load.
     */
    private LinkedList<TreeNode> displayItems = new LinkedList<>();

    private RecordContentsPresenter presenter;

    private LoadingDialog dialog;
    private CustomToast toast;

    //课程目录科目数据
    private List<RecordDetailBean.RecordDetailData.Subjects> subjectsData;
    private String classHourId;

    /**
     * 是否从UserCenterFragment进来的
     */
    private int isFromUserCenter;

    /**
     * 是否已购商品
     */
    private boolean isBuyProducts;
    /**
     * 商品id
     */
    private String productsId;
    /**
     * Latest value from setUserVisibleHint; onCreateView starts a load only when it is true.
     */
    private boolean userVisible = false;

    /**
     * The keys written here are the ones onCreate reads back, with the same spelling and case.
     */
    public static RecordContentsFragment newInstance(String classHourId, int isFromUserCenter, String productsId, boolean isBuyProducts) {
        RecordContentsFragment fragment = new RecordContentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classHourID", classHourId);
        bundle.putInt("isFromUserCenter", isFromUserCenter);
        bundle.putBoolean("IsBuyProducts", isBuyProducts);
        bundle.putString("productsId", productsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // getView() is non-null only after onCreateView, which is also where presenter is created,
        // so this check keeps presenter from being used before it exists.
        if (isVisibleToUser && getView() != null && !TextUtils.isEmpty(classHourId)) {
            if (dialog != null) {
                dialog.showIfActive();
            }
            presenter.loadRecordContents(classHourId, isFromUserCenter, productsId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new LoadingDialog(getActivity());
        toast = new CustomToast(getActivity());
        dialog = new LoadingDialog(getActivity());
        DebugLog.logInfo("RecordContentsFragment onCreate");
        Bundle bundle = getArguments();
        // Saved state takes priority over arguments; onSaveInstanceState writes the same four
        // keys.
        if (savedInstanceState != null) {
            isFromUserCenter = savedInstanceState.getInt("isFromUserCenter", 0);
            isBuyProducts = savedInstanceState.getBoolean("IsBuyProducts", false);
            classHourId = savedInstanceState.getString("classHourID", "");
            productsId = savedInstanceState.getString("productsId","");
            savedInstanceState.clear();
        } else if (bundle != null) {
            isFromUserCenter = bundle.getInt("isFromUserCenter", 0);
            isBuyProducts = bundle.getBoolean("IsBuyProducts", false);
            classHourId = bundle.getString("classHourID", "");
            productsId = bundle.getString("productsId", "");
            // With the arguments cleared, onSaveInstanceState is the only source for these values
            // when the fragment is recreated.
            bundle.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DebugLog.logInfo("RecordContentsFragment onCreateView");
        View rootView = UIUtils.inflate(R.layout.fragment_record_content);
        listView = (ListView) rootView.findViewById(R.id.fragment_record_content_rcv);
        adapter = new RecordAdapter(getActivity(), 0, toast, dialog);
        listView.setAdapter(adapter);
        // displayItems lives as long as the fragment instance, so a recreated view shows the
        // previous tree at once.
        if (displayItems != null && displayItems.size() > 0) {
            bindContents(displayItems, isBuyProducts, classHourId);
        }

        presenter = new RecordContentsPresenter(this);


        // The flag is read once here; later changes made through bindContents reach the adapter
        // through setItems instead.
        adapter.setPurchaseEnabled(isBuyProducts);
        adapter.setPurchaseListener(new RecordAdapter.PurchaseListener() {
            @Override
            public void onPurchaseRequired() {
                // Buyers never reach the order screen; everyone else is sent to it with this
                // fragment's product id.
                if (!isBuyProducts) {
                    ProductPlaceOrderActivity.startIntent(getActivity(), productsId);
                }
            }
        });


        // Subjects cached from an earlier reply are rebuilt without a new request; otherwise the
        // request waits for visibility.
        if (subjectsData != null) {
            getRecordContents(subjectsData);
        } else if (!TextUtils.isEmpty(classHourId) && userVisible) {
            presenter.loadRecordContents(classHourId, isFromUserCenter, productsId);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("isFromUserCenter", isFromUserCenter);
        outState.putBoolean("IsBuyProducts", isBuyProducts);
        outState.putString("classHourID", classHourId);
        outState.putString("productsId", productsId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Lets the host push catalogue data directly. It follows the same steps as getRecordContents,
     * except the purchase flag and hour id come from the caller.
     */
    public void setContents(List<RecordDetailBean.RecordDetailData.Subjects> subjectsData, Boolean isBuyProduct, String hourId) {
        buildSubjectItems(subjectsData);

        displayItems.addAll(TreeBuilder.buildTreeWithLeaves(recordItems));
        bindContents(displayItems, isBuyProduct, hourId);
    }

    /**
     * Relies on the adapter created in onCreateView; position is passed to updateProgress
     * unchanged.
     */
    public void updateClassHour(int position, int newStatus, String newListenTime, String hourId) {
        classHourId = hourId;
        adapter.updateProgress(position, newStatus, newListenTime);
    }

    public LinkedList<TreeNode> getDisplayItems() {
        return displayItems;
    }

    /**
     * The flag and id are stored before the adapter check, so they are kept even with no view.
     * Without an adapter the nodes and values go into the arguments instead of being shown.
     */
    private void bindContents(LinkedList<TreeNode> items, Boolean isBuyProduct, String hourId) {
        isBuyProducts = isBuyProduct;
        classHourId = hourId;
        displayItems = items;
        if (adapter == null) {
            DebugLog.logInfo("RecordContentsFragment setContent还未初始化");
            // 视图尚未创建，先把节点列表存入Arguments
            Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
            bundle.putSerializable("nodeLinkedList", items);
            bundle.putString("classHourID", hourId);
            bundle.putBoolean("IsBuyProducts", isBuyProduct);
            setArguments(bundle);
        } else {
            adapter.setItems(items, isBuyProduct);
            adapter.setClassHourId(hourId);
            adapter.notifyDataSetChanged();
        }
    }


    public void setTitle(String hourId) {
        // Does nothing before the view exists.
        if (adapter != null) {
            adapter.setClassHourId(hourId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {
        // nothing to do
    }

    @Override
    public void showLoading() {
        // nothing to do
    }

    @Override
    public void showToast(String errorMsg) {
        // nothing to do
    }

    @Override
    public void getRecordContents(List<RecordDetailBean.RecordDetailData.Subjects> subjectsData) {
        // Keeps the subjects so a recreated view can rebuild from them, and closes the loading
        // dialog before building the tree.
        this.subjectsData = subjectsData;
        UIUtils.isDismissDialog(dialog);

        buildSubjectItems(subjectsData);

        displayItems.addAll(TreeBuilder.buildTreeWithLeaves(recordItems));
        bindContents(displayItems, isBuyProducts, classHourId);
    }

    @Override
    public void finishThisActivity(int what) {
        // nothing to do
    }

    /**
     * 在displayItems中查找currentClassHourId之后第一个状态为0或5的课时
     *
     * @return 找到的课时，没有则返回null
     */
    public RecentClassHours findNextPlayableHour(String currentClassHourId) {
        // Returns null when there is nothing to search or no current id is given.
        if (displayItems == null || TextUtils.isEmpty(currentClassHourId)) {
            return null;
        }
        boolean isFindFirstItem = false;
        int firstIndex = -1;
        // Walks the nodes once; only type 2 nodes are hours, and an hour is returned only if it
        // comes after the node whose Id equals currentClassHourId. For example, with hours A
        // (status 1), B (current), C (status 3), D (status 5), E (status 0), B sets the flag, C is
        // skipped and D is returned.
        for (int index = 0; index < displayItems.size(); index++) {
            TreeNode node = displayItems.get(index);
            if (node.getType() == 2) {
                // The status test runs before the Id test, so the current hour itself is never
                // returned.
                if (isFindFirstItem && firstIndex < index) {
                    if (((RecentClassHours) node.getData()).ClassHoursStatus == 0 || ((RecentClassHours) node.getData()).ClassHoursStatus == 5) {
                        return (RecentClassHours) node.getData();
                    }
                }
                if (((RecentClassHours) node.getData()).Id.equals(currentClassHourId)) {
                    isFindFirstItem = true;
                    firstIndex = index;
                }
            }
        }
        // Reached when the current id is absent or no later hour has status 0 or 5.
        return null;

    }

    private void buildSubjectItems(List<RecordDetailBean.RecordDetailData.Subjects> list) {
        // Both lists are cleared first, so every call replaces the whole catalogue rather than
        // appending to it.
        recordItems.clear();
        displayItems.clear();
        for (int i = 0; i < list.size(); i++) {
            RecordDetailBean.RecordDetailData.Subjects subjects = list.get(i);

            // Subjects go in at level 0, courses at 1 and hours at 2; parent ids are turned into
            // strings for ChapterItem.
            recordItems.add(new ChapterItem(subjects.Id, subjects.ParentId + "", subjects, 0));

            buildCourseItems(subjects.Courses);
        }
    }

    private void buildCourseItems(List<RecordDetailBean.RecordDetailData.Subjects.Courses> courses) {
        for (int i = 0; i < courses.size(); i++) {
            // isLast is true only for the final course of this subject, and is passed down so its
            // hours know they sit under the last course.
            boolean isLast = i == courses.size() - 1;
            RecordDetailBean.RecordDetailData.Subjects.Courses course = courses.get(i);

            recordItems.add(new ChapterItem(course.Id, course.ParentId + "", course, 1, isLast));

            // Recent hours are added before old ones; the two lists get the old-record flag false
            // and true respectively.
            if (course.RecentClassHours != null) {
                buildHourItems(course.RecentClassHours, false, isLast);
            }
            if (course.OldClassHours != null) {
                buildHourItems(course.OldClassHours, true, isLast);
            }
        }
    }


    private void buildHourItems(List<RecentClassHours> recentClassHours, boolean isOldRecord, boolean isLastCourse) {
        for (int i = 0; i < recentClassHours.size(); i++) {
            // isLast is computed per list, so when a course has both recent and old hours, the
            // final entry of each list is marked last.
            boolean isLast = i == recentClassHours.size() - 1;
            RecentClassHours hours = recentClassHours.get(i);

            recordItems.add(new ChapterItem(hours.Id + "", hours.ParentId + "", hours, 2, isOldRecord, isLastCourse, isLast));
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.logInfo("RecordContentsFragment onDestroy");
        super.onDestroy();
    }

    public void setClassHourId(String classHourId) {
        // Only stores the id; the adapter sees it at the next bind or setTitle.
        this.classHourId = classHourId;
    }

    public void refreshHeader(String mClickClassHourId) {
        // Needs the adapter created in onCreateView.
        adapter.setAutoPlayId(mClickClassHourId);
        adapter.notifyDataSetChanged();
    }
}
