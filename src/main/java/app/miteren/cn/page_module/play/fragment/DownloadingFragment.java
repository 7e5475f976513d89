/*
 * Shows the host activity's in-progress download tasks in a ListView and sends start and cancel
 * taps back to that activity, which must be a DownloadPlayActivity. Instead of listening for
 * progress, initData starts an RxJava timer. Every 1.5 seconds the timer repaints the list on the
 * main thread and switches between the list and the no-data text. onDestroy stops the timer.
 */
package app.miteren.cn.page_module.play.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.adapter.DownloadingAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.play.activity.DownloadPlayActivity;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DownloadingFragment extends BaseMvpFragment {

    ListView listView;
    TextView noDataTextView;

    private DownloadingAdapter adapter;
    private Subscription subscription;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_download_ing);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initView(View view) {
        adapter = new DownloadingAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setItems(((DownloadPlayActivity) getActivity()).getTaskList());
        // Both actions go to the activity, which owns the tasks; this fragment changes no data
        // itself.
        adapter.setActionListener(new DownloadingAdapter.OnItemActionListener() {
            @Override
            public void onDownloadClick(VideoDownloadInfo item) {
                ((DownloadPlayActivity) getActivity()).startTask(item);
            }

            @Override
            public void onCancelClick(VideoDownloadInfo item) {
                ((DownloadPlayActivity) getActivity()).deleteTask(item);
            }
        });
        adapter.notifyDataSetChanged();
        // Visibility is set once here because the first timer tick only arrives after 1500 ms.
        noDataTextView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        listView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            if (adapter != null)
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // interval emits 0, 1, 2, and so on, starting 1500 ms after subscription. observeOn moves
        // each tick to the main thread, which is needed because the tick touches views. The
        // subscription is kept so onDestroy can cancel it.
        subscription = Observable.interval(1500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        adapter.notifyDataSetChanged();
                        // 没有数据时显示提示文本并隐藏listView，有数据则显示listView并隐藏提示文本
                        noDataTextView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                        listView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without unsubscribing, the timer would keep firing and touching this fragment's views
        // after the fragment is destroyed.
        if (subscription != null)
            subscription.unsubscribe();
    }
}
