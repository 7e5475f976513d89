/*
 * Shows the user's personal information and permission screen. Each time the screen resumes, it
 * rechecks five runtime permissions and writes "已开启" or "未开启" into the matching status row.
 * Tapping any of those rows opens the app settings. The presenter's `loadPermissions` result comes
 * back through `showPermissions`, which refills the list backing the adapter. Tapping an inner
 * item opens `CourseNewDetailActivity` with a URL chosen by the item's type. `presenter` is only
 * assigned in `initUiAndListener`, so that must have run before `initNetData`, or the load call
 * throws a NullPointerException.
 */
package app.miteren.cn.page_module.myself.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.InfoPermissionBean;
import app.miteren.cn.bean.InfoPermissionInnerBean;
import app.miteren.cn.page_module.myself.adapter.InfoPermissionAdapter;
import app.miteren.cn.page_module.myself.permission.PermissionPresenter;
import app.miteren.cn.page_module.myself.view.PermissionView;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述 ：权限与个人信息
 */

public class InfoAndPermissionActivity extends BaseAbstractActivity implements PermissionView {

    TextView tvStatus1;
    TextView tvStatus2;
    TextView tvStatus3;
    TextView tvStatus4;
    TextView tvStatus5;
    RecyclerView mRecyclerView;

    private PermissionPresenter presenter;
    private TitleBar titleBar;

    private InfoPermissionAdapter adapter;
    /**
     * `showPermissions` clears and refills this same instance and never reassigns it, so the
     * object handed to `setDataList` is the one that changes.
     */
    private List<InfoPermissionBean> permissionList = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_info_and_permission;
    }

    @Override
    protected void initBundle() { }

    @Override
    public void initUiAndListener() {
        presenter = new PermissionPresenter(this);
        titleBar = new TitleBar(this);
        titleBar.setTitle("个人信息与权限");
        titleBar.applyLightStyle(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new InfoPermissionAdapter(this);
        adapter.setDataList(permissionList);
        // the list does not scroll on its own
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(new InfoPermissionAdapter.OnInnerItemClickListener() {
            @Override
            public void onItemClick(InfoPermissionInnerBean bean) {
                // Type 1 opens the privacy protocol URL and type 2 opens the registration
                // agreement URL. Any other type uses the item's own `jumpUrl`. If that URL is
                // empty, the activity still starts, with no `courseUrl` extra.
                if (bean != null) {
                    Intent intent = new Intent(InfoAndPermissionActivity.this,CourseNewDetailActivity.class);
                    if (bean.getType() == 1) {
                        intent.putExtra("courseUrl",UIUtils.getPrivacyProtocolUrl());
                    } else if (bean.getType() == 2) {
                        intent.putExtra("courseUrl",UIUtils.getRegistrationAgreementUrl());
                    } else {
                        if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                            // `needLogin` is only evaluated when the item is flagged with 1. When
                            // it returns true, nothing is started.
                            if (bean.getIsNeedLogin() == 1 && UIUtils.needLogin(InfoAndPermissionActivity.this)) {
                                return;
                            }
                            intent.putExtra("courseUrl",bean.getJumpUrl());
                        }
                    }
                    InfoAndPermissionActivity.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * The generated binder wires the five permission rows to this method. All five rows lead to
     * the same settings screen, and any other view id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aiap_per1:
            case R.id.aiap_per2:
            case R.id.aiap_per3:
            case R.id.aiap_per4:
            case R.id.aiap_per5:
                startAppSettings();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so a permission changed in the settings screen shows its
        // new state on return. The null checks skip rows that are not bound.
        if (tvStatus1 != null)
            tvStatus1.setText(checkPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}) ? "已开启" : "未开启");
        if (tvStatus2 != null)
            tvStatus2.setText(checkPermissions(new String[]{Manifest.permission.READ_CALENDAR}) ? "已开启" : "未开启");
        if (tvStatus3 != null)
            tvStatus3.setText(checkPermissions(new String[]{Manifest.permission.CAMERA}) ? "已开启" : "未开启");
        if (tvStatus4 != null)
        tvStatus4.setText(checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}) ? "已开启" : "未开启");
        if (tvStatus5 != null)
        tvStatus5.setText(checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}) ? "已开启" : "未开启");
    }

    @Override
    protected void initNetData() {
        presenter.loadPermissions();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showPermissions(List<InfoPermissionBean> list) {
        // A null list leaves the current rows untouched. An empty list clears them.
        if (list != null) {
            permissionList.clear();
            permissionList.addAll(list);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}
