/*
 * Shows a horizontal list of test papers, either past exams or simulated exams. The ExamType comes
 * from the arguments set by newInstance, and a missing type counts as past exams. initData
 * requests the papers and switches between the list and an empty-state message. createView
 * subscribes to the RxBus "TiKuModule1Fragment" key, and each event reloads the papers while the
 * view exists and visibleToUser is true. That flag is kept by the hidden, hint, resume and pause
 * callbacks, and the subscription is released in onDestroyView.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.activity.TestDetailActivity;
import app.miteren.cn.activity.ZhentiActivity;
import app.miteren.cn.adapter.TestPaperAdapter2;
import app.miteren.cn.network.api.RetrofitFactory;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.GsonTurnStringBean;
import app.miteren.cn.bean.TestBean;
import app.miteren.cn.bean.TestPaper;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TiKuModule2TestFragment extends BaseFragment {


    TextView module2_test_lookall;
    RecyclerView module2_test_recycleview;
    TextView module2_testname;
    TextView module2_nodata;


    /**
     * Read from the arguments in handleArguments. A null value makes isOldExam return true.
     */
    private ExamType examType;
    private List<TestPaper> papers;

    /**
     * RxBus subscription created in subscribeRefresh and released in onDestroyView.
     */
    private Subscription subscription;
    /**
     * Whichever visibility callback ran last decides this flag. For example, onPause sets it
     * false, so refresh events that arrive while paused are ignored.
     */
    private boolean visibleToUser;
    private TestPaperAdapter2 adapter;

    /**
     * The enum is stored as a Serializable under "type", the key handleArguments reads back.
     */
    public static TiKuModule2TestFragment newInstance(ExamType examType) {
        TiKuModule2TestFragment instance = new TiKuModule2TestFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", examType);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.logInfo("TiKuModule2TestFragment onHiddenChanged testEnum:" + examType);
        // Visible exactly when not hidden.
        visibleToUser = !hidden;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleToUser = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view goes away stops RxBus events from calling initData against
        // views that no longer exist.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDestroyView();
    }

    public void subscribeRefresh() {
        // Each String event posted under this key reloads the list. The getView check skips events
        // after the view is gone, and visibleToUser skips them while the page is off screen.
        subscription = RxBus.getInstance().observe("TiKuModule1Fragment", String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object event) {
                        if (getView() != null && visibleToUser) {
                            initData();
                        }
                    }
                });
    }

    @Override
    protected View createView() {
        // Subscribing here ties the subscription to each view creation, and onDestroyView releases
        // it.
        subscribeRefresh();
        return UIUtils.inflate(R.layout.fragment_tiku_module2_test);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            // If the "type" key is absent, examType stays null and the fragment acts as past
            // exams.
            examType = (ExamType) bundle.getSerializable("type");
        }
    }


    @Override
    protected void initView(View view) {
        // The same isOldExam test picks both this heading and the type passed to the detail
        // screen.
        module2_testname.setText(isOldExam() ? "历年真题" : "模拟试题");
        adapter = new TestPaperAdapter2(getActivity());
        module2_test_recycleview.setAdapter(adapter);
        module2_test_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Gives every item 15dp of space on the right and 8dp below. onDraw only calls super and
        // draws nothing extra.
        module2_test_recycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = UIUtils.dip2px(15);
                outRect.bottom = UIUtils.dip2px(8);
            }
        });
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                // The clicked object is cast to String and passed as ProductsId, so it must be a
                // String or the cast throws.
                startActivity(new Intent(UIUtils.getContext(), TestDetailActivity.class)
                        .putExtra("type", isOldExam() ? "历年真题" : "模拟试题")
                        .putExtra("ProductsId", ((String) object)));
            }
        });
    }

    /**
     * A failed request or callback falls back to the empty-state view after logging.
     */
    Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            showEmptyState(true);
        }
    };

    @Override
    protected void initData() {
        // The request body carries "0" for past exams and "1" for simulated exams. The network
        // call runs on the io scheduler and the result is handled on the main thread.
        RetrofitFactory.getService().getTestPapers(GsonTurnStringBean.module2TestData(isOldExam() ? "0" : "1"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        TestBean testBean = new Gson().fromJson(stringResult.response().body(), TestBean.class);
                        // The list is shown only when ResultCode is 0 and Data holds at least one
                        // paper; a non-zero code or an empty or null list shows the empty state.
                        if (testBean.ResultCode == 0) {
                            papers = testBean.Data;
                            if (papers == null || papers.size() <= 0) {
                                showEmptyState(true);
                            } else {
                                // notifyDataSetChanged redraws all items after the adapter gets
                                // the new list.
                                adapter.setTestPapers(papers);
                                adapter.notifyDataSetChanged();
                                showEmptyState(false);
                            }
                        } else {
                            showEmptyState(true);
                        }
                    }
                }, errorAction);

    }

    /**
     * 数据为空状态
     */
    public void showEmptyState(boolean targ) {
        // true shows only the no-data text; false hides it and shows the list and the "look all"
        // entry.
        module2_nodata.setVisibility(targ ? View.VISIBLE : View.GONE);
        module2_test_lookall.setVisibility(targ ? View.GONE : View.VISIBLE);
        module2_test_recycleview.setVisibility(targ ? View.GONE : View.VISIBLE);
    }

    //点击查看全部
    public void lookAll(View view) {
        // Opens the full listing, passing a type label chosen by isOldExam.
        startActivity(new Intent(UIUtils.getContext(), ZhentiActivity.class)
                .putExtra("type", isOldExam() ? "历年真题" : "模拟考试"));
    }


    public boolean isOldExam() {
        // True for OLDEXAM and for a null type; only SIMULATEEXAM returns false.
        return examType == null || examType != ExamType.SIMULATEEXAM;
    }

    /**
     * Passed through the Bundle as a Serializable, which every Java enum is.
     */
    enum ExamType {
        OLDEXAM,    // 历年真题
        SIMULATEEXAM,   // 模拟试题
    }
}
