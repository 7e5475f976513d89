/*
 * Lists materials for one exam, class, source and type. start packs these values and the title
 * into extras; initBundle reads them and creates the presenter; initNetData asks the presenter to
 * load. The presenter answers through getMaterialDetailListSuccess or getListFailed. The bottom
 * text toggles an edit flag that the adapter also holds, and it stays hidden until a non-empty
 * list arrives.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.MaterialDetailAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.MaterialDetailBean;
import app.miteren.cn.interf.MaterialDetailView;
import app.miteren.cn.presenter.MaterialDetailPresenter;
import app.miteren.cn.titlebar.TitleBar;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 我的资料：某一来源、某一类型下的资料列表。底部文字切换编辑模式。
 */
public class MaterialDetailListActivity extends BaseAbstractActivity implements MaterialDetailView {
    RecyclerView mRecyclerView;
    LinearLayout noDataLayout;
    TextView bottomText;

    private MaterialDetailPresenter presenter;
    private MaterialDetailAdapter adapter;
    private String examId;
    private String sysClassId;
    private String materialSource;
    private String materialType;
    private boolean editMode;

    /**
     * Every value travels as a string extra, and the type name is used only as the title.
     */
    public static void start(Activity activity, String examId, String sysClassId, String materialSource, String materialType, String materialTypeName) {
        Intent intent = new Intent(activity, MaterialDetailListActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("sysClassId", sysClassId);
        intent.putExtra("materialSource", materialSource);
        intent.putExtra("materialType", materialType);
        intent.putExtra("materialTypeName", materialTypeName);
        activity.startActivity(intent);
    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        examId = intent.getStringExtra("examId");
        sysClassId = intent.getStringExtra("sysClassId");
        materialSource = intent.getStringExtra("materialSource");
        materialType = intent.getStringExtra("materialType");
        // Created here because initNetData and getPresenter both use this instance.
        presenter = new MaterialDetailPresenter(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.applyLightStyle(this);
        // The type name goes straight to the title bar and is not stored in a field.
        titleBar.setTitle(intent.getStringExtra("materialTypeName"));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_material_detail_list;
    }

    @Override
    public void initUiAndListener() {
        adapter = new MaterialDetailAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Hidden until getMaterialDetailListSuccess gets a non-empty list.
        bottomText.setVisibility(View.GONE);
        bottomText.setText("编辑");
        bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode: the first tap turns editing on and the label becomes
                // 完成, the second turns it off and the label returns to 编辑.
                editMode = !editMode;
                bottomText.setText(editMode ? "完成" : "编辑");
                adapter.setEditMode(editMode);
                // A full refresh makes every visible row redraw for the new mode.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initNetData() {
        presenter.loadMaterialDetailList(examId, sysClassId, materialSource, materialType);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void getMaterialDetailListSuccess(List<MaterialDetailBean> bean) {
        // A null or empty list shows the no-data view and hides both the list and the edit switch.
        boolean empty = bean == null || bean.isEmpty();
        noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        bottomText.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The list is passed to the adapter as received, null included.
        adapter.setDataList(bean);
    }

    @Override
    public void getListFailed() {
        // A failure looks the same as an empty result; the edit flag keeps its current value.
        noDataLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        bottomText.setVisibility(View.GONE);
    }
}
