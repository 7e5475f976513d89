/*
 * Shows the exams a user follows in a list, reloaded from the study-info request when the page
 * becomes visible and when the follow screen returns result code 100. An item click from the
 * adapter sends that exam's class id with status 0 and, on success, removes the row locally.
 * examList holds the last loaded list and is shared by the click handler, deleteExam and showList,
 * which switches between the list and the no-data text. examType, read from the arguments, decides
 * whether the add button shows (2) and whether a one-time hint image may appear (1).
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.activity.FollowExamActivity;
import app.miteren.cn.adapter.UserConcernAdapter;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.SimpleMessageBean;
import app.miteren.cn.bean.UserConcernListBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的 关注的科目
 */

public class UserConcernExamFragment extends BaseMvpFragment implements View.OnClickListener {
    /**
     * Defaults to 2 when the fragment has no arguments; only the values 1 and 2 change behaviour
     * in this class.
     */
    public int examType;
    ImageView cancrel_concern_default_image;
    private List<UserConcernListBean.Data> examList;
    private UserConcernAdapter adapter;
    TextView nodata_user_concern_exam;
    TextView user_concern_add_exam;
    ListView user_concern_list;

    /**
     * Holds only the most recent request, because deleteExam and initData each overwrite it;
     * onDestroy unsubscribes whichever one it points to at that time.
     */
    private Subscription subscription;

    public static UserConcernExamFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        UserConcernExamFragment fragment = new UserConcernExamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads the list each time the page is shown, so switching back to this page refreshes it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_user_concern_exam);
    }

    @Override
    protected void handleArguments(Bundle bundle) {

        if (getArguments() != null) {
            examType = (int) getArguments().get("type");
        } else {
            examType = 2;
        }
    }

    @Override
    public void initView(View view) {
        cancrel_concern_default_image.setOnClickListener(this);
        user_concern_add_exam.setOnClickListener(this);
        adapter = new UserConcernAdapter();
        user_concern_list.setAdapter(adapter);
        user_concern_list.setDivider(UIUtils.getDrawable(R.color.rgbf6f6f6));
        user_concern_list.setDividerHeight(1);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // The adapter passes the row position as the click data; the bounds check drops
                // clicks that arrive before a list is loaded or after it has shrunk.
                int position = (int) data;
                if (examList == null || examList.size() <= position) {
                    return;
                }
                deleteExam(position, examList.get(position));
            }
        });
        // The add button opens the follow screen only for type 2, and onClick checks the type
        // again.
        if (examType == 2) {
            user_concern_add_exam.setVisibility(View.VISIBLE);
        } else {
            user_concern_add_exam.setVisibility(View.GONE);
        }
    }

    /**
     * 取消关注
     */
    public void deleteExam(final int position, UserConcernListBean.Data data) {
        progressHelper.showIfActive();
        // Results are handled on the main thread because the callbacks touch the adapter and
        // views.
        subscription = ApiRequests.updateExamStatus(0, data.ExamClassId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Result<String>>() {
            @Override
            public void call(Result<String> stringResult) {
                UIUtils.isDismissDialog(progressHelper);
                DebugLog.logInfo("stringResult body:" + stringResult.response().body());
                SimpleMessageBean bean = new Gson().fromJson(stringResult.response().body(), SimpleMessageBean.class);
                loadingDialog.showToast("" + bean.Message);
                // Only ResultCode 0 removes the row; any other code leaves the list as it is,
                // though the server message is shown either way.
                if (bean.ResultCode == 0) {
                    examList.remove(position);
                    adapter.setItems(examList);
                    adapter.notifyDataSetChanged();
                }
                // Runs after a failed result too, so the list or no-data text and the hint image
                // follow the current examList.
                showList(examList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                loadingDialog.showToast(UIUtils.getString(R.string.check_net));
            }
        });

    }

    @Override
    protected void initData() {
        subscription = ApiRequests.getUserStudyInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Result<String>>() {
            @Override
            public void call(Result<String> stringResult) {
                DebugLog.logInfo("Stringresult body:" + stringResult.response().body());
                UserConcernListBean models = new Gson().fromJson(stringResult.response().body(), UserConcernListBean.class);
                // On a non-zero code examList keeps its previous value, so showList still shows
                // the last good list, or the no-data text if none was ever loaded.
                if (models.ResultCode == 0) {
                    examList = models.Data;
                    adapter.setItems(examList);
                    adapter.notifyDataSetChanged();
                } else {
                    loadingDialog.showToast(models.Message);
                }
                showList(examList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                loadingDialog.showToast(UIUtils.getString(R.string.check_net));
            }
        });


    }

    public void showList(List<UserConcernListBean.Data> examList) {
        if (examList != null && examList.size() > 0) {
            user_concern_list.setVisibility(View.VISIBLE);
            nodata_user_concern_exam.setVisibility(View.GONE);
            // The stored concernExamFlag lets the hint image appear only once: the first non-empty
            // load with examType 1 finds false, stores true and shows the image; each later load
            // finds true and hides it.
            boolean flag = (boolean) SpUtils.get(UIUtils.getContext(), "concernExamFlag", false);
            if (!flag && examType == 1) {
                SpUtils.put(UIUtils.getContext(), "concernExamFlag", true);
                cancrel_concern_default_image.setVisibility(View.VISIBLE);
            } else {
                if (cancrel_concern_default_image.getVisibility() != View.GONE)
                    cancrel_concern_default_image.setVisibility(View.GONE);
            }
        } else {
            // An empty or null list hides the list but leaves the hint image as it was.
            user_concern_list.setVisibility(View.GONE);
            nodata_user_concern_exam.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancrel_concern_default_image:
                cancrel_concern_default_image.setVisibility(View.GONE);
                break;
            case R.id.user_concern_add_exam:
                if (examType == 2) {
                    Intent intent = new Intent(getActivity(), FollowExamActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 100 for a reload; other returns from
        // the follow screen are ignored.
        if (requestCode == 100 && resultCode == 100) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a pending callback from touching the views of a destroyed fragment.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }
}
