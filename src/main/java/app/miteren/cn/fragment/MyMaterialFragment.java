/*
 * Shows materials the caller already has, as a horizontal row of titles above a list of the
 * products under the selected title. All data comes from the list passed to newInstance; no
 * presenter is used, so createPresenter returns null. handleArguments copies that list and marks
 * the entry at selectedIndex as selected. initView builds both adapters and fills productList.
 * Tapping a title switches selectedIndex and refills productList from the chosen entry.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.miteren.cn.adapter.MaterialProductAdapter;
import app.miteren.cn.adapter.MaterialTitleAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.MaterialProductsBean;
import app.miteren.cn.bean.MyMaterialListBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyMaterialFragment extends BaseMvpFragment {


    RecyclerView recyclerView;
    RecyclerView titleRecyclerView;

    private MaterialTitleAdapter titleAdapter;
    private MaterialProductAdapter contentAdapter;
    private List<MyMaterialListBean> materialLists = new ArrayList<>();
    private List<MaterialProductsBean> productList = new ArrayList<>();

    private int selectedIndex = 0;

    public static MyMaterialFragment newInstance(List<MyMaterialListBean> listBeans) {

        Bundle args = new Bundle();
        MyMaterialFragment fragment = new MyMaterialFragment();
        // The list is stored as Serializable, so the caller's List implementation must be
        // serializable, or this cast throws ClassCastException.
        args.putSerializable("listBeans", (Serializable) listBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView() {
        View view = UIUtils.inflate(R.layout.fragment_my_material);
        return view;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        try {
            materialLists.clear();
            // If the argument is missing, addAll throws, the exception is caught, and
            // materialLists stays empty.
            materialLists.addAll((List<MyMaterialListBean>) bundle.getSerializable("listBeans"));
            if (materialLists != null && materialLists.size() > 0) {
                // Every flag is cleared before one is set, so exactly one title is selected,
                // starting with index 0.
                for (MyMaterialListBean listBean : materialLists) {
                    listBean.setSelected(false);
                }
                materialLists.get(selectedIndex).setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(View mContentView) {
        setupAdapters();
        // Products show here only if materialLists is already filled when this runs; otherwise
        // productList stays empty until a title is tapped.
        refreshProducts();
    }

    @Override
    protected void initData() {

    }

    private void setupAdapters() {

        titleAdapter = new MaterialTitleAdapter(getActivity());
        titleAdapter.setDataList(materialLists);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        titleRecyclerView.setLayoutManager(mLayoutManager);
        titleRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setSelectListener(new MaterialTitleAdapter.OnTitleSelectListener() {
            @Override
            public void onTitleSelected(int position) {
                selectedIndex = position;
                refreshProducts();
            }
        });

        contentAdapter = new MaterialProductAdapter(getActivity(), "我的资料列表");
        contentAdapter.setShowBuyFlag(false);
        contentAdapter.setDataList(productList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(contentAdapter);

    }

    private void refreshProducts() {
        // A selectedIndex beyond the list leaves productList untouched; for example, index 2 of a
        // 2-entry list changes nothing.
        if (materialLists != null && materialLists.size() > selectedIndex) {
            productList.clear();
            productList.addAll(materialLists.get(selectedIndex).getMaterialProductsList());
            if (contentAdapter != null) {
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
