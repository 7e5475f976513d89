/*
 * Lets the user pick an exam zone and one education degree from a three-column grid, then submits
 * that degree and opens the main page. The presenter delivers degrees through showDegrees and
 * zones through showZones. showZones fills a popup, and the popup's choice goes back to the
 * presenter's saveZone. The zone counts as chosen only when the SelectZoneName preference is
 * non-empty, and that preference is re-read on every resume. The single selection lives in
 * selectedPosition together with each degree's isSelect flag. Submitting calls changeEducation; a
 * server State of 1 writes preferences, starts MainActivity, sets result 1 and finishes.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.UserDegreeAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.UserDegreeBean;
import app.miteren.cn.bean.ZoneDataBean;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.dialogfragment.LoadingDialogFragment;
import app.miteren.cn.interf.OnUserDegreeClick;
import app.miteren.cn.interf.OnZhenSelectZoneClickListener;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.login.contract.UserInfoContract;
import app.miteren.cn.page_module.login.presenter.ZonePresenter;
import app.miteren.cn.pop.ZoneSelectPopup;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectEducationActivity extends BaseAbstractActivity implements UserInfoContract.UserInfoView {
    TextView selectUserZoneView;
    RecyclerView recyclerView;
    TextView startLearnView;
    /**
     * Null until showDegrees runs; the click listener and changeEducation index straight into it
     * by adapter position.
     */
    private List<UserDegreeBean.Data.Degrees> degrees;
    private UserDegreeAdapter adapter;
    private ZoneSelectPopup zoneSelectPopup;
    private ZonePresenter zonePresenter;
    /**
     * Adapter position of the selected degree, or -1 when none is selected; only the click
     * listener changes it.
     */
    private int selectedPosition = -1;
    private LoadingDialogFragment loadingDialog;

    /**
     * Returns null if called before initUiAndListener assigns zonePresenter.
     */
    @Override
    public BasePresenter getPresenter() {
        return zonePresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored zone name each time the screen returns to the foreground, so the
        // label follows whatever zone is saved in preferences.
        showZoneName();
    }

    @Override
    public void initUiAndListener() {
        loadingDialog = new LoadingDialogFragment(this);
        zonePresenter = new ZonePresenter(this);
        zoneSelectPopup = new ZoneSelectPopup(this);
        adapter = new UserDegreeAdapter();
        // Three cells per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnDegreeClickListener(new OnUserDegreeClick() {
            @Override
            public void degreeClick(int position) {
                //如果没有选择地区，直接不让点击
                String zoneName = (String) SpUtils.get(UIUtils.getContext(), "SelectZoneName", "");
                // A degree cannot be picked until a zone name is stored, so the start button can
                // never be enabled with only a degree chosen.
                if (TextUtils.isEmpty(zoneName)) {
                    myToast.showMessage("请先选择报考地区~");
                    return;
                }
                //点击的是同一个位置则不处理
                if (selectedPosition == position) {
                    return;
                } else {
                    // Moves the single selection. Example: with 1 selected, tapping 4 clears item
                    // 1's flag and redraws it, sets item 4's flag and redraws it, and
                    // selectedPosition becomes 4.
                    if (selectedPosition != -1) {
                        degrees.get(selectedPosition).isSelect = false;
                        adapter.notifyItemChanged(selectedPosition);
                    }
                    degrees.get(position).isSelect = true;
                    adapter.notifyItemChanged(position);
                    selectedPosition = position;
                }
                updateStartButton();
            }
        });

        // Gives every grid cell 10dp of space left and right and 20dp below, converted to pixels.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = UIUtils.dip2px(10);
                outRect.right = UIUtils.dip2px(10);
                outRect.bottom = UIUtils.dip2px(20);
            }
        });

        // Passes the popup's code, ids and name to the presenter, which saves the zone.
        zoneSelectPopup.setOnZoneSelectedListener(new OnZhenSelectZoneClickListener() {
            @Override
            public void onClick(String zoneCode, int zoneID, int cityID, String zoneName) {
                //保存选择的地区
                zonePresenter.saveZone(zoneCode, zoneID, cityID, zoneName);
            }
        });
    }

    /**
     * Only ever enables the start view; nothing in this class disables it again.
     */
    private void updateStartButton() {
        if (isZoneAndDegreeSelected()) {
            startLearnView.setEnabled(true);
        }
    }

    @Override
    protected void initNetData() {
        //加载学历列表
        zonePresenter.loadDegrees();
    }

    /**
     * Needs degrees to be loaded and clickPosition to be a valid index. It sends the degree's Id
     * and handles the reply on the main thread. Both loadingDialog and dialogLoad are showing at
     * this point, and both callbacks dismiss both of them.
     */
    public void changeEducation(int clickPosition) {
        dialogLoad.show();
        ApiRequests.getEducationInfo(degrees.get(clickPosition).Id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        {
                            loadingDialog.dismiss();
                            UIUtils.isDismissDialog(dialogLoad);
                            String response = result.response().body();
                            DebugLog.logInfo("用户修改学历界面：" + response);
                            // Any body is parsed into CartMessBean; a State of 1 means success and
                            // any other value shows the server Message, which prints as the text
                            // "null" if absent.
                            CartMessBean bean = new Gson().fromJson(response, CartMessBean.class);
                            if (bean.State == 1) {
                                // The main page is started before setResult(1) and finish, so the
                                // caller still receives result 1 once this screen closes.
                                enterMainPage();
                                SelectEducationActivity.this.setResult(1);
                                SelectEducationActivity.this.finish();
                            } else {
                                myToast.showMessage(bean.Message + "");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // On a failed request, dismisses both dialogs and shows the generic network
                    // message.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        loadingDialog.dismiss();
                        UIUtils.isDismissDialog(dialogLoad);
                        myToast.showMessage(UIUtils.getString(R.string.check_net));
                    }
                });
    }

    //进入到首页
    private void enterMainPage() {
        //记录下已进入选择地点页面
        SpUtils.put(UIUtils.getContext(), "enter_select_zone", true);
        //保存当前id
        SpUtils.put(UIUtils.getContext(), "examId", "d09d6a26-6a66-4fbf-9c73-0d3a4f955935");
        // The preference writes above happen before MainActivity starts, so they are already
        // stored when it opens.
        startActivity(new Intent(SelectEducationActivity.this, MainActivity.class));
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_education_zhen;
    }

    /**
     * Called through the view binding for both bound views. The zone view asks the presenter for
     * zones, which come back through showZones. The start view submits only when both a zone and a
     * degree are chosen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_select_user_zone:
                zonePresenter.loadZones();
                break;

            case R.id.activity_select_education_text:  //提交所选学历
                if (isZoneAndDegreeSelected()) {
                    loadingDialog.show();
                    changeEducation(selectedPosition);
                }
                break;
        }
    }

    /**
     * 地区和学历是否都已选择
     */
    private boolean isZoneAndDegreeSelected() {
        // The zone is chosen when the stored name is non-empty, and the degree when
        // selectedPosition is not -1.
        String zoneName = (String) SpUtils.get(UIUtils.getContext(), "SelectZoneName", "");
        return selectedPosition != -1 && !TextUtils.isEmpty(zoneName);
    }


    @Override
    public void showDegrees(List<UserDegreeBean.Data.Degrees> degrees) {
        // Replaces the list and redraws all cells; selectedPosition is left unchanged.
        this.degrees = degrees;
        adapter.setDegrees(this.degrees);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showZones(List<ZoneDataBean.Data> cityInfoList) {
        zoneSelectPopup.setZoneData(cityInfoList);
        // The popup is anchored at the screen's root view.
        zoneSelectPopup.showAtView(findViewById(R.id.zhen_select_education_root_view));
    }

    @Override
    public void showZoneName() {
        String zoneName = (String) SpUtils.get(UIUtils.getContext(), "SelectZoneName", "");
        // With no stored name, the label keeps its layout text.
        if (!TextUtils.isEmpty(zoneName)) {
            selectUserZoneView.setText(zoneName);
        }
    }

}
