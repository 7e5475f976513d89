/*
 * Shows the wallet balance, the coupon count and a paged, pull-to-refresh list of account changes.
 * initUiAndListener binds the views, creates a WalletPresenter attached to this activity and wires
 * the list's refresh listener. initNetData uses that presenter without a null check, so it relies
 * on initUiAndListener having run first. The presenter reports back through showWalletUser and
 * showAccountRecord. pageNum is the state they share: pull-down resets it to 1, pull-up increments
 * it, and showAccountRecord either replaces the list (page 1) or appends to it, stepping back one
 * page when a later page fails.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.PullToRefresh.PullToRefreshBase;
import app.miteren.cn.PullToRefresh.PullToRefreshListView;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AccountRecordBean;
import app.miteren.cn.bean.WalletUserBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.myself.presenter.WalletPresenter;
import app.miteren.cn.page_module.myself.data.view.WalletContract;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseLoadAbstractActivity implements WalletContract.View2 {

    /**
     * These view fields are assigned by MyWalletActivity_ViewBinding when ButterKnife.bind runs,
     * and stay null before that.
     */
    TextView tvWalletMoney;
    TextView tvCoupons;
    TextView chunXuebi;
    PullToRefreshListView lvWallet;
    LinearLayout llXuebi;
    LinearLayout linearNoData;

    private WalletPresenter walletPresenter;

    private WalletAdapter adapter;

    private ListView listView;

    /**
     * Backing list for the adapter, which holds the same reference. A page-1 response replaces it
     * with the response's own list, and later pages are appended to it.
     */
    private List<AccountRecordBean.Data.AccountRecordList> walletRecords;
    /**
     * Page number sent to loadAccountRecord as a string, for example 1 becomes "1".
     */
    private int pageNum = 1;//加载第几页数据
    /**
     * walletPresenter stays null until initUiAndListener creates it. The check keeps an early resume
     * from throwing. Every later resume reloads the wallet info, so the balance and coupon count
     * change after returning from the recharge or coupon screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (walletPresenter!=null)
        walletPresenter.loadWalletUser();
    }

    @Override
    public void initUiAndListener() {
        // Must run before any view field is touched, because the next line already uses
        // linearNoData.
        ButterKnife.bind(this);
        linearNoData.setVisibility(View.GONE);
            walletPresenter = new WalletPresenter();
            // Attaching this activity as the view is what routes results into showWalletUser and
            // showAccountRecord.
            walletPresenter.attachView(this);
            updateLastUpdatedLabel();
            adapter = new WalletAdapter();
            listView = lvWallet.getRefreshableView();
            // A transparent selector removes the pressed highlight from rows.
            listView.setSelector(android.R.color.transparent);
            listView.setAdapter(adapter);
            listView.setDividerHeight(1);
            // Both refresh indicators are closed so the list starts in its idle state.
            lvWallet.onPullDownRefreshComplete();
            lvWallet.onPullUpRefreshComplete();
            TitleBar titleBar = new TitleBar(this);
            titleBar.setTitle("我的钱包");
            titleBar.showBackButton();
            // Starts empty so the adapter has a non-null list before the first page arrives.
            walletRecords = new ArrayList<>();
            lvWallet.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                            updateLastUpdatedLabel();
                            // Resetting to page 1 makes showAccountRecord replace the list instead
                            // of appending to it.
                            pageNum = 1;
                            walletPresenter.loadAccountRecord(pageNum + "");
                        }

                        @Override
                        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                            updateLastUpdatedLabel();
                            // Asks for the next page. For example, from page 3 it requests "4",
                            // and a failed response moves pageNum back to 3.
                            pageNum++;
                            walletPresenter.loadAccountRecord(pageNum + "");
                        }
                    });
        updateLastUpdatedLabel();
        listView = lvWallet.getRefreshableView();
        listView.setSelector(android.R.color.transparent);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        lvWallet.onPullDownRefreshComplete();
        lvWallet.onPullUpRefreshComplete();
        // Hides the llXuebi row whenever DebugLog.logLevel is above zero. At zero the row keeps
        // its layout visibility.
        if (DebugLog.logLevel>0)
            llXuebi.setVisibility(View.GONE);

    }

    @Override
    public int initContentView() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {
        // Requests are sent only when a network is available; otherwise only the no-network status
        // is shown. The success status is set before the data arrives.
        if (NetworkUtils.isNetworkAvailable(this)) {
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            walletPresenter.loadWalletUser();
            // Page 1 is requested so the response replaces any records already held.
            pageNum = 1;
            walletPresenter.loadAccountRecord(pageNum + "");
        } else {
            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }
    }

    /**
     * Returns null; the activity creates and attaches its own WalletPresenter in
     * initUiAndListener.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Sets the pull-to-refresh header label to the current time, formatted as yyyy-MM-dd HH:mm.
     */
    public void updateLastUpdatedLabel() {
        String label = UIUtils.getStringToday("yyyy-MM-dd HH:mm");
        lvWallet.setLastUpdatedLabel(label);
    }


    /**
     * Called by the binding's click listeners. Ids without a case here, such as the list or the
     * balance text, do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back://返回

                finish();
                break;

            case R.id.tv_coupons:
                startActivity(new Intent(UIUtils.getContext(),MYouNewJuAnActivity.class));
                break;
            case R.id.chongxuebi://充值
                startActivity(new Intent(UIUtils.getContext(),XuebiRechargerActivity.class));
                break;

        }
    }

    /**
     * 显示我的钱包接口的返回
     * @param walletUser
     */
    @Override
    public void showWalletUser(WalletUserBean walletUser) {
        // State 1 means success; any other state shows the server's Message as a toast and leaves
        // the old texts in place.
        if (walletUser.State == 1) {
            // Prefixes the amount with the ¥ sign (U+00A5), so a TotalMoney of 12.5 is shown as
            // ¥12.5.
            tvWalletMoney.setText("\u00A5" + walletUser.Data.TotalMoney);
            tvCoupons.setText("优惠券：" + walletUser.Data.YHCardCount + "张");
        } else {
            myToast.showToast(walletUser.Message);
        }
    }

    /**
     * 显示账户变动接口返回
     * @param accountRecord
     */
    @Override
    public void showAccountRecord(AccountRecordBean accountRecord) {
        // Success hides the no-data view. Failure shows it, even if earlier pages are still
        // listed.
        if (accountRecord.State==1){
            linearNoData.setVisibility(View.GONE);
            if (pageNum == 1) {//第一页
                // Takes the response's list by reference, so appending later pages also changes
                // that list.
                walletRecords = accountRecord.Data.AccountRecordList;
            } else {//不是第一页
                walletRecords.addAll(accountRecord.Data.AccountRecordList);
            }
            adapter.setRecords(walletRecords);
            adapter.notifyDataSetChanged();
        } else {
            linearNoData.setVisibility(View.VISIBLE);
            myToast.showToast(accountRecord.Message);
            // Steps back so the next pull-up asks for the same page again. pageNum never drops
            // below 1 here.
            if (pageNum > 1) {
                pageNum--;
            }
        }
        // Both indicators are closed whatever the outcome, so a spinner never stays open after a
        // response.
        lvWallet.onPullDownRefreshComplete();
        lvWallet.onPullUpRefreshComplete();
    }
    @Override
    public void showLoading() {
        // dialogLoad may be null, and then nothing is shown.
        if (dialogLoad!=null)
        dialogLoad.showDialog();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String msg) {
        // Concatenating with "" shows a null msg as the text "null".
        myToast.showToast(msg + "");
    }
    @Override
    public void finishThisActivity(int mode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
    }

    /**
     * 钱包适配器
     */
    class WalletAdapter extends BaseAdapter {

        public List<AccountRecordBean.Data.AccountRecordList> records;

        @Override
        public int getCount() {
            // A null records list throws here, and the catch turns that into 0. An empty list also
            // gives 0.
            int i = 0;
            try {
                if (records.size() > 0) {
                    i = records.size();
                }
            } catch (Exception e) {
            }
            return i;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the record.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            WalletItemHolder holder = null;
            View view = null;
            // Inflates a row only when no recycled view is given. The holder is stored in the
            // view's tag so the lookups run once per inflated row.
            if (convertView == null) {
                view = LayoutInflater.from(MyWalletActivity.this).inflate(R.layout.item_wallet, null);
                holder = new WalletItemHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (WalletItemHolder) convertView.getTag();
            }

            // Exceptions are caught and ignored, so a row whose record cannot be read keeps
            // whatever text its recycled views already had.
            try {
                holder.tvWalletMoney.setText(records.get(position).VariAmountString);
                holder.tvWalletTime.setText(records.get(position).CreateTime);
                holder.tvWalletType.setText(records.get(position).Discription);
            } catch (Exception e) {
            }
            return view;
        }

        public void setRecords(List<AccountRecordBean.Data.AccountRecordList> records) {
            this.records = records;
        }
    }

    /**
     * Caches the three TextViews of one item_wallet row.
     */
    static class WalletItemHolder {
        TextView tvWalletMoney;
        TextView tvWalletTime;
        TextView tvWalletType;

        public WalletItemHolder(View view) {
            tvWalletType = (TextView) view.findViewById(R.id.tv_wallettype);
            tvWalletTime = (TextView) view.findViewById(R.id.tv_wallettime);
            tvWalletMoney = (TextView) view.findViewById(R.id.tv_walletmoney);
        }
    }
}
