/*
 * Shows material sources for one exam, grouped under a horizontal row of class titles, and opens a
 * detail list when a source is tapped. The exam ID comes from the newInstance arguments. The list
 * is fetched through NewMyMaterialByKeyPresenter the first time the page is visible after the
 * presenter exists, either from setUserVisibleHint or from initData. getMyMaterialListSuccess
 * stores the groups and clears needLoad; after that, becoming visible only re-scrolls to the
 * selected title and refreshes the sources. refreshSources copies the selected group's sources and
 * its class ID, which the source click passes on together with the exam ID.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.activity.MaterialDetailListActivity;
import app.miteren.cn.adapter.MaterialSourceAdapter;
import app.miteren.cn.adapter.MaterialTitleAdapter2;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.MaterialSourceListBean;
import app.miteren.cn.bean.NewMaterialListBean;
import app.miteren.cn.interf.NewMyMaterialView;
import app.miteren.cn.presenter.NewMyMaterialByKeyPresenter;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class NewMyMaterialFragment extends BaseMvpFragment implements NewMyMaterialView {


    RecyclerView titleRecyclerView;
    RecyclerView recyclerView;
    LinearLayout noDataLayout;
    LinearLayout dataLayout;

    private MaterialTitleAdapter2 titleAdapter;
    private MaterialSourceAdapter contentAdapter;
    private NewMyMaterialByKeyPresenter presenter;
    private String examId;
    private String sysClassId;
    private boolean visibleToUser = false;

    /**
     * Stays true until a successful response arrives, even an empty one.
     */
    private boolean needLoad = true;

    private List<NewMaterialListBean> materialLists = new ArrayList<>();

    private int selectedIndex = 0;
    private List<MaterialSourceListBean> sourceList = new ArrayList<>();

    public static NewMyMaterialFragment newInstance(String examId) {
        NewMyMaterialFragment fragment = new NewMyMaterialFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable but read back with getString, which works because a String
        // is Serializable.
        args.putSerializable("examId", examId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Before initView the presenter is null, so this falls through; initData then loads if
            // the page was already visible.
            if (presenter != null && needLoad) {
                presenter.loadMyMaterialListById(examId);
                return;
            }
        }
        // Once data is loaded, showing the page again re-scrolls the title row to the selected
        // entry and refreshes its sources.
        if(isVisibleToUser&&titleRecyclerView!=null&&materialLists.size()>selectedIndex){
            titleRecyclerView.scrollToPosition(selectedIndex);
            refreshSources();
        }
    }

    @Override
    protected View createView() {
        View view = UIUtils.inflate(R.layout.fragment_new_my_material);
        return view;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        examId = bundle.getString("examId");
    }

    @Override
    protected void initView(View mContentView) {
        presenter = new NewMyMaterialByKeyPresenter(this);
        setupAdapters();
    }

    @Override
    protected void initData() {
        if(visibleToUser&&needLoad){
            presenter.loadMyMaterialListById(examId);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    private void setupAdapters() {
        titleAdapter = new MaterialTitleAdapter2(getActivity());
        titleAdapter.setDataList(materialLists);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        titleRecyclerView.setLayoutManager(mLayoutManager);
        titleRecyclerView.setAdapter(titleAdapter);
        // With no item animator, notifyDataSetChanged on the title row redraws it without change
        // animations.
        titleRecyclerView.setItemAnimator(null);

        titleAdapter.setSelectListener(new MaterialTitleAdapter2.TitleSelectListener() {
            @Override
            public void onTitleSelected(int position) {
                // Tapping the already selected title does nothing, which avoids a needless refill
                // of the source list.
                if (selectedIndex == position) return;
                selectedIndex = position;
                refreshSources();
            }
        });

        contentAdapter = new MaterialSourceAdapter(getActivity());
        contentAdapter.setDataList(sourceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.setOnSourceClickListener(new MaterialSourceAdapter.OnSourceClickListener() {
            @Override
            public void onSourceClick(String materialSource, String materialType, String materialTypeName) {
                // sysClassId is the class ID of the selected group, set by refreshSources.
                MaterialDetailListActivity.start(getActivity(), examId, sysClassId, materialSource, materialType, materialTypeName);
            }
        });

    }


    private void refreshSources() {
        if (materialLists != null && materialLists.size() > selectedIndex) {
            sourceList.clear();
            sourceList.addAll(materialLists.get(selectedIndex).getMaterialSourceList());
            // Kept in a field so that the source click handler can pass it to the detail screen.
            sysClassId = materialLists.get(selectedIndex).getSysClassId();
            if (contentAdapter != null) {
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getMyMaterialListSuccess(List<NewMaterialListBean> list) {
        // Set before the list is checked, so an empty result is not fetched again either.
        needLoad = false;
        if (list != null && list.size() != 0) {
            noDataLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            materialLists.clear();
            materialLists.addAll(list);
            if (materialLists != null && materialLists.size() > 0) {
                for (NewMaterialListBean listBean : materialLists) {
                    listBean.setSelected(false);
                }
                // selectedIndex keeps its old value across loads; on the first load it is 0, so
                // the first title is selected.
                materialLists.get(selectedIndex).setSelected(true);
            }
            if (titleAdapter != null) {
                titleAdapter.notifyDataSetChanged();
            }
            refreshSources();
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getListFailed() {

    }
}
