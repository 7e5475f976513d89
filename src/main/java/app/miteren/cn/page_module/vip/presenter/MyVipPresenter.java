/*
 * Loads the data for the member page through ApiRequests and hands each result to a MyVipView:
 * header info, member info, and cover project data from two endpoints. Each request calls
 * showLoading and adds its subscription to mSubList. When a response arrives, it calls
 * hideLoading, then the matching show method if ResultCode is 0, or showToast with the server
 * Message otherwise. Only member info is cached, per classId and terminal, after selectSubject has
 * marked the chosen subject; clearCache empties that cache and detachView drops it.
 */
package app.miteren.cn.page_module.vip.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CoverProjectBean;
import app.miteren.cn.bean.MyVipInfoBean;
import app.miteren.cn.bean.MyVipTopInfoBean;
import app.miteren.cn.page_module.vip.view.MyVipView;

import java.util.HashMap;
import java.util.Map;

public class MyVipPresenter extends BasePresenter<MyVipView> {

    /**
     * The key is classId + "_" + terminal, so classId "12" with terminal 1 gives "12_1". The value
     * is the bean after subject selection.
     */
    private Map<String, MyVipInfoBean> vipInfoCache = new HashMap<>();

    public MyVipPresenter(MyVipView mView) {
        super(mView);
    }

    /**
     * 获取页面头部信息
     */
    public void loadMyVipTopInfo(String classId) {
        mView.showLoading();
        mSubList.add(ApiRequests.getVipTopInfo(classId).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                // The cast is unchecked because generics are erased. Only BaseBean is checked
                // here, and a wrong Data type surfaces later where Data is used.
                handleResult((BaseBean<MyVipTopInfoBean>) data);
            }

            public void handleResult(BaseBean<MyVipTopInfoBean> bean) {
                mView.hideLoading();
                // hideLoading runs before the branch, so the loading state ends on both success
                // and error codes.
                if (bean.ResultCode == 0) {
                    mView.showMyVipTopInfo(bean.Data);
                } else {
                    mView.showToast(bean.Message);
                }
            }
        }));

    }

    /**
     * 获取会员信息，结果按 classId 与 terminal 缓存
     *
     * @param classId   系统id
     * @param subjectId 当前选中的科目id
     */
    public void loadMyVipInfo(final String classId, final String subjectId, final int terminal) {
        // A hit returns the stored bean with no request and no loading indicator, and subjectId is
        // not applied again. The selection made on the first load for that key is what gets shown.
        // The key ignores subjectId, so different subjects with the same classId and terminal
        // share one entry.
        if (vipInfoCache != null && vipInfoCache.get(classId + "_" + terminal) != null) {
            mView.showMyVipInfo(vipInfoCache.get(classId + "_" + terminal));
            return;
        }
        mView.showLoading();
        mSubList.add(ApiRequests.getVipInfo(classId, terminal).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                handleResult((BaseBean<MyVipInfoBean>) data);
            }

            public void handleResult(BaseBean<MyVipInfoBean> bean) {
                mView.hideLoading();
                if (bean.ResultCode == 0) {
                    // Selection changes bean.Data in place and returns the same object, which is
                    // then cached and shown.
                    MyVipInfoBean myVipInfoBean = selectSubject(bean.Data, subjectId);
                    // Only a successful result is cached; after an error code the key stays empty
                    // and the next call asks the server again.
                    vipInfoCache.put(classId + "_" + terminal, myVipInfoBean);
                    mView.showMyVipInfo(myVipInfoBean);
                } else {
                    mView.showToast(bean.Message);
                }
            }
        }));
    }

    /**
     * 选中科目
     */
    private MyVipInfoBean selectSubject(MyVipInfoBean bean, String subjectId) {
        if (TextUtils.isEmpty(subjectId)) {
            return bean;
        }
        if (bean.getTab() == null) {
            return bean;
        }
        MyVipInfoBean.TabBean tabBean = bean.getTab();
        // A null or empty list skips its loop. The two lists are handled independently, so a match
        // can occur in either or both.
        if (tabBean.getSingleSubjectList() != null && tabBean.getSingleSubjectList().size() > 0) {
            for (int i = 0; i < bean.getTab().getSingleSubjectList().size(); i++) {
                if (subjectId.equals(tabBean.getSingleSubjectList().get(i).getSysClassId())) {
                    tabBean.getSingleSubjectList().get(i).setSelect(true);
                } else {
                    tabBean.getSingleSubjectList().get(i).setSelect(false);
                }
            }
        }

        if (tabBean.getFatSubjectList() != null && tabBean.getFatSubjectList().size() > 0) {
            for (int j = 0; j < bean.getTab().getFatSubjectList().size(); j++) {
                if (subjectId.equals(tabBean.getFatSubjectList().get(j).getSysClassId())) {
                    tabBean.getFatSubjectList().get(j).setSelect(true);
                } else {
                    tabBean.getFatSubjectList().get(j).setSelect(false);
                }
            }
        }
        return bean;
    }

    /**
     * Same flow and same showCoverProject callback as loadCoverProjectDetail; only the request
     * differs: getCoverProject here, getCoverProjectUser there.
     */
    public void loadCoverProject(String sysClassId) {
        mView.showLoading();
        mSubList.add(ApiRequests.getCoverProject(sysClassId).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                handleResult((BaseBean<CoverProjectBean>) data);
            }

            public void handleResult(BaseBean<CoverProjectBean> bean) {
                mView.hideLoading();
                if (bean.ResultCode == 0) {
                    mView.showCoverProject(bean.Data);

                } else {
                    mView.showToast(bean.Message);
                }
            }
        }));
    }

    public void loadCoverProjectDetail(String sysClassId) {
        mView.showLoading();
        mSubList.add(ApiRequests.getCoverProjectUser(sysClassId).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                handleResult((BaseBean<CoverProjectBean>) data);
            }

            public void handleResult(BaseBean<CoverProjectBean> bean) {
                mView.hideLoading();
                if (bean.ResultCode == 0) {
                    mView.showCoverProject(bean.Data);
                } else {
                    mView.showToast(bean.Message);
                }
            }
        }));
    }

    /**
     * The next loadMyVipInfo for any key goes back to the server.
     */
    public void clearCache() {
        vipInfoCache.clear();
    }

    @Override
    public void detachView() {
        super.detachView();
        clearCache();
        vipInfoCache = null;
    }
}
