/*
 * Static pass-throughs to ApiRequests2. Each method returns that class's Observable as it is, so
 * nothing runs until a caller subscribes. Apart from getZoneDataList, threading is left to the
 * caller through applySchedulers. Some methods forward to a request with a different name, for
 * example submitPracticeTest to getPastPapers and getDataByMap to submitAddress. To find what a
 * call actually hits, read the delegated method, not this one.
 */
package app.miteren.cn.api;

import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.AddressGetInfoBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ChangeUserInfoCityDataBean;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.GetCopyWritingBean;
import app.miteren.cn.bean.GetDifficultReturnBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.TestBean;
import app.miteren.cn.bean.ZoneDataNewBean;

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;
import rx.Observable;

/**
 * Requests shared by the page_module.main presenters; each one is the ApiRequests2 request of the
 * same shape.
 */
public class CommonApiRequests {

    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        // Delegates to ApiRequests2's scheduler helper, so both classes apply the same threading.
        return ApiRequests2.applySchedulers(observable);
    }

    public static Observable<Result<GetDifficultReturnBean>> getDifficultList(int type, String kpointId) {
        return ApiRequests2.getDifficultStats(type, kpointId);
    }

    public static Observable<Result<GetExeciseAllTest>> getExerciseQuestions(String paperId, int paperType, int kpointType, int sectionType, int section, int orderType) {
        // The six parameters are passed in the same order. Changing their order here would
        // silently send the wrong values.
        return ApiRequests2.getDifficultQuestions(paperId, paperType, kpointType, sectionType, section, orderType);
    }

    public static Observable<Result<BaseBean>> getShareInfo() {
        return ApiRequests2.getShareInfo();
    }

    public static Observable<Result<BaseBean<DynamicLoginData>>> loginByThirdParty(Map<String, String> datas) {
        return ApiRequests2.loginByThirdParty(datas);
    }

    public static Observable<Result<TestBean>> submitPracticeTest(String id, String token, String kpointId, int mLevel, String year) {
        // Forwards to ApiRequests2.getPastPapers with all five arguments in order.
        return ApiRequests2.getPastPapers(id, token, kpointId, mLevel, year);
    }

    public static Observable<Result<BaseBean<CheckUserSubscribeBean>>> checkSubscribe() {
        // Calls ApiRequests2.checkUserSubscribe. The method of that name below calls
        // checkUserStatus instead and returns a Boolean.
        return ApiRequests2.checkUserSubscribe();
    }

    public static Observable<Result<BaseBean<AdByTypeBean>>> getAdByType(String adTypeId) {
        return ApiRequests2.getAdByType(adTypeId);
    }

    public static Observable<Result<BaseBean<GetCopyWritingBean>>> getCopyWriting(String confId, String liveType) {
        return ApiRequests2.getCopyWriting(confId, liveType);
    }

    public static Observable<Result<BaseBean<Boolean>>> checkUserSubscribe() {
        // Calls ApiRequests2.checkUserStatus, whose Data is a plain Boolean.
        return ApiRequests2.checkUserStatus();
    }

    public static Observable<Result<BaseBean<AddressGetInfoBean>>> getAddressInfo(String addressId) {
        return ApiRequests2.getOrderAddress(addressId);
    }

    public static Observable<Result<BaseBean>> getDataByMap(Map<String, String> requestData) {
        // The map is forwarded to ApiRequests2.submitAddress unchanged.
        return ApiRequests2.submitAddress(requestData);
    }

    /** Without schedulers, so it can also serve as the cache key (UIUtils.getCacheUrl). */
    public static Observable<Result<BaseBean<List<ZoneDataNewBean>>>> getZoneDataList() {
        return ApiRequests2.getZoneList();
    }

    public static Observable<Result<BaseBean>> setUserArea(int countryId, String countryName, int type) {
        // Forwards to ApiRequests2.setUserZone with the same three arguments.
        return ApiRequests2.setUserZone(countryId, countryName, type);
    }

    public static Observable<Result<BaseBean<ChangeUserInfoCityDataBean>>> getCityData(Map<String, String> map) {
        return ApiRequests2.getCityData(map);
    }
}
