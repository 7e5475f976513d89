/*
 * Drives the purchase flow of the order screen. It fetches the agreement text, fetches a price
 * estimate, asks the server whether the user still has to sign an agreement, and estimates or
 * creates the order. Every request is subscribed with an HttpResultSubscriber, its Subscription is
 * added to the inherited mSubList, and results go back through the PaymentView. The from argument
 * picks the product family throughout: an empty from means an ordinary chapter course, "1" and "2"
 * pick two other families, and "2" is split further by buytime and unlockTagId. signProtocol and
 * createFrequencyOrder share the isSign flag.
 */
package app.miteren.cn.page_module.buy.presenter;

import android.text.TextUtils;

import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.EstimateBuyBean;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.FrequencyPurchaseBean;
import app.miteren.cn.bean.RegisterProtocolBean;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.buy.contract.PaymentContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class BuyOrderPresenter extends BasePresenter<PaymentContract.PaymentView> {
    /**
     * Starts true, so the first signProtocol call always queries the server. It is then
     * overwritten with the server's IsSignProtocol answer, and createFrequencyOrder forces it to
     * false; after that, signProtocol returns false without any request.
     */
    private boolean isSign = true;
    /**
     * Rebuilt on each signProtocol call that gets past the isSign check, and read later by that
     * call's response handler, which passes it to showSignProtocol. A second call made before the
     * first reply arrives replaces the bean that the first handler will see.
     */
    private UserSignProtocolSubmitBean postSignBean;


    public BuyOrderPresenter(PaymentContract.PaymentView mView) {
        super(mView);
    }

    /**
     * Only a reply with ResultCode 0 and non-empty HTML reaches the view, through showMessage; any
     * other reply is dropped without a message.
     */
    public void loadRegisterProtocol() {
        Subscription subSsport = ApiRequests.getProtocolByZone()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        RegisterProtocolBean bean = (RegisterProtocolBean) data;
                        handleRegisterProtocol(bean);
                    }

                    public void handleRegisterProtocol(RegisterProtocolBean registerProtocolBean) {
                        if (registerProtocolBean.ResultCode == 0 && !TextUtils.isEmpty(registerProtocolBean.Data.HTML)) {
                            BuyOrderPresenter.this.mView.showMessage(registerProtocolBean.Data.HTML);
                        }
                    }

                });

        mSubList.add(subSsport);
    }

    /**
     * 提交购课
     */
    public void submitOrder(String from, int buytime, String productID, String unlockTagId, String subject) {
        // A non-empty from goes to the frequency estimate, which sends a built
        // FrequencyPurchaseBean. A null or empty from goes to the plain estimate, keyed by
        // productID and subject. Both replies end in showEstimate.
        if (!TextUtils.isEmpty(from)){
            loadFrequencyEstimate(from, buytime,productID, unlockTagId);
        } else {
            loadEstimate(productID, subject);
        }
    }

    /**
     * 获取订单购课预估
     */
    private void loadEstimate(String classHoursId, String subject) {
        HttpResultSubscriber estimateBuy = new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                handleEstimate((EstimateBuyBean) o);
            }

            public void handleEstimate(EstimateBuyBean estimateBuyBean) {
                showEstimate(estimateBuyBean);
            }
        };

        // A null or empty subject falls back to the subject id from UIUtils.getSubjectID.
        String subjectID = TextUtils.isEmpty(subject) ?
                UIUtils.getSubjectID() : subject;

        Subscription subscription = ApiRequests.getEstimateBuy(classHoursId, subjectID).subscribe(estimateBuy);
        mSubList.add(subscription);
    }

    /**
     * 高频订单提交购课
     */
    private void loadFrequencyEstimate(String from, int buytime, String productID, String unlockTagId) {
        FrequencyPurchaseBean buildBean = buildFrequencyBean(from, buytime,productID, unlockTagId);

        HttpResultSubscriber commitOrderSubscriber = new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                handleEstimate((EstimateBuyBean) o);
            }

            public void handleEstimate(EstimateBuyBean estimateBuyBean) {
                showEstimate(estimateBuyBean);
            }
        };

        Subscription subscription = ApiRequests.submitFrequencyEstimate(buildBean).subscribe(commitOrderSubscriber);
        mSubList.add(subscription);
    }

    private void showEstimate(EstimateBuyBean estimateBuyBean) {
        // ResultCode 0 marks the load as succeeded and shows the estimate; any other code marks it
        // as failed and toasts the server's Message.
        if (estimateBuyBean.ResultCode == 0) {
            mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            mView.showEstimate(estimateBuyBean);
        } else {
            mView.setLoadStatus(LoadStatus.LOAD_ERROR);
            mView.showToast(estimateBuyBean.Message);
        }
    }

    //是否弹出协议
    public boolean signProtocol(String from, int buytime, String productID, String unlockTagId, int freMonth,
                                Integer isBuyAllPack, int whichOrder) {
        // The return value only says whether a request was sent. It is false when no signing is
        // needed, and true as soon as the request is dispatched, before the answer is known.
        if (!isSign) {
            return false;
        }
        postSignBean = new UserSignProtocolSubmitBean();

        //协议类型（自定义）： 12=考点练习，11=普通类型数据课程，14=机考，15=特训班
        if (!TextUtils.isEmpty(from) && from.equals("2")){
            // For from "2", buytime 1 gives 14 and buytime 2 gives 11, while any other buytime
            // leaves ProductsType at the bean's default. A non-empty unlockTagId then overrides
            // this with 15 and UnlockType 5, so from "2", buytime 1 and unlockTagId "7" ends as
            // type 15 with TagID 7.
            if (buytime == 1){
                postSignBean.ProductsType = 14;
            } else if (buytime == 2){
                postSignBean.ProductsType = 11;
            }
            if (!TextUtils.isEmpty(unlockTagId)){
                //特训班
                postSignBean.ProductsType = 15;
                postSignBean.UnlockType = 5;
                // Integer.parseInt throws NumberFormatException on a tag id that is not a decimal
                // integer, so unlockTagId must be numeric on this path.
                postSignBean.TagID = Integer.parseInt(unlockTagId);
            }
            //高频数据
            postSignBean.Id = productID;
            postSignBean.IsByOther = isBuyAllPack;

            DebugLog.logInfo("高频数据签署协议:" + new Gson().toJson(postSignBean));
        } else if (!TextUtils.isEmpty(from) && from.equals("1")){
            //考点练习
            postSignBean.ProductsType = 12;
            postSignBean.UnlockType = 2;
            postSignBean.Id = productID;

            DebugLog.logInfo("考点练习签署协议:" + new Gson().toJson(postSignBean));
        } else {
            //普通章节课
            postSignBean.ProductsId = new String[] { productID };

            DebugLog.logInfo("章节课签署协议:" + new Gson().toJson(postSignBean));
        }
        // The loading indicator is hidden by this request's handlers only on an error or a
        // non-zero ResultCode. When signing is still required, it stays up while showSignProtocol
        // runs. When signing is not required, createOrder shows it again and hides it on its
        // reply.
        mView.showLoading();
        Subscription subPost = ApiRequests.signUserProtocol(postSignBean).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                UserSignResultBean bean = (UserSignResultBean) data;
                handleSignResult(bean);
            }

            public void handleSignResult(UserSignResultBean bean) {
                if (bean.ResultCode == 0) {
                    // The server's answer replaces isSign. True shows the agreement together with
                    // the submitted bean; false goes straight to order creation, and later
                    // signProtocol calls then return false at once.
                    isSign = bean.Data.IsSignProtocol;
                    if (isSign) {
                        BuyOrderPresenter.this.mView.showSignProtocol(bean, postSignBean);
                    } else {
                        // isBuyAllPack is unboxed here, so it must be non-null whenever signing is
                        // not needed. whichOrder is passed on as createOrderByType's shareState.
                        createOrderByType(from, unlockTagId, buytime, productID, isBuyAllPack.intValue(), freMonth, whichOrder);
                    }
                } else {
                    BuyOrderPresenter.this.mView.hideLoading();
                    BuyOrderPresenter.this.mView.showToast(bean.Message);
                }

            }

            @Override
            public void onErrorData(Throwable e) {
                // After the base class's error handling, the loading indicator shown before the
                // request is hidden.
                super.onErrorData(e);
                BuyOrderPresenter.this.mView.hideLoading();
            }
        });
        mSubList.add(subPost);
        return true;
    }

    /**
     * 获取订单预估后跳转购买页面
     */
    public void createFrequencyOrder(String from, int buytime, String productID, String unlockTagId, int freMonth,
                                     Integer isBuyAllPack) {
        // Clearing isSign here makes every later signProtocol call on this presenter return false
        // without asking the server.
        isSign = false;
        mView.showLoading();

        FrequencyPurchaseBean buildBean = null;
        Map<String, Object> map = new HashMap<>();

        // Only one of the two request forms is filled. A non-empty from builds a
        // FrequencyPurchaseBean and leaves the map empty; an empty from leaves buildBean null and
        // fills the map with the chapter-course fields. Both are handed to getEstimateOrder.
        if (!TextUtils.isEmpty(from)){
            buildBean = buildFrequencyBean(from, buytime,productID, unlockTagId);
            buildBean.Data.BuyMonthCount = freMonth;
            buildBean.Data.IsByOther = isBuyAllPack;
            buildBean.Data.AppSysClassID = UIUtils.getCurrentZTKId();
            buildBean.Data.AppSign = UIUtils.getCurrentZTKSign();
        } else {
            map.put("buyMonthCount", freMonth);
            map.put("IsBuyAllPack", isBuyAllPack);
            map.put("subjectId", mView.getOrderNo());
            map.put("ClassHoursId", productID);
            map.put("OrderFromType", 1);
            map.put("AppSysClassID", UIUtils.getExamID());
            map.put("AppSign", UIUtils.getCurrentExamSign());
            map.put("key", UIUtils.getLoginToken());
        }

        HttpResultSubscriber estimateOrderSubscriber = new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                handleOrder((EstimateOrderBean) o);
            }

            public void handleOrder(EstimateOrderBean estamateOrderBean) {
                if (estamateOrderBean.ResultCode == 0) {
                    // A successful estimate opens OrderBuyActivity with the returned data and
                    // request code 100. Any other ResultCode shows the generic check_net string
                    // instead of the server's message.
                    OrderBuyActivity.start(BuyOrderPresenter.this.mView.getActivityContext(), estamateOrderBean.Data, 100);
                } else {
                    BuyOrderPresenter.this.mView.showToast(UIUtils.getString(R.string.check_net));
                }
            }
        };

        Subscription estimateOrderSubscription = ApiRequests.getEstimateOrder(buildBean, map).subscribe(estimateOrderSubscriber);

        mSubList.add(estimateOrderSubscription);
    }

    public void createOrderByType(String from, String unlockTagId,int buytime, String productId,
                                  int isBuyAllPack, int freMonth, int shareState){
        //协议类型（自定义）： 12=考点练习，11=普通类型数据课程，14=机考，15=特训班，9=普通课
        int productsType = 9;
        // With from "2", a non-empty unlockTagId or any buytime other than 1 or 2 yields 15. A
        // from other than "1" or "2" keeps 9.
        String tagId = unlockTagId;
        if (!TextUtils.isEmpty(from)) {
            if (from.equals("1")) {//考点练习
                productsType = 12;
            } else if (from.equals("2")){//高频数据
                if (buytime == 1) {//机考
                    productsType = 14;
                } else if (buytime == 2) {//普通数据
                    productsType = 11;
                } else {//特训班
                    productsType = 15;
                }
                if (!TextUtils.isEmpty(tagId)) {//特训班
                    productsType = 15;
                }
            }
        }

        // Arguments are passed by position. isBuyAllPack lands in createOrder's freMonth slot and
        // is sent as isBuyOther, and freMonth lands in the whichOrder slot and is sent as
        // buyMonthCount. The null adminName leaves that key out of the map.
        createOrder(productsType, tagId, productId, isBuyAllPack, freMonth, shareState, null);
    }

    /**
     * 购课确认页面 - 创建订单
     */
    public void createOrder(int productsType, String unlockTagId, String productId, int freMonth, int whichOrder, int shareState,String adminName) {
        // The loading indicator is hidden again in both branches of the reply handler and in the
        // error handler.
        mView.showLoading();
        Map<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(adminName)) {
            map.put("adminName", adminName);
        }
        // subjectId is filled from the view's getOrderNo.
        map.put("subjectId", mView.getOrderNo());
        map.put("id", productId);
        map.put("tagId",unlockTagId);
        map.put("isBuyOther", freMonth);
        // isPush is 1 only for the literal tag id "-1" and 0 otherwise, including null. For
        // example, unlockTagId "-1" gives 1 and "7" gives 0.
        map.put("isPush", "-1".equals(unlockTagId) ? 1 : 0);
        map.put("buyMonthCount",whichOrder);
        map.put("orderFromType",1);
        map.put("productsType",productsType);
        map.put("shareState",shareState);

        Subscription subOrder = ApiRequests.createOrder(map)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        BaseBean<CreateNewOrderBean> bean = (BaseBean<CreateNewOrderBean>) data;
                        handleCreateOrder(bean);
                    }

                    public void handleCreateOrder(BaseBean<CreateNewOrderBean> createNewOrderBean) {
                        BuyOrderPresenter.this.mView.hideLoading();

                        // ResultCode 0 passes the created order's Data to createOrderSuccess; any
                        // other code toasts the server's Message.
                        if (createNewOrderBean.ResultCode == 0) {
                            DebugLog.logError("" + String.valueOf(createNewOrderBean.Data));
                            BuyOrderPresenter.this.mView.createOrderSuccess(createNewOrderBean.Data);
                        } else {
                            BuyOrderPresenter.this.mView.showToast(createNewOrderBean.Message);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        BuyOrderPresenter.this.mView.hideLoading();
                    }
                });
        mSubList.add(subOrder);
    }

    /**
     * from must be non-null, since equals is called on it; both callers reach here only with a
     * non-empty from. username and Id are set for every from, while a from other than "1" or "2"
     * leaves the type and unlock fields at their defaults.
     */
    private FrequencyPurchaseBean buildFrequencyBean(String from, int buytime, String productId, String unlockTagId){
        //协议类型（自定义）： 13=考点练习，11=普通类型数据课程，14=机考，15=特训班
        FrequencyPurchaseBean buildPost = new FrequencyPurchaseBean();
        FrequencyPurchaseBean.FrequencyPurchaseBeanData postData = new FrequencyPurchaseBean.FrequencyPurchaseBeanData();
        postData.username = UIUtils.getUserName();
        postData.Id = productId;

        if (from.equals("1")) {//考点练习
            postData.ProductsType = 13;
            postData.UnlockType = 2;
        } else if (from.equals("2")){//高频数据
            if (buytime == 1) {//机考
                postData.ProductsType = 14;
            } else if (buytime == 2) {//普通数据
                postData.ProductsType = 11;
            }
            // The tag id is kept as the string passed in, so no numeric parsing happens on this
            // path. A non-empty tag overrides the buytime choice with type 15 and UnlockType 5.
            if (!TextUtils.isEmpty(unlockTagId)){
                //特训班
                postData.ProductsType = 15;
                postData.UnlockType = 5;
                postData.TagID = unlockTagId;
            }
        }
        buildPost.Data = postData;
        return buildPost;
    }
}
