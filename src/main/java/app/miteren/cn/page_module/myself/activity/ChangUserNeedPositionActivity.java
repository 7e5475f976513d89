/*
 * Lets the user pick a school (type 1) or a work unit (type 3) from a keyword search, a
 * location-based nearby list or a paged default list, and then saves the choice to the profile.
 * The activity passes itself to three presenters and implements their view interfaces, so their
 * replies are rendered in the show/update overrides near the end. For type 1, a pick first
 * requests an update count and shows a SubmitDialog, and the schoolId is saved only on submit. For
 * type 3, a pick saves workCompany at once and closes the screen. Paging and pull-to-refresh of
 * the default list work only in type 1 while there is no location fix (locationStatus 2).
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.CompanySearchAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.ChangUserUpdateCountBean;
import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;
import app.miteren.cn.bean.ChangeUserInfoSearchDataBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.myself.adapter.ChangUserNeedPositionAdapter;
import app.miteren.cn.page_module.myself.data.view.ChangeUserUpdateCountView;
import app.miteren.cn.page_module.myself.data.view.ChangeUserSearchView;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.page_module.myself.presenter.ChangeUserInfoSearchPresenter;
import app.miteren.cn.page_module.myself.presenter.ChangeUpdateCountPresenter;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.page_module.views.CompanySearchView;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.LocationHelper;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.EndlessScrollListener;
import app.miteren.cn.view.SubmitDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangUserNeedPositionActivity extends BaseAbstractActivity implements ChangeUserUpdateCountView, ChangeUserSearchView, CartUserInfoView {

    @BindView(R.id.chang_need_editText_search)
    AppCompatEditText changNeedEditTextSearch;
    @BindView(R.id.chang_need_editText_search_rv)
    RecyclerView changNeedEditTextSearchRv;
    @BindView(R.id.chang_need_no_she)
    TextView changNeedNoShe;
    @BindView(R.id.chang_need_search_close)
    ImageView chanNeedSearchClose;
    @BindView(R.id.chang_default_need_rv)
    RecyclerView changDefaultNeedRv;
    @BindView(R.id.chang_need_no_search_ll)
    LinearLayout changNeedNoSearchLl;
    @BindView(R.id.chang_need_nearest_location)
    TextView chang_need_nearest_location;
    @BindView(R.id.chang_need_nearest_location_ytype)
    TextView chang_need_nearest_location_ytype;
    @BindView(R.id.chang_need_nearest_location_no_dan)
    LinearLayout changNeedNearestLocationNoDan;
    @BindView(R.id.chang_default_need_refresh)
    SwipeRefreshLayout changDefaultNeedRefresh;
    @BindView(R.id.chang_need_nearest_location_ytype_view)
    View changNeedNearestLocationYtypeView;

    /**
     * Shows keyword results in changNeedEditTextSearchRv; needAdapter fills the default or nearby
     * list in changDefaultNeedRv.
     */
    private CompanySearchAdapter searchAdapter;
    ChangUserNeedPositionAdapter needAdapter;

    private List<String> searchHistory;
    /**
     * Page sent by searchSchool. Refresh resets it to 1 and load-more sets it from the scroll
     * listener; showSearchData replaces companyList on page 1 and appends on later pages.
     */
    private int pageNum = 1;
    public ChangeUserInfoSearchPresenter schoolPresenter;
    public UserInfoPresenter companyPresenter;
    ChangeUpdateCountPresenter nearbyPresenter;
    /**
     * Last pick from either list or from the "no she" button; onSubmit sends its id as schoolId.
     */
    ChangeUserInfoSearchCompanyDataBean selectedCompany;
    TitleBar titleBar;
    private LinearLayoutManager layoutManager;
    LocationHelper locationHelper;
    /**
     * Pages of the default school list accumulated by showSearchData; null until the first page
     * arrives.
     */
    List<ChangeUserInfoSearchCompanyDataBean> companyList;
    private EndlessScrollListener scrollListener;

    /**
     * 启动
     */
    public static void start(Activity from, int type) {
        // The caller gets the result under request code 100; type goes along as an extra that
        // initBundle reads.
        Intent i = new Intent(UIUtils.getContext(), ChangUserNeedPositionActivity.class);
        i.putExtra("type", type);
        from.startActivityForResult(i, 100);
    }

    int type;


    @Override
    protected void initBundle() {
        // A missing extra falls back to school mode (1), so unit mode must pass 3 explicitly. Any
        // other value gives an empty title and hides the school-only controls.
        type = getIntent().getIntExtra("type", 1);
    }


    @Override
    public void initUiAndListener() {
        titleBar = new TitleBar(this);
        // Title and right-hand text depend on type: 1 is school, 3 is unit, and anything else is
        // blank.
        titleBar.setTitle(type == 1 ? "选择学校" : type == 3 ? "选择单位" : "");
        titleBar.showBackButton();
        titleBar.setRightText(type == 1 ? "没找到?" : "");
        titleBar.showRightText().setTextColor(Color.parseColor("#344049"));
        titleBar.setRightVisibility(type == 1 ? View.VISIBLE : View.GONE);
        titleBar.setLineVisibility(View.GONE);
        changNeedNearestLocationNoDan.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        searchAdapter = new CompanySearchAdapter(type == 1 ? "抱歉没搜到相关学校，手动输入试试看~" : "抱歉没搜到相关单位，换个关键词试试~", "");
        changNeedEditTextSearchRv.setAdapter(searchAdapter);
        changNeedEditTextSearch.setHint(type == 1 ? "搜索学校" : "搜索单位");
        changNeedEditTextSearchRv.setLayoutManager(new LinearLayoutManager(this));
        changNeedNoSearchLl.setVisibility(View.VISIBLE);
        changNeedEditTextSearchRv.setVisibility(View.GONE);
        chanNeedSearchClose.setVisibility(View.GONE);
        // Must be created before bindListeners, because EndlessScrollListener is built with it and
        // the default list uses it.
        layoutManager = new LinearLayoutManager(this);
        changNeedNearestLocationYtypeView.setVisibility(View.VISIBLE);
        chang_need_nearest_location_ytype.setVisibility(View.VISIBLE);
        // The presenters must exist before bindListeners and the location callback, since both
        // call them.
        schoolPresenter = new ChangeUserInfoSearchPresenter(this);
        needAdapter = new ChangUserNeedPositionAdapter();
        companyPresenter = new UserInfoPresenter(this);
        nearbyPresenter = new ChangeUpdateCountPresenter(this);
        locationHelper = new LocationHelper(this);
        bindListeners();
        if (type == 1) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // A fix sets locationStatus to 1, which turns off paging and refresh of the default list,
        // and asks for nearby matches. A failure sets it to 2 and falls back to the first page of
        // all schools (empty name).
        locationHelper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(double latitude, double longitude) {
                locationStatus = 1;
                DebugLog.logError("nnnnnnnnnnnnnnnnnnnnnnnn维度：" + latitude + "\n经度" + longitude);
                searchNearby(latitude, longitude);
            }

            @Override
            public void onError(int errorCode) {
                showLocationFailed();
                locationStatus = 2;
                searchSchool("");

                // Error code 1 opens the system location settings screen in a new task.
                if (errorCode == 1) {
                    Intent intent = new Intent();
                    intent.setClassName("com.android.settings", "com.android.settings.Settings$LocationSettingsActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        // With location off at start, the default list loads at once; with it on, refreshLocation
        // in onResume starts locating instead.
        if (type == 1 && !UIUtils.isOpenLocation(ChangUserNeedPositionActivity.this)) {
            searchSchool("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example back from the location settings
        // screen, so location that was switched on there is picked up.
        refreshLocation();
    }

    /**
     * 刷新定位
     */
    public void refreshLocation() {
        // Clears the address line and locates (mode 0) for type 1; if location is off, shows the
        // prompt to enable it.
        if (UIUtils.isOpenLocation(ChangUserNeedPositionActivity.this)) {
            showLocationAddress("");
            if (type == 1) {
                locationHelper.locate(0);
            }
        } else {
            showLocationFailed();
        }
    }

    @Override
    protected void initNetData() {
    }

    //无法获取定位信息的标识：1-有定位信息，2-无定位信息
    public int locationStatus = 2;

    @Override
    public int initContentView() {
        return R.layout.activity_chang_user_need_position;
    }

    public void bindListeners() {
        titleBar.showRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text is visible only in type 1, and it acts only there.
                if (type == 1) {
                    AppUtils.hiddenInput(ChangUserNeedPositionActivity.this);
                    ChangUserNeedPositionNoActivity.start(ChangUserNeedPositionActivity.this, type);
                }
            }
        });

        // A keyword result fills the box and puts the cursor at the end. Type 1 requests update
        // count 5 and waits for the dialog; other types save workCompany and close without waiting
        // for the reply.
        searchAdapter.setListener(new CompanySearchAdapter.OnCompanySelectedListener() {
            @Override
            public void onCompanySelected(ChangeUserInfoSearchCompanyDataBean company) {
                selectedCompany = company;
                changNeedEditTextSearch.setText(company.name);
                changNeedEditTextSearch.setSelection(company.name.length());
                if (type == 1) {
                    nearbyPresenter.loadUpdateCount(5);
                } else {
                    if (selectedCompany != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("workCompany", selectedCompany.name);
                        companyPresenter.loadUserInfo(params);
                        finish();
                    } else {
                        showToast("请检查网络");
                    }
                }
            }
        });

        // A pick from the default or nearby list always goes through the update-count dialog, with
        // 5 for schools and 6 otherwise.
        needAdapter.setListener(new CompanySearchView() {
            @Override
            public void showCompanySearchResult(ChangeUserInfoSearchCompanyDataBean company) {
                selectedCompany = company;
                nearbyPresenter.loadUpdateCount(type == 1 ? 5 : 6);
            }
        });


        chanNeedSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changNeedEditTextSearch.setText("");
            }
        });
        changNeedEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The close icon shows only for non-blank text. Any edit hides the result list until
            // the next search. The default section returns only when the text is fully empty, so "
            // " keeps it hidden.
            @Override
            public void afterTextChanged(Editable s) {
                chanNeedSearchClose.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
                String keyword = s.toString();
                changNeedEditTextSearchRv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(keyword)) {
                    changNeedNoSearchLl.setVisibility(View.GONE);
                } else {
                    changNeedNoSearchLl.setVisibility(View.VISIBLE);
                }
            }
        });

        changNeedEditTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL also covers a hardware Enter key. Old results are cleared first. A
                // blank keyword shows a toast and returns false, so the editor keeps its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    //点击搜索按钮，进行搜索
                    String keyword = changNeedEditTextSearch.getText().toString().trim();

                    searchAdapter.setCompanies(null, "");
                    changNeedEditTextSearchRv.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入搜索关键字");
                        return false;
                    }
                    changNeedEditTextSearchRv.setVisibility(View.VISIBLE);
                    searchAdapter.setKeyword(keyword);
                    if (type == 1) {
                        searchSchool(keyword);
                    } else if (type == 3) {
                        searchCompany(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        changDefaultNeedRefresh.setColorSchemeResources(R.color.colorAccount);

        // Loads more only in the paging case (type 1, unlocated); otherwise it just stops the
        // spinner. Setting pageNum to the listener's page makes showSearchData append.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                if (type == 1 && (!UIUtils.isOpenLocation(ChangUserNeedPositionActivity.this) || locationStatus == 2)) {
                    pageNum = page;
                    searchSchool("");
                } else {
                    changDefaultNeedRefresh.setRefreshing(false);
                }
            }
        };
        changDefaultNeedRv.addOnScrollListener(scrollListener);
        // Same condition as load-more; resetting pageNum to 1 makes the next result replace
        // companyList.
        changDefaultNeedRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (type == 1 && (!UIUtils.isOpenLocation(ChangUserNeedPositionActivity.this) || locationStatus == 2)) {
                    pageNum = 1;
                    changDefaultNeedRefresh.setRefreshing(true);
                    searchSchool("");
                } else {
                    changDefaultNeedRefresh.setRefreshing(false);
                }
            }
        });
        changDefaultNeedRv.setLayoutManager(layoutManager);
        changDefaultNeedRv.setAdapter(needAdapter);
    }


    /**
     * 搜索学校
     */
    public void searchSchool(String keyword) {
        // An empty keyword requests the default list. The page size is fixed at 10, so after
        // load-more sets page 3 the request asks for items 21–30.
        Map<String, String> params = new HashMap<>();
        params.put("name", keyword);//学校名称
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        schoolPresenter.loadSearchUserInfo(params);
        // Resets the scroll listener only for a first-page default-list request.
        if (pageNum == 1 && type == 1 && (!UIUtils.isOpenLocation(ChangUserNeedPositionActivity.this) || locationStatus == 2)) {
            scrollListener.reset();
        }
        // Refresh is enabled only in the paging case; the nearby list from searchNearby has no
        // pages.
        if (type == 1 && (!UIUtils.isOpenLocation(ChangUserNeedPositionActivity.this) || locationStatus == 2)) {
            changDefaultNeedRefresh.setEnabled(true);
        } else {
            changDefaultNeedRefresh.setEnabled(false);
        }
    }


    /**
     * Unit search sends only the name, with no paging parameters.
     */
    public void searchCompany(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("name", keyword);//单位名称
        schoolPresenter.searchCompanies(params);
    }

    /**
     * Coordinates are sent as decimal strings built by concatenation, e.g. 31.2 becomes "31.2";
     * refresh is disabled because this list is not paged.
     */
    public void searchNearby(double lat, double lng) {
        Map<String, String> params = new HashMap<>();
        params.put("latitude", lat + "");
        params.put("longitude", lng + "");
        schoolPresenter.searchCompanyMatches(params);
        changDefaultNeedRefresh.setEnabled(false);
    }

    /**
     * The label depends on type. A null or empty address gives an empty font element, which leaves
     * the line blank.
     */
    public void showLocationAddress(String address) {
        chang_need_nearest_location.setText(type == 1 ? "离我最近" : "当前位置");
        chang_need_nearest_location_ytype.setVisibility(View.VISIBLE);
        changNeedNearestLocationYtypeView.setVisibility(View.VISIBLE);
        chang_need_nearest_location_ytype.setText(Html.fromHtml("<font color = '#2E2E2E'>" + (TextUtils.isEmpty(address) ? "" : address) + "</font>"));
    }

    /**
     * Appends a "tap to enable" hint in the accent colour after the failure text.
     */
    public void showLocationFailed() {
        chang_need_nearest_location.setText(type == 1 ? "离我最近" : "当前位置");
        changNeedNearestLocationYtypeView.setVisibility(View.VISIBLE);
        chang_need_nearest_location_ytype.setVisibility(View.VISIBLE);
        chang_need_nearest_location_ytype.setText(Html.fromHtml("<font color = '#2E2E2E'>无法获取</font><font color = '" + UIUtils.getColor(R.color.colorAccount) + "'> 点击开启定位</font>"));
    }

    /**
     * Both location permissions are requested together under code 101; permissionSuccess then
     * retries through requestLocation.
     */
    static final String[] PERMISSIONS = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    /**
     * Locates (mode 1) only in type 1; if location is off, it asks for the permissions instead.
     */
    public void requestLocation() {
        if (UIUtils.isOpenLocation(ChangUserNeedPositionActivity.this)) {
            if (type == 1) {
                locationHelper.locate(1);
            }
        } else {
            requestPermission(PERMISSIONS, 101);
        }
    }

    @Override
    public void permissionSuccess(int eqCode) {
        super.permissionSuccess(eqCode);
        requestLocation();
    }

    @OnClick({R.id.chang_need_nearest_location_ytype, R.id.chang_need_no_she})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Unlike refreshLocation, this click locates for any type whenever location is on.
            case R.id.chang_need_nearest_location_ytype://定位
                if (UIUtils.isOpenLocation(ChangUserNeedPositionActivity.this)) {
                    DebugLog.logInfo("nnnnnnnnnnnnnnnnnnnnnnnn开启");
                    locationHelper.locate(1);
                } else {
                    DebugLog.logInfo("nnnnnnnnnnnnnnnnnnnnnnnn没开启");
                    requestPermission(PERMISSIONS, 101);
                }
                break;
            case R.id.chang_need_no_she:
                // Type 1 builds a placeholder pick whose name and id are both "暂不透露", so onSubmit
                // sends that text as schoolId. Other types save it as workCompany and close at
                // once.
                if (type == 1) {
                    selectedCompany = new ChangeUserInfoSearchCompanyDataBean();
                    selectedCompany.name = "暂不透露";
                    selectedCompany.id = "暂不透露";
                    nearbyPresenter.loadUpdateCount(5);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("workCompany", "暂不透露");
                    companyPresenter.loadUserInfo(params);
                    finish();
                }

                break;
        }
    }

    @Override
    public void showSearchData(ChangeUserInfoSearchDataBean dataBean) {
        if (dataBean != null && dataBean.list != null && dataBean.list.size() > 0) {
            if (!TextUtils.isEmpty(changNeedEditTextSearch.getText().toString().trim())) {
                searchAdapter.setCompanies(dataBean.list, "");
            } else {
                if (pageNum == 1) {
                    companyList = dataBean.list;
                } else {
                    companyList.addAll(dataBean.list);
                }
                needAdapter.setItems(companyList);
            }

        }
        changDefaultNeedRefresh.setRefreshing(false);
    }

    @Override
    public void showCompanyList(List<ChangeUserInfoSearchCompanyDataBean> companys) {
        if (!TextUtils.isEmpty(changNeedEditTextSearch.getText().toString().trim())) {
            searchAdapter.setCompanies(companys, "");
        } else {
            needAdapter.setItems(companyList);
        }
    }

    @Override
    public void updateCompanyList(List<ChangeUserInfoSearchCompanyDataBean> companies) {
        changNeedNearestLocationYtypeView.setVisibility(View.GONE);
        chang_need_nearest_location_ytype.setVisibility(View.GONE);
        needAdapter.setItems(companies);
    }

    @Override
    public void showCartInfo(CartMessBean cartMessBean) {
    }

    @Override
    public void showUserInfo(BaseBean<UserInfoBean486> response) {
        if (response.isSuccess()) {
            RxBus.getInstance().post(EventKeys.changeUserInfoEvent, response.Data);
            finish();
        }
    }

    @Override
    public void showUpdateCount(final ChangUserUpdateCountBean dataBean) {
        new SubmitDialog(ChangUserNeedPositionActivity.this, "1".equals(dataBean.isCanUpdate) ? 2 : 1, dataBean.promptContent)
                .setListener(new SubmitDialog.SubmitCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onSubmit() {
                        if ("1".equals(dataBean.isCanUpdate)) {
                            if (selectedCompany != null) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("schoolId", selectedCompany.id);
                                companyPresenter.loadUserInfo(params, true);
                            } else {
                                showToast("请检查网络");
                            }
                        }
                    }
                });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
