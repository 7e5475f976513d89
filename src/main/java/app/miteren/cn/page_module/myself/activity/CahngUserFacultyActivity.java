/*
 * Lets the user pick a faculty for the school whose id arrives in the launch intent, then saves
 * the choice to the profile. initNetData asks UserCompanySearchPresenter for the list, which
 * arrives in showSearchedCompanies. Tapping a row stores it in selectedFaculty and asks
 * ChangeUpdateCountPresenter whether the change is allowed. showUpdateCount then shows a
 * SubmitDialog whose confirm sends facultyId through UserInfoPresenter. A successful showUserInfo
 * posts the new user info on RxBus and closes the screen.
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.ChangUserUpdateCountBean;
import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.myself.adapter.ChangUserFacultyAdapter;
import app.miteren.cn.page_module.myself.data.view.ChangeUserCompanyView;
import app.miteren.cn.page_module.myself.data.view.ChangeUserUpdateCountView;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.page_module.myself.presenter.ChangeUpdateCountPresenter;
import app.miteren.cn.page_module.myself.presenter.UserCompanySearchPresenter;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.page_module.views.CompanySearchView;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.SubmitDialog;

import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CahngUserFacultyActivity extends BaseLoadAbstractActivity implements
        ChangeUserCompanyView, ChangeUserUpdateCountView, CartUserInfoView{

    /**
     * Read from the intent extra in initBundle; it is the only input to the faculty search.
     */
    String schoolId;
    /**
     * The row most recently tapped; the dialog's confirm reads it later, so a second tap replaces
     * the earlier pick.
     */
    ChangeUserInfoSearchCompanyDataBean selectedFaculty;

    RecyclerView facultyRecycler;


    ChangUserFacultyAdapter adapter;
    UserCompanySearchPresenter facultyListPresenter;
    ChangeUpdateCountPresenter checkUpdatePresenter;
    UserInfoPresenter updateFacultyPresenter;

    /**
     * Builds the intent with the application context but starts it from the given activity, so no
     * extra flags are needed.
     */
    public static void launch(Activity activity, String schoolId){
        Intent intent = new Intent(UIUtils.getContext(),CahngUserFacultyActivity.class);
        intent.putExtra("schoolId",schoolId);
        activity.startActivity(intent);
    }

    @Override
    protected void initBundle() {
        schoolId = getIntent().getStringExtra("schoolId");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_cahng_user_faculty;
    }

    /**
     * There is no base presenter. initNetData uses facultyListPresenter, which only
     * initUiAndListener creates.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("选择院系");
        titleBar.setLineVisibility(View.GONE);

        checkUpdatePresenter = new ChangeUpdateCountPresenter(this);
        updateFacultyPresenter = new UserInfoPresenter(this);
        facultyListPresenter = new UserCompanySearchPresenter(this);

        facultyRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChangUserFacultyAdapter();
        facultyRecycler.setAdapter(adapter);
        // The adapter reports a tapped row through this CompanySearchView, which starts the
        // permission check.
        adapter.setListener(new CompanySearchView() {
            @Override
            public void showCompanySearchResult(ChangeUserInfoSearchCompanyDataBean changeUserInfoSearchCompanyDataBean) {
                selectedFaculty = changeUserInfoSearchCompanyDataBean;
                checkUpdatePresenter.loadUpdateCount(11);
            }
        });

        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CahngUserFacultyActivity.this.finish();
            }
        });
    }

    @Override
    protected void initNetData() {
        facultyListPresenter.searchCompany(schoolId);
    }

    @Override
    public void showUserInfo(BaseBean<UserInfoBean486> baseBean) {
        // Only a successful save broadcasts under changeUserInfoEvent and closes the screen; a
        // failure keeps the list open for another pick.
        if (baseBean.isSuccess()){
            RxBus.getInstance().post(EventKeys.changeUserInfoEvent,baseBean.Data);
            finish();
        }
    }

    @Override
    public void showSearchedCompanies(List<ChangeUserInfoSearchCompanyDataBean> changeUserInfoSearchCompanyDataBeans) {
        // A null or empty list switches the page to its empty state and leaves the adapter's
        // existing items as they were.
        if (changeUserInfoSearchCompanyDataBeans != null && changeUserInfoSearchCompanyDataBeans.size() > 0){
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            adapter.setItems(changeUserInfoSearchCompanyDataBeans);
        }else{
            setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
        }
    }

    @Override
    public void showUpdateCount(ChangUserUpdateCountBean baseBean) {
        // isCanUpdate equal to "1" gives the dialog mode 2, and anything else gives mode 1;
        // promptContent is passed along as the prompt.
        new SubmitDialog(CahngUserFacultyActivity.this
                , "1".equals(baseBean.isCanUpdate) ? 2 : 1
                ,baseBean.promptContent).setListener(new SubmitDialog.SubmitCallback() {
            @Override
            public void onSubmit() {
                // selectedFaculty is set before the check is requested. If it is still null here,
                // only a network hint is shown and nothing is sent.
                if (selectedFaculty != null){
                    Map<String,String> mMap = new HashMap<>();
                    mMap.put("facultyId", selectedFaculty.id);
                    updateFacultyPresenter.loadUserInfo(mMap,true);
                }else{
                    showToast("请检查网络");
                }

            }

            @Override
            public void onCancel() {
                // Cancelling closes the whole screen rather than returning to the list.
                CahngUserFacultyActivity.this.finish();
            }
        });
    }

    @Override
    public void showCartInfo(CartMessBean cartMessBean) {

    }
}
