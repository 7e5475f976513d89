/*
 * Shows one tab of a user's agreement list, either unsigned or signed, chosen by the SignType
 * passed to newInstance and read back in handleArguments. Loading is lazy: setUserVisibleHint and
 * initData both pass through the visibleToUser and dataLoaded flags, so the list is fetched once
 * the tab is shown. After that it is refetched only by an RxBus event, a result code of 100 from a
 * started screen, or a ResultCode 9 answer. Tapping an unsigned item or the one-key button asks
 * the server to start signing and then opens a signing screen. Tapping a signed item opens its
 * document by URL.
 */
package app.miteren.cn.page_module.signprotocol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.activity.YaTiProtocolActivity;
import app.miteren.cn.activity.YatiLookDetailActivity;
import app.miteren.cn.adapter.UserProtocolAdapter;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.UserProtocolListBean;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.myself.activity.UserSignProtocolActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The view fields are package-private so the generated view binding can fill them, and they stay
 * null until the layout is bound.
 */
public class SignProtocolDetailFragment extends BaseFragment {

    RecyclerView sign_protocol_detail_recycleview;
    TextView onekey_sign_detail;
    TextView sign_detail_nodata;
    LinearLayout sign_detail_ll;

    /**
     * Never null once handleArguments has run, because it falls back to UNSIGN.
     */
    private SignType signType;
    UserProtocolAdapter adapter;
    /**
     * Reassigned by the bus subscription and by every request, so it holds whichever of these was
     * started last.
     */
    private Subscription subscription;
    /**
     * Created only on the UNSIGN tab and null on the signed tab.
     */
    private Observable<Object> eventSubscription;

    /**
     * Set on any server answer to the list request, even one with a nonzero ResultCode. It stays
     * false after a network error, so the next time the tab becomes visible the load is tried
     * again.
     */
    private boolean dataLoaded = false;
    private boolean loadPending;
    private boolean visibleToUser;

    /**
     * The key "signEnum" must match the one read in handleArguments, and the enum travels as a
     * Serializable.
     */
    public static SignProtocolDetailFragment newInstance(SignType signType) {
        Bundle bundle = new Bundle();
        SignProtocolDetailFragment fragment = new SignProtocolDetailFragment();
        bundle.putSerializable("signEnum", signType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * This can run before the view exists, and the null check on the recycler view keeps a load
     * from touching unbound views. Each later time the tab is shown, initData runs again, but
     * dataLoaded blocks a second fetch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser && sign_protocol_detail_recycleview != null) {
            initData();
        }
    }

    @Override
    protected View createView() {

        return UIUtils.inflate(R.layout.fragment_sign_protocol_detail);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

        if (arguments != null) {
            signType = (SignType) arguments.get("signEnum");
        }
        if (signType == null) {
            signType = SignType.UNSIGN;
        }
    }

    @Override
    protected void initView(View view) {

        adapter = new UserProtocolAdapter();
        sign_protocol_detail_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        sign_protocol_detail_recycleview.setAdapter(adapter);
        // Both tabs use this same handler, and the tab's type decides whether a tap starts signing
        // or only opens the document.
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                if (data instanceof UserProtocolListBean.UserProtocolListData) {
                    UserProtocolListBean.UserProtocolListData protocolListData = (UserProtocolListBean.UserProtocolListData) data;
                    if (signType == SignType.UNSIGN) {
                        signProtocol(protocolListData.Id);
                    } else {
                        openProtocolDetail(protocolListData);
                    }
                }
            }
        });

        // Only the unsigned list reacts to signing done elsewhere, and each event posted under
        // signProtocolKey refetches it.
        if (signType == SignType.UNSIGN) {
            eventSubscription = RxBus.getInstance().observe(AppConstants.signProtocolKey, Object.class);
            subscription = eventSubscription.subscribe(new Action1<Object>() {
                @Override
                public void call(Object object) {
                    loadProtocolList();
                }
            });
        }
    }

    /**
     * Sends status 0 for unsigned or 1 for signed, and shows the one-key button only on the
     * unsigned tab. The adapter is updated only when ResultCode is 0, but the empty view is chosen
     * from Data alone. For example, a nonzero code with an empty Data shows the no-data text while
     * the adapter keeps its old rows.
     */
    private void loadProtocolList() {
        progressHelper.show();
        UserSignProtocolSubmitBean submitBean=new UserSignProtocolSubmitBean();
        if(signType==SignType.UNSIGN){
            submitBean.status=0;
            onekey_sign_detail.setVisibility(View.VISIBLE);
        }else{
            submitBean.status=1;
            onekey_sign_detail.setVisibility(View.GONE);
        }
        DebugLog.logInfo("获取用户协议:"+new Gson().toJson(submitBean));
        subscription = ApiRequests.submitSignProtocol( submitBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        dataLoaded = true;
                        UIUtils.isDismissDialog(progressHelper);
                        UserProtocolListBean protocolListBean=new Gson().fromJson(result.response().body(),UserProtocolListBean.class);
                        if(protocolListBean.ResultCode==0) {
                            adapter.setProtocols(protocolListBean.Data);
                            adapter.notifyDataSetChanged();
                        }
                        // Null or empty Data hides the list and shows the no-data text.
                        if(protocolListBean.Data!=null&&protocolListBean.Data.size()>0){
                            sign_detail_nodata.setVisibility(View.GONE);
                            sign_detail_ll.setVisibility(View.VISIBLE);
                        }else{
                            sign_detail_nodata.setVisibility(View.VISIBLE);
                            sign_detail_ll.setVisibility(View.GONE);
                        }

                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure hides the list, shows the empty text and leaves dataLoaded
                        // false.
                        throwable.printStackTrace();
                        loadingDialog.showMessage(UIUtils.getString(R.string.check_net));
                        sign_detail_nodata.setVisibility(View.VISIBLE);
                        sign_detail_ll.setVisibility(View.GONE);
                    }
                });

    }

    @Override
    protected void initData() {
        // Fetches at most once until dataLoaded is set, and never while the tab is hidden.
        if (visibleToUser && !dataLoaded) {// 只有在可见的情况下才加载
            loadProtocolList();
        }
    }


    /**
     * The view binding calls this when the one-key button is tapped; the null id sends the answer
     * to the one-key screen in openSignProtocol.
     */
    public void oneKeySign(View view) {
        signProtocol(null);
    }

    private void signProtocol(final String id) {
        progressHelper.show();
        final UserSignProtocolSubmitBean submitBean=new UserSignProtocolSubmitBean();
        // Gson leaves out null fields by default, so the one-key request carries no Id.
        submitBean.Id=id;
        DebugLog.logInfo("未签署协议json:" + new Gson().toJson(submitBean));
        subscription = ApiRequests.queryOrderStatus(new Gson().toJson(submitBean)).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        UIUtils.isDismissDialog(progressHelper);
                        UserSignResultBean signResultBean = new Gson().fromJson(result.response().body(), UserSignResultBean.class);
                        // A code of 0 opens the signing screen, 9 reloads the list, and any other
                        // code shows the server message; the "" + prefix turns a null Message into
                        // the text null.
                        if (signResultBean.ResultCode== 0) {//获取成功
                            openSignProtocol(signResultBean,id,submitBean);
                        } else if(signResultBean.ResultCode== 9) {
                            loadProtocolList();
                        }else{
                            loadingDialog.showMessage("" + signResultBean.Message);
                        }

                    }
                }, errorAction);


    }

    private void openSignProtocol(UserSignResultBean signResultBean,String id,UserSignProtocolSubmitBean submitBean) {
        // TextUtils.isEmpty is true for both null and empty strings, so only a real item id opens
        // the single-agreement screen; the one-key path starts the other screen with 1 as its last
        // argument.
        if(!TextUtils.isEmpty(id)){
            YaTiProtocolActivity.startForSign(this, signResultBean, submitBean,"查看协议");
        }else{
            UserSignProtocolActivity.start(null, this, signResultBean, submitBean, 1);//oneKeySign sign
        }
    }

    /**
     * Shared error handler for signing requests; unlike the list error path, it leaves the list
     * views as they are.
     */
    private Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            loadingDialog.showMessage(UIUtils.getString(R.string.check_net));
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("SignProtocolDetailFragment requestCode:"+requestCode+";resultCode:"+resultCode);
        // Any request code counts here, and a result code of 100 refetches the current list.
        if(resultCode==100){
            loadProtocolList();
        }
    }

    private void openProtocolDetail(UserProtocolListBean.UserProtocolListData data) {
        Intent intent = new Intent(UIUtils.getContext(), YatiLookDetailActivity.class);
        intent.putExtra("downloadUrl", data.Url);
        intent.putExtra("title", "查看协议");
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the unsigned tab registered on the bus, so only it unregisters.
        if (signType == SignType.UNSIGN) {
            RxBus.getInstance().unregister(AppConstants.signProtocolKey, eventSubscription);
        }
        // Cancels whatever the field holds last, so that callback cannot touch views after
        // destroy.
        if(subscription!=null&&!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    /**
     * Decides which list a tab fetches and what a tap on an item does.
     */
    public enum SignType{
        ALREADYSIGN,UNSIGN;

    }

}
