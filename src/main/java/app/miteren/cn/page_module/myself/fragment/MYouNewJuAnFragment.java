/*
 * Shows the user's coupons for one CouponState in a RecyclerView, and offers a dialog for adding a
 * WeChat contact when the list is empty. newInstance stores the state in the arguments, and
 * handleArguments reads it back. initView builds the adapter and both presenters, and initData
 * then asks CouponsPresenter for the matching code. The result comes back through showCoupons. A
 * click on the receive text calls AddWeixinPresenter, whose answer arrives in getAddWei and opens
 * AddWeixinDialog. Both presenters are detached in onDestroy.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.MYouNewJuAnAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.MyouCouponsBean;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.presenter.CouponsPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.myself.data.view.MyCouponsView;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class MYouNewJuAnFragment extends BaseMvpFragment implements AddWeiXinContract.View2,MyCouponsView{

    RecyclerView youRecycler;
    RelativeLayout fragmentNullShow;
    TextView tvYouGoReceive;
    TextView tvYouNoData;

    /**
     * Chosen once in handleArguments and read by initData to pick the code to load.
     */
    public CouponState state;

    CouponsPresenter couponPresenter;

    MYouNewJuAnAdapter adapter;

    public enum CouponState {
        未使用, 已使用, 已过期
    }

    /**
     * The state is put under the "youEnum" key, which is the key handleArguments reads it from.
     */
    public static MYouNewJuAnFragment newInstance(CouponState setype) {
        MYouNewJuAnFragment fragment = new MYouNewJuAnFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("youEnum", setype);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_you_ju_an_recyclen);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Without arguments the fragment falls back to the first constant, so it then loads code
        // "1".
        if (bundle !=null){
            state = (CouponState) bundle.get("youEnum");
        }else {
            state = CouponState.未使用;
        }

    }

    /**
     * Sent to the adapter with every result, so rows are drawn for the tab that requested them; it
     * is set in initData before the load starts.
     */
    public int tabType = 1;

    @Override
    protected void initView(View view) {
        adapter = new MYouNewJuAnAdapter();
        youRecycler.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        youRecycler.setAdapter(adapter);

        // Both presenters are created here and not through createPresenter, so initData must run
        // after initView or couponPresenter is still null.
        couponPresenter = new CouponsPresenter(this);

        listPresenter =new AddWeixinPresenter();
        listPresenter.attachView(this);

        tvYouNoData.setText("还没有优惠券");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (couponPresenter != null){
            couponPresenter.detachView();
        }
        if (listPresenter != null){
            listPresenter.detachView();
        }
    }

    @Override
    protected void initData() {
        // Each constant maps to its declaration position: the first gives tabType 1 and code "1",
        // the third gives 3 and "3".
        switch (state) {
            case 未使用:
                tabType = 1;
                couponPresenter.loadCoupons("1");
                break;
            case 已使用:
                tabType = 2;
                couponPresenter.loadCoupons("2");
                break;
            case 已过期:
                tabType = 3;
                couponPresenter.loadCoupons("3");
                break;
        }
    }

    @Override
    public void showCoupons(MyouCouponsBean bean) {
        // The list is shown only for a State of 1 with at least one entry; a null bean, another
        // State or an empty list all lead to the empty view.
        if (bean !=null && bean.State == 1 && bean.Data.size()>0){
            fragmentNullShow.setVisibility(View.GONE);
            youRecycler.setVisibility(View.VISIBLE);
            adapter.setCoupons(bean.Data,tabType);
        }else {
            fragmentNullShow.setVisibility(View.VISIBLE);
            youRecycler.setVisibility(View.GONE);
            // Passing null clears any rows from an earlier result, so stale coupons are not left
            // under the empty view.
            adapter.setCoupons(null,tabType);
            tvYouGoReceive.setVisibility(View.VISIBLE);
            tvYouNoData.setText(R.string.you_no_data_str);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reached through the click listener that the view binding attaches to tv_you_go_receive.
     */
    public void onViewClicked(View view) {
        if  (view.getId() == R.id.tv_you_go_receive){
            listPresenter.loadAddWeixin(11);
        }
    }

    //添加微信号
    public AddWeixinPresenter listPresenter ;

    AddWeiXinBean addWeiXinBean;

    @Override
    public void getAddWei(AddWeiXinBean bean) {
        // Kept in a field; the dialog opens only when a non-null bean arrives.
        addWeiXinBean = bean;
        if(addWeiXinBean!=null){
            new AddWeixinDialog(getActivity(),addWeiXinBean).showDialog();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
